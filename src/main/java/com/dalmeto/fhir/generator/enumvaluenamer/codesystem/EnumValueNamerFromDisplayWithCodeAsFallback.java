/*
 * Names a constant from the display, falling back to the code when the display is null or empty
 * and logging that fallback.
 */
package com.dalmeto.fhir.generator.enumvaluenamer.codesystem;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumValueNamerFromDisplayWithCodeAsFallback implements EnumValueNamer {

	private static final Logger LOG = LoggerFactory.getLogger(EnumValueNamerFromDisplayWithCodeAsFallback.class);

	@Override
	public String getEnumName(String code, String display) {
		// Throws NullPointerException only when both display and code are missing.
		if (display == null || display.length() == 0) {
			display = Objects.requireNonNull(code, "Der Code und Dispay fehlt!!!");
			LOG.info("Code ({}) wird verwendet um Enum Name zu erstellen", code);
		}
		// The special-value check runs on the display, so a display of - yields NEG.
		if (SPECIAL_CHAR_VALUE.containsKey(display)) {
			return SPECIAL_CHAR_VALUE.get(display);
		}
		// Example: Über 5 becomes Über_5, then ueber_5, then UEBER_5; ß turns into _sharp_s_.
		String withoutSpecialCharacters = removeSpecialCharacters(display);
		// A display of symbols alone leaves nothing, so the code is used as well.
		if (withoutSpecialCharacters.isEmpty()) {
			withoutSpecialCharacters = removeSpecialCharacters(code);
		}
		String notStartingWithNummeric = ensureNotStartingWithNummeric(withoutSpecialCharacters);
		return notStartingWithNummeric.toUpperCase();
	}

	private String removeSpecialCharacters(String string) {
		String withoutSpecialChar = string;
		for (Map.Entry<String, String> entry : SPECIAL_CHAR_MAPPING.entrySet()) {
			withoutSpecialChar = withoutSpecialChar.replace(entry.getKey(), entry.getValue());
		}
		return withoutSpecialChar.replaceAll("[^A-Za-z0-9_]", "");
	}

	private String ensureNotStartingWithNummeric(String string) {
		// An empty string, from a code of stripped symbols alone, makes substring(0, 1) throw.
		if (isNummeric(string.substring(0, 1))) {
			return "_" + string;
		}
		return string;
	}
}
