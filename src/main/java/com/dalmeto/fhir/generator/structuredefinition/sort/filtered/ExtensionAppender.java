/*
 * Picks the direct children of an unfiltered sorted element that contain an extension somewhere
 * beneath them. It then hands those children to StructureDefintionElementFilterer, which filters
 * them into the given filtered element. Both elements are required. The register may be null
 * through the two-argument constructor and is passed to the filterer unchanged.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefintionElementFilterer;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Finds all elements which have an extension subelement within the profile.
 * Appends their corresponding objects from the unfiltered (!)
 * StructureDefinition.
 *
 */
public class ExtensionAppender {

	private final FilteredStructureDefinitionElement filteredSdElement;
	private final SortedStructureDefinitionElement sortedSdElement;
	private final FhirRegister fhirRegister;

	public ExtensionAppender(FilteredStructureDefinitionElement filteredStructureDefinitionElement,
			SortedStructureDefinitionElement sortedStructureDefinitionElement, FhirRegister fhirRegister) {
		this.filteredSdElement = Objects.requireNonNull(filteredStructureDefinitionElement,
				"filteredStructureDefinitionElement may not be null");
		this.sortedSdElement = Objects.requireNonNull(sortedStructureDefinitionElement,
				"sortedStructureDefinitionElement may not be null");
		this.fhirRegister = fhirRegister;
	}

	public ExtensionAppender(FilteredStructureDefinitionElement filteredStructureDefinitionElement,
			SortedStructureDefinitionElement sortedStructureDefinitionElement) {
		this(filteredStructureDefinitionElement, sortedStructureDefinitionElement, null);
	}

	public void append() {
		List<SortedStructureDefinitionElement> elementsWithExtension = findElementsWithExtension();
		// A new filterer is created for each call; the children keep the order they have in the
		// sorted element.
		new StructureDefintionElementFilterer(fhirRegister).filterRecursively(filteredSdElement, elementsWithExtension);
	}

	private List<SortedStructureDefinitionElement> findElementsWithExtension() {

		// Only direct children are candidates. An extension deep in the tree makes its top-level
		// ancestor qualify, not itself.
		List<SortedStructureDefinitionElement> elementsWithExtension = sortedSdElement.getSubElements().stream()
				.filter(element -> subElementHasExtension(element))
				.collect(Collectors.toList());
		return elementsWithExtension;
	}

	/**
	 * Depth-first search that returns at the first extension found. The element itself is not
	 * tested, so a child without sub-elements yields false.
	 */
	private boolean subElementHasExtension(SortedStructureDefinitionElement element) {
		for (SortedStructureDefinitionElement subElement : element.getSubElements()) {
			if (subElement.isExtensionElement())
				return true;
			else {
				if (subElementHasExtension(subElement))
					return true;
			}
		}

		return false;
	}
}
