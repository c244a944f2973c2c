/*
 * Generates one reader class per FHIR interface found under a folder; each reader extends
 * FhirReader for the interface's resource type and implements the interface. generate loops over
 * the interfaces and runs a ReaderClassGenerator for each one. That generator looks up the
 * interface's profile and uses FhirInterfaceAnalyzer to derive fields, getters and read methods.
 * The generated constructor passes the resource and the profile to the superclass and then calls
 * convertFromFhir. convertFromFhir calls one private read method per entry of the analyzer's
 * method assignment, and each read method fills the fields that the interface getters return.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirReader;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.FhirProfileFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.util.StringUtils;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadersGenerator implements FhirGenerator {

  /**
   * Name shared by the generated conversion method and by the constructor line that calls it.
   */
  private static final String FROM_FHIR_METHOD_NAME = "convertFromFhir";
  /**
   * Prefix joined with each method-assignment key to name a read method, so a key Name gives
   * readName.
   */
  private static final String METHOD_PREFIX = "read";

  private static final Logger LOG = LoggerFactory.getLogger(ReadersGenerator.class);

  private final Path pathToTargetFolder;
  private final List<Class<? extends FhirInterface>> fhirInterfaces;

  public ReadersGenerator(final Path pathToInterfaces, final Path pathToTargetFolder) {
    // Interfaces are found once, at construction, and generate works on this list.
    this.fhirInterfaces = new FhirInterfacesFinder(pathToInterfaces).find();
    this.pathToTargetFolder = pathToTargetFolder;
  }

  private class ReaderClassGenerator extends JavaClassGenerator {

    private final FhirProfile profile;
    private final FhirInterfaceAnalyzer analyzer;

    public ReaderClassGenerator(final Class<? extends FhirInterface> interfaceClass,
        final Path pathToTargetFolder) {
      super(pathToTargetFolder, findClassName(interfaceClass));
      this.analyzer = new FhirInterfaceAnalyzer(interfaceClass, FhirReader.class);
      // Profile looked up for this interface. Its getType supplies the resource type used for the
      // superclass generic, the import and the constructor parameter.
      this.profile = new FhirProfileFinder().findProfile(interfaceClass);

      addAlwaysRequiredImports();
    }

    private void addAlwaysRequiredImports() {
      addImport(analyzer.getInterfaceClass());
      addImports(analyzer.getReturnTypes());
      addImport(FhirReader.class);

      addImport(profile.getClass());
      // Resource types are imported by simple name from the HL7 R4 model package.
      addImport("org.hl7.fhir.r4.model." + profile.getType());
    }

    @Override
    protected void addClassDefinition() {
      writeLine(0, "public final class " + getClassName(), " extends ",
          FhirReader.class.getSimpleName(),
          "<" + profile.getType() + ">", " implements ", analyzer.getInterfaceSimpleName(),
          " {");
      addEmptyLines(1);
    }

    @Override
    protected void addFieldsOrEnums() {
      for (final MethodWrapper methodWrapper : analyzer.getMethodWrappers()) {
        writeLine(1, methodWrapper.generateFieldDefinition());
      }
      addEmptyLines(1);
    }

    @Override
    protected void addConstructors() {
      // For type Observation, the generated constructor parameter is "Observation observation".
      final String variableType = profile.getType();
      final String variableName = StringUtils.decapitalize(variableType);

      writeLine(1, "public " + getClassName() + "(", variableType + " " + variableName, ") {");
      // The second super argument is written as the profile's class simple name, a dot, and the
      // profile's toString.
      writeLine(2, "super(", variableName, ", ", (profile.getClass().getSimpleName() + "."
          + profile.toString()), ");");
      // Conversion runs inside the generated constructor, so the fields are filled as soon as a
      // reader is created.
      writeLine(2, FROM_FHIR_METHOD_NAME, "();");
      addBodyFinished(1);
    }

    @Override
    protected void addStaticFactories() {
    }

    @Override
    protected void addMethods() {
      addInterfaceMethods();
      addFromFhirMethod();
      addReadMethods();
      addToStringMethod();
    }

    private void addInterfaceMethods() {
      for (final Method method : analyzer.getMethods()) {
        final MethodWrapper methodWrapper = new MethodWrapper(method);
        // The type includes generics, so the override's return type matches a getter such as one
        // returning a generic List exactly.
        final String type = methodWrapper.findTypeIncludingGeneric();

        writeLine(1, "@Override");
        writeLine(1, "public ", type, " ", method.getName(), "() {");
        writeLine(2, "return ", methodWrapper.findVariableName(), ";");
        addBodyFinished(1);
      }
    }

    private void addFromFhirMethod() {
      writeLine(1, "private void ", FROM_FHIR_METHOD_NAME, "() {");

      // Iterates the same key set as addReadMethods, so every call written here has a matching
      // read method.
      for (final String string : analyzer.getMethodsAssignment().keySet()) {
        writeLine(2, METHOD_PREFIX, string, "();");
      }

      addBodyFinished(1);
    }

    private void addReadMethods() {
      for (final Map.Entry<String, Set<MethodWrapper>> entry : analyzer.getMethodsAssignment()
          .entrySet()) {
        addSingleReadMethod(entry);
      }
    }

    private void addSingleReadMethod(final Map.Entry<String, Set<MethodWrapper>> entry) {
      writeLine(1, "private void ", METHOD_PREFIX, entry.getKey(), "() {");

      for (final MethodWrapper methodWrapper : entry.getValue()) {
        // The assignment is written without a type because addFieldsOrEnums already declared the
        // field.
        writeLine(2, methodWrapper.generateVariableAssignmentWithoutType());
      }

      addBodyFinished(1);
    }

    private void addToStringMethod() {
      // The analyzer supplies the whole toString text, which is written at indent level 0.
      writeLine(0, analyzer.generateToStringMethod());
    }

  }

  private String findClassName(final Class<?> interfaceClass) {
    // An interface named Foo gives the class name FooReader.
    return interfaceClass.getSimpleName() + "Reader";
  }

  @Override
  public void generate() {
    // Each interface gets its own generator and output file. An exception from one interface ends
    // the loop, so later interfaces are not generated.
    for (final Class<? extends FhirInterface> class1 : fhirInterfaces) {
      LOG.info("Starting with class {}", class1.getName());
      new ReaderClassGenerator(class1, pathToTargetFolder).generate();
    }
    LOG.info("Finished generating Reader classes to {}", pathToTargetFolder);
  }

}
