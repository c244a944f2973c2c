/*
 * Writes one patient as XML and as JSON into a temporary folder, reads both back and compares
 * their content. It also expects a missing file and a file of the wrong format to be refused.
 */
package com.dalmeto.fhir.base.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ca.uhn.fhir.context.FhirContext;

import java.nio.file.Path;

import org.hl7.fhir.r4.model.Patient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceFilesTest {

	@Test
	void writesAndReadsXmlAndJsonFiles(@TempDir final Path dir) {
		final FhirContext ctx = FhirContext.forR4Cached();
		final Patient patient = new Patient();
		patient.setId("pat-1");
		patient.addName().setFamily("Muster");

		// The creators get a path without extension, while the readers open patient.xml and
		// patient.json, so each creator is expected to add its format's extension.
		new XmlFileCreator(dir.resolve("xml/patient"), patient, ctx).create();
		new JsonFileCreator(dir.resolve("json/patient"), patient, ctx).create();
		final Patient fromXml = new ResourceXmlFileReader(dir.resolve("xml/patient.xml")).readParseAndCast(Patient.class);
		final Patient fromJson = new ResourceJsonFileReader(dir.resolve("json/patient.json")).readParseAndCast(Patient.class);

		// getId includes the resource type, so the id set as pat-1 reads back as Patient/pat-1.
		assertEquals("Patient/pat-1", fromXml.getId());
		assertEquals("Muster", fromXml.getNameFirstRep().getFamily());
		assertEquals("Patient/pat-1", fromJson.getId());
		assertEquals("Muster", fromJson.getNameFirstRep().getFamily());
		// A missing file fails in the constructor already, whereas reading an XML file as JSON
		// fails only in readAndParse.
		assertThrows(RuntimeException.class, () -> new ResourceXmlFileReader(dir.resolve("missing.xml")));
		assertThrows(RuntimeException.class, () -> new ResourceJsonFileReader(dir.resolve("xml/patient.xml")).readAndParse());
	}

}
