/*
 * Walks a filtered element tree once, during construction, and records its bottom elements in
 * three lists: all of them, then split by whether a fixed value is set. The getters return copies,
 * so callers cannot change the collected results.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Findet die untersten Element des FilteredStructureDefinitionElementBaum (meist
 * Resource-Felder). Separat werden die Enthalten, die einen fixed-Wert haben und
 * die anderen.
 *
 */
public class BottomElementFinder {

	private final List<FilteredStructureDefinitionElement> allBottomElements = new ArrayList<>();
	private final List<FilteredStructureDefinitionElement> fixedBottomElements = new ArrayList<>();
	private final List<FilteredStructureDefinitionElement> nonFixedBottomElements = new ArrayList<>();

	public BottomElementFinder(FilteredStructureDefinitionElement element) {
		Objects.requireNonNull(element, "element may not be null");

		// The root itself is never recorded; only its descendants are visited.
		findRecursively(element);
	}

	public List<FilteredStructureDefinitionElement> getAll() {
		return new ArrayList<>(allBottomElements);
	}

	public List<FilteredStructureDefinitionElement> getFixed() {
		return new ArrayList<>(fixedBottomElements);
	}

	public List<FilteredStructureDefinitionElement> getNonFixed() {
		return new ArrayList<>(nonFixedBottomElements);
	}

	private void findRecursively(FilteredStructureDefinitionElement element) {
		for (FilteredStructureDefinitionElement subelement : element.getSubElements()) {
			if (subelement.hasSubElements()) {
				// A node with children that asks to be treated as bottom is recorded, and its
				// children are still visited, so both it and its leaves appear.
				if (subelement.shouldBeTreatedAsBottomElement())
					sort(subelement);
				findRecursively(subelement);
			} else
				sort(subelement);
		}
	}

	/**
	 * Every recorded element goes into the all list and into exactly one of the fixed and
	 * non-fixed lists.
	 */
	private void sort(FilteredStructureDefinitionElement element) {
		allBottomElements.add(element);
		if (element.isFixed())
			fixedBottomElements.add(element);
		else
			nonFixedBottomElements.add(element);
	}

}
