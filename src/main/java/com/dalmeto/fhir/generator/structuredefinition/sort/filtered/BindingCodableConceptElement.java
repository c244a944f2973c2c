/*
 * Wraps a CodeableConcept element whose binding requires a ValueSet. Its coding child becomes a
 * BindingCodingElement tied to that ValueSet, and text is kept only when the profile allows it.
 * addTo attaches the new node to its parent first and then fills in its children.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;

import java.util.Objects;

import org.hl7.fhir.r4.model.ElementDefinition;

/**
 * Represents a ValueSet which contains at most ONE field (you neither need a
 * codableConcept nor any field besides .coding.coding if only one coding can be
 * selected).
 *
 */
public final class BindingCodableConceptElement extends FilteredStructureDefinitionElement {

	private BindingCodableConceptElement(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement) {
		super(fhirElement, superFilteredFhirElement);
	}

	/**
	 * Requires a "coding" child and a binding whose ValueSet is set. A missing ValueSet throws a
	 * NullPointerException with the message below.
	 */
	static BindingCodableConceptElement addTo(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement,
			FhirRegister fhirRegister) {

		final BindingCodableConceptElement newElement = new BindingCodableConceptElement(fhirElement,
				superFilteredFhirElement);
		superFilteredFhirElement.addSubElement(newElement);

		final ElementDefinition.ElementDefinitionBindingComponent binding = fhirElement.getElement().getBinding();
		final String valueSetUrl = Objects.requireNonNull(binding.getValueSet(), "ValueSet element may not be null");

		BindingCodingElement.addTo(fhirElement.get("coding"), newElement, valueSetUrl, fhirRegister);

		// Das Attribut .text wird ebenfalls aufgenommen, sofern es nicht ausgeschlossen ist
		if (fhirElement.get("text") != null && !fhirElement.get("text").getElement().getMax().equals("0")) {
			// Uses the plain addSubElement overload, so text becomes an ordinary child node with
			// no binding handling.
			newElement.addSubElement(fhirElement.get("text"));
		}

		return newElement;
	}

	/**
	 * Overrides the base value of false: this node's children are limited to coding and,
	 * optionally, text.
	 */
	@Override
	public boolean mayNotHaveFurtherSubelements() {
		return true;
	}
}
