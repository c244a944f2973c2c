/*
 * Maps FHIR primitive wrapper type names to the plain Java types used in generated getters.
 */
package com.dalmeto.fhir.generator.extension;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ReturnTypeHelper {

	private static Map<String, String> SPECIAL_TYPES = new ImmutableMap.Builder<String, String>()
	        .put("StringType", "String").put("BooleanType", "Boolean").put("CodeType", "String").build();

	public boolean isSpecialType(String type) {
		return SPECIAL_TYPES.containsKey(type);
	}

	/**
	 * Unmapped names pass through unchanged: CodeType gives String, while Coding stays Coding.
	 */
	public String findType(String type) {
		return !SPECIAL_TYPES.containsKey(type) ? type : SPECIAL_TYPES.get(type);
	}
}
