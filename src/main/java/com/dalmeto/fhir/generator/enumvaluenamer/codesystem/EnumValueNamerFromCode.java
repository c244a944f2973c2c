/*
 * Names a constant from the code alone and ignores the display: code 1.2 becomes 1_dot_2, then
 * _1_dot_2, then _1_DOT_2.
 */
package com.dalmeto.fhir.generator.enumvaluenamer.codesystem;

import java.util.Map;
import java.util.Objects;

public class EnumValueNamerFromCode implements EnumValueNamer {

	@Override
	public String getEnumName(String code, String display) {
		Objects.requireNonNull(code, "Der Code fehlt!!!");

		if (SPECIAL_CHAR_VALUE.containsKey(code)) {
			return SPECIAL_CHAR_VALUE.get(code);
		}
		String withoutSpecialCharacters = removeSpecialCharacters(code);
		String notStartingWithNumeric = ensureNotStartingWithNummeric(withoutSpecialCharacters);
		return notStartingWithNumeric.toUpperCase();
	}

	private String removeSpecialCharacters(String string) {
		String withoutSpecialChar = string;
		for (Map.Entry<String, String> entry : SPECIAL_CHAR_MAPPING.entrySet()) {
			withoutSpecialChar = withoutSpecialChar.replace(entry.getKey(), entry.getValue());
		}
		// Anything left outside ASCII letters, digits and underscore is dropped, for example / or
		// %.
		return withoutSpecialChar.replaceAll("[^A-Za-z0-9_]", "");
	}

	private String ensureNotStartingWithNummeric(String string) {
		// Only the first character is tested; a code that strips to nothing makes substring(0, 1)
		// throw.
		if (isNummeric(string.substring(0, 1))) {
			return "_" + string;
		}
		return string;
	}
}
