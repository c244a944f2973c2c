/*
 * Decides which kind of filtered node wraps each sorted element and attaches it to the parent. A
 * CodeableConcept with a required binding and constrained codings becomes a
 * BindingCodableConceptElement. A Coding with children becomes a binding, known-fixed-system,
 * SNOMED CT or LOINC node, depending on its binding and its fixed system and code. Everything else
 * is wrapped as a plain node. The register resolves fixed system URLs to Java classes and is
 * passed on to the special nodes.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.FixedValue;
import com.dalmeto.fhir.generator.structuredefinition.returntype.DummyCodeSystem;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;

import java.util.Optional;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wandelt eine SortedStructureDefinitionElement in einen FilteredStructureDefinitionElement um,
 * indem bestimmte Coding-Felder durch spezifische, von Bindings abgleitete Enums ersetzt werden.
 *
 */
public class FilteredStructureDefinitionElementFactory {

	private static final Logger LOG = LoggerFactory.getLogger(FilteredStructureDefinitionElementFactory.class);
	
	private final FhirRegister fhirRegister;

	public FilteredStructureDefinitionElementFactory(FhirRegister fhirRegister) {
		this.fhirRegister = fhirRegister;
	}

	/**
	 * Only the root is made here; every child goes through createSubElement.
	 */
	public FilteredStructureDefinitionElement createTopLevel(SortedStructureDefinitionElement topLevelElement) {
		LOG.debug("Creating top level element");
		return FilteredStructureDefinitionElement.createTopLevelElement(topLevelElement);
	}

	/**
	 * Appends a new FilteredStructureDefinitionElement. This may either be a direct
	 * wrapping of fhirElement or some special type (e.g. with binding)
	 * 
	 * @param filteredStructureDefinitionElement
	 *                                               Aktuell gefiltertes
	 *                                               StructureDefinitionElement, zu
	 *                                               dem das neue Element als
	 *                                               Subelement hinzugefuegt wird
	 * @param sortedStructureDefinitionElement
	 *                                               Zu wrappendes, neues Element
	 * @return das neu angehaengte Element
	 */
	public FilteredStructureDefinitionElement createSubElement(
			FilteredStructureDefinitionElement filteredStructureDefinitionElement,
			SortedStructureDefinitionElement sortedStructureDefinitionElement) {

		final ElementDefinition element = sortedStructureDefinitionElement.getElement();
		// Only the first declared type decides the kind of node; a null code skips the switch.
		final String code = element.getTypeFirstRep().getCode();
		final ElementDefinition.ElementDefinitionBindingComponent binding = element.getBinding();

		if (code != null) {
			switch (code) {

			// Casting CodableConcept
			case "CodeableConcept":
				if ((binding != null) && !binding.isEmpty()) {

					// Casting CodableConcept of a coding fixed in bindingSystem
					final boolean bindingIsRequired = Enumerations.BindingStrength.REQUIRED == binding.getStrength();
					// Also needs a "coding" child with its own sub-elements, so an unconstrained
					// CodeableConcept is wrapped plainly.
					if ((bindingIsRequired)
							&& sortedStructureDefinitionElement.hasSubElements()
							&& sortedStructureDefinitionElement.get("coding").hasSubElements())
						return BindingCodableConceptElement.addTo(sortedStructureDefinitionElement,
								filteredStructureDefinitionElement, fhirRegister);
				}
				// Any failed check falls through to the plain wrapping at the end.
				break;

			// Casting of a coding fixed in bindingSystem
			case "Coding":
				// A Coding without sub-elements is never specialised. The checks run in order:
				// required binding, known fixed system, SNOMED CT, then LOINC.
				if (sortedStructureDefinitionElement.hasSubElements()) {
					if ((binding != null) && !binding.isEmpty()) {
						final boolean bindingIsRequired = Enumerations.BindingStrength.REQUIRED == binding.getStrength();
						if (bindingIsRequired)
							return BindingCodingElement.addTo(sortedStructureDefinitionElement,
									filteredStructureDefinitionElement, fhirRegister);
					}

					// all codings have a fixed system as a requirement
					if (isKnownFixedSystem(sortedStructureDefinitionElement)) {
						// Chosen when the fixed system maps to a usable enum, even if that system
						// is SNOMED CT or LOINC.
						return KnownFixedSystemCodingElement.addTo(sortedStructureDefinitionElement,
								filteredStructureDefinitionElement, fhirRegister);
					} else if ("http://snomed.info/sct".equals(findFixedSystemUrl(sortedStructureDefinitionElement).orElse("")) //
							&& isCodeFixed(sortedStructureDefinitionElement)) {
						// Reached only for a fixed SNOMED CT system without a usable enum and with
						// a fixed code.
						return SnomedCtCodingElement.addTo(sortedStructureDefinitionElement,
								filteredStructureDefinitionElement);
					} else if ("http://loinc.org".equals(findFixedSystemUrl(sortedStructureDefinitionElement).orElse("")) //
							&& isCodeFixed(sortedStructureDefinitionElement)) {
						// Reached only for a fixed LOINC system without a usable enum and with a
						// fixed code.
						return LoincCodingElement.addTo(sortedStructureDefinitionElement,
								filteredStructureDefinitionElement);
					}
				}
				break;
			default:
				break;
			}
		}


		// Default path, also taken when the type code is null.
		return filteredStructureDefinitionElement.addSubElement(sortedStructureDefinitionElement);
	}

	/**
	 * Requires a "code" child; only a present, non-empty fixed value counts as fixed.
	 */
	private boolean isCodeFixed(SortedStructureDefinitionElement sdElement) {
		final ElementDefinition codeElement = sdElement.get("code").getElement();
		final Type fixed = codeElement.getFixed();
		if (fixed != null && !fixed.isEmpty())
			return true;
		else
			return false;
	}

	/**
	 * Requires a "system" child. The result is empty when the system has no fixed value or an
	 * empty one.
	 */
	private Optional<String> findFixedSystemUrl(SortedStructureDefinitionElement sdElement) {
		final ElementDefinition systemElement = sdElement.get("system").getElement();
		final Type fixed = systemElement.getFixed();
		if (fixed != null && !fixed.isEmpty())
			return Optional.of(FixedValue.from(fixed).getValue());
		else
			return Optional.empty();
	}

	private boolean isKnownFixedSystem(SortedStructureDefinitionElement sdElement) {
		final Optional<String> urlOpt = findFixedSystemUrl(sdElement);

		if (urlOpt.isPresent()) {
			final String url = urlOpt.get();
			// Example: a URL mapped to an enum with three constants gives true; one mapped to
			// DummyCodeSystem or not mapped at all gives false.
			final Class<?> codeSystemClass = fhirRegister.getJavaClass(url);
			if (codeSystemClass != null)
				if ((codeSystemClass != DummyCodeSystem.class) && (codeSystemClass.getEnumConstants().length != 0))
					return true;
		}

		return false;
	}
}
