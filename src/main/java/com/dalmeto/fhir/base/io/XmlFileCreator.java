/*
 * Writes XML to a file, either a resource encoded by the context's XML parser or a ready XML
 * string written as given, and both constructors make sure the path ends in .xml.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.hl7.fhir.instance.model.api.IBaseResource;

public final class XmlFileCreator extends FileCreator {

	public XmlFileCreator(final Path path, final IBaseResource resource, final FhirContext ctx) {
		super(addXMLExtensionIfNecessary(path), resource, ctx.newXmlParser());
	}

	public XmlFileCreator(final Path path, final String xmlString) {
		super(addXMLExtensionIfNecessary(path), xmlString);
	}

	/**
	 * The check is case-sensitive, so a.XML becomes a.XML.xml.
	 */
	private static Path addXMLExtensionIfNecessary(final Path path) {
		final String pathString = path.toString();
		if (!pathString.endsWith(".xml")) {
			return Paths.get(pathString + ".xml");
		}
		return path;
	}

}
