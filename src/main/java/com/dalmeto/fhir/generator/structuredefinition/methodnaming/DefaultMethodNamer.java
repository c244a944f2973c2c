/*
 * Turns an element definition's id into a method name. Underscores, hyphens and colons become dots
 * and the "[x]" marker is removed, then the first id segment is dropped. The remaining segments
 * each go through StringUtils.capitalize and are joined. Both public methods share getSuffix, and
 * only the interface name adds the "get" prefix.
 */
package com.dalmeto.fhir.generator.structuredefinition.methodnaming;

import com.google.common.collect.ImmutableMap;
import com.dalmeto.fhir.util.StringUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.ElementDefinition;

public class DefaultMethodNamer implements MethodNamer {

	private static final Map<String, String> SPECIAL_CHAR_MAPPING = ImmutableMap.<String, String>builder()
		.put("_", ".")
		.put("-", ".")
		.put(":", ".")
		.put("[x]", "")
		.build();

	private static final String PREFIX = "get";

	@Override
	public String getInterfaceMethodName(ElementDefinition element) {
		return PREFIX + getSuffix(element);
	}

	@Override
	public String getMethodNameSuffix(ElementDefinition element) {
		return getSuffix(element);
	}

	private String getSuffix(ElementDefinition element) {
		String id = element.getId();

		for (String string : SPECIAL_CHAR_MAPPING.keySet()) {
			id = id.replace(string, SPECIAL_CHAR_MAPPING.get(string));
		}

		// For example, "Observation.value[x]" becomes "Observation.value", and only "value" is
		// kept past index 0. An id with no dot leaves no segments, so the suffix is empty.
		String[] parts = id.split("\\.");
		String suffix = Stream.of(Arrays.copyOfRange(parts, 1, parts.length))
			.map(s -> StringUtils.capitalize(s))
			.collect(Collectors.joining());

		return suffix;
	}

}
