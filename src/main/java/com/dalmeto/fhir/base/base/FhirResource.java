package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.annotation.FhirHierarchy;

/**
 * Interface für die kleinste vertretene Einheit von FhirResources
 *
 */
public interface FhirResource {

	/**
	 * Erhalte die Fhir Ressource-ID
	 *
	 * @return
	 */
	@FhirHierarchy("*.id")
	String getId();

}
