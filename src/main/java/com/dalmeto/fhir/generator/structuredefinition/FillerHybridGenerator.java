/*
 * Generates Java source for filler classes, each extending FhirFiller and copying values from an
 * instance of a FHIR interface into a new R4 resource of the definition's type. The constructor
 * takes or loads the structure definitions and scans the interface folder. generate() pairs each
 * interface class with the structure definition whose profile matches and passes both to the inner
 * SnapshotFillerGenerator. That generator sorts and filters the snapshot once, then writes a
 * to<Type>() method that calls one private add method per top-level child element. It also writes
 * those add methods, which read the interface getters and emit the fixed-value statements.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import com.dalmeto.fhir.annotation.RequiredFhirProperty;
import com.dalmeto.fhir.base.base.FhirFiller;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.base.type.util.StructureDefinitionUtils;
import com.dalmeto.fhir.generator.JavaClassGenerator;
import com.dalmeto.fhir.generator.SnapshotsGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.DefaultMethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementAnalyzer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.FhirProfileFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FillerHybridGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(FillerHybridGenerator.class);

	/**
	 * Written both as the generated constructor's parameter name and as the receiver of every
	 * getter call in the generated add methods.
	 */
	private static final String VAR_NAME = "converter";
	/**
	 * addAddMethodCall and addMethodHeader both build names from this prefix plus
	 * getFhirHierarchySecond(), so each generated call always names a generated method.
	 */
	private static final String METHOD_PREFIX = "add";

	private final Path pathToTargetFolder;

	private final List<StructureDefinition> structureDefinitions;
	/**
	 * generate() writes exactly one filler per entry, so a single interface without a matching
	 * structure definition aborts the whole run.
	 */
	private final List<Class<? extends FhirInterface>> fhirInterfaces;

	/**
	 * Shared by every inner generator to turn a snapshot into a sorted, filtered element tree.
	 */
	private final StructureDefinitionElementAnalyzer elementAnalyzer;

	public FillerHybridGenerator(final Path pathToTargetFolder,
			final Collection<StructureDefinition> structureDefinitions, final Path pathToInterfaces,
			final FhirRegister fhirRegister) {
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");

		// An empty list would make findStructureDefinition throw for every interface, so it is
		// rejected at construction.
		if (structureDefinitions == null || structureDefinitions.isEmpty()) {
			throw new RuntimeException("No structureDefinition found. Something went wrong");
		} else {
			// Copied into a new list, so later changes to the caller's collection do not alter the
			// lookups.
			this.structureDefinitions = new ArrayList<>(structureDefinitions);
		}

		this.fhirInterfaces = new FhirInterfacesFinder(pathToInterfaces).find();

		this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirRegister);
	}

	public FillerHybridGenerator(final Path pathToTargetFolder, final Path pathToStructureDefinitions,
			final Path pathToAllDependencies, final Path pathToInterfaces, final FhirRegister fhirRegister) {
		// The null checks sit inside the static helper because no statement may come before
		// this().
		this(pathToTargetFolder, loadStructureDefinitions(pathToStructureDefinitions, pathToAllDependencies),
				pathToInterfaces, fhirRegister);
	}

	private static List<StructureDefinition> loadStructureDefinitions(final Path pathToStructureDefinitions,
			final Path pathToAllDependencies) {
		Objects.requireNonNull(pathToStructureDefinitions, "Path to structuredefinitions to generate interfaces for is miising");
		Objects.requireNonNull(pathToAllDependencies, "Path to all dependencies is missing");

		return SnapshotsGenerator.forAllInFolder(pathToStructureDefinitions, pathToAllDependencies).generate();
	}

	/**
	 * Non-static, so it can use the outer elementAnalyzer and findClassName. Each instance writes
	 * one filler for one interface/definition pair.
	 */
	private class SnapshotFillerGenerator extends JavaClassGenerator {
		private final StructureDefinition structureDefinition;
		private final StructureDefinition.StructureDefinitionSnapshotComponent snapshot;

		private final FhirInterfaceAnalyzer analyzer;

		private final String fhirType;

		/**
		 * Computed once, so the to-method and the add methods walk the same children in the same
		 * order.
		 */
		private final FilteredStructureDefinitionElement topLevelElement;

		public SnapshotFillerGenerator(final StructureDefinition structureDefinition, final Path pathToTargetFolder,
				final Class<? extends FhirInterface> interfaceClass) {
			// The name is the interface name derived from the definition URL plus Filler. That is
			// the class the interface generator names in the commented call inside toFhir().
			super(pathToTargetFolder, findClassName(structureDefinition));
			this.structureDefinition = structureDefinition;
			this.snapshot = structureDefinition.getSnapshot();
			// Only a null snapshot is rejected here; the interface generator also rejects an empty
			// one.
			if (snapshot == null) {
				throw new RuntimeException("Snapshot is null for " + structureDefinition.getUrl());
			}
			this.fhirType = structureDefinition.getType();
			this.topLevelElement = elementAnalyzer.sortAndFilter(snapshot);

			this.analyzer = new FhirInterfaceAnalyzer(interfaceClass);

			// Runs last because the imports read analyzer and fhirType, which must already be set.
			addAlwaysRequiredImports();
		}

		private void addAlwaysRequiredImports() {
			addImport(analyzer.getInterfaceClass());
			addImport(FhirFiller.class);
			addImport("org.hl7.fhir.r4.model." + fhirType);
			addImports(analyzer.getReturnTypes());
		}

		@Override
		protected void addClassDefinition() {
			writeLine(0, "// Autogenerated class. Do not modify! If necessary copy and rename. Also see {@link",
					getClass().getSimpleName(), "}");
			writeLine(0, "/** ");
			writeLine(0, " * version: " + structureDefinition.getVersion());
			writeLine(0, " * FHIR version: " + structureDefinition.getFhirVersion());
			writeLine(0, " * StructureDefinition-URL: " + structureDefinition.getUrl());
			writeLine(0, " */");
			// For a Patient definition whose interface is MyPatient, this yields public final
			// class MyPatientFiller extends FhirFiller<Patient, MyPatient> {.
			writeLine(0, "public final class ", getClassName(), " extends ", findFhirFillerExtendString(), " {");
			addEmptyLines(1);
		}

		private String findFhirFillerExtendString() {
			final String className = FhirFiller.class.getSimpleName();
			final String interfaceName = analyzer.getInterfaceSimpleName();

			final StringBuilder sb = new StringBuilder();
			return sb.append(className).append("<").append(fhirType).append(", ").append(interfaceName).append(">")
					.toString();
		}

		@Override
		protected void addFieldsOrEnums() {
			addLogger();
		}

		@Override
		protected void addConstructors() {
			writeLine(1, "public ", getClassName(), "(" + analyzer.getInterfaceSimpleName() + " ", VAR_NAME, ") {");
			// Hands a fresh, empty resource of the FHIR type and the interface instance to the
			// FhirFiller constructor.
			writeLine(2, "super(new ", fhirType, "(), ", VAR_NAME, ");");
			addBodyFinished(1);
		}

		@Override
		protected void addStaticFactories() {
			// Nothing todo
		}

		@Override
		protected void addMethods() {
			addToFhirMethod();
			addAddMethods();
		}

		/**
		 * Named "to" plus the FHIR type, e.g. toPatient(). It calls the add methods in element
		 * order and then returns res.
		 */
		private void addToFhirMethod() {
			writeLine(1, "public ", fhirType, " to", fhirType, "() {");

			for (final FilteredStructureDefinitionElement fhirElement : topLevelElement.getSubElements()) {
				addAddMethodCall(fhirElement);
			}

			writeLine(2, "return res;");

			addBodyFinished(1);
		}

		private void addAddMethodCall(final FilteredStructureDefinitionElement fhirElement) {
			// For a child whose getFhirHierarchySecond() is Name, this writes addName();.
			final String methodName = METHOD_PREFIX + fhirElement.getFhirHierarchySecond();
			writeLine(2, methodName + "();");
		}

		private void addAddMethods() {
			// Emits one private method per top-level child: the header, the getter reads, the
			// fixed-value statements, then the closing brace.
			for (final FilteredStructureDefinitionElement subFhirElement : topLevelElement.getSubElements()) {
				addMethodHeader(subFhirElement);

				addMethodsFromInterface(subFhirElement);

				addFixedValues(subFhirElement);

				addEmptyLines(1);
				addBodyFinished(1);
			}
		}

		private void addMethodHeader(final FilteredStructureDefinitionElement fhirElement) {
			final String methodNameSuffix = fhirElement.getFhirHierarchySecond();
			writeLine(1, "private void ", METHOD_PREFIX + methodNameSuffix, "() {");
		}

		private void addMethodsFromInterface(final FilteredStructureDefinitionElement fhirElement) {
			final String elementName = fhirElement.getFhirHierarchySecond();
			// Interface methods are grouped by element name. A child with no entry gets a body
			// holding only its fixed values.
			final Set<MethodWrapper> methods = analyzer.getMethodsAssignment().get(elementName);

			if (methods != null) {
				for (final MethodWrapper methodWrapper : methods) {
					addSingleMethod(methodWrapper);
				}
			}
		}

		private void addSingleMethod(final MethodWrapper methodWrapper) {
			final String type = methodWrapper.findTypeIncludingGeneric();
			final String varName = methodWrapper.findVariableName();
			final String methodName = methodWrapper.getMethod().getName();

			// RequiredFhirProperty is set by the interface generator on non-optional elements.
			// Such getters are wrapped in Objects.requireNonNull, so a null from one fails while
			// the add method runs, with the message "<method> may not return null". Objects is
			// imported only when such a line is written.
			if (methodWrapper.getMethod().isAnnotationPresent(RequiredFhirProperty.class)) {
				writeLine(2, type + " ", varName, " = Objects.requireNonNull(", VAR_NAME, ".", methodName, "(), \"",
						methodName, " may not return null", "\");");

				addImport(Objects.class);
			} else {
				writeLine(2, type + " ", varName, " = ", VAR_NAME, ".", methodName, "();");
			}
		}

		private void addFixedValues(final FilteredStructureDefinitionElement fhirElement) {
			// Recurses down to the leaves. Only leaves flagged fixed produce a statement, so a
			// fixed flag on an element that has children is not used.
			if (fhirElement.hasSubElements()) {
				for (final FilteredStructureDefinitionElement subFhirElement : fhirElement.getSubElements()) {
					addFixedValues(subFhirElement);
				}
			} else {
				if (fhirElement.isFixed()) {
					addSingleFixedValue(fhirElement);
				}
			}
		}

		private void addSingleFixedValue(final FilteredStructureDefinitionElement sdElement) {
			// The variable name is the DefaultMethodNamer suffix with a lower-case first letter.
			// The callback lets the element register any imports its value expression needs.
			final String var = StringUtils.decapitalize(new DefaultMethodNamer().getMethodNameSuffix(sdElement.getElement()));

			final String fixedValueString = sdElement.createFixedValueString(var, imports -> addImports(imports));
			writeLine(2, fixedValueString, ";");
		}

	}

	private String findClassName(final StructureDefinition snapshot) {
		// Reuses the interface naming rule, so an interface MyPatient gets the filler
		// MyPatientFiller.
		return InterfaceFromStructureDefinitionGenerator.findInterfaceName(snapshot) + "Filler";
	}

	public void generate() {
		// Iterates interfaces, not definitions, so a definition with no found interface produces
		// no filler.
		for (final Class<? extends FhirInterface> interfaceClass : fhirInterfaces) {
			final StructureDefinition structureDefinition = findStructureDefinition(interfaceClass);
			new SnapshotFillerGenerator(structureDefinition, pathToTargetFolder, interfaceClass).generate();
		}

		LOG.info("Finished generating Filler classes to {}", pathToTargetFolder);
	}

	private StructureDefinition findStructureDefinition(final Class<? extends FhirInterface> interfaceClass) {
		final FhirProfileFinder profileFinder = new FhirProfileFinder();
		// The interface's profile string must equal the profile derived from a definition exactly.
		// The first match wins, and no match throws.
		final String profile = profileFinder.findProfile(interfaceClass).getProfile();

		for (final StructureDefinition structureDefinition : structureDefinitions) {
			final String sdProfile = StructureDefinitionUtils.findProfile(structureDefinition);

			if (profile.equals(sdProfile)) {
				return structureDefinition;
			}
		}

		throw new RuntimeException("No StructureDefinition found for " + profile);
	}
}
