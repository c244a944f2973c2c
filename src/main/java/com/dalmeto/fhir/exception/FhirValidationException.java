package com.dalmeto.fhir.exception;

/**
 * Thrown when FHIR content does not meet the expected rules, such as the number of profiles in a
 * bundle.
 */
public class FhirValidationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FhirValidationException(String message) {
		super(message);
	}

}
