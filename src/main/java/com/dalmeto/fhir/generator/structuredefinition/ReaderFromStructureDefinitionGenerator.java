/*
 * Generates Java source for one reader class per FHIR StructureDefinition. Each class extends
 * FhirReader over the definition's type and implements the matching generated interface, which is
 * loaded by reflection from interfacePackage. generate() builds a ReaderGenerator for each
 * definition. The generator sorts and filters the snapshot elements through the shared analyzer,
 * and its overridden hooks then write the class header, fields, constructor and methods. Fields,
 * getters and toString entries come from the non-fixed bottom elements. convertFromFhir calls one
 * read method per top-level sub-element, and each of those assigns a default value to every
 * non-fixed leaf beneath it.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.base.FhirReader;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.JavaClassGenerator;
import com.dalmeto.fhir.generator.SnapshotsGenerator;
import com.dalmeto.fhir.generator.structuredefinition.methodnaming.MethodNamer;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementAnalyzer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.BottomElementFinder;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.generator.util.FhirProfileFinder;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReaderFromStructureDefinitionGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(ReaderFromStructureDefinitionGenerator.class);

    /**
     * The generated constructor calls this private method by name, and addFromFhirMethod declares
     * it under the same constant, so the two always match.
     */
    private static final String FROM_FHIR_METHOD_NAME = "convertFromFhir";
    /**
     * addReadMethodCall and addMethodHeader both join this prefix to the method-name suffix, so
     * each generated call names a generated declaration.
     */
    private static final String METHOD_PREFIX = "read";

    private final Path pathToTargetFolder;
    private final List<StructureDefinition> structureDefinitions;
    private final MethodNamer methodNamer;
    private final String interfacePackage;
    private final StructureDefinitionElementAnalyzer elementAnalyzer;

    /**
     * Takes the definitions, namer, package and analyzer from the interface generator, so the
     * readers are built against the same elements and names as the interfaces. These values are
     * not checked here.
     */
    public ReaderFromStructureDefinitionGenerator(Path pathToTargetFolder, InterfaceFromStructureDefinitionGenerator iGenerator) {
        this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
        this.structureDefinitions = iGenerator.getStructuredefinitions();
        this.methodNamer = iGenerator.getMethodNamer();
        this.interfacePackage = iGenerator.getInterfacePackage();
        this.elementAnalyzer = iGenerator.getFhirElementAnalyzer();
    }

    /**
     * Loads snapshots from a folder and resolves them against the dependency folder. It throws
     * when nothing comes back, because there would be no classes to generate.
     */
    public ReaderFromStructureDefinitionGenerator(Path pathToTargetFolder, Path pathToStructureDefinitions,
                                                  Path pathToAllDependencies, String interfacePackage, MethodNamer methodNamer, FhirRegister fhirRegister) {
        this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
        this.structureDefinitions = loadStructureDefinitions(pathToStructureDefinitions, pathToAllDependencies);
        if (structureDefinitions == null || structureDefinitions.isEmpty())
            throw new RuntimeException("Empty structuredefinitions. Something went wrong!");
        this.methodNamer = Objects.requireNonNull(methodNamer, "methodNamer is missing");
        this.interfacePackage = Objects.requireNonNull(interfacePackage, "interfacePackage is missing");
        this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirRegister);
    }

    /**
     * Copies the given definitions into a new list, so later changes to the caller's collection do
     * not affect generation.
     */
    public ReaderFromStructureDefinitionGenerator(Path pathToTargetFolder, Collection<StructureDefinition> structureDefinitions,
	    Path pathToAllDependencies, String interfacePackage, MethodNamer methodNamer,
	    FhirRegister fhirRegister) {
	this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "Path to target folder is missing");
	this.structureDefinitions = new ArrayList<>(structureDefinitions);
	if (structureDefinitions == null || structureDefinitions.isEmpty())
	    throw new RuntimeException("Empty structuredefinitions. Something went wrong!");
	this.methodNamer = Objects.requireNonNull(methodNamer, "methodNamer is missing");
	this.interfacePackage = Objects.requireNonNull(interfacePackage, "interfacePackage is missing");
	this.elementAnalyzer = new StructureDefinitionElementAnalyzer(fhirRegister);
    }

    /**
     * Both paths are required. ReaderGenerator rejects any definition whose snapshot is null or
     * empty, so the loaded definitions need snapshots.
     */
    private List<StructureDefinition> loadStructureDefinitions(Path pathToStructureDefinitions,
	    Path pathToAllDependencies) {
	Objects.requireNonNull(pathToStructureDefinitions,
		"Path to structuredefinitions to generate interfaces for is miising");
	Objects.requireNonNull(pathToAllDependencies, "Path to all dependencies is missing");
	return SnapshotsGenerator.forAllInFolder(pathToStructureDefinitions, pathToAllDependencies).generate();
    }

    /**
     * Inner class rather than static, so it can read the outer interfacePackage, methodNamer and
     * elementAnalyzer and call findClassName. A new instance handles exactly one definition.
     */
    private class ReaderGenerator extends JavaClassGenerator {

        private final StructureDefinition structureDefinition;
        private final StructureDefinition.StructureDefinitionSnapshotComponent snapshot;
        private final String fhirType;
        private final FilteredStructureDefinitionElement topLevelElement;
        private final Class<? extends FhirInterface> interfaceClass;
        /**
         * Supplies the leaf elements. Its non-fixed subset drives fields, getters and toString.
         */
        private final BottomElementFinder bottomElementFinder;

        public ReaderGenerator(StructureDefinition structureDefinition, Path pathToTargetFolder) {
            // The class name is the interface name plus "Reader"; for example, interface "Foo"
            // becomes "FooReader".
            super(pathToTargetFolder, findClassName(structureDefinition));
            this.structureDefinition = structureDefinition;
            this.snapshot = structureDefinition.getSnapshot();
            // The element tree is built from the snapshot alone, so a definition without one
            // cannot be processed.
            if (snapshot == null || snapshot.isEmpty()) {
                throw new RuntimeException("Snapshot is null or empty for " + structureDefinition.getUrl());
            }
            this.fhirType = structureDefinition.getType();
            // Order matters here. topLevelElement must exist before the BottomElementFinder is
            // created, and fhirType must be set before addAlwaysRequiredImports uses it.
            this.topLevelElement = elementAnalyzer.sortAndFilter(snapshot);
            this.interfaceClass = findInterfaceClass();
            this.bottomElementFinder = new BottomElementFinder(topLevelElement);
            addAlwaysRequiredImports();
        }

	@SuppressWarnings("unchecked")
        private Class<? extends FhirInterface> findInterfaceClass() {
            // The interface must already be compiled and on the classpath. A lookup failure is
            // logged with the full name and rethrown unchecked, which stops this generator.
            String interfaceName = InterfaceFromStructureDefinitionGenerator.findInterfaceName(structureDefinition);
	    try {
		Class<? extends FhirInterface> clazz = (Class<? extends FhirInterface>) Class
			.forName(interfacePackage + "." + interfaceName);
		addImport(clazz);
		return clazz;
	    } catch (ClassNotFoundException e) {
		LOG.error("Could not find interfaceClass {}", interfacePackage + "." + interfaceName);
		throw new RuntimeException(e);
	    }
        }

        private void addAlwaysRequiredImports() {
            // Imports the HAPI R4 model class named by the type; for example, "Patient" gives
            // org.hl7.fhir.r4.model.Patient.
            addImport("org.hl7.fhir.r4.model." + fhirType);
            addImport(FhirReader.class);
        }

        @Override
        protected void addClassDefinition() {
            writeLine(0, "// Autogenerated class. Do not modify! If necessary copy and rename. Also see {@link", getClass().getSimpleName(), "}");
            writeLine(0, "/** ");
            writeLine(0, " * version: " + structureDefinition.getVersion());
            writeLine(0, " * FHIR version: " + structureDefinition.getFhirVersion());
            writeLine(0, " * StructureDefinition-URL: " + structureDefinition.getUrl());
            writeLine(0, " */");
            // For a definition of type Patient with interface Foo this writes "public final class
            // FooReader extends FhirReader<Patient> implements Foo {".
            writeLine(0, "public final class ", getClassName(),
                    " extends ", findExtendString(),
                    " implements ", interfaceClass.getSimpleName(), " {");
            addEmptyLines(1);
        }

	private String findExtendString() {
	    String className = FhirReader.class.getSimpleName();
	    StringBuilder sb = new StringBuilder();
	    // Produces the generic superclass text, e.g. "FhirReader<Patient>".
	    return sb.append(className)
            .append("<")
	    .append(fhirType)
	    .append(">")
	    .toString();
	}

        @Override
        protected void addFieldsOrEnums() {
            addLogger();
            addFields(topLevelElement);
            addEmptyLines(1);
        }

        /**
         * Fixed leaves get no field. Only the non-fixed leaves from the finder are declared.
         */
        private void addFields(FilteredStructureDefinitionElement fhirElement) {
            bottomElementFinder.getNonFixed()
                    .forEach(this::addSingleField);
        }

        private void addSingleField(FilteredStructureDefinitionElement fhirElement) {
            // The callback lets the element register imports for every type that appears in its
            // return string.
            String returnType = fhirElement.findReturnString(this::addImports);
            // Getters, read methods and toString build the name with this same decapitalized
            // suffix, so they all refer to this field.
            String fieldName = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(fhirElement.getElement()));
            writeLine(1, "private ", returnType, " ", fieldName, ";");
        }

        @Override
        protected void addConstructors() {
            writeLine(1, "public ", getClassName(), "(", fhirType, " fhirResource) {");
            // The profile is found from the interface class. Its class is imported, and the
            // argument is written as the class's simple name, a dot, then the profile's
            // toString().
            FhirProfile fhirProfile = new FhirProfileFinder().findProfile(interfaceClass);
            addImport(fhirProfile.getClass());
            writeLine(2, "super(fhirResource, ", fhirProfile.getClass().getSimpleName(), ".", fhirProfile.toString(),");");
            // Calling convertFromFhir inside the generated constructor means the fields are filled
            // as soon as the reader is constructed.
            writeLine(2, FROM_FHIR_METHOD_NAME, "();");
            addBodyFinished(1);
        }

        @Override
        protected void addStaticFactories() {
            //no factories in reader
        }

        @Override
        protected void addMethods() {
            // The generated file lists getters first, then convertFromFhir, the read methods and
            // toString.
            addInterfaceMethods();
            addFromFhirMethod();
            addReadMethods();
            addToStringMethod();
        }

        private void addInterfaceMethods() {
            bottomElementFinder.getNonFixed()
                    .forEach(this::addSingleInterfaceMethod);
        }

        /**
         * Each getter overrides the interface method chosen by methodNamer and returns the
         * matching field.
         */
        private void addSingleInterfaceMethod(FilteredStructureDefinitionElement fhirElement) {
            addAtOverrideLine(1);
            String returnType = fhirElement.findReturnString(this::addImports);
            String methodName = methodNamer.getInterfaceMethodName(fhirElement.getElement());
            writeLine(1, "public ", returnType, " ", methodName, "() {");
            String fieldName = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(fhirElement.getElement()));
            writeLine(2, "return ", fieldName, ";");
            addBodyFinished(1);
        }

        private void addFromFhirMethod() {
            writeLine(1, "private void ", FROM_FHIR_METHOD_NAME, "() {");
            // Makes one call per top-level sub-element, in the order the analyzer sorted them.
            // addReadMethods declares the same set.
            for (FilteredStructureDefinitionElement fhirElement : topLevelElement.getSubElements()) {
                addReadMethodCall(fhirElement);
            }
            addBodyFinished(1);
        }

        private void addReadMethodCall(FilteredStructureDefinitionElement fhirElement) {
            String methodName = METHOD_PREFIX + methodNamer.getMethodNameSuffix(fhirElement.getElement());
            writeLine(2, methodName + "();");
        }

        private void addReadMethods() {
            // Each read method is its header, then the assignments found by recursion, then a
            // closing brace.
            for (FilteredStructureDefinitionElement subFhirElement : topLevelElement.getSubElements()) {
                addMethodHeader(subFhirElement);
                addGetElement(subFhirElement);
                addReadMethodsRecursively(subFhirElement);
                addBodyFinished(1);
            }
        }

	private void addGetElement(FilteredStructureDefinitionElement subFhirElement) {
	    String name = subFhirElement.getCurrentElementName();
	    name = name.replace("[x]", "");
	    if(name.contains(":")) {
	    	int indexColon = name.indexOf(":");
	    	name = name.substring(0, indexColon);
	    }
	    name = StringUtils.capitalize(name);
	}

        private void addMethodHeader(FilteredStructureDefinitionElement fhirElement) {
            String methodName = METHOD_PREFIX + methodNamer.getMethodNameSuffix(fhirElement.getElement());
            writeLine(1, "private void ", methodName, "() {");
        }

        /**
         * Inner nodes write nothing themselves and only pass through to their children. A leaf
         * that is fixed also writes nothing, so only non-fixed leaves receive an assignment.
         */
        private void addReadMethodsRecursively(FilteredStructureDefinitionElement fhirElement) {
            if (fhirElement.hasSubElements()) {
                for (FilteredStructureDefinitionElement subFhirElement : fhirElement.getSubElements()) {
                    addReadMethodsRecursively(subFhirElement);
                }
            } else if (!fhirElement.isFixed()) {
                addSingleLocalVariable(fhirElement);
            }
        }

        private void addSingleLocalVariable(FilteredStructureDefinitionElement fhirElement) {
            // A Class is used here instead of the return string because findDefault has to know
            // whether the type is primitive.
            Class<?> returnType = fhirElement.findReturnType();
            String var = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(fhirElement.getElement()));
            writeLine(2, var, " = ", findDefault(returnType), ";");
        }

        /**
         * Picks a literal valid for the field type. boolean gives "false", any other primitive
         * such as int gives "0", and any reference type such as Integer gives "null".
         */
        private String findDefault(Class<?> clazz) {
            if (clazz.isPrimitive()) {
                if (clazz.isAssignableFrom(boolean.class))
                    return "false";
                else
                    return "0";
            } else {
                return "null";
            }
        }

        /**
         * The generated toString lists every non-fixed field, one per line.
         */
        private void addToStringMethod() {
            addAtOverrideLine(1);
            addImport(StringBuilder.class);
            writeLine(1, "public String toString() {");
            writeLine(2, "StringBuilder sb = new StringBuilder();");
            bottomElementFinder.getNonFixed()
                    .forEach(this::addSingleElementToToString);
            writeLine(2, "return sb.toString();");
            addBodyFinished(1);
        }

        private void addSingleElementToToString(FilteredStructureDefinitionElement fhirElement) {
            String fieldName = StringUtils.decapitalize(methodNamer.getMethodNameSuffix(fhirElement.getElement()));
            // For a field birthDate this writes sb.append("birthDate:
            // ").append(birthDate).append(",\n"); so each entry ends with a comma and a newline.
            writeLine(2, "sb.append(", "\"", fieldName, ": \"", ").append(", fieldName, ").append(", "\",", "\\n", "\");");
        }

    }

    /**
     * Called from ReaderGenerator's super() call. That works because it is an instance method of
     * the outer class, not of the object still being built.
     */
    private String findClassName(StructureDefinition snapshot) {
        return InterfaceFromStructureDefinitionGenerator.findInterfaceName(snapshot) + "Reader";
    }

    /**
     * Each definition gets a fresh generator. An exception from one, such as a missing snapshot or
     * interface, stops the loop, so the remaining definitions are not generated.
     */
    public void generate() {
        for (StructureDefinition structureDefinition : structureDefinitions) {
            new ReaderGenerator(structureDefinition, pathToTargetFolder).generate();
        }
        LOG.info("Finished generating Filler classes to {}", pathToTargetFolder);
    }

}
