/*
 * Models a SNOMED CT coding whose version, code, display and nested display text are read from
 * fixed values by the parent class. It renders that coding as source that builds a Coding through
 * SnomedCt.of. The constructor is private, so addTo is the only way to create one, and it always
 * registers the new element as a sub-element of the given parent.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.container.specialcodesystem.SnomedCt;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.Set;

import org.hl7.fhir.r4.model.Coding;

public final class SnomedCtCodingElement extends SpecialCodingSystemElement {

	private SnomedCtCodingElement(final SortedStructureDefinitionElement sdElement,
			final FilteredStructureDefinitionElement superFilteredFhirElement)
	{
		// Extension name the parent follows under display to find the nested text.
		super(sdElement, superFilteredFhirElement, "extension:anzeigenameCodeSnomed");
	}

	static SnomedCtCodingElement addTo(final SortedStructureDefinitionElement sdElement,
			final FilteredStructureDefinitionElement superFilteredSdElement)
	{
		final SnomedCtCodingElement newElement = new SnomedCtCodingElement(sdElement, superFilteredSdElement);
		superFilteredSdElement.addSubElement(newElement);
		return newElement;
	}

	@Override
	public String toCodingString() {
		final StringBuilder sb = new StringBuilder("Coding snomed = SnomedCt.of(");
		// Example: version null, code c, display d and nested text null give SnomedCt.of(null,
		// "c", "d", null, null); code is always quoted, and the last argument is the parent's
		// isUserSelected.
		sb.append(version != null ? "\"" + version + "\"" : "null")
				.append(", \"").append(code).append("\", ")
				.append(display != null ? "\"" + display + "\"" : "null").append(", ")
				.append(anzeigenameDeutsch != null ? "\"" + anzeigenameDeutsch + "\"" : "null").append(", ")
				.append(isUserSelected).append(").toCoding()");
		return sb.toString();
	}

	@Override
	public Set<Class<?>> classesToImport() {
		return CollectionUtil.setOf(SnomedCt.class, Coding.class);
	}
}
