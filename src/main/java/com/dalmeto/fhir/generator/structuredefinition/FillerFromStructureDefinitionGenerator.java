/*
 * Generates one Java filler class per FHIR R4 StructureDefinition, each extending FhirFiller over
 * the FHIR type and the matching generated interface. The structure definitions come from an
 * interface generator, from a folder whose snapshots are generated against a dependency folder, or
 * from a given collection. generate() runs the inner SnapshotFillerGenerator for each definition.
 * That inner class sorts and filters the snapshot into an element tree. It then writes a toX()
 * method that calls one private addX() method per direct sub-element, and fills each addX() with
 * locals read from the interface or with fixed-value statements for its leaves.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import com.dalmeto.fhir.base.base.FhirFiller;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.JavaClassGenerator;
import com.dalmeto.fhir.generator.SnapshotsGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.MethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementAnalyzer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FillerFromStructureDefinitionGenerator {
	
	private static final Logger LOG = LoggerFactory.getLogger(FillerFromStructureDefinitionGenerator.class);
	
	/**
	 * Name of the generated constructor parameter, and the receiver of every interface getter call
	 * in the emitted code.
	 */
	private static final String VAR_NAME = "converter";
	
	/**
	 * Prefix shared by the generated method headers and by their calls in toX(); both must use it
	 * for the calls to resolve.
	 */
	private static final String METHOD_PREFIX = "add";
	
	private final Path pathToTargetFolder;
	
	private final List<StructureDefinition> structureDefinitions;
	
	private final MethodNamer methodNamer;
	
	private final String interfacePackage;
		
	private final StructureDefinitionElementAnalyzer elementAnalyzer;
	
	/**
	 * Reuses the interface generator's definitions, method naming, package and analyzer so the
	 * fillers match the interfaces it produced. No emptiness check is done in this constructor.
	 */
	public FillerFromStructureDefinitionGenerator(
			Path pathToTargetFolder, InterfaceFromStructureDefinitionGenerator iGenerator) {
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
		this.structureDefinitions = iGenerator.getStructuredefinitions();
		this.methodNamer = iGenerator.getMethodNamer();
		this.interfacePackage = iGenerator.getInterfacePackage();
		this.elementAnalyzer = iGenerator.getFhirElementAnalyzer();
	}
	
	public FillerFromStructureDefinitionGenerator(
			Path pathToTargetFolder,
			Path pathToStructureDefinitions, 
			Path pathToAllDependencies,
			String interfacePackage,
			MethodNamer methodNamer,
			FhirRegister fhirRegister) {
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
		// Snapshots are generated for every definition in the folder, resolved against the
		// dependency folder. An empty result stops construction.
		this.structureDefinitions = loadStructureDefinitions(pathToStructureDefinitions, pathToAllDependencies);
		if (structureDefinitions == null || structureDefinitions.isEmpty()) {
			throw new RuntimeException("Empty structuredefinitions. Something went wrong!");
		}
		this.methodNamer = Objects.requireNonNull(methodNamer, "methodNamer is missing");
		this.interfacePackage = Objects.requireNonNull(interfacePackage, "interfacePackage is missing");
		this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirRegister);
	}
	
	public FillerFromStructureDefinitionGenerator(
			Path pathToTargetFolder,
			Collection<StructureDefinition> structureDefinitions, 
			Path pathToAllDependencies,
			String interfacePackage,
			MethodNamer methodNamer,
			FhirRegister fhirregister) {
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
		this.structureDefinitions = new ArrayList<>(structureDefinitions);
		if (structureDefinitions == null || structureDefinitions.isEmpty()) {
			throw new RuntimeException("Empty structuredefinitions. Something went wrong!");
		}
		this.methodNamer = Objects.requireNonNull(methodNamer, "methodNamer is missing");
		this.interfacePackage = Objects.requireNonNull(interfacePackage, "interfacePackage is missing");
		this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirregister);
	}
	
	private List<StructureDefinition> loadStructureDefinitions(Path pathToStructureDefinitions,
			Path pathToAllDependencies) {
		Objects.requireNonNull(pathToStructureDefinitions, "Path to structuredefinitions to generate interfaces for is miising");
		Objects.requireNonNull(pathToAllDependencies, "Path to all dependencies is missing");
		//load
		return SnapshotsGenerator.forAllInFolder(pathToStructureDefinitions, pathToAllDependencies).generate();
	}
	
	/**
	 * Writes one filler class. The overridden JavaClassGenerator hooks below supply the class
	 * header, fields, constructor and methods.
	 */
	private class SnapshotFillerGenerator extends JavaClassGenerator {

		private final StructureDefinition structureDefinition;
		
		private final StructureDefinition.StructureDefinitionSnapshotComponent snapshot;
		
		private final String fhirType;

		private final FilteredStructureDefinitionElement topLevelElement;
		
		public SnapshotFillerGenerator(StructureDefinition structureDefinition, Path pathToTargetFolder) {
			super(pathToTargetFolder, findClassName(structureDefinition));
			this.structureDefinition = structureDefinition;
			this.snapshot = structureDefinition.getSnapshot();
			if(snapshot == null) {
				throw new RuntimeException("Snapshot is null for " + structureDefinition.getUrl());
			}
			this.fhirType = structureDefinition.getType();
			// The filtered tree built here drives both toX() and the addX() methods, so both see
			// the same sub-elements in the same order.
			topLevelElement = elementAnalyzer.sortAndFilter(snapshot);
			addAlwaysRequiredImports();
		}

		private void addAlwaysRequiredImports() {
			// The FHIR model class is imported by its simple type name; for example, type Patient
			// imports org.hl7.fhir.r4.model.Patient.
			addImport("org.hl7.fhir.r4.model." + fhirType);
			addImport(FhirFiller.class);
		}
		

		@Override
		protected void addClassDefinition() {
			writeLine(0, "// Autogenerated class. Do not modify! If necessary copy and rename. Also see {@link", getClass().getSimpleName(), "}");
			writeLine(0, "/** ");
			writeLine(0, " * version: " + structureDefinition.getVersion());
			writeLine(0, " * FHIR version: " + structureDefinition.getFhirVersion());
			writeLine(0, " * StructureDefinition-URL: " + structureDefinition.getUrl());
			writeLine(0, " */");
			writeLine(0, "public final class ", getClassName(), " extends ", findFhirFillerExtendString(), " {");
			addEmptyLines(1);
		}

		private String findFhirFillerExtendString() {
			String className = FhirFiller.class.getSimpleName();
			String interfaceName = InterfaceFromStructureDefinitionGenerator.findInterfaceName(structureDefinition);
			// Writing the header also adds the interface import, because the generic parameter
			// names the interface.
			addImport(interfacePackage + "." + interfaceName);
			StringBuilder sb = new StringBuilder();
			return sb.append(className)
				.append("<")
				.append(fhirType)
				.append(", ")
				.append(interfaceName)
				.append(">").toString();
		}

		@Override
		protected void addFieldsOrEnums() {
			addLogger();
		}

		@Override
		protected void addConstructors() {				
			// The generated constructor takes the interface as the converter. It passes a new FHIR
			// object and that converter to FhirFiller's constructor.
			writeLine(1, "public ", getClassName(), "(" + InterfaceFromStructureDefinitionGenerator.findInterfaceName(structureDefinition) + " ", VAR_NAME, ") {");
			writeLine(2, "super(new ", fhirType, "(), ", VAR_NAME, ");");
			addBodyFinished(1);
			
		}

		@Override
		protected void addStaticFactories() {
			
		}

		@Override
		protected void addMethods() {
			addToFhirMethod();
			addAddMethods();		
		}
		
		private void addToFhirMethod() {
			// For example, type Patient gives public Patient toPatient().
			writeLine(1, "public ", fhirType, " to", fhirType, "() {");
			// Emits one call per direct sub-element, named by methodNamer as addMethodHeader names
			// the method.
			for (FilteredStructureDefinitionElement fhirElement : topLevelElement.getSubElements()) {
				addAddMethodCall(fhirElement);
			}
			writeLine(2,  "return res;");
			addBodyFinished(1);				
		}
		
		private void addAddMethodCall(FilteredStructureDefinitionElement fhirElement) {
			// This name must match the one addMethodHeader builds for the same element exactly.
			String methodName = METHOD_PREFIX + methodNamer.getMethodNameSuffix(fhirElement.getElement());
			writeLine(2, methodName + "();");
		}		
		
		private void addAddMethods() {
			// Each direct sub-element becomes one private no-argument method. Its body holds the
			// statements for every leaf below it, so nested elements get no methods of their own.
			for (FilteredStructureDefinitionElement subFhirElement : topLevelElement.getSubElements()) {
				addMethodHeader(subFhirElement);
				addAddMethodsRecursively(subFhirElement);
				addEmptyLines(1);
				addBodyFinished(1);	
			}
			
		}
		
		private void addMethodHeader(FilteredStructureDefinitionElement fhirElement) {
			writeLine(1, "private void ", METHOD_PREFIX + methodNamer.getMethodNameSuffix(fhirElement.getElement()), "() {");
		}
		
		private void addAddMethodsRecursively (FilteredStructureDefinitionElement fhirElement) {
			// Descends depth-first through elements with children, so only leaves emit statements,
			// in getSubElements order.
			if (fhirElement.hasSubElements()) {
				//is sub elements exist, build recursively
				for (FilteredStructureDefinitionElement subFhirElement : fhirElement.getSubElements()) {
					addAddMethodsRecursively(subFhirElement);
				}
			} else {
				// we have lowest level
				if (! fhirElement.isFixed()) {
					// non fixed variable
					addSingleLocalVariable(fhirElement);
				} else {
					// fixed value
					addSingleFixedValue(fhirElement);
				}
				
			}
		}
		
		private void addSingleFixedValue(FilteredStructureDefinitionElement sdElement) {
			// The variable name is the decapitalized method-name suffix. The element writes the
			// fixed-value statement around that name and reports the imports it needs.
			String var = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(sdElement.getElement()));
			String fixedValueString = sdElement.createFixedValueString(var, c -> {addImports(c);});
			writeLine(2, fixedValueString, ";");
		}
		
		private void addSingleLocalVariable(FilteredStructureDefinitionElement sdElement) {
			String returnType = sdElement.findReturnString(c -> {addImports(c);});
			String var = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(sdElement.getElement()));
			String interfaceMethod = methodNamer.getInterfaceMethodName(sdElement.getElement());
			// Optional elements take the getter result as it is. Required ones are wrapped in
			// Objects.requireNonNull with a message naming the getter, so a null fails when the
			// generated filler runs. Only in that case is java.util.Objects imported.
			if (sdElement.isOptional()) {
				writeLine(2, returnType , " ", var, " = ", VAR_NAME, ".", interfaceMethod, "();");
			} else {
				writeLine(2, returnType , " ", var, " = Objects.requireNonNull(", VAR_NAME, ".", interfaceMethod, "(), \"", interfaceMethod, " must not return null!\");");
				addImport(Objects.class);
			}
		}
				
	}
	
	private String findClassName(StructureDefinition snapshot) {
		// The filler class name is the interface name plus Filler, which keeps each filler paired
		// with its interface.
		return InterfaceFromStructureDefinitionGenerator.findInterfaceName(snapshot) + "Filler";
	}
	
	public void generate() {
		for (StructureDefinition structureDefinition : structureDefinitions) {
			// A new generator is created per definition, since each one holds its own snapshot,
			// element tree and output class.
			new SnapshotFillerGenerator(structureDefinition, pathToTargetFolder).generate();
		}
		LOG.info("Finished generating Filler classes to {}", pathToTargetFolder);
	}
	
	public static void main(String[] args) {
	}

}
