/*
 * Generates one Java interface per structure definition, with one getter per non-fixed leaf
 * element of its sorted snapshot, plus a default getProfile(), a default toFhir() and a static
 * from(). generate() iterates the definitions, which are either loaded with snapshots or passed
 * in. Each definition goes to the inner SnapshotInterfaceGenerator, which uses the shared
 * StructureDefinitionElementAnalyzer and the supplied MethodNamer. Each getter gets Javadoc from
 * its element definition and targets, plus a FhirHierarchy annotation with the element id;
 * non-optional elements also get RequiredFhirProperty. The profile class must offer a static
 * fromProfile(String), so that getProfile() can name the matching constant.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import com.dalmeto.fhir.annotation.FhirHierarchy;
import com.dalmeto.fhir.annotation.RequiredFhirProperty;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.JavaClassGenerator;
import com.dalmeto.fhir.generator.SnapshotsGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.MethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementAnalyzer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.BottomElementFinder;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.util.StringUtils;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.NotImplementedException;
import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InterfaceFromStructureDefinitionGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(InterfaceFromStructureDefinitionGenerator.class);

	private final Path pathToTargetFolder;

	private final List<StructureDefinition> structureDefinitions;

	/**
	 * Must expose a static fromProfile(String). The string form of its result is written as the
	 * constant returned by the generated getProfile().
	 */
	private final Class<?> profileClass;

	/**
	 * Decides every getter name written into the interfaces.
	 */
	private final MethodNamer methodNamer;
	private final StructureDefinitionElementAnalyzer elementAnalyzer;

	public InterfaceFromStructureDefinitionGenerator(final Path pathToTargetFolder,
			final Collection<StructureDefinition> structureDefinitions, final Class<?> profileClass,
			final MethodNamer methodNamer, final FhirRegister fhirRegister) {
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");

		if (structureDefinitions == null || structureDefinitions.isEmpty()) {
			// Empty input is rejected because generate() would otherwise write nothing.
			throw new RuntimeException("Empty structuredefinitions. Something went wrong!");
		} else {
			this.structureDefinitions = new ArrayList<>(structureDefinitions);
		}

		this.profileClass = Objects.requireNonNull(profileClass, "Profile class is missing");
		this.methodNamer = Objects.requireNonNull(methodNamer, "Method namer is missing");

		// fhirRegister is passed on without a null check here.
		this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirRegister);

	}

	public InterfaceFromStructureDefinitionGenerator(final Path pathToTargetFolder,
			final Path pathToStructureDefinitions, final Path pathToAllDependencies, final Class<?> profileClass,
			final MethodNamer methodNamer, final FhirRegister fhirRegister) {
		this(pathToTargetFolder, loadStructureDefinitions(pathToStructureDefinitions, pathToAllDependencies),
				profileClass, methodNamer, fhirRegister);
	}

	private static List<StructureDefinition> loadStructureDefinitions(final Path pathToStructureDefinitions,
			final Path pathToAllDependencies) {
		Objects.requireNonNull(pathToStructureDefinitions, "Path to structuredefinitions to generate interfaces for is miising");
		Objects.requireNonNull(pathToAllDependencies, "Path to all dependencies is missing");

		return SnapshotsGenerator.forAllInFolder(pathToStructureDefinitions, pathToAllDependencies).generate();
	}

	public List<StructureDefinition> getStructuredefinitions() {
		return structureDefinitions;
	}

	public MethodNamer getMethodNamer() {
		return methodNamer;
	}

	public StructureDefinitionElementAnalyzer getFhirElementAnalyzer() {
		return elementAnalyzer;
	}

	public String getInterfacePackage() {
		// Derives a package from the target path: src/main/java/a/b becomes a.b. Only forward
		// slashes are turned into dots.
		String withoutPrefix = pathToTargetFolder.toString().replace("src/main/java/", "");

		String withDots = withoutPrefix.replace("/", ".");

		if (withDots.endsWith(".")) {
			withDots = withDots.substring(0, withDots.length() - 2);
		}

		return withDots;
	}

	/**
	 * Non-static, so it can reach elementAnalyzer, methodNamer and profileClass of the outer
	 * generator. Each instance writes one interface.
	 */
	private class SnapshotInterfaceGenerator extends JavaClassGenerator {

		private final StructureDefinition structureDefinition;
		private final StructureDefinition.StructureDefinitionSnapshotComponent snapshot;

		public SnapshotInterfaceGenerator(final StructureDefinition structureDefinition,
				final Path pathToTargetFolder) {
			super(pathToTargetFolder, findInterfaceName(structureDefinition));

			this.structureDefinition = structureDefinition;

			this.snapshot = structureDefinition.getSnapshot();
			// Both null and empty snapshots are rejected before any output is written.
			if (snapshot == null || snapshot.isEmpty()) {
				throw new RuntimeException("Snapshot is null or empty for " + structureDefinition.getUrl());
			}

			addAlwaysRequiredImports();
		}

		private void addAlwaysRequiredImports() {
			addImport(FhirHierarchy.class);
		}

		@Override
		protected void addClassDefinition() {
			writeLine(0, "// Autogenerated class. Do not modify! If necessary copy and rename. Also see {@link ",
					getClass().getSimpleName(), "}");
			writeLine(0, "/** ");
			writeLine(0, " * version: " + structureDefinition.getVersion());
			writeLine(0, " * FHIR version: " + structureDefinition.getFhirVersion());
			writeLine(0, " * StructureDefinition-URL: " + structureDefinition.getUrl());
			writeLine(0, " */");
			// The FhirInterface import is added here because this line is the only place that
			// needs it.
			writeLine(0, "public interface " + getClassName() + " extends " + FhirInterface.class.getSimpleName() + " {");
			addImport(FhirInterface.class);
			addEmptyLines(1);
		}

		@Override
		protected void addFieldsOrEnums() {
			// Nothing to do
		}

		@Override
		protected void addConstructors() {
			// Nothing to do
		}

		@Override
		protected void addStaticFactories() {
			// Nothing to do
		}

		@Override
		protected void addMethods() {
			// Fixed leaves get no getter. The filler generator writes their values directly
			// instead.
			final FilteredStructureDefinitionElement topLevelElement = elementAnalyzer.sortAndFilter(snapshot);

			addMethodsRecursively(topLevelElement);

			addDefaultMethods();
		}

		private void addMethodsRecursively(final FilteredStructureDefinitionElement sdElement) {
			final List<FilteredStructureDefinitionElement> bottomElements = new BottomElementFinder(sdElement)
					.getNonFixed();

			bottomElements.forEach(e -> addSingleMethod(e));
		}

		/**
		 * The order matters: the Javadoc comes first, then the annotations, then the signature
		 * they belong to.
		 */
		private void addSingleMethod(final FilteredStructureDefinitionElement fhirElement) {
			final ElementDefinition element = fhirElement.getElement();

			addMethodDocs(fhirElement);

			addFhirHierarchyAnnotation(element);

			addRequiredAnnotationIfApplicable(fhirElement, element);

			addMethodSignature(fhirElement);

			addEmptyLines(1);
		}

		private void addMethodDocs(final FilteredStructureDefinitionElement fhirElement) {
			writeLine(1, "/** ");
			addElementDefinition(fhirElement.getElement());
			addTargetIfPresent(fhirElement);
			writeLine(1, " */");
		}

		private void addElementDefinition(final ElementDefinition element) {
			// Continuation lines of a multi-line definition get the Javadoc star prefix, so the
			// comment stays well formed.
			writeLine(1, " * ", element.getDefinition().replace("\n", "\n\t * "));
		}

		private void addTargetIfPresent(final FilteredStructureDefinitionElement fhirElement) {
			for (final String target : fhirElement.getTargets()) {
				writeLine(1, " * TARGET: ", target);
			}
		}

		private void addFhirHierarchyAnnotation(final ElementDefinition element) {
			// The element id is written verbatim as the annotation value.
			writeLine(1, "@FhirHierarchy(\"", element.getId(), "\")");
		}

		private void addRequiredAnnotationIfApplicable(final FilteredStructureDefinitionElement fhirElement,
				final ElementDefinition element) {
			// This annotation is what the filler generator checks before wrapping the getter call
			// in Objects.requireNonNull.
			if (!fhirElement.isOptional()) {
				writeLine(1, "@" + RequiredFhirProperty.class.getSimpleName());
				addImport(RequiredFhirProperty.class);
			}
		}

		private void addMethodSignature(final FilteredStructureDefinitionElement fhirElement) {
			// The return type may need imports; the callback adds them to this interface.
			final String returnType = fhirElement.findReturnString(imports -> addImports(imports));
			final String name = methodNamer.getInterfaceMethodName(fhirElement.getElement());

			writeLine(1, returnType, " ", name, "();");
		}

		private void addDefaultMethods() {
			addGetProfileMethod();

			addToFhirMethod();

			addStaticFromMethod();
		}

		private void addGetProfileMethod() {
			addAtOverrideLine(1);

			writeLine(1, "default ", FhirProfile.class.getSimpleName(), " getProfile() {");
			addImport(FhirProfile.class);
			addImport(profileClass);

			writeLine(2, "return ", profileClass.getSimpleName(), ".", findProfileEnumValue(), ";");

			writeLine(1, "}");

			addEmptyLines(1);
		}

		private String findProfileEnumValue() {
			// The lookup key is the URL and the version joined by |, i.e. <url>|<version>.
			final String profile = structureDefinition.getUrl() + "|" + structureDefinition.getVersion();
			try {
				final Method method = profileClass.getMethod("fromProfile", String.class);
				// Invoked with a null receiver, so fromProfile must be static. A missing method, a
				// failed call or a null result all end in the RuntimeException below.
				final Object result = method.invoke(null, profile);
				return result.toString();
			} catch (final Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Reflection did not work for " + profile);
			}
		}

		private void addToFhirMethod() {
			final String fhirType = structureDefinition.getType();
			writeLine(1, "/** @throws NPE, if one of the methods with @Required annotation returns null */");
			addAtOverrideLine(1);

			writeLine(1, "default ", fhirType, " toFhir() {");
			addImport("org.hl7.fhir.r4.model." + fhirType);

			// The commented line names the filler class and the to<Type> method that
			// FillerHybridGenerator produces for this definition.
			writeLine(2, "//return new ",
					InterfaceFromStructureDefinitionGenerator.findInterfaceName(structureDefinition), "Filler(this).to",
					fhirType, "();");

			addImport(NotImplementedException.class);
			writeLine(2, "throw new ",
					NotImplementedException.class.getSimpleName(),
					"(\"toFhir is not implemented yet\");");

			writeLine(1, "}");

			addEmptyLines(1);
		}

		// Static factory method to create an implementation of the interface from the Fhir type.
		private void addStaticFromMethod() {
			final String fhirType = structureDefinition.getType();

			// The parameter is named after the type with a lower-case first letter, e.g. Patient
			// patient.
			final String argument = fhirType + " " + StringUtils.decapitalize(fhirType);

			writeLine(1, "static ", getClassName(), " from(", argument, ") {");

			writeLine(2, "//return new ", getClassName(), "Reader(", StringUtils.decapitalize(fhirType),
					");");
			writeLine(2, "throw new ",
					NotImplementedException.class.getSimpleName(), "(\"from method is not implemented yet\");");
			addImport(NotImplementedException.class);
			writeLine(1, "}");

			addEmptyLines(1);
		}

	}

	/**
	 * Takes the last URL path segment and turns dashes into underscores. It splits on underscores,
	 * lower-cases each part, capitalizes it and joins the parts, so a segment my-patient_profile
	 * gives MyPatientProfile.
	 */
	public static String findInterfaceName(final StructureDefinition snapshot) {
		String url = snapshot.getUrl();
		final String[] urlParts = url.split("/");
		String filename = urlParts[urlParts.length - 1];
		filename = filename.replace("-", "_");

		final String[] filenameParts = filename.split("_");

		// Lower-casing every part first drops inner capitals, so segments such as vital-Signs and
		// Vital_signs both map to VitalSigns and would yield the same name.
		return Stream.of(filenameParts).map(String::toLowerCase).map(StringUtils::capitalize)
				.collect(Collectors.joining());
	}

	public void generate() {
		// Definitions are handled in list order. An exception from one stops the loop, leaving the
		// later definitions unprocessed.
		for (final StructureDefinition structureDefinition : structureDefinitions) {
			LOG.info("Starting with {}", structureDefinition.getUrl());

			new SnapshotInterfaceGenerator(structureDefinition, pathToTargetFolder).generate();
		}

		LOG.info("Finished generating interfaces, written to {}", pathToTargetFolder);
	}
}
