/*
 * Checks the XHTML that NarrativeToXhtmlConverter writes for a patient read through a FhirReader.
 * It covers the anchor id, the header supplied by the lambda, and the two-column rows with a
 * reference link. A second test covers ToXhtmlUtil's text for a collection holding an empty
 * reference.
 */
package com.dalmeto.fhir.narrative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirReader;
import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.base.io.ParseUtil;
import com.dalmeto.fhir.narrative.twocolumn.ToXhtmlUtil;
import com.dalmeto.fhir.narrative.twocolumn.TwoColumnTableNarrativeElementFactory;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.r4.model.Patient;
import org.junit.jupiter.api.Test;

class NarrativeToXhtmlConverterTest {

	/**
	 * The components are named getProfile and getType, so the record's accessors implement
	 * FhirProfile's methods directly.
	 */
	record Profile(String getProfile, String getType) implements FhirProfile {
	}

	private static final FhirProfile PATIENT = new Profile("https://example.org/Patient", "Patient");
	/**
	 * The header finder always returns "Patient"; it shows up as the bold text inside the anchor.
	 */
	private static final NarrativeToXhtmlConverter CONVERTER = new NarrativeToXhtmlConverter(fhir -> "Patient");
	private static final NarrativeElementFactory FACTORY = new TwoColumnTableNarrativeElementFactory();

	private static FhirInterface readPatient(final String id) {
		// Builds a minimal Patient from XML with only an id and a meta.profile, as a read resource
		// would carry.
		final Patient patient = ParseUtil.parseToFromXmlString(Patient.class, "<Patient xmlns=\"http://hl7.org/fhir\"><id value=\""
				+ id + "\"/><meta><profile value=\"" + PATIENT.getProfile() + "\"/></meta></Patient>", FhirContext.forR4Cached());
		return new FhirReader<Patient>(patient, PATIENT) {
			@Override
			public FhirProfile getProfile() {
				return PATIENT;
			}

			@Override
			public Patient toFhir() {
				return res;
			}
		};
	}

	@Test
	void writesAnAnchoredTableForAReadResource() {
		final List<NarrativeElement> elements = new ArrayList<>(List.of(FACTORY.fromString("Name", "Muster"),
				FACTORY.fromObjectWithReferences("Hausarzt", FhirReference2.of("Practitioner/1")), FACTORY.fromString("id", "pat-1")));

		final String xhtml = CONVERTER.generateXhtml(readPatient("pat-1"), elements);

		// In the expected output the rows come in reverse of the list's order. The comparison
		// starts at "<div" and collapses whitespace between tags. The reference cell links to
		// #Practitioner/1, the same form as a resource anchor.
		assertEquals("<div xmlns=\"http://www.w3.org/1999/xhtml\"><br /><a id=\"Patient/pat-1\"><b>Patient</b></a><br /><table><tbody>"
				+ "<tr><td>id</td><td>pat-1</td></tr><tr><td>Hausarzt</td><td><a href=\"#Practitioner/1\">Practitioner/1</a></td></tr>"
				+ "<tr><td>Name</td><td>Muster</td></tr></tbody></table></div>",
				xhtml.substring(xhtml.indexOf("<div")).replaceAll(">\\s+<", "><").trim());
		// An id shaped like a UUID is anchored as urn:uuid:<id> instead of Patient/<id>.
		assertTrue(CONVERTER.generateXhtml(readPatient("0f8b7c2e-4a4b-4c6e-9d2a-1b2c3d4e5f60"), elements)
				.contains("<a id=\"urn:uuid:0f8b7c2e-4a4b-4c6e-9d2a-1b2c3d4e5f60\">"));
	}

	@Test
	void anEmptyCollectionIsTheTextNull() {
		// A list holding only a reference built from null is written as the text "null".
		assertEquals("null", ToXhtmlUtil.toXhtml(List.of(FhirReference2.of(null))));
	}

}
