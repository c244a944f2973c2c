/*
 * Uses the code as the name unless the whole code is numeric and a display exists: code 3 with
 * display Rot gives ROT_3, while code 3 with no display gives _3.
 */
package com.dalmeto.fhir.generator.enumvaluenamer.codesystem;

import java.util.Objects;

public class EnumValueNamerFromCodeUnlessNumeric implements EnumValueNamer {

	private final EnumValueNamer combi = new EnumValueNamerCodeDisplayCombi();

	private final EnumValueNamer fromCode = new EnumValueNamerFromCode();

	@Override
	public String getEnumName(String code, String display) {
		Objects.requireNonNull(code, "Der Code fehlt!!!");

		if (isNummeric(code) && display != null) {
			return combi.getEnumName(code, display);
		}
		return fromCode.getEnumName(code, display);
	}

}
