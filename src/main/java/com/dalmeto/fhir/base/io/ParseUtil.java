/*
 * Parses an XML string into a resource of the requested type with a fresh XML parser from the
 * given context.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import org.hl7.fhir.instance.model.api.IBaseResource;

public final class ParseUtil {

	private ParseUtil() {
	}

	public static <T extends IBaseResource> T parseToFromXmlString(final Class<T> theResourceType,
			final String xmlString, final FhirContext ctx) {
		return ctx.newXmlParser().parseResource(theResourceType, xmlString);
	}

}
