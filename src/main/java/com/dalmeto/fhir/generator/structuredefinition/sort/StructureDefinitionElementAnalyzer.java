/*
 * Turns a structure definition snapshot into a filtered element tree. The snapshot's element list
 * is first arranged into a tree by the sorter. The filterer then prunes that tree and builds
 * filtered nodes through the FhirRegister passed to the constructor.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;

import java.util.List;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;

public class StructureDefinitionElementAnalyzer {

	/**
	 * The sorter keeps no fields, so one shared instance serves every analyzer.
	 */
	private static final StructureDefinitionElementSorter SORTER = new StructureDefinitionElementSorter();
	private final StructureDefintionElementFilterer filterer;

	public StructureDefinitionElementAnalyzer(final FhirRegister fhirRegister) {
		this.filterer = new StructureDefintionElementFilterer(fhirRegister);
	}

	public FilteredStructureDefinitionElement sortAndFilter(final StructureDefinition.StructureDefinitionSnapshotComponent snapshot) {
		if(snapshot == null || snapshot.isEmpty()) {
			throw new IllegalArgumentException("Snapshot may not be empty");
		}

		final List<ElementDefinition> elements = snapshot.getElement();

		return sortAndFilter(elements);
	}

	/**
	 * An empty list passed here is not rejected by this method but by the sorter, which throws a
	 * RuntimeException.
	 */
	public FilteredStructureDefinitionElement sortAndFilter(final List<ElementDefinition> elements) {
		final SortedStructureDefinitionElement topLevelElement = SORTER.sort(elements);

		final FilteredStructureDefinitionElement filteredFhirElement = filterer.filter(topLevelElement);

		return filteredFhirElement;
	}

}
