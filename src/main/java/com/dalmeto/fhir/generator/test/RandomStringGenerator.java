package com.dalmeto.fhir.generator.test;

import java.util.Random;

/**
 * Random strings of letters and digits only, so that they can be written between quotes into
 * generated source without escaping.
 */
class RandomStringGenerator {

	private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final int DEFAULT_LENGTH = 10;

	private final Random random = new Random();

	String generate() {
		return generate(DEFAULT_LENGTH);
	}

	String generate(int length) {
		final StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
		}
		return sb.toString();
	}

}
