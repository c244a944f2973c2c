/*
 * Reads a JSON resource file, using a JSON parser from the given context or, without one, from the
 * cached R4 context.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import java.nio.file.Path;

public final class ResourceJsonFileReader extends ResourceFileReader {

	public ResourceJsonFileReader(final Path path, final FhirContext ctx) {
		super(path, ctx.newJsonParser());
	}

	public ResourceJsonFileReader(final Path path) {
		super(path, FhirContext.forR4Cached().newJsonParser());
	}

}
