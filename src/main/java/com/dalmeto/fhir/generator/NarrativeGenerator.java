/*
 * Generates the source of a Java class that implements the given visitor interface, with one visit
 * method for each FHIR interface found under the interface path. The constructor collects those
 * interfaces and registers imports. The inherited generation steps then write the class header,
 * two static fields and a no-arg constructor, and NarrativeMethodGenerator writes the visit
 * methods. The two static fields are a narrative element factory and an XHTML converter built with
 * a header finder. Each visit method gathers one NarrativeElement per interface getter into a list
 * and passes that list, with the visited object, to the converter's generateXhtml.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.generator.util.FhirInterfaceAnalyzer;
import com.dalmeto.fhir.generator.util.FhirInterfacesFinder;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.narrative.HeaderFinder;
import com.dalmeto.fhir.narrative.NarrativeElement;
import com.dalmeto.fhir.narrative.NarrativeElementFactory;
import com.dalmeto.fhir.narrative.NarrativeToXhtmlConverter;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NarrativeGenerator extends JavaClassGenerator {

  /**
   * Parameter name of every generated visit method. It must stay equal to the literal "converter"
   * written in addSuffix and findValue, because the generated bodies refer to it.
   */
  private static final String VAR_NAME = "converter";
  /**
   * Names of the two static fields written in addFieldsOrEnums and referenced from every generated
   * method body.
   */
  private static final String FACTORY_NAME = "FACTORY";
  private static final String CONVERTER_NAME = "GENERATOR";

  private final Class<? extends NarrativeElementFactory> factoryClass;
  private final List<Class<? extends FhirInterface>> interfaces;
  private final Class<?> visitorInterface;
  private final Class<? extends HeaderFinder> headerFinderClass;

  public NarrativeGenerator(final Path pathToTargetFolder, final Path pathToInterfaces,
      final String className,
      final Class<? extends NarrativeElementFactory> factoryClass, final Class<?> visitorInterface,
      final Class<? extends HeaderFinder> headerFinderClass) {
    super(pathToTargetFolder, className);
    // Interfaces are found once, so the imports and the later addMethods loop work on the same
    // list.
    this.interfaces = new FhirInterfacesFinder(pathToInterfaces).find();

    this.factoryClass = Objects.requireNonNull(factoryClass, "factoryClass may not be null");
    this.visitorInterface = Objects.requireNonNull(visitorInterface,
        "visitorInterface may not be null");
    this.headerFinderClass = headerFinderClass;

    // Registers the imports up front, so every type the generated class names is imported.
    addAlwaysRequiredImports();
  }

  private void addAlwaysRequiredImports() {
    addImport(ArrayList.class);
    addImport(List.class);

    addImport(factoryClass);
    addImport(visitorInterface);
    addImport(headerFinderClass);

    addImport(NarrativeElement.class);
    addImport(NarrativeElementFactory.class);
    addImport(NarrativeToXhtmlConverter.class);

    // Each interface is imported because it is the parameter type of its own visit method.
    addImports(interfaces);
  }

  /**
   * Writes one visit method for a single FHIR interface. create runs its three steps in a fixed
   * order: open the method, fill the body, then close it.
   */
  private class NarrativeMethodGenerator {


    private FhirInterfaceAnalyzer analyzer;

    public NarrativeMethodGenerator(final Class<? extends FhirInterface> fhirInterface) {
      this.analyzer = new FhirInterfaceAnalyzer(fhirInterface);
    }

    public void create() {
      generateMethodDeclaration();
      generateMethod();
      addSuffix();
    }

    private void generateMethodDeclaration() {
      final String name = analyzer.getInterfaceSimpleName();

      addAtOverrideLine(1);
      // For an interface simple name Patient, this writes "public String visitPatient(Patient
      // converter){", followed by the list declaration.
      writeLine(1, "public String visit", name, "(", name, " ", VAR_NAME, "){");
      writeLine(2, "List<NarrativeElement> list = new ArrayList<>();");
      addEmptyLines(1);
    }

    private void generateMethod() {
      // Getters are sorted by variable name, so the order of list elements, and with it the
      // generated source, does not depend on reflection order.
      analyzer.getMethods().stream().map(MethodWrapper::new)
          .sorted((c, d) -> c.findVariableName().compareTo(d.findVariableName()))
          .forEach(this::generateSingleAdd);
    }

    private void generateSingleAdd(final MethodWrapper methodWrapper) {
      final String printName = methodWrapper.findPrintName();

      final StringBuilder sb = new StringBuilder();

      // Builds a line such as list.add(FACTORY.<factory method>("<print name>",
      // converter.getName())); where the factory method is chosen from the getter's signature.
      sb.append("list.add(").append(FACTORY_NAME).append(".")
          .append(NarrativeElementFactory.findFactoryMethod(methodWrapper.getMethod()))
          .append("(\"")
          .append(printName).append("\", ")
          .append(findValue(methodWrapper.getMethod())).append(";");

      writeLine(2, sb.toString());
    }

    private void addSuffix() {
      // Closes the visit method. The visited object and the collected list go to the static
      // converter, and its result becomes the method's return value.
      writeLine(2, "return ", CONVERTER_NAME, ".generateXhtml(", "converter", ", list)", ";");
      addBodyFinished(1);
    }

    private String findValue(final Method method) {
      // The three closing parentheses end the getter call, the factory call and list.add, whose
      // openings are written by generateSingleAdd.
      final String value = "converter." + method.getName() + "()))";
      return value;
    }

  }

  @Override
  protected void addClassDefinition() {
    // Header comment in the generated file, marking it as generated code not to be edited and
    // pointing back to this generator class.
    writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
    writeLine(0, "// => siehe  {@link ", getClass().getSimpleName(), "}");

    writeLine(0, "public final class ", getClassName(),
        " implements " + visitorInterface.getSimpleName() + " {");
    addEmptyLines(1);
  }

  @Override
  protected void addFieldsOrEnums() {
    writeLine(1, "private static final ", NarrativeElementFactory.class.getSimpleName(), " ",
        FACTORY_NAME,
        " = new ", factoryClass.getSimpleName(), "();");
    final String name = NarrativeToXhtmlConverter.class.getSimpleName();
    // The XHTML converter is built once per generated class from a new header finder instance, so
    // the header finder class needs an accessible no-arg constructor.
    writeLine(1, "private static final ", name, " ", CONVERTER_NAME, " = new ", name, "(new ",
        headerFinderClass.getSimpleName(), "());");
  }

  @Override
  protected void addConstructors() {
    writeLine(1, "public ", getClassName(), "() {}");
    addEmptyLines(1);
  }

  @Override
  protected void addStaticFactories() {
  }

  @Override
  protected void addMethods() {
    // One visit method per interface, in the order the finder returned them.
    for (final Class<? extends FhirInterface> interfaceClass : interfaces) {
      new NarrativeMethodGenerator(interfaceClass).create();
    }
  }

}
