package com.dalmeto.fhir.util;

import java.util.regex.Pattern;

public class UUIDUtils {

	private static final Pattern UUID_PATTERN = Pattern
			.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

	/**
	 * True only for a bare UUID; null, "urn:uuid:..." and "Type/id" give false.
	 */
	public static boolean isValidUUID(String uuid) {
		return uuid != null && UUID_PATTERN.matcher(uuid).matches();
	}

}
