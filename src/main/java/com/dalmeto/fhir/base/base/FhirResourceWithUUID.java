/*
 * Each instance gets a random UUID string at construction, and getId returns it unchanged.
 */
package com.dalmeto.fhir.base.base;

import java.util.UUID;

/**
 * Klasse, die eine zufällige UUID mitbringt
 *
 */
public abstract class FhirResourceWithUUID implements FhirResource {

	private final String id;

	public FhirResourceWithUUID() {
		id = UUID.randomUUID().toString();
	}

	@Override
	public String getId() {
		return id;
	}

}
