package com.dalmeto.fhir.base.base.lookup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
	void refusesAnUnknownType() {
		assertThrows(RuntimeException.class, () -> new HapiLookUpMap().get("patient"));
	}

}
