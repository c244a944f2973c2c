/*
 * Writes one Filler class per FHIR interface found under a folder, each extending FhirFiller with
 * the HAPI R4 model type returned by the interface's toFhir method. generate walks the interfaces
 * and runs a fresh FillerClassGenerator for each, which follows the inherited JavaClassGenerator
 * sequence and writes <Interface>Filler.java. The generated class has a constructor that passes a
 * new model instance and the interface to its superclass. It also has a to<Type> method that calls
 * one add method per element, and add methods that read the interface's values into local
 * variables.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.annotation.RequiredFhirProperty;
import com.dalmeto.fhir.base.base.FhirFiller;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FillersGenerator implements FhirGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(FillersGenerator.class);
	private static final String VAR_NAME = "converter";

	private final Path pathToTargetFolder;
	private final List<Class<? extends FhirInterface>> fhirInterfaces;

	public FillersGenerator(final Path pathToInterfaces, final Path pathToTargetFolder) {
		this.fhirInterfaces = new FhirInterfacesFinder(pathToInterfaces).find();
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder);
	}


	/**
	 * Inner class, so it can call the outer findClassName in its super constructor argument; each
	 * instance owns its own buffer and import sets.
	 */
	private class FillerClassGenerator extends JavaClassGenerator {

		private final FhirInterfaceAnalyzer analyzer;
		private final String fhirType;

		public FillerClassGenerator(final Class<? extends FhirInterface> interfaceClass,
				final Path pathToTargetFolder) {
			super(pathToTargetFolder, findClassName(interfaceClass));

			Objects.requireNonNull(interfaceClass, "interfaceClass may not be null");

			this.analyzer = new FhirInterfaceAnalyzer(interfaceClass);
			// Must run before addAlwaysRequiredImports, which uses fhirType to build the model
			// import.
			this.fhirType = findFhirType();

			addAlwaysRequiredImports();
		}

		private String findFhirType() {

			// Takes the first public toFhir method, inherited ones included, whose return type is
			// not named IBaseResource; Class.getMethods has no defined order, so if several
			// qualify the pick is not fixed. No match throws.
			final Method method = Stream.of(
					analyzer.getInterfaceClass().getMethods())
			.filter(m -> m.getName().equals("toFhir"))
			.filter(m-> !m.getReturnType().getSimpleName().equals("IBaseResource"))
			.findFirst()
			.orElseThrow(() -> new RuntimeException("No method with name ToFhir found in " + analyzer.getInterfaceName()));


			return method.getReturnType().getSimpleName();
		}


		private void addAlwaysRequiredImports() {

			addImport(analyzer.getInterfaceClass());
			addImport(FhirFiller.class);
			// The model type is imported by its simple name under the HAPI R4 model package, e.g.
			// Patient becomes org.hl7.fhir.r4.model.Patient.
			addImport("org.hl7.fhir.r4.model." + fhirType);
			addImports(analyzer.getReturnTypes());

		}


		@Override
		protected void addClassDefinition() {
			writeLine(0, "// This is a generated class and it is NOT completet. Before you start editing, make a copy");
			writeLine(0, "//and work with the copy. Otherwise this file might be overwritten and all your changes are maybe lost!!!");
			// For an interface X whose toFhir returns Patient, this writes: public final class
			// XFiller extends FhirFiller<Patient, X> {
			writeLine(0, "public final class ",
					getClassName(),
					" extends ",
					FhirFiller.class.getSimpleName(), "<" +
							fhirType,
					", ",
					analyzer.getInterfaceSimpleName() + "> {");

			addEmptyLines(1);
		}

		@Override
		protected void addFieldsOrEnums() {
			// no fields
		}

		@Override
		protected void addConstructors() {

			writeLine(1, "public ",  getClassName(),
					"(",
					analyzer.getInterfaceSimpleName(),
					" ",
					VAR_NAME,
					") {");
			writeLine(2, "super(new ", fhirType, "(), ", VAR_NAME, ");");
			addBodyFinished(1);

		}

		@Override
		protected void addStaticFactories() {
			// no static members
		}


		@Override
		protected void addMethods() {

			addToFhirMethod();
			addAddMethods();

		}

		private void addToFhirMethod() {
			writeLine(1, "public ", fhirType, " to", fhirType, "() {");

			// Each key of the methods assignment becomes one call add<key>(); addAddMethods writes
			// the matching methods from the same map.
			for(final String element: analyzer.getMethodsAssignment().keySet()) {
				writeLine(2, "add", element, "();");
			}
			writeLine(2, "return res;");
			addBodyFinished(1);
		}

		private void addAddMethods() {

			for(final Map.Entry<String, Set<MethodWrapper>> entry: analyzer.getMethodsAssignment().entrySet()) {
				addMethodHeader(entry.getKey());
				for(final MethodWrapper methodWrapper: entry.getValue()) {
					addSingleMethod(methodWrapper);
				}
				addBodyFinished(1);
			}

		}

		private void addMethodHeader(final String element) {
			writeLine(1, "private void add", element, "() {");
		}

		private void addSingleMethod(final MethodWrapper methodWrapper) {

			final String type = methodWrapper.findTypeIncludingGeneric();
			final String varName = methodWrapper.findVariableName();
			final String methodName = methodWrapper.getMethod().getName();

			// Methods annotated RequiredFhirProperty get a generated null check whose message
			// names the method; the Objects import is added here and still appears, because
			// JavaClassGenerator writes imports after the body.
			if(methodWrapper.getMethod().getAnnotation(RequiredFhirProperty.class) != null) {
				writeLine(2, type + " ",  varName, " = Objects.requireNonNull(",
						VAR_NAME, ".", methodName, "(), \"", methodName, " may not return null", "\");");
				addImport(Objects.class);
			} else {
				writeLine(2, type + " ",  varName, " = ",
						VAR_NAME, ".", methodName, "();");
			}

		}

	}

	private String findClassName(final Class<?> interfaceClass) {

		return interfaceClass.getSimpleName() + "Filler";

	}



	@Override
	public void generate() {

		for(final Class<? extends FhirInterface> interfaceClass : fhirInterfaces) {
			LOG.info("Starting with class {}", interfaceClass.getName());
			new FillerClassGenerator(interfaceClass, pathToTargetFolder).generate();
		}
		LOG.info("Finished generating Filler classes to {}", pathToTargetFolder);
	}



}
