/*
 * Reads an Extension definition's differential and turns each sub-extension into an
 * ExtensionParameter. Sub-extensions are found through their .url elements: each id minus the .url
 * suffix becomes a key, mapped to the fixed URL. Each key is then used to look up the base element
 * and its value element by id.
 */
package com.dalmeto.fhir.generator.extension;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.hl7.fhir.r4.model.UriType;

public class ExtensionParameterSorter {

	private final List<ElementDefinition> eds;

	/**
	 * Requires type Extension and a non-empty differential; either failure throws before any
	 * lookup.
	 */
	public ExtensionParameterSorter(StructureDefinition structureDefinition) {
		if (structureDefinition == null || !structureDefinition.getType().equals("Extension")) {
			throw new RuntimeException("StructureDefinition is null or no Extension");
		}
		this.eds = structureDefinition.getDifferential().getElement();
		if (eds.isEmpty()) {
			throw new RuntimeException("Empty ElementDefinitions make no sense here");
		}
	}

	public List<ExtensionParameter> findExtensionParameters() {
		Map<String, String> urls = findUrls();
		if (urls.isEmpty()) {
			throw new RuntimeException("No URLs found. Something went wrong");
		}
		// Key Extension comes from the top-level Extension.url and is skipped. The list follows
		// HashMap iteration, not element order.
		return urls.entrySet()
		        .stream()
		        .filter(e -> !e.getKey().equals("Extension"))
		        .map(this::createExtensionParameter)
		        .collect(Collectors.toList());
	}

	/**
	 * toMap throws IllegalStateException if two .url elements share an id prefix.
	 */
	private Map<String, String> findUrls() {
		Map<String, String> urls = eds.stream()
		        .filter(e -> e.getId().endsWith(".url"))
		        .collect(Collectors.toMap(this::getPrefixUrlId, this::extractUrl));
		return urls;
	}

	/**
	 * Removes the four characters of .url, so Extension.extension:foo.url gives
	 * Extension.extension:foo.
	 */
	private String getPrefixUrlId(ElementDefinition ed) {
		String id = ed.getId();
		return id.substring(0, id.length() - 4);
	}

	/**
	 * Requires the fixed value to be a UriType; any other fixed type fails the cast.
	 */
	private String extractUrl(ElementDefinition ed) {
		return ((UriType) ed.getFixed()).asStringValue();
	}

	private ExtensionParameter createExtensionParameter(Map.Entry<String, String> entry) {
		ElementDefinition base = getElementDefinition(entry.getKey());
		ElementDefinition value = getElementDefinitionValue(entry.getKey());
		String url = entry.getValue();
		return ExtensionParameter.of(url, base, value);
	}

	private ElementDefinition getElementDefinition(String string) {
		ElementDefinition base = eds.stream()
		        .filter(e -> e.getId().equals(string))
		        .findFirst()
		        .orElseThrow(() -> new RuntimeException("No base element found: " + string));
		return base;
	}

	/**
	 * Looks for key.value[x]. When its first type has no code, the concrete type sits on a slice
	 * such as key.value[x]:valueString, which is found by prefix.
	 */
	private ElementDefinition getElementDefinitionValue(String string) {
		ElementDefinition value = eds
		        .stream()
		        .filter(e -> e.getId().equals(string + ".value[x]"))
		        .findFirst()
		        .orElseThrow(() -> new RuntimeException("No value element found: " + string));
		if (value.getTypeFirstRep().getCode() == null) {
			value = getAlternativeValue(string);
		}
		return value;
	}

	private ElementDefinition getAlternativeValue(String string) {
		return eds
		        .stream()
		        .filter(e -> e.getId().startsWith(string + ".value[x]:value"))
		        .findFirst()
		        .orElseThrow(() -> new RuntimeException("Cannot find the value type: " + string));
	}
}
