/*
 * Runs each code generator on the sample conformance resources, compiles what it wrote and
 * inspects the result by reflection. Code systems and value sets become enums, naming systems
 * nested enums, concept maps a mapper and profiles an enum; a register maps URLs to the generated
 * classes. Each test calls compile after generate and before Class.forName, and
 * deleteGeneratedCode removes the sources after every test. ExtensionGeneratorsTest reuses samples
 * and call.
 */
package com.dalmeto.fhir.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.base.IConceptMap;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.generator.enumvaluenamer.codesystem.EnumValueNamerFromDisplayWithCodeAsFallback;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

import org.hl7.fhir.r4.model.Enumerations.ConceptMapEquivalence;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConformanceResourceGeneratorsTest {

	static final String CODE_SYSTEM = "https://example.org/fhir/CodeSystem/Blutgruppe";

	private final GeneratedCode code = new GeneratedCode();

	/**
	 * Reads every XML file of the samples folder with the cached R4 context.
	 */
	static ResourcesFilesReader samples() {
		return ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), SampleInterfaces.SAMPLES);
	}

	/**
	 * Looks up a static method by the argument's runtime class, so a parameter declared as a
	 * supertype is not found and a null argument fails on getClass. Exceptions from the method
	 * arrive wrapped in InvocationTargetException.
	 */
	static Object call(Class<?> clazz, String method, Object argument) throws Exception {
		return clazz.getMethod(method, argument.getClass()).invoke(null, argument);
	}

	@AfterEach
	void deleteGeneratedCode() {
		code.delete();
	}

	@Test
	void codeSystemsBecomeEnums() throws Exception {
		new CodeSystemsGenerator(samples(), code.folder("generator.junit.codesystem")).generate();
		code.compile();

		Class<?> blutgruppe = Class.forName("generator.junit.codesystem.Blutgruppe");
		// fromCode finds the constant by its code; its name, display, system and version come from
		// the sample code system.
		ICodeSystem zero = (ICodeSystem) call(blutgruppe, "fromCode", "0");
		assertEquals("NULL_0", ((Enum<?>) zero).name());
		assertEquals("Null", zero.getDisplay());
		assertEquals(CODE_SYSTEM, zero.getSystem());
		assertEquals("1.0.0", zero.getVersion());
		// Four constants, one per concept of the sample Blutgruppe.
		assertEquals(4, blutgruppe.getEnumConstants().length);
		// nested concepts are flattened
		assertEquals(3, Class.forName("generator.junit.codesystem.Rhesusfaktor").getEnumConstants().length);
	}

	@Test
	void aDisplayOfSymbolsNamesByTheCode() {
		// The display "?!" gives no usable name, so the code AB names the constant.
		assertEquals("AB", new EnumValueNamerFromDisplayWithCodeAsFallback().getEnumName("AB", "?!"));
	}

	@Test
	void valueSetsBecomeEnums() throws Exception {
		new ValueSetsGenerator(samples(), code.folder("generator.junit.valueset")).generate();
		code.compile();

		// the whole code system without the excluded AB
		Class<?> blutgruppe = Class.forName("generator.junit.valueset.Blutgruppe");
		assertEquals(3, blutgruppe.getEnumConstants().length);
		// An excluded code makes fromCode return null rather than throw.
		assertNull(call(blutgruppe, "fromCode", "AB"));
		// A constant carries the system of the code system it was included from.
		assertEquals(CODE_SYSTEM, ((ICodeSystem) call(blutgruppe, "fromCode", "A")).getSystem());
		// only the listed concepts, with the include's version
		Class<?> rhesus = Class.forName("generator.junit.valueset.Rhesusfaktor");
		assertEquals(2, rhesus.getEnumConstants().length);
		assertEquals("1.0.0", ((ICodeSystem) call(rhesus, "fromCode", "neg")).getVersion());
	}

	@Test
	void namingSystemsBecomeNestedEnums() throws Exception {
		// NamingSystems is the outer class, and each naming system type becomes a nested enum,
		// reached by its binary name with $.
		new NamingSystemGenerator(samples(), code.folder("generator.junit.namingsystem"), "NamingSystems").generate();
		code.compile();

		Class<?> identifierType = Class.forName("generator.junit.namingsystem.NamingSystems$IdentifierType");
		Object constant = identifierType.getEnumConstants()[0];
		// getUniqueId answers the naming system's unique id as a URL.
		assertEquals("MUTTERPASSNUMMER", ((Enum<?>) constant).name());
		assertEquals("https://example.org/fhir/NamingSystem/Mutterpassnummer",
				identifierType.getMethod("getUniqueId").invoke(constant));
	}

	@Test
	void conceptMapsBecomeAMapper() throws Exception {
		// The concept maps are read from src/main/resources/miomutterpass relative to the working
		// directory, not from the samples folder.
		new ConceptMapGenerator(ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(),
				Paths.get("src/main/resources/miomutterpass")), code.folder("generator.junit.conceptmap"), "Mapper").generate();
		code.compile();

		Class<?> mapper = Class.forName("generator.junit.conceptmap.Mapper");
		// of takes source system, version and code; the version is passed as null in these
		// lookups.
		IConceptMap a = (IConceptMap) mapper.getMethod("of", String.class, String.class, String.class)
				.invoke(null, CODE_SYSTEM, null, "A");
		assertEquals("a", a.getCode());
		assertEquals("A", a.getDisplay());
		assertEquals(ConceptMapEquivalence.EQUIVALENT, a.getEquivalence());
		IConceptMap zero = (IConceptMap) mapper.getMethod("of", String.class, String.class, String.class)
				.invoke(null, CODE_SYSTEM, null, "0");
		assertEquals("o", zero.getCode());
		// a target without display
		assertNull(zero.getDisplay());
		// an element without target
		IConceptMap ab = (IConceptMap) mapper.getMethod("of", String.class, String.class, String.class)
				.invoke(null, CODE_SYSTEM, null, "AB");
		// A source element without target still yields an object, so getCode can be called, and
		// both code and equivalence are null.
		assertNull(ab.getCode());
		assertNull(ab.getEquivalence());
	}

	@Test
	void profilesBecomeAnEnum() throws Exception {
		new ProfileGenerator(samples(), code.folder("generator.junit.profile"), "TestProfiles").generate();
		code.compile();

		// fromProfile accepts a canonical URL with a |version suffix.
		FhirProfile profile = (FhirProfile) call(Class.forName("generator.junit.profile.TestProfiles"), "fromProfile",
				"https://example.org/fhir/StructureDefinition/Mutterpass-Blutgruppe|1.0.0");
		assertEquals("Observation", profile.getType());
	}

	@Test
	void registerFindsTheAnnotatedEnums() throws Exception {
		Path codeSystems = code.folder("generator.junit.register.codesystem");
		Path valueSets = code.folder("generator.junit.register.valueset");
		new CodeSystemsGenerator(samples(), codeSystems).generate();
		new ValueSetsGenerator(samples(), valueSets).generate();
		// Both enum folders are compiled before RegisterGenerator runs, and the register is
		// compiled by a second call afterwards.
		code.compile();

		new RegisterGenerator(code.folder("generator.junit.register"), "Register",
				Set.of(codeSystems, valueSets)).generate();
		code.compile();

		FhirRegister register = (FhirRegister) Class.forName("generator.junit.register.Register").getConstructor()
				.newInstance();
		// Both packages hold a class named Blutgruppe, and the URL decides which one comes back.
		assertEquals(Class.forName("generator.junit.register.codesystem.Blutgruppe"), register.getJavaClass(CODE_SYSTEM));
		assertEquals(Class.forName("generator.junit.register.valueset.Blutgruppe"),
				register.getJavaClass("https://example.org/fhir/ValueSet/Blutgruppe"));
		// Four URLs in total for the generated code system and value set enums.
		assertEquals(4, register.getUrls().size());
	}

}
