/*
 * Runs the generation chain from sample profiles to compiled interfaces in an order that
 * Class.forName forces. The ValueSet enums and the profile enum are compiled first. The register
 * is then generated, compiled and instantiated. Snapshots are built last, and the interfaces
 * generated from them are compiled. The public fields hand the register, snapshots, folder and
 * generator to later generators in the calling test.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.generator.structuredefinition.InterfaceFromStructureDefinitionGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.DefaultMethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.MethodNamer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.hl7.fhir.r4.model.StructureDefinition;

/**
 * Test helper: the interfaces of the sample profiles, as a user makes them. The profile enum, the
 * ValueSet enums and their register come first, then the snapshots and the interfaces, each
 * written into packages under the given one and compiled.
 */
public final class SampleInterfaces {

	public static final Path SAMPLES = Paths.get("src/test/resources/mio/miomutterpass10");

	public final FhirRegister register;
	public final List<StructureDefinition> snapshots;
	public final Path folder;
	public final InterfaceFromStructureDefinitionGenerator generator;

	public SampleInterfaces(GeneratedCode code, String packageName) throws Exception {
		this(code, packageName, new DefaultMethodNamer());
	}

	public SampleInterfaces(GeneratedCode code, String packageName, MethodNamer methodNamer) throws Exception {
		ResourcesFilesReader samples = ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), SAMPLES);
		Path valueSets = code.folder(packageName + ".valueset");
		new ValueSetsGenerator(samples, valueSets).generate();
		new ProfileGenerator(samples, code.folder(packageName), "TestProfiles").generate();
		// The first compile comes before the register is generated, and the register is compiled
		// on its own afterwards.
		code.compile();
		new RegisterGenerator(code.folder(packageName + ".register"), "Register", valueSets).generate();
		code.compile();
		// The class loads only because the compile above placed it in target/test-classes.
		register = (FhirRegister) Class.forName(packageName + ".register.Register").getConstructor().newInstance();

		snapshots = SnapshotsGenerator.forAllInFolder(SAMPLES, SAMPLES).generate();
		folder = code.folder(packageName + ".interf");
		generator = new InterfaceFromStructureDefinitionGenerator(folder, snapshots,
				Class.forName(packageName + ".TestProfiles"), methodNamer, register);
		generator.generate();
		// Compiled here so that callers can load the interfaces by name right away.
		code.compile();
	}

}
