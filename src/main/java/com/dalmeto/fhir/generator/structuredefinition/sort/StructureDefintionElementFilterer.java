/*
 * Walks a sorted element tree depth-first and builds a parallel filtered tree through
 * FilteredStructureDefinitionElementFactory. It leaves out resource-level text, bookkeeping ids,
 * prohibited elements and sliced elements. A skipped element drops its whole subtree. The walk
 * only descends into nodes the factory reports as able to hold further subelements.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElementFactory;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.hl7.fhir.r4.model.ElementDefinition;

public class StructureDefintionElementFilterer {

	/**
	 * Matched against the end of the full id, such as "Patient.contact.id". A slice such as
	 * "Patient.extension:race" does not end with ".extension" and is not caught here.
	 */
	private static final Set<String> IGNORE_IF_ENDS_WITH = CollectionUtil.unmodifiableSetOf(".id", ".implicitRules", ".language",
		".contained", ".extension", ".modifierExtension", ".link", ".extension.url", ".extension.value[x]");
	/**
	 * A plain substring test, so "Patient.meta.versionId" matches, and so does any segment that
	 * merely starts with "meta" or "div".
	 */
	private static final Set<String> IGNORE_IF_CONTAINS = CollectionUtil.unmodifiableSetOf(".div", ".meta");
	private final FilteredStructureDefinitionElementFactory factory;

	public StructureDefintionElementFilterer(final FhirRegister fhirRegister) {
		this.factory = new FilteredStructureDefinitionElementFactory(fhirRegister);
	}

	public FilteredStructureDefinitionElement filter(final SortedStructureDefinitionElement topLevelElement) {
		Objects.requireNonNull(topLevelElement, "FhirElement may not be null");

		// The root is always created and is never checked against the ignore rules.
		final FilteredStructureDefinitionElement filteredTopLevelElement = factory.createTopLevel(topLevelElement);
		filterRecursively(filteredTopLevelElement, topLevelElement.getSubElements());

		return filteredTopLevelElement;
	}

	public void filterRecursively(final FilteredStructureDefinitionElement filteredSdElement,
		final List<SortedStructureDefinitionElement> sortedSdElements) {
		for (final SortedStructureDefinitionElement subSdElement : sortedSdElements) {
			// The child's level is the parent's level plus one, so direct children of the root are
			// at level 1.
			if (!shouldIgnoreElement(subSdElement, filteredSdElement.getHierarchyLevel() + 1)) {
				final FilteredStructureDefinitionElement newFilteredFhirElement = factory.createSubElement(filteredSdElement, subSdElement);

				if (!newFilteredFhirElement.mayNotHaveFurtherSubelements()) {
					filterRecursively(newFilteredFhirElement, subSdElement.getSubElements());
				}
			}
		}
	}

	private boolean shouldIgnoreElement(final SortedStructureDefinitionElement fhirElement, final int hierarchyLevel) {
		// getElement throws if a node has no definition, so every node reached here must have one.
		final ElementDefinition element = fhirElement.getElement();

		if (isResourceTextElement(fhirElement, hierarchyLevel)) {
			return true;
		}
		return containsIgnore(element) || isExcluded(fhirElement) || isSlicingElement(fhirElement);
	}

	private boolean isResourceTextElement(final SortedStructureDefinitionElement fhirElement, final int hierarchyLevel) {
		// Only text directly under the resource is dropped, such as "Patient.text". A deeper
		// "Patient.contact.name.text" sits at level 3 and is kept.
		return (hierarchyLevel == 1) && fhirElement.getElement().getId().endsWith(".text");
	}

	private boolean containsIgnore(final ElementDefinition element) {
		final String id = element.getId();

		for (final String string : IGNORE_IF_ENDS_WITH) {
			if (id.endsWith(string)) {
				return true;
			}
		}

		for (final String string : IGNORE_IF_CONTAINS) {
			if (id.contains(string)) {
				return true;
			}
		}

		return false;
	}

	private boolean isExcluded(final SortedStructureDefinitionElement subFhirElement) {
		// A maximum cardinality of "0" means the element may not appear in instances, so no
		// accessor is generated for it.
		return subFhirElement.getElement().getMax().equals("0");
	}

	private boolean isSlicingElement(final SortedStructureDefinitionElement subFhirElement) {
		final ElementDefinition.ElementDefinitionSlicingComponent slicing = subFhirElement.getElement().getSlicing();
		// Any slicing definition, for example on a sliced extension list, removes that element and
		// its children.
		return !slicing.isEmpty();
	}

}
