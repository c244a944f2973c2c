/*
 * Reads an XML resource file, using an XML parser from the given context or, without one, from the
 * cached R4 context.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import java.nio.file.Path;

public final class ResourceXmlFileReader extends ResourceFileReader {

	public ResourceXmlFileReader(final Path path, final FhirContext ctx) {
		super(path, ctx.newXmlParser());
	}

	public ResourceXmlFileReader(final Path path) {
		super(path, FhirContext.forR4Cached().newXmlParser());
	}

}
