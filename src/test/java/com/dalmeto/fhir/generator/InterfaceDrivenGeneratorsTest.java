/*
 * Generates code from the sample profiles' interfaces, compiles it, and checks it through
 * reflection, since none of the generated classes exist when this class is compiled. The
 * @BeforeAll step writes the interfaces first, then fillers, readers, skeletons, a toString
 * encoder and round-trip tests into sibling packages, and compiles them. The narrative generator
 * runs only after that compile, because it takes the Visitor class loaded by name. Each test then
 * looks up generated classes by their full names. The single static GeneratedCode instance
 * collects every folder, so the @AfterAll step can remove all sources and classes at once.
 */
package com.dalmeto.fhir.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.annotation.FhirHierarchy;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.generator.test.CircularTestGenerator;
import com.dalmeto.fhir.narrative.HeaderFinder;
import com.dalmeto.fhir.narrative.twocolumn.TwoColumnTableNarrativeElementFactory;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.Binary;
import org.hl7.fhir.r4.model.Patient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The generators that read compiled interfaces, run on the interfaces of the sample profiles.
 */
public class InterfaceDrivenGeneratorsTest {

	/**
	 * Every generated package hangs below this one, so each generator's output stays apart and the
	 * delete step can find it through the registered folders.
	 */
	private static final String PACKAGE = "generator.junit.fi";
	/**
	 * The canonical URL with its version, as the filler writes it into meta.profile and the reader
	 * reports it; both assertions compare against this exact string.
	 */
	private static final String PROFILE = "https://example.org/fhir/StructureDefinition/Mutterpass-Patientin|1.0.0";
	/**
	 * Zero milliseconds, so that comparing the value set through the builder with the value read
	 * back is exact.
	 */
	private static final Date BIRTH_DATE = new Date(0);

	private static final GeneratedCode CODE = new GeneratedCode();

	@BeforeAll
	static void generate() throws Exception {
		Path interfaces = new SampleInterfaces(CODE, PACKAGE).folder;
		new FillersGenerator(interfaces, CODE.folder(PACKAGE + ".filler")).generate();
		new ReadersGenerator(interfaces, CODE.folder(PACKAGE + ".reader")).generate();
		new SkeletonGenerator(interfaces, CODE.folder(PACKAGE + ".skeleton")).generate();
		new FhirInterfaceToStringGenerator(CODE.folder(PACKAGE + ".tostring"), interfaces, "Encoder").generate();
		// Both round-trip generators write into this one folder: first for the generated
		// interfaces, then for Scan.
		Path circular = CODE.folder(PACKAGE + ".circular");
		new CircularTestGenerator(interfaces, circular).generate();
		new CircularTestGenerator(List.of(Scan.class), circular).generate();

		// the visitor that the narrative class implements is the user's
		Path narrative = CODE.folder(PACKAGE + ".narrative");
		// The Visitor imports the generated interf package, so it compiles only together with the
		// interfaces.
		Files.writeString(narrative.resolve("Visitor.java"), "package " + PACKAGE + ".narrative;\n"
				+ "import " + PACKAGE + ".interf.*;\n"
				+ "public interface Visitor {\n"
				+ "	String visitMutterpassPatientin(MutterpassPatientin patientin);\n"
				+ "	String visitMutterpassBlutgruppe(MutterpassBlutgruppe blutgruppe);\n"
				+ "}\n");
		// This compile puts Visitor into target/test-classes; without it the Class.forName on the
		// next line throws ClassNotFoundException.
		CODE.compile();
		new NarrativeGenerator(narrative, interfaces, "Narratives", TwoColumnTableNarrativeElementFactory.class,
				Class.forName(PACKAGE + ".narrative.Visitor"), Header.class).generate();
		// A second compile is needed for the Narratives class that the generator has just written.
		CODE.compile();
	}

	@AfterAll
	static void deleteGeneratedCode() {
		CODE.delete();
	}

	/**
	 * Builds a generated instance through the skeleton's nested Builder, setting only the birth
	 * date and identifier value and leaving the id to the builder.
	 */
	private static Object patientin() throws Exception {
		Class<?> builder = Class.forName(PACKAGE + ".skeleton.MutterpassPatientinSkeleton$Builder");
		Object instance = builder.getConstructor().newInstance();
		builder.getMethod("birthDate", Date.class).invoke(instance, BIRTH_DATE);
		builder.getMethod("identifierValue", String.class).invoke(instance, "MP-4711");
		return builder.getMethod("build").invoke(instance);
	}

	@Test
	void skeletonBuilderFillsTheFields() throws Exception {
		FhirInterface patientin = (FhirInterface) patientin();

		assertEquals(BIRTH_DATE, patientin.getClass().getMethod("getBirthDate").invoke(patientin));
		assertEquals("MP-4711", patientin.getClass().getMethod("getIdentifierValue").invoke(patientin));
		// an id the builder left out is a new UUID
		assertEquals(36, patientin.getId().length());
	}

