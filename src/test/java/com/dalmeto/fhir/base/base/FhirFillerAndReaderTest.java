/*
 * Exercises the filler and reader pair on a small model of patient, composition and document. A
 * FhirInterface turns itself into a HAPI resource through a FhirFiller. A FhirReader wraps a
 * parsed resource and answers the same interface. The document's bundle filler checks entry counts
 * per profile and orders the entries. The tests build, parse, read and re-bundle resources, then
 * compare ids, profiles, full URLs and references.
 */
package com.dalmeto.fhir.base.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.parser.IParser;

import com.dalmeto.fhir.base.io.ParseUtil;
import com.dalmeto.fhir.base.io.ResourceXmlFileReader;
import com.dalmeto.fhir.exception.FhirValidationException;
import com.dalmeto.fhir.util.UUIDUtils;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Bundle.BundleType;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Resource;
import org.junit.jupiter.api.Test;

class FhirFillerAndReaderTest {

	/**
	 * Each test profile pairs a canonical URL with the resource type it applies to.
	 */
	static final FhirProfile PATIENT = new Profile("https://example.org/Patient", "Patient");
	static final FhirProfile COMPOSITION = new Profile("https://example.org/Composition", "Composition");
	static final FhirProfile DOCUMENT = new Profile("https://example.org/Document", "Bundle");
	/**
	 * A bare UUID id; the tests expect entries with such an id to get a urn:uuid: full URL, unlike
	 * pat-1.
	 */
	static final String PATIENT_UUID = "0f8b7c2e-4a4b-4c6e-9d2a-1b2c3d4e5f60";

	/**
	 * The record components are named like the FhirProfile getters, so their accessors implement
	 * the interface directly; NewPatient uses the same trick.
	 */
	record Profile(String getProfile, String getType) implements FhirProfile {
	}

	/**
	 * Shared by the new-patient record and the reader, so both reach FHIR through the same
	 * TestPatientFiller.
	 */
	interface TestPatient extends FhirInterface {
		String getFamily();

		@Override
		default FhirProfile getProfile() {
			return PATIENT;
		}

		@Override
		default Patient toFhir() {
			return new TestPatientFiller(this).toPatient();
		}
	}

	record NewPatient(String getId, String getFamily) implements TestPatient {
	}

	/**
	 * super receives the expected profile; readsAParsedFileWithItsProfile expects construction to
	 * throw once the resource's meta profile is a different one.
	 */
	static final class TestPatientReader extends FhirReader<Patient> implements TestPatient {
		TestPatientReader(final Patient patient) {
			super(patient, PATIENT);
		}

		@Override
		public String getFamily() {
			// res is the wrapped Patient that FhirReader holds.
			return res.getNameFirstRep().getFamily();
		}
	}

	static final class TestPatientFiller extends FhirFiller<Patient, TestPatient> {
		TestPatientFiller(final TestPatient patient) {
			// The filler starts from an empty Patient and keeps the source as converter. toPatient
			// sets only the family name, yet fillsAResourceFromAFhirInterface expects the id and
			// profile to be set and a blank id to be replaced by a UUID.
			super(new Patient(), patient);
		}

		Patient toPatient() {
			res.addName().setFamily(converter.getFamily());
			return res;
		}
	}

	record TestComposition(String getId) implements FhirInterface {
		@Override
		public FhirProfile getProfile() {
			return COMPOSITION;
		}

		@Override
		public Composition toFhir() {
			return new Composition();
		}
	}

	record TestDocument(String getId, List<FhirInterface> entries) implements FhirInterface {
		@Override
		public FhirProfile getProfile() {
			return DOCUMENT;
		}

		@Override
		public Bundle toFhir() {
			return new TestDocumentFiller(this).toBundle();
		}
	}

	static final class TestDocumentFiller extends FhirBundleFiller2<TestDocument> {
		TestDocumentFiller(final TestDocument document) {
			super(document);
		}

		Bundle toBundle() {
			// One composition and one or two patients are required.
			// refusesADocumentWithWrongCardinalities expects FhirValidationException for a patient
			// without composition, and for an entry whose profile is not in the map, such as a
			// nested TestDocument.
			validateCardinalities(converter.entries(),
					Map.of(COMPOSITION, FhirCardinality.oneOne(), PATIENT, FhirCardinality.of(1, 2)));
			res.setType(BundleType.DOCUMENT);
			// fillsADocumentBundleWithTheCompositionFirst passes the patient first and expects the
			// composition at index 0, so DOCUMENT_COMPARATOR decides the entry order.
			converter.entries().stream().sorted(DOCUMENT_COMPARATOR).forEach(this::addResourceToBundle);
			return res;
		}
	}

	/**
	 * Adds already built resources to the bundle directly, with no cardinality check. The
	 * TestDocument given to super has no id and no entries, so the bundle holds only the resources
	 * passed in, in their order.
	 */
	static final class TestBundleFiller extends FhirBundleFiller<TestDocument> {
		TestBundleFiller(final Resource... resources) {
			super(new TestDocument(null, List.of()));
			for (final Resource resource : resources) {
				addResourceToBundle(resource);
			}
		}
	}

	private static Patient readPatientFile() throws Exception {
		// Loads patient.xml from next to this class on the classpath; toURI turns the resource URL
		// into the URI that Paths.get accepts.
		return new ResourceXmlFileReader(Paths.get(FhirFillerAndReaderTest.class.getResource("patient.xml").toURI()))
				.readParseAndCast(Patient.class);
	}

