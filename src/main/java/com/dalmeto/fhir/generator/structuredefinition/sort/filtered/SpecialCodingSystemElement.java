/*
 * Base for coding elements fully described by fixed values. The constructor copies the fixed
 * version, code and display of the sorted element's children, plus the fixed text under display's
 * extension named by the subclass. Subclasses render these fields as source through
 * toCodingString. createFixedValueString passes classesToImport to the consumer and returns that
 * text.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.generator.structuredefinition.FixedValue;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;

import java.util.Set;
import java.util.function.Consumer;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.Type;

public abstract class SpecialCodingSystemElement extends FilteredStructureDefinitionElement {

	protected final String version;
	protected final String code;
	protected final String display;
	protected final String anzeigenameDeutsch;
	/**
	 * Set to null in this class's constructor, so subclasses that print it render null.
	 */
	protected final Boolean isUserSelected;

	SpecialCodingSystemElement(final SortedStructureDefinitionElement sdElement,
			final FilteredStructureDefinitionElement superFilteredFhirElement,
			final String extensionName)
	{
		super(sdElement, superFilteredFhirElement);

		this.version = findFixedValue(sdElement.get("version"));
		this.code = findFixedValue(sdElement.get("code"));
		this.display = findFixedValue(sdElement.get("display"));
		// Path followed: display, then the subclass's extension, then extension:content, then
		// value[x]:valueString.
		this.anzeigenameDeutsch = findFixedValue(sdElement.get("display")
				.get(extensionName)
				.get("extension:content")
				.get("value[x]:valueString"));
		this.isUserSelected = null;
	}

	public abstract String toCodingString();

	public abstract Set<Class<?>> classesToImport();

	@Override
	public boolean mayNotHaveFurtherSubelements() {
		return true;
	}

	@Override
	public boolean isFixed() {
		return true;
	}

	private String findFixedValue(final SortedStructureDefinitionElement sdElement) {
		// An absent element, or one without a non-empty fixed value, gives null, which the
		// renderers print as null.
		if(!sdElement.isElementPresent()) {
			return null;
		}
		final ElementDefinition element = sdElement.getElement();
		final Type fixed = element.getFixed();
		if(fixed != null && !fixed.isEmpty()) {
			return FixedValue.from(fixed).getValue();
		} else {
			return null;
		}
	}

	@Override
	public String createFixedValueString(final String variableName, final Consumer<Set<Class<?>>> importConsumer) {
		importConsumer.accept(classesToImport());
		return toCodingString();
	}
}
