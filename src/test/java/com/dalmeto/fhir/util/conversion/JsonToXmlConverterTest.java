/*
 * Checks JSON-to-XML conversion of FHIR resources. The folder variant writes a patient.xml next to
 * each JSON file and skips package.json. The string variant must keep the url of nested
 * extensions, so that a strict HAPI parser reads the result back with the same extension values.
 */
package com.dalmeto.fhir.util.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.parser.StrictErrorHandler;

import com.dalmeto.fhir.base.io.ResourceXmlFileReader;

import java.nio.file.Files;
import java.nio.file.Path;

import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Quantity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonToXmlConverterTest {

	@Test
	void convertsJsonFilesWithNestedExtensionsToXmlThatHapiReads(@TempDir final Path dir) throws Exception {
		// The inner extension's url is relative and nested in the outer one, so the converted XML
		// must keep both levels to be found by URL.
		Files.writeString(dir.resolve("patient.json"), "{\"resourceType\": \"Patient\", \"id\": \"pat-1\", \"extension\": [{\"url\": "
				+ "\"https://example.org/outer\", \"extension\": [{\"url\": \"inner\", \"valueString\": \"x\"}]}], \"active\": true}");
		Files.writeString(dir.resolve("package.json"), "{}");

		XmlAndJsonUtils.jsonToXml(dir);
		final Patient patient = new ResourceXmlFileReader(dir.resolve("patient.xml")).readParseAndCast(Patient.class);

		assertEquals("x", patient.getExtensionByUrl("https://example.org/outer").getExtensionString("inner"));
		assertEquals("pat-1", patient.getIdElement().getIdPart());
		// package.json is left without an XML counterpart.
		assertFalse(Files.exists(dir.resolve("package.xml")));
	}

	@Test
	void keepsTheUrlOfAnExtensionThatOrgJsonWritesFirst() {
		final String xml = JsonToXmlConverter.from("{\"resourceType\": \"Patient\", \"extension\": [{\"url\": \"https://example.org/outer\", "
				+ "\"extension\": [{\"url\": \"note\", \"valueString\": \"x\"}, {\"url\": \"weight\", \"valueQuantity\": {\"value\": 3}}]}]}").xml();
		// StrictErrorHandler makes the parse fail on unknown or misplaced content instead of
		// skipping it, so a lost url would surface here.
		final Patient patient = FhirContext.forR4Cached().newXmlParser().setParserErrorHandler(new StrictErrorHandler())
				.parseResource(Patient.class, xml);

		final Extension outer = patient.getExtensionByUrl("https://example.org/outer");
		assertEquals("x", outer.getExtensionString("note"));
		// valueQuantity must come back typed as Quantity with value 3.
		assertEquals(3, ((Quantity) outer.getExtensionByUrl("weight").getValue()).getValue().intValue());
	}

}
