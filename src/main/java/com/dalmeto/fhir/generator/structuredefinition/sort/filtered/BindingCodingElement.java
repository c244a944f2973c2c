/*
 * Creates a Coding node bound to a ValueSet, attaches it to its parent and appends its extensions.
 * The ValueSet URL and the register are passed to SpecialCodingElement. One overload takes the URL
 * explicitly, as BindingCodableConceptElement does; the other reads it from the element's own
 * binding.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;

public final class BindingCodingElement extends SpecialCodingElement {

	private BindingCodingElement(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement, String valueSetUrl,
			FhirRegister fhirRegister) {
		super(fhirElement, superFilteredFhirElement, fhirRegister, valueSetUrl);
	}

	static BindingCodingElement addTo(SortedStructureDefinitionElement sortedSdElement,
			FilteredStructureDefinitionElement superFilteredSdElement, String valueSetUrl,
			FhirRegister fhirRegister) {

		final BindingCodingElement newElement = new BindingCodingElement(sortedSdElement, superFilteredSdElement,
				valueSetUrl, fhirRegister);

		superFilteredSdElement.addSubElement(newElement);
		appendExtensions(sortedSdElement, newElement);

		return newElement;
	}

	public static BindingCodingElement addTo(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement, FhirRegister fhirRegister) {
		// Unlike the CodeableConcept path, no null check is made here; the binding's ValueSet is
		// passed on as it is.
		final String valueSetUrl = fhirElement.getElement().getBinding().getValueSet();
		return addTo(fhirElement, superFilteredFhirElement, valueSetUrl, fhirRegister);
	}

}
