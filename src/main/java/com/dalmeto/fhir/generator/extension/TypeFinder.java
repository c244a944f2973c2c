/*
 * Maps the first type code of an element to a model class name, turning a few primitive codes into
 * their Type classes.
 */
package com.dalmeto.fhir.generator.extension;

import org.hl7.fhir.r4.model.ElementDefinition;

public class TypeFinder {
	public final String find(final ElementDefinition value) {
		final String initial = value.getTypeFirstRep().getCode();
		return switch (initial) {
			case "string" -> "StringType";
			case "boolean" -> "BooleanType";
			case "dateTime" -> "DateTimeType";
			case "date" -> "DateType";
			case "code" -> "CodeType";
			case "url" -> "UrlType";
			// Other codes, such as Coding or Reference, are returned unchanged as the class name.
			default -> initial;
		};
	}
}