	@Test
	void fillerAndReaderTurnTheInterfaceIntoAResourceAndBack() throws Exception {
		FhirInterface patientin = (FhirInterface) patientin();
		// getConstructor needs the exact declared parameter type, so the lookup uses the generated
		// interface class rather than the instance's class.
		Object filler = Class.forName(PACKAGE + ".filler.MutterpassPatientinFiller")
				.getConstructor(Class.forName(PACKAGE + ".interf.MutterpassPatientin")).newInstance(patientin);
		Patient patient = (Patient) filler.getClass().getMethod("toPatient").invoke(filler);

		assertEquals(patientin.getId(), patient.getId());
		assertEquals(PROFILE, patient.getMeta().getProfile().get(0).getValue());
		// Feeds the filler's output back through the reader, so one assertion covers both
		// directions.
		FhirInterface reader = (FhirInterface) Class.forName(PACKAGE + ".reader.MutterpassPatientinReader")
				.getConstructor(Patient.class).newInstance(patient);
		assertEquals(PROFILE, reader.getProfile().getProfile());
	}

	@Test
	void narrativeShowsTheValues() throws Exception {
		Class<?> narratives = Class.forName(PACKAGE + ".narrative.Narratives");
		String xhtml = (String) narratives.getMethod("visitMutterpassPatientin",
				Class.forName(PACKAGE + ".interf.MutterpassPatientin"))
				.invoke(narratives.getConstructor().newInstance(), patientin());

		assertTrue(xhtml.contains("<div xmlns=\"http://www.w3.org/1999/xhtml\">"), xhtml);
		assertTrue(xhtml.contains("<b>Mutterpass</b>"), xhtml);
		// (?s) lets . match line breaks, so the label cell and the value cell may sit on different
		// lines; \s* allows any whitespace between them.
		assertTrue(xhtml.matches("(?s).*<td>Identifier Value</td>\\s*<td>MP-4711</td>.*"), xhtml);
	}

	@Test
	void toStringEncoderListsTheValues() throws Exception {
		// invoke with a null receiver works only because encodeMutterpassPatientin is static; an
		// instance method would throw NullPointerException here.
		String text = (String) Class.forName(PACKAGE + ".tostring.Encoder")
				.getMethod("encodeMutterpassPatientin", Class.forName(PACKAGE + ".interf.MutterpassPatientin"))
				.invoke(null, patientin());

		assertTrue(text.startsWith("MutterpassPatientin"), text);
		assertTrue(text.contains("\tIdentifier Value: MP-4711"), text);
	}

	@Test
	void roundTripTestsPass() throws Exception {
		// Runs the generated JUnit tests by hand. Any failing assertion inside them comes out as
		// an InvocationTargetException and fails this test.
		Class<?> test = Class.forName(PACKAGE + ".circular.ScanTest");
		Object instance = test.getConstructor().newInstance();
		// getMethods returns only public methods, so only public @Test methods of ScanTest run.
		for (Method method : test.getMethods()) {
			if (method.isAnnotationPresent(Test.class)) {
				method.invoke(instance);
			}
		}
		// The round-trip tests for the profile interfaces are only checked to exist, not run.
		assertNotNull(Class.forName(PACKAGE + ".circular.MutterpassPatientinTest"));
	}

	/**
	 * An interface of the generated shape with getters that the sample profiles lack.
	 */
	public interface Scan extends FhirInterface {

		@FhirHierarchy("Binary.data")
		byte[] getData();

		/**
		 * The char is stored as a one-character content type: toFhir writes String.valueOf, and
		 * from reads charAt(0), which throws on an empty content type.
		 */
		@FhirHierarchy("Binary.contentType")
		char getKind();

		// required, as the filler of a profile with a required reference demands
		@FhirHierarchy("Binary.securityContext.reference")
		FhirReference2 getSecurityContextReference();

		@Override
		default FhirProfile getProfile() {
			return null;
		}

		@Override
		default Binary toFhir() {
			// getSecurityContextReference must not return null, or toReference throws
			// NullPointerException.
			Binary binary = new Binary().setData(getData()).setContentType(String.valueOf(getKind()))
					.setSecurityContext(getSecurityContextReference().toReference());
			binary.setId(getId());
			return binary;
		}

		/**
		 * The anonymous instance reads from the Binary on each call, so later changes to the
		 * Binary show through.
		 */
		static Scan from(Binary binary) {
			return new Scan() {

				@Override
				public String getId() {
					// getIdPart drops any resource type and version from the id.
					return binary.getIdElement().getIdPart();
				}

				@Override
				public byte[] getData() {
					// a copy, as a reader gives
					return binary.getData().clone();
				}

				@Override
				public char getKind() {
					return binary.getContentType().charAt(0);
				}

				@Override
				public FhirReference2 getSecurityContextReference() {
					return FhirReference2.fromFhir(binary.getSecurityContext());
				}
			};
		}
	}

	/**
	 * Supplies the fixed header text that narrativeShowsTheValues expects as <b>Mutterpass</b>.
	 */
	public static class Header implements HeaderFinder {

		@Override
		public String findHeader(FhirInterface fhir) {
			return "Mutterpass";
		}
	}

}
