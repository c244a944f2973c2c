/*
 * Shared constants and a numeric test for the strategies that turn a code system's code and
 * display into an enum constant name.
 */
package com.dalmeto.fhir.generator.enumvaluenamer.codesystem;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.regex.Pattern;

public interface EnumValueNamer {

	/**
	 * Applied in insertion order, which ImmutableMap keeps; the replacements add only letters and
	 * underscores, so no later key re-matches them.
	 */
	static Map<String, String> SPECIAL_CHAR_MAPPING = ImmutableMap.<String, String>builder()
	        .put(" ", "_").put("-", "_").put(".", "_dot_").put("'", "_apostroph_").put("+", "_plus_")
	        .put("ä", "ae").put("Ä", "ae").put("ö", "oe").put("Ö", "oe").put("ü", "ue").put("Ü", "ue")
	        .put("ß", "_sharp_s_")
	        .build();

	/**
	 * Checked against the whole code or display before any character mapping, so a lone + becomes
	 * POS rather than _PLUS_.
	 */
	static Map<String, String> SPECIAL_CHAR_VALUE = ImmutableMap.<String, String>builder()
	        .put("+", "POS").put("-", "NEG")
	        .build();

	/**
	 * Optional minus, digits, optional fraction: -12.5 and 7 match, while .5 and 1e3 do not.
	 */
	static Pattern NUMERIC_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

	public String getEnumName(String code, String display);

	default boolean isNummeric(String string) {
		return NUMERIC_PATTERN.matcher(string).matches();
	}
}
