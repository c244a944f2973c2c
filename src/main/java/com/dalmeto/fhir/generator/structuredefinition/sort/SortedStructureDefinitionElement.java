/*
 * A tree node used while grouping element definitions by their dotted id. Each node holds an
 * optional definition and child nodes keyed by id segment. The sorter in this package walks the
 * segments with get, which creates missing children, and attaches definitions with setElement.
 * Readers then walk getSubElements. Equality and hashing look only at the attached definition.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort;

import com.dalmeto.fhir.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hl7.fhir.r4.model.ElementDefinition;

public final class SortedStructureDefinitionElement {

	/**
	 * Null until setElement runs. getElement throws while it is unset, so callers check
	 * isElementPresent first.
	 */
	private ElementDefinition element;

	/**
	 * Insertion order is kept, so children come out in the order their ids first appeared.
	 */
	private final Map<String, SortedStructureDefinitionElement> subElements = new LinkedHashMap<>();

	/**
	 * Set by the parent when the node is created. The synthetic root built by the sorter leaves it
	 * null.
	 */
	private String currentFhirElement;

	// Package-private so that instances are only created within this package
	SortedStructureDefinitionElement() {
	}

	/**
	 * Looks up a child or creates it. Ids that share a prefix reuse the same child, which merges
	 * them into one branch.
	 */
	public SortedStructureDefinitionElement get(final String elementName) {
		if (subElements.containsKey(elementName)) {
			return subElements.get(elementName);
		}
		return addSubElement(elementName);
	}

	private SortedStructureDefinitionElement addSubElement(final String elementName) {
		final SortedStructureDefinitionElement fhirElement = new SortedStructureDefinitionElement();
		subElements.put(elementName, fhirElement);

		fhirElement.currentFhirElement = extractCurrentFhirElement(elementName);

		return fhirElement;
	}

	public ElementDefinition getElement() {
		if (element == null) {
			throw new RuntimeException("Element is null: " + currentFhirElement);
		}

		// Hands out a copy, so callers can change the definition without touching the tree.
		return element.copy();
	}

	public boolean isElementPresent() {
		return element != null;
	}

	public String getElementHierarchyWithoutFhirType() {
		// Calls getId directly, so a node without a definition fails here with a
		// NullPointerException. For example, "Patient.contact.name" gives "contact.name" and
		// "Patient" gives "".
		final String id = element.getId();

		// ID must be in the format CAPSELEMENT.sub1.sub2,
		// so the real hierarchy starts after the first dot
		final int indexFirstDot = id.indexOf(".");

		if (indexFirstDot == -1) {
			// Element is a fhir-type, so it has no different hierarchy
			return "";
		}

		return id.substring(indexFirstDot + 1);
	}

	public List<SortedStructureDefinitionElement> getSubElements() {
		// Returns a new list, so callers cannot change the children map.
		return new ArrayList<>(subElements.values());
	}

	public boolean hasSubElements() {
		return !subElements.isEmpty();
	}

	public String getCurrentFhirElement() {
		return currentFhirElement;
	}

	public boolean isExtensionElement() {
		// A segment equal to "extension" in any case returns false. Slices such as
		// "Extension:race" (from "Patient.extension:race") return true.
		if (currentFhirElement.toLowerCase().equals("extension")) {
			return false;
		}
		if (currentFhirElement.toLowerCase().startsWith("extension")) {
			return true;
		}

		return false;
	}

	void setElement(final ElementDefinition element) {
		if (element == null) {
			throw new RuntimeException("Element is null. Something went wrong during sorting!");
		}

		this.element = element;
	}

	private String extractCurrentFhirElement(String elementName) {
		String[] parts = elementName.split("\\.");
		return StringUtils.capitalize(parts[parts.length - 1]);
	}

	/**
	 * The sorter uses this to step from the synthetic root to the first top-level node.
	 */
	SortedStructureDefinitionElement getAny() {
		if (subElements.isEmpty()) {
			throw new RuntimeException("Irgendwas wurde hier falsch programmiert");
		}
		return subElements.values().iterator().next();
	}

	@Override
	public String toString() {
		return "SortedSdElement [element=" + element + "]";
	}

	@Override
	public int hashCode() {
		// Children are ignored, so two nodes without definitions compare equal.
		return Objects.hash(element);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final SortedStructureDefinitionElement other = (SortedStructureDefinitionElement) obj;
		return Objects.equals(element, other.element);
	}

}
