/*
 * Generates one round-trip test class per FhirInterface. Each class holds an anonymous
 * implementation, "original", whose methods return random literals. It also holds a "circular"
 * instance built by passing original.toFhir() to the interface's static from. One test per
 * interface method asserts that both return the same value. The inner TestClassGenerator fills
 * JavaClassGenerator's hooks from a FhirInterfaceAnalyzer and collects imports as return values
 * are generated.
 */
package com.dalmeto.fhir.generator.test;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.generator.JavaClassGenerator;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.StringUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CircularTestGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(CircularTestGenerator.class);

	private static final String ORIGINAL_INTERFACE = "original";
	private static final String CIRCULAR_INTERFACE = "circular";

	private final Path pathToTargetFolder;
	private final List<Class<? extends FhirInterface>> fhirInterfaces;

	public CircularTestGenerator(final List<Class<? extends FhirInterface>> fhirInterfaces,
			final Path pathToTargetFolder)
	{
		// The list must be non-null and non-empty; a null target folder is allowed and is resolved
		// per interface.
		this.fhirInterfaces = NullOrEmptyUtils.requireNonNullOrEmpty(fhirInterfaces, "fhirInterfaces may not be null or empty");
		this.pathToTargetFolder = pathToTargetFolder;
	}

	public CircularTestGenerator(final Path pathToInterfaces, final Path pathToTargetFolder) {
		this(new FhirInterfacesFinder(pathToInterfaces).find(), pathToTargetFolder);
	}

	public CircularTestGenerator(final Path pathToInterfaces) {
		// With no folder, each test is placed beside its interface under src/test/java.
		this(new FhirInterfacesFinder(pathToInterfaces).find(), (Path) null);
	}

	private class TestClassGenerator extends JavaClassGenerator {

		private final FhirInterfaceAnalyzer analyzer;

		public TestClassGenerator(final Class<? extends FhirInterface> interfaceClass,
				final Path pathToTargetFolder)
		{
			super(findPathToTargetFolder(pathToTargetFolder, interfaceClass),
					findClassName(interfaceClass));

			this.analyzer = new FhirInterfaceAnalyzer(interfaceClass);

			addAlwaysRequiredImports();
			// The interface is imported only for an explicit folder; without one, the test goes
			// into the interface's own package directory.
			if(pathToTargetFolder != null) {
				addImport(interfaceClass);
			}
		}

		private void addAlwaysRequiredImports() {
			// Imports every return type of the interface's methods, and JUnit's Test and
			// assertions for the generated test methods.
			addImports(analyzer.getReturnTypes());
			addImport(Test.class);
			addStaticImport(Assertions.class);
		}

		@Override
		protected void addClassDefinition() {
			writeLine(0, "public class " + getClassName(), " {");
			addEmptyLines(1);
		}

		@Override
		protected void addFieldsOrEnums() {
			addOriginalField();
			addCircularField();
			addEmptyLines(2);
		}

		private void addOriginalField() {
			final String interfaceType = analyzer.getInterfaceSimpleName();
			// Writes an anonymous class, e.g. "private final Foo original = new Foo() {", followed
			// by one overriding getter per analyzed method.
			writeLine(1, "private final ", interfaceType, " ", ORIGINAL_INTERFACE, " = new ", interfaceType, "() {");
			addEmptyLines(1);

			for(final Method method : analyzer.getMethods()) {
				final MethodWrapper methodWrapper = new MethodWrapper(method);
				final String type = methodWrapper.findTypeIncludingGeneric();
				final String returnValue = findReturnValue(methodWrapper);

				writeLine(2, "@Override");
				writeLine(2, "public ", type, " ", method.getName(), "() {");
				writeLine(3, "return ", returnValue, ";");
				addBodyFinished(2);
			}
			writeLine(1, "};");
			addEmptyLines(1);
		}

		private String findReturnValue(final MethodWrapper methodWrapper) {
			final Method method = methodWrapper.getMethod();
			RandomReturnValueGenerator randomReturnValueGenerator = null;
			// Parameterized returns such as Set<String> pass their element type, so that
			// collection values can be built.
			if(method.getGenericReturnType() instanceof ParameterizedType) {
				randomReturnValueGenerator = new RandomReturnValueGenerator(method.getReturnType(), methodWrapper.findGenericType());
			} else {
				randomReturnValueGenerator = new RandomReturnValueGenerator(method.getReturnType());
			}

			final String returnValue = randomReturnValueGenerator.generate();
			// Adds imports that the generated literal needs, such as CollectionUtil or an enum's
			// class.
			addImports(randomReturnValueGenerator.getRequiredImports());
			return returnValue;
		}

		private void addCircularField() {
			// Example: "private final Foo circular = Foo.from(original.toFhir());"; this field
			// initializer compiles only because original is written first.
			writeLine(1, "private final ", analyzer.getInterfaceSimpleName(), " ", CIRCULAR_INTERFACE, " = ",
					analyzer.getInterfaceSimpleName(), ".from(", ORIGINAL_INTERFACE, ".toFhir());");
		}

		@Override
		protected void addConstructors() {
			//Do nothing
		}

		@Override
		protected void addStaticFactories() {
			//Do nothing
		}

		@Override
		protected void addMethods() {
			for(final Method method : analyzer.getMethods()) {
				writeLine(1, "@Test");
				// Example: getName gives testGetName, which asserts that original.getName() equals
				// circular.getName(); arrays are compared by content.
				writeLine(1, "public void test", StringUtils.capitalize(method.getName()), "() {");
				final String methodName = method.getName();
				final String assertion = method.getReturnType().isArray() ? "assertArrayEquals(" : "assertEquals(";
				writeLine(2, assertion, ORIGINAL_INTERFACE, ".", methodName, "(), ",
						CIRCULAR_INTERFACE, ".", methodName, "());");
				addBodyFinished(1);
			}
		}
	}

	private String findClassName(final Class<?> interfaceClass) {
		return interfaceClass.getSimpleName() + "Test";
	}

	private Path findPathToTargetFolder(final Path pathToTargetFolder, final Class<?> interfaceClass) {
		if(pathToTargetFolder != null) {
			return pathToTargetFolder;
		} else {
			// Example: interface a.b.Foo with no folder resolves to src/test/java/a/b.
			return Paths.get("src/test/java")
					.resolve(interfaceClass.getName().replace(".", "/"))
					.getParent();
		}
	}

	public void generate() {
		for(final Class<? extends FhirInterface> fhirInterface : fhirInterfaces) {
			LOG.info("Starting with class {}", fhirInterface.getName());
			new TestClassGenerator(fhirInterface, pathToTargetFolder).generate();
		}
		LOG.info("Finished generating Test classes to {}", pathToTargetFolder);
	}
}
