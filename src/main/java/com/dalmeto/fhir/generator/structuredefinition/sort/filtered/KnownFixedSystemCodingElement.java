/*
 * Creates a Coding node whose system is fixed to a URL that the factory has already resolved to an
 * enum with constants. The fixed system value becomes the URL passed to SpecialCodingElement.
 * addTo attaches the node to its parent and then appends its extensions, as BindingCodingElement
 * does.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.FixedValue;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;

import org.hl7.fhir.r4.model.Type;

/**
 * This element represents a coding-field, where the code-system is fixed to a
 * value for which Enum-Constants are available.
 *
 */
public final class KnownFixedSystemCodingElement extends SpecialCodingElement {

	private KnownFixedSystemCodingElement(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement,
			FhirRegister fhirRegister,
			String systemUrl) {
		super(fhirElement, superFilteredFhirElement, fhirRegister, systemUrl);
	}

	public static KnownFixedSystemCodingElement addTo(SortedStructureDefinitionElement sortedSdElement,
			FilteredStructureDefinitionElement superFilteredSdElement,
			FhirRegister fhirRegister) {
		KnownFixedSystemCodingElement newElement = new KnownFixedSystemCodingElement(sortedSdElement,
				superFilteredSdElement,
				fhirRegister,
				getSystemUrl(sortedSdElement));

		superFilteredSdElement.addSubElement(newElement);
		appendExtensions(sortedSdElement, newElement);

		return newElement;
	}

	/**
	 * The factory calls addTo only after confirming that this fixed value is present and
	 * non-empty.
	 */
	private static String getSystemUrl(SortedStructureDefinitionElement fhirElement) {
		// find fixed system
		final Type fixed = fhirElement.get("system").getElement().getFixed();
		return FixedValue.from(fixed).getValue();
	}

}
