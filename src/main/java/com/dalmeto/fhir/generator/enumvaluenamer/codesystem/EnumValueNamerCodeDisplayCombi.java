/*
 * Names a constant from the display and code joined by an underscore, so display Ja with code 1
 * gives JA_1.
 */
package com.dalmeto.fhir.generator.enumvaluenamer.codesystem;

import java.util.Map;
import java.util.Objects;

public class EnumValueNamerCodeDisplayCombi implements EnumValueNamer {

	@Override
	public String getEnumName(String code, String display) {
		Objects.requireNonNull(code, "Der Code fehlt!!!");

		// A code of + or - alone short-circuits to POS or NEG, ignoring the display.
		if (SPECIAL_CHAR_VALUE.containsKey(code)) {
			return SPECIAL_CHAR_VALUE.get(code);
		}
		// A null display is concatenated as the text null.
		String withoutSpecialCharacters = removeSpecialCharacters(display + "_" + code);
		String notStartingWithNumeric = ensureNotStartingWithNummeric(withoutSpecialCharacters);
		return notStartingWithNumeric.toUpperCase();
	}

	private String removeSpecialCharacters(String string) {
		String withoutSpecialChar = string;
		for (Map.Entry<String, String> entry : SPECIAL_CHAR_MAPPING.entrySet()) {
			withoutSpecialChar = withoutSpecialChar.replace(entry.getKey(), entry.getValue());
		}
		return withoutSpecialChar.replaceAll("[^A-Za-z0-9_]", "");
	}

	/**
	 * Prefixes _ when the first character is a digit, since Java identifiers can't start with one;
	 * an empty string makes substring throw.
	 */
	private String ensureNotStartingWithNummeric(String string) {
		if (isNummeric(string.substring(0, 1))) {
			return "_" + string;
		}
		return string;
	}

}
