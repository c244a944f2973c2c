/*
 * Checks that HapiLookUpMap answers, per FHIR type name, a map from element name to Subelement
 * with its allowed Java types and whether it repeats. It also checks that HapiLookUpMapGenerator
 * writes a class answering the same maps for several types. The generated source is compiled
 * during the test and loaded by name, and the files are deleted in finally even when an assertion
 * fails.
 */
package com.dalmeto.fhir.base.base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.base.base.lookup.HapiLookUpMap;
import com.dalmeto.fhir.base.base.lookup.HapiLookUpMapGenerator;
import com.dalmeto.fhir.base.base.lookup.Subelement;
import com.dalmeto.fhir.generator.GeneratedCode;

import java.util.List;
import java.util.Map;

import org.hl7.fhir.r4.model.DateType;
import org.junit.jupiter.api.Test;

class HapiLookUpMapTest {

	@Test
	void answersTheElementsOfAType() {
		Map<String, Subelement> patient = new HapiLookUpMap().get("Patient");

		assertArrayEquals(new Class<?>[] { DateType.class }, patient.get("birthDate").getType());
		assertFalse(patient.get("birthDate").canBeMultiple());
		assertTrue(patient.get("name").canBeMultiple());
	}

	@Test
	void generatorWritesTheSameTables() throws Exception {
		GeneratedCode code = new GeneratedCode();
		try {
			new HapiLookUpMapGenerator(code.file("com.dalmeto.fhir.base.base.lookup.GeneratedHapiLookUpMap"),
					"GeneratedHapiLookUpMap").generate();
			code.compile();

			// Reflection is needed because the class exists only after compile, not when this test
			// is compiled.
			Class<?> generated = Class.forName("com.dalmeto.fhir.base.base.lookup.GeneratedHapiLookUpMap");
			Object lookUpMap = generated.getConstructor().newInstance();
			for (String type : List.of("Patient", "Observation", "CodeableConcept", "Bundle")) {
				// The type name is passed as assertion message, so a failure names the type whose
				// maps differ.
				assertEquals(new HapiLookUpMap().get(type), generated.getMethod("get", String.class)
						.invoke(lookUpMap, type), type);
			}
		} finally {
			code.delete();
		}
	}

	@Test
	void refusesAnUnknownType() {
		// Lookup is case-sensitive; lowercase "patient" is expected to throw.
		assertThrows(RuntimeException.class, () -> new HapiLookUpMap().get("patient"));
	}

}
