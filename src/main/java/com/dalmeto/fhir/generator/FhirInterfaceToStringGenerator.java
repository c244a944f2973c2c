/*
 * Generates one Java utility class holding a static encoder method for each FHIR interface found
 * under a folder. The constructor finds the interfaces and registers their imports. The inherited
 * generate run then calls addMethods, which builds a ToStringGenerator per interface that writes
 * into the enclosing generator's shared buffer. Each encoder creates a TabStringBuilder labelled
 * with the interface's simple name, adds one entry per interface method in name order, and returns
 * its string.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class FhirInterfaceToStringGenerator extends JavaClassGenerator
		implements FhirGenerator {


	/**
	 * Orders methods by name only, so overloads with the same name compare equal and keep their
	 * relative order, since List.sort is stable.
	 */
	private static final Comparator<? super Method> ALPHABETIC_ORDERER = (m1,m2) -> m1.getName().compareTo(m2.getName());
	private static final String VAR_NAME = "converter";
	private final List<Class<? extends FhirInterface>> interfaceClasses;


	public FhirInterfaceToStringGenerator(final Path pathToTargetFolder,
			final Path pathToInterfaces,
			final String className) {
		super(pathToTargetFolder, className);

		this.interfaceClasses = new FhirInterfacesFinder(pathToInterfaces).find();
		addImports(interfaceClasses);
		addImport(TabStringBuilder.class);
	}


	/**
	 * Inner class, so its writeLine and addEmptyLines calls append to the enclosing generator's
	 * buffer; one instance is made per interface and used once through create.
	 */
	private class ToStringGenerator {

		private final FhirInterfaceAnalyzer analyzer;
		private final List<Method> methods;


		public ToStringGenerator(final Class<? extends FhirInterface> interfaceClass) {

			Objects.requireNonNull(interfaceClass);

			this.analyzer = new FhirInterfaceAnalyzer(interfaceClass);
			this.methods = analyzer.getMethods();

		}

		/**
		 * The four steps must run in this order because each appends lines to the shared buffer;
		 * for an interface named X they yield a method encodeX(X converter) that ends in return
		 * sb.toString();.
		 */
		public void create() {
			addMethodDeclaration();
			addStringBuilderInstantiation();
			addMethods();
			addSuffix();
		}

		private void addMethodDeclaration() {

			final String name = analyzer.getInterfaceSimpleName();
			writeLine(1, "public static String ",
					findMethodName(),"(", name, " ", VAR_NAME, "){");
			addEmptyLines(1);
		}

		private String findMethodName() {
			return "encode" + analyzer.getInterfaceSimpleName();
		}

		private void addStringBuilderInstantiation() {

			final String typeName = analyzer.getInterfaceSimpleName();
			final String sbName = TabStringBuilder.class.getSimpleName();
			writeLine(2,  sbName + " sb = new " + sbName + "(\"", typeName,"\");");
			addEmptyLines(1);
		}

		private void addMethods() {
			methods.sort(ALPHABETIC_ORDERER);
			methods.forEach(this::addSingleMethod);
		}

		private void addSingleMethod(final Method method) {

			final MethodWrapper methodWrapper = new MethodWrapper(method);

			final String printName = methodWrapper.findPrintName();

			// Builds the call text, e.g. converter.getName() for a method getName, so the
			// generated code reads each value through the method parameter.
			final String value = VAR_NAME + "." + method.getName() + "()";


			writeLine(2,  "sb.add(\"", printName, "\", ",
					value, ");");

		}

		private void addSuffix() {
			writeLine(1, "return sb.toString();");
			addBodyFinished(1);
		}

	}

	@Override
	protected void addClassDefinition() {
		writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
		writeLine(0, "// => siehe  " + getClass().getSimpleName());
		writeLine(0, "public class ", getClassName(), " {");
		addEmptyLines(1);

		addImport(StringBuilder.class);


	}

	@Override
	protected void addFieldsOrEnums() {
		//only static methods
	}

	@Override
	protected void addConstructors() {
		// The private constructor keeps the generated class from being instantiated, since it
		// holds only static methods.
		writeLine(1, "private ", getClassName(), "() {} // utils class");
		addEmptyLines(1);
	}

	@Override
	protected void addStaticFactories() {
		// only static methods
	}

	@Override
	protected void addMethods() {

		for (final Class<? extends FhirInterface> interfaceClass : interfaceClasses) {
			new ToStringGenerator(interfaceClass).create();
		}


	}


}
