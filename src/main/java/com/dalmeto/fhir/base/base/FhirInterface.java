package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.annotation.ParentInterface;

import org.hl7.fhir.instance.model.api.IBaseResource;

/**
 * Interface als abstraktes Element einer Converter-Klasse für Hapi FHIR Classes
 *
 */
@ParentInterface
public interface FhirInterface extends FhirResource {

	/**
	 * Erhalte das Profil der Stan-Objekte
	 *
	 * @return
	 */
	FhirProfile getProfile();

	/**
	 * Konvertiere den Stan-Transfer
	 *
	 * @return
	 */
	IBaseResource toFhir();
}
