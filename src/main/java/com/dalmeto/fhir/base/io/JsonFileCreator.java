/*
 * Writes a FHIR resource as JSON using the context's JSON parser, first making sure the path ends
 * in .json.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.hl7.fhir.instance.model.api.IBaseResource;

public final class JsonFileCreator extends FileCreator {

	public JsonFileCreator(final Path path, final IBaseResource resource, final FhirContext ctx) {
		super(addJsonExtensionIfNecessary(path), resource, ctx.newJsonParser());
	}

	/**
	 * The check is case-sensitive: out/patient becomes out/patient.json, and a.JSON becomes
	 * a.JSON.json.
	 */
	private static Path addJsonExtensionIfNecessary(final Path path) {
		final String pathString = path.toString();
		if (!pathString.endsWith(".json")) {
			return Paths.get(pathString + ".json");
		}
		return path;
	}

}
