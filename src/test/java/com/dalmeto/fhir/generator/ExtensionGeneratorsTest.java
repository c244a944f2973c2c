/*
 * Generates Java classes from the sample extension definitions, compiles them and checks a round
 * trip by reflection. A value given to the from factory and written by toExtension must come back
 * through read and the getters. The cases are a string, a complex Period and an extension with
 * sub-extensions. Further tests build snapshots from differential definitions and check the
 * per-profile enums that ExtensionUrlGenerator writes, including a profile where two slices share
 * one extension.
 */
package com.dalmeto.fhir.generator;

import static com.dalmeto.fhir.generator.ConformanceResourceGeneratorsTest.call;
import static com.dalmeto.fhir.generator.ConformanceResourceGeneratorsTest.samples;
import static com.dalmeto.fhir.generator.SampleInterfaces.SAMPLES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.base.base.ExtensionUrl;
import com.dalmeto.fhir.base.base.FhirExtension;
import com.dalmeto.fhir.generator.extension.ExtensionSingleSnapshotGenerator;
import com.dalmeto.fhir.generator.extension.ExtensionSnapshotsGenerator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExtensionGeneratorsTest {

	/**
	 * Shared prefix of the sample extension URLs; the tests append the extension name, such as
	 * Notiz.
	 */
	private static final String URL = "https://example.org/fhir/StructureDefinition/Mutterpass-";

	private final GeneratedCode code = new GeneratedCode();

	@AfterEach
	void deleteGeneratedCode() {
		code.delete();
	}

	@Test
	void extensionsBecomeClasses() throws Exception {
		new ExtensionsGenerator(samples(), code.folder("generator.junit.extension"), null).generate();
		code.compile();

		Class<?> notiz = Class.forName("generator.junit.extension.MutterpassNotiz");
		// The URL is the prefix plus Notiz, and the value holds the given string.
		Extension extension = ((FhirExtension) call(notiz, "from", "Notiz")).toExtension();
		assertEquals(URL + "Notiz", extension.getUrl());
		assertEquals("Notiz", extension.getValue().primitiveValue());
		assertEquals("Notiz", value(notiz, extension, "getValue"));

		// a value of a complex type has no second factory of the same parameter
		Period period = new Period().setStartElement(new DateTimeType("2024-01-01"));
		Class<?> schwangerschaft = Class.forName("generator.junit.extension.MutterpassSchwangerschaft");
		extension = ((FhirExtension) call(schwangerschaft, "from", period)).toExtension();
		assertEquals(URL + "Schwangerschaft", extension.getUrl());
		// equalsDeep compares content, since HAPI types such as Period do not define value
		// equality through equals.
		assertTrue(period.equalsDeep((Period) value(schwangerschaft, extension, "getValue")));

		Class<?> entbindung = Class.forName("generator.junit.extension.MutterpassEntbindung");
		DateTimeType termin = new DateTimeType("2024-09-01");
		// The factory takes the sub-extension values as a String, a List and a DateTimeType, and
		// getMethod needs these exact parameter types.
		Method from = entbindung.getMethod("from", String.class, List.class, DateTimeType.class);
		extension = ((FhirExtension) from.invoke(null, "Klinik", List.of("eilig"), termin)).toExtension();
		assertEquals(URL + "Entbindung", extension.getUrl());
		// The sub-extension is found by its short URL termin, not by a full URL.
		assertTrue(termin.equalsDeep(extension.getExtensionByUrl("termin").getValue()));
		assertTrue(termin.equalsDeep((DateTimeType) value(entbindung, extension, "getValueTermin")));
		assertEquals("Klinik", value(entbindung, extension, "getValueKlinik"));
		assertEquals(List.of("eilig"), value(entbindung, extension, "getValueHinweis"));

		// optional sub-extensions may be left out
		extension = ((FhirExtension) from.invoke(null, null, null, termin)).toExtension();
		// With the first two arguments null, only the termin sub-extension is written, and the
		// Klinik getter returns null.
		assertEquals(1, extension.getExtension().size());
		assertNull(value(entbindung, extension, "getValueKlinik"));
	}

	/**
	 * Reads the extension back through the class's static read, then calls the named getter on the
	 * result.
	 */
	private static Object value(Class<?> clazz, Extension extension, String getter) throws Exception {
		return clazz.getMethod(getter).invoke(call(clazz, "read", extension));
	}

	@Test
	void extensionSnapshotsAreMadeFromDifferentials() {
		// The snapshots are keyed by URL; the three sample extensions give three snapshots.
		Map<String, StructureDefinition> snapshots = new ExtensionSnapshotsGenerator(SAMPLES).generate().stream()
				.collect(Collectors.toMap(StructureDefinition::getUrl, sd -> sd));
		assertEquals(3, snapshots.size());
		// The element id with slice :termin and value[x] selects the sub-extension's value, whose
		// type code is dateTime.
		assertEquals("dateTime", type(snapshots.get(URL + "Entbindung"), "Extension.extension:termin.value[x]"));

		// fromPath builds the snapshot of one file instead of the whole folder.
		StructureDefinition notiz = ExtensionSingleSnapshotGenerator
				.fromPath(SAMPLES.resolve("StructureDefinition-Mutterpass-Notiz.xml")).generate();
		assertEquals("string", type(notiz, "Extension.value[x]"));
	}

	/**
	 * Finds the snapshot element by id and returns its first type code; orElseThrow fails the test
	 * when the id is absent.
	 */
	private static String type(StructureDefinition snapshot, String id) {
		return snapshot.getSnapshot().getElement().stream().filter(e -> e.getId().equals(id)).findFirst()
				.orElseThrow().getTypeFirstRep().getCode();
	}

	@Test
	void extensionUrlsBecomeAnEnumPerProfile() throws Exception {
		new ExtensionUrlGenerator(samples(), code.folder("generator.junit.extensionurl"), "ExtensionUrls").generate();
		code.compile();

		Class<?> patientin = Class.forName("generator.junit.extensionurl.ExtensionUrls$MutterpassPatientin");
		// fromUrl accepts a sub-extension's short URL, termin, giving ENTBINDUNG_TERMIN, as well
		// as a full extension URL.
		assertEquals("ENTBINDUNG_TERMIN", ((Enum<?>) call(patientin, "fromUrl", "termin")).name());
		assertEquals(URL + "Notiz", ((ExtensionUrl) call(patientin, "fromUrl", URL + "Notiz")).getUrl());
		// An unknown URL throws a plain RuntimeException, which reflection wraps in
		// InvocationTargetException; getCause unwraps it.
		InvocationTargetException unknown = assertThrows(InvocationTargetException.class,
				() -> call(patientin, "fromUrl", "unknown"));
		assertEquals(RuntimeException.class, unknown.getCause().getClass());
	}

	@Test
	void twoSlicesMayUseOneExtension() throws Exception {
		// Builds a profile in memory with two Extension slices, notiz and bemerkung, both pointing
		// to the Notiz extension.
		StructureDefinition profile = new StructureDefinition().setUrl("https://example.org/fhir/StructureDefinition/Zwei-Slices");
		for (String slice : List.of("notiz", "bemerkung")) {
			profile.getDifferential().addElement().setSliceName(slice).addType().setCode("Extension").addProfile(URL + "Notiz");
		}
		// The lists are handed to the generator directly instead of a reader, and the first of
		// them is empty.
		new ExtensionUrlGenerator(List.of(), List.of(profile), code.folder("generator.junit.twoslices"), "ExtensionUrls").generate();
		code.compile();

		Class<?> zweiSlices = Class.forName("generator.junit.twoslices.ExtensionUrls$ZweiSlices");
		// With two slices on one URL, fromUrl returns BEMERKUNG, the constant of the slice added
		// second.
		assertEquals("BEMERKUNG", ((Enum<?>) call(zweiSlices, "fromUrl", URL + "Notiz")).name());
	}

}
