/*
 * Builds a tree from element definitions. Each id is split on dots, one node per segment is walked
 * or created, and the definition is attached to the last node.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort;

import java.util.Collection;

import org.hl7.fhir.r4.model.ElementDefinition;

public final class StructureDefinitionElementSorter {

	public StructureDefinitionElementSorter() {}

	public SortedStructureDefinitionElement sort(final Collection<ElementDefinition> elements) {
		sanityCheckElements(elements);

		final SortedStructureDefinitionElement topLevelElement = new SortedStructureDefinitionElement();

		for (final ElementDefinition element : elements) {
			SortedStructureDefinitionElement currentElement = topLevelElement;

			final String[] parts = findHierarchy(element);

			for (final String part : parts) {
				currentElement = currentElement.get(part);
			}

			currentElement.setElement(element);
		}

		// For ids "Patient" and "Patient.name", the root gets child Patient and Patient gets child
		// name. Only the root's first child is returned, so a second top-level segment would be
		// dropped.
		return topLevelElement.getAny();
	}

	private void sanityCheckElements(final Collection<ElementDefinition> elements) {
		if (elements == null || elements.isEmpty()) {
			throw new RuntimeException("Elements required");
		}
	}

	private String[] findHierarchy(final ElementDefinition element) {
		final String id = element.getId();
		final String[] parts = id.split("\\.");
		return parts;
	}

}