	/**
	 * The id is PATIENT_UUID and the meta profile is the patient test profile, so
	 * TestPatientReader accepts the result.
	 */
	private static Patient parsePatientWithUuid() {
		return ParseUtil.parseToFromXmlString(Patient.class, "<Patient xmlns=\"http://hl7.org/fhir\"><id value=\"" + PATIENT_UUID
				+ "\"/><meta><profile value=\"" + PATIENT.getProfile() + "\"/></meta></Patient>", FhirContext.forR4Cached());
	}

	@Test
	void fillsAResourceFromAFhirInterface() {
		final Patient patient = new NewPatient("pat-1", "Muster").toFhir();

		assertEquals("pat-1", patient.getIdElement().getIdPart());
		assertEquals("Muster", patient.getNameFirstRep().getFamily());
		assertTrue(PATIENT.resourceProfileMatches(patient));
		// A blank id " " is expected to come out as a generated UUID.
		assertTrue(UUIDUtils.isValidUUID(new NewPatient(" ", "Muster").toFhir().getIdElement().getIdPart()));
	}

	@Test
	void fillsADocumentBundleWithTheCompositionFirst() {
		final String compositionId = UUID.randomUUID().toString();
		final Bundle bundle = new TestDocument(null,
				List.of(new TestPatientReader(parsePatientWithUuid()), new TestComposition(compositionId))).toFhir();

		assertEquals(BundleType.DOCUMENT, bundle.getType());
		assertInstanceOf(Composition.class, bundle.getEntry().get(0).getResource());
		assertEquals("urn:uuid:" + compositionId, bundle.getEntry().get(0).getFullUrl());
		// Both ids are bare UUIDs, so both entries get urn:uuid: full URLs.
		assertEquals("urn:uuid:" + PATIENT_UUID, bundle.getEntry().get(1).getFullUrl());
	}

	@Test
	void refusesADocumentWithWrongCardinalities() {
		final FhirInterface patient = new NewPatient(PATIENT_UUID, "Muster");
		final FhirInterface composition = new TestComposition(PATIENT_UUID);

		// A patient alone gives zero compositions, which breaks oneOne.
		assertThrows(FhirValidationException.class, () -> new TestDocument(null, List.of(patient)).toFhir());
		assertThrows(FhirValidationException.class,
				() -> new TestDocument(null, List.of(composition, patient, new TestDocument(PATIENT_UUID, List.of()))).toFhir());
	}

	@Test
	void readsAParsedFileWithItsProfile() throws Exception {
		final Patient patient = readPatientFile();
		final TestPatientReader reader = new TestPatientReader(patient);

		assertEquals("pat-1", reader.getId());
		assertEquals("Muster", reader.getFamily());
		// Overwriting the first meta profile with the composition URL makes the reader refuse the
		// resource.
		patient.getMeta().getProfile().get(0).setValue(COMPOSITION.getProfile());
		assertThrows(RuntimeException.class, () -> new TestPatientReader(patient));
	}

	@Test
	void referencesAndFullUrlsOfReadResourcesAgree() throws Exception {
		final Patient read = readPatientFile();
		// The read patient has id pat-1 and the parsed one has PATIENT_UUID; entries keep that
		// order.
		final Bundle bundle = new TestBundleFiller(read, parsePatientWithUuid()).res;
		final FhirReference2 reference = FhirReference2.forResource(new TestPatientReader(read).toFhir());

		assertEquals("Patient/pat-1", reference.getReferenceString());
		// A non-UUID id yields the base URL constant plus Type/id as its full URL.
		assertEquals(FhirBundleFiller.FAKE_TOMEDO_SERVER_BASE_URL + "Patient/pat-1", bundle.getEntry().get(0).getFullUrl());
		// The relative reference resolves against another absolute URL on the same base: base +
		// Observation/obs-1 turns Patient/pat-1 into base + Patient/pat-1, matching the entry's
		// full URL.
		assertEquals(bundle.getEntry().get(0).getFullUrl(),
				reference.toAbsoluteReferenceString(FhirBundleFiller.FAKE_TOMEDO_SERVER_BASE_URL + "Observation/obs-1"));
		assertEquals("urn:uuid:" + PATIENT_UUID, bundle.getEntry().get(1).getFullUrl());
	}

	@Test
	void referencesAParsedResourceByItsIdPart() throws Exception {
		assertEquals("Patient/pat-1", FhirReference2.forResource(readPatientFile()).getReferenceString());
		assertEquals("Patient/pat-1", FhirReference2.relativeUsingResource(readPatientFile()).getReferenceString());
		// For a UUID id, the absolute form is urn:uuid:, while the relative forms above give
		// Type/id.
		assertEquals("urn:uuid:" + PATIENT_UUID, FhirReference2.absoluteUsingResource(parsePatientWithUuid()).getReferenceString());
	}

	@Test
	void readsTheBareIdOfAParsedBundleEntryAndBundlesItAgain() {
		final TestComposition composition = new TestComposition(UUID.randomUUID().toString());
		final IParser parser = FhirContext.forR4Cached().newXmlParser();
		// Encoding to XML and parsing back gives the entry resource as the parser sets its id.
		final Bundle parsed = parser.parseResource(Bundle.class,
				parser.encodeResourceToString(new TestDocument(null, List.of(composition, new NewPatient(PATIENT_UUID, "Muster"))).toFhir()));
		final TestPatientReader reader = new TestPatientReader((Patient) parsed.getEntry().get(1).getResource());

		// The reader answers the bare UUID, not Type/id or urn:uuid:, so bundling it again yields
		// the same full URL.
		assertEquals(PATIENT_UUID, reader.getId());
		assertEquals("urn:uuid:" + PATIENT_UUID, new TestDocument(null, List.of(composition, reader)).toFhir().getEntry().get(1).getFullUrl());
	}

}
