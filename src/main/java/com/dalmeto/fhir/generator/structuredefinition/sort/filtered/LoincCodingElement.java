/*
 * Coding node for a fixed LOINC system with a fixed code. It is rendered as one Java statement
 * that builds the coding through Loinc.of. The fields read in toCodingString come from
 * SpecialCodingSystemElement.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.container.specialcodesystem.Loinc;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.Set;

import org.hl7.fhir.r4.model.Coding;

public final class LoincCodingElement extends SpecialCodingSystemElement {

	private LoincCodingElement(SortedStructureDefinitionElement sdElement,
			FilteredStructureDefinitionElement superFilteredFhirElement) {
		super(sdElement, superFilteredFhirElement, "extension:anzeigenameCodeLoinc");
	}

	/**
	 * Unlike the other coding nodes, this one gets no extensions appended.
	 */
	static LoincCodingElement addTo(SortedStructureDefinitionElement sdElement,
			FilteredStructureDefinitionElement superFilteredSdElement) {

		LoincCodingElement newElement = new LoincCodingElement(sdElement,
				superFilteredSdElement);
		superFilteredSdElement.addSubElement(newElement);

		return newElement;
	}

	@Override
	public String toCodingString() {
		// Example: version null, code "1234-5", display "X", anzeigenameDeutsch null and
		// isUserSelected false give: Coding loinc = Loinc.of(null, "1234-5", "X", null,
		// false).toCoding(). No semicolon is added.
		StringBuilder sb = new StringBuilder("Coding loinc = Loinc.of(");
		sb
				.append(version != null ? "\"" + version + "\"" : "null")
				.append(", \"").append(code).append("\", ")
				.append(display != null ? "\"" + display + "\"" : "null").append(", ")
				.append(anzeigenameDeutsch != null ? "\"" + anzeigenameDeutsch + "\"" : "null").append(", ")
				.append(isUserSelected)
				.append(").toCoding()");

		return sb.toString();
	}

	@Override
	public Set<Class<?>> classesToImport() {
		// Both classes appear in the generated statement and must be imported with it.
		return CollectionUtil.setOf(Loinc.class, Coding.class);
	}

}
