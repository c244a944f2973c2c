/*
 * Maps a FHIR type code to the Java class that represents it. Codes starting with an uppercase
 * letter are loaded by reflection from the org.hl7.fhir.r4.model package. Lowercase primitive
 * codes and FHIRPath system type URLs come from a fixed table. The element overload only looks at
 * the element's first type.
 */
package com.dalmeto.fhir.generator.structuredefinition.returntype;

import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructureDefinitionTypeMapper {

	private static final Logger LOG = LoggerFactory.getLogger(StructureDefinitionTypeMapper.class);

	/**
	 * Several FHIR primitives share one Java class. For example, code, uri and id all map to
	 * String, and date, time and instant all map to Date.
	 */
	private static final Map<String, Class<?>> MAPPING = ImmutableMap.<String, Class<?>>builder()
		.put("string", String.class)
		.put("code", String.class)
		.put("uri", String.class)
		.put("decimal", BigDecimal.class)
		.put("canonical", String.class)
		.put("markdown", String.class)
		.put("url", String.class)
		.put("id", String.class)
		.put("boolean", Boolean.class)
		.put("integer", Integer.class)
		.put("positiveInt", Integer.class)
		.put("unsignedInt", Integer.class)
		.put("dateTime", Date.class)
		.put("date", Date.class)
		.put("time", Date.class)
		.put("instant", Date.class)
		.put("http://hl7.org/fhirpath/System.String", String.class)
		.put("http://hl7.org/fhirpath/System.Date", Date.class)
		.put("http://hl7.org/fhirpath/System.DateTime", Date.class)
		.build();

	public Class<?> map(final String code) {
		if (code == null) {
			return null;
		}
		// Reads the first character, so an empty code throws here. For example, "HumanName" loads
		// org.hl7.fhir.r4.model.HumanName, and an unknown class is rethrown unchecked.
		if (Character.isUpperCase(code.charAt(0))) {
			try {
				return Class.forName("org.hl7.fhir.r4.model." + code);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				throw new RuntimeException("Class not found org.hl7.fhir.r4.model." + code );
			}
		}
		LOG.debug("here");
		// Codes missing from the table, such as "base64Binary", return null.
		return MAPPING.get(code);
	}

	public Class<?> map(final ElementDefinition element) {
		// Choice elements that list several types resolve to their first type only.
		return map(element.getTypeFirstRep().getCode());
	}

}
