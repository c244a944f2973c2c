/*
 * Tests the StructureDefinition path. It covers building snapshots from the sample differentials,
 * whether interfaces, fillers and readers compile together, and the Java types chosen for
 * interface getters. It also covers the reader's profile check, generation under a user's method
 * namer, hashing of filtered element-tree nodes, and the source text of fixed decimals. Each test
 * registers its generated folders in its own GeneratedCode, which the @AfterEach method clears.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import static com.dalmeto.fhir.generator.SampleInterfaces.SAMPLES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.generator.GeneratedCode;
import com.dalmeto.fhir.generator.SampleInterfaces;
import com.dalmeto.fhir.generator.SnapshotsGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.MethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementSorter;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefintionElementFilterer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.util.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StructureDefinitionPipelineTest {

	/**
	 * JUnit makes a new instance per test by default, so each test starts with an empty list of
	 * registered folders.
	 */
	private final GeneratedCode code = new GeneratedCode();

	@AfterEach
	void deleteGeneratedCode() {
		code.delete();
	}

	@Test
	void snapshotsAreMadeFromDifferentials() {
		List<StructureDefinition> snapshots = SnapshotsGenerator.forAllInFolder(SAMPLES, SAMPLES).generate();

		// The sample folder holds two profiles. More than 20 snapshot elements shows that each
		// snapshot was expanded, and the differential ends up empty after generation.
		assertEquals(2, snapshots.size());
		for (StructureDefinition sd : snapshots) {
			assertTrue(sd.getSnapshot().getElement().size() > 20, sd.getUrl());
			assertTrue(sd.getDifferential().isEmpty());
		}
	}

	@Test
	void interfacesFillersAndReadersCompileTogether() throws Exception {
		// The package differs from the one in fillerCallsItsAddMethodsByTheUsersMethodNamer, so
		// the two tests do not write over each other's sources.
		SampleInterfaces sample = new SampleInterfaces(code, "generator.junit.sd");
		new FillerFromStructureDefinitionGenerator(code.folder("generator.junit.sd.filler"), sample.generator).generate();
		new FillerHybridGenerator(code.folder("generator.junit.sd.hybrid"), sample.snapshots, sample.folder,
				sample.register).generate();
		new ReaderFromStructureDefinitionGenerator(code.folder("generator.junit.sd.reader"), sample.generator).generate();
		code.compile();

		Class<?> observation = Class.forName("generator.junit.sd.interf.MutterpassBlutgruppe");
		// only the reference element of a Reference with target profiles is a reference
		assertEquals(FhirReference2.class, observation.getMethod("getSubjectReference").getReturnType());
		assertEquals(String.class, observation.getMethod("getSubjectDisplay").getReturnType());
		// the coding bound to the sample ValueSet is typed by its generated enum
		assertEquals(Class.forName("generator.junit.sd.valueset.Blutgruppe"),
				observation.getMethod("getValueCoding").getReturnType());
		// The getter returns the boxed Integer, not a primitive int.
		assertEquals(Integer.class, Class.forName("generator.junit.sd.interf.MutterpassPatientin")
				.getMethod("getMultipleBirth").getReturnType());

		Constructor<?> reader = Class.forName("generator.junit.sd.reader.MutterpassPatientinReader")
				.getConstructor(Patient.class);
		Patient patient = new Patient();
		patient.getMeta().addProfile("https://example.org/fhir/StructureDefinition/Mutterpass-Patientin|1.0.0");
		// The profile enum constant's toString gives the expected name once meta.profile matches.
		assertEquals("MUTTERPASS_PATIENTIN", ((FhirInterface) reader.newInstance(patient)).getProfile().toString());
		patient.getMeta().getProfile().get(0).setValue("https://example.org/fhir/StructureDefinition/Other|1.0.0");
		// The reader constructor rejects another profile URL. Reflection wraps that exception, so
		// the message is read from getCause.
		InvocationTargetException wrongProfile = assertThrows(InvocationTargetException.class,
				() -> reader.newInstance(patient));
		assertTrue(wrongProfile.getCause().getMessage().startsWith("Wrong profile"));
	}

	@Test
	void fillerCallsItsAddMethodsByTheUsersMethodNamer() throws Exception {
		// Splits the element id on '.', ':', '_' and '-' after removing "[x]", then drops the
		// first part. For example, Observation.value[x]:valueCoding gives value and valueCoding,
		// each passed through StringUtils.capitalize and joined with "_".
		MethodNamer underscores = new MethodNamer() {
			@Override
			public String getInterfaceMethodName(ElementDefinition element) {
				return "get" + getMethodNameSuffix(element);
			}

			@Override
			public String getMethodNameSuffix(ElementDefinition element) {
				return Stream.of(element.getId().replace("[x]", "").split("[.:_-]")).skip(1).map(StringUtils::capitalize)
						.collect(Collectors.joining("_"));
			}
		};
		SampleInterfaces sample = new SampleInterfaces(code, "generator.junit.sdnamer", underscores);
		new FillerFromStructureDefinitionGenerator(code.folder("generator.junit.sdnamer.filler"), sample.generator).generate();
		// Compiling is the only check: the filler compiles only if it calls the interface methods
		// by the names this namer produces.
		code.compile();
	}

	@Test
	void elementTreeNodesCanBeHashed() {
		ElementDefinition patient = new ElementDefinition().setPath("Patient");
		ElementDefinition active = new ElementDefinition().setPath("Patient.active");
		patient.setId("Patient");
		active.setMin(0).setMax("1").setId("Patient.active");
		active.addType().setCode("boolean");
		FilteredStructureDefinitionElement root = new StructureDefintionElementFilterer(null)
				.filter(new StructureDefinitionElementSorter().sort(List.of(patient, active)));

		// A set size of 2 shows that the root and its single child can be hashed and are kept
		// apart as distinct keys.
		assertEquals(2, new HashSet<>(List.of(root, root.getSubElements().get(0))).size());
	}

	@Test
	void fixedDecimalKeepsItsExactValue() {
		// The value becomes Java source that builds the BigDecimal from a string, so 0.1 stays
		// exact instead of passing through a double.
		assertEquals("new BigDecimal(\"0.1\")", FixedValue.from(new DecimalType("0.1")).getValueAsString());
	}

}
