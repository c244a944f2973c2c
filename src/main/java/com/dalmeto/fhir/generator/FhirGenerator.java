/*
 * Single entry point shared by all generators; generate() writes their output files.
 */
package com.dalmeto.fhir.generator;

/**
 * Interface for all Generators.
 */
public interface FhirGenerator {

	void generate();

}
