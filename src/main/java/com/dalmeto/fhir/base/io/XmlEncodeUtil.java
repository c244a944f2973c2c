/*
 * Turns an R4 resource into pretty-printed XML, with a caller's context or the cached R4 context.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import java.util.Objects;

import org.hl7.fhir.r4.model.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XmlEncodeUtil {

	private static final Logger LOG =
			LoggerFactory.getLogger(XmlEncodeUtil.class);

	private XmlEncodeUtil() {
	}

	public static String encode(final Resource res, final FhirContext ctx) {
		Objects.requireNonNull(res, "res may not be null");
		Objects.requireNonNull(ctx, "ctx may not be null");
		return ctx.newXmlParser().setPrettyPrint(true).encodeResourceToString(res);
	}

	public static String encode(final Resource res) {
		return encode(res, FhirContext.forR4Cached());
	}

	/**
	 * The XML goes to the SLF4J logger at info level, so it appears only where that logger is
	 * configured to output.
	 */
	public static void printToConsole(final Resource res) {
		LOG.info(encode(res));
	}

}
