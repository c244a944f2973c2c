package com.dalmeto.fhir.base.base;

import org.hl7.fhir.r4.model.DomainResource;
import org.hl7.fhir.r4.model.Element;
import org.hl7.fhir.r4.model.Extension;

/**
 * Interface für FhirExtension, die einen komplizierteren Aufbau besitzen
 *
 */
public interface FhirExtension {

	/**
	 * Erzeuge die Extension an sich
	 *
	 * @return
	 */
	Extension toExtension();

	/**
	 * Erhalte die Url dieses Extensions
	 *
	 * @return
	 */
	String getUrl();

	/**
	 * Hinzufügen zu einem Element
	 *
	 * @param element
	 */
	default void addTo(final Element element) {
		// A new Extension is built on every call, so adding twice produces two extensions.
		element.addExtension(toExtension());
	}

	/**
	 * Hinzufügen des Domain Resources
	 *
	 * @param res
	 */
	default void addTo(final DomainResource res) {
		// This is a separate overload because DomainResource is not an Element in HAPI.
		res.addExtension(toExtension());
	}
}
