/*
 * Turns each FHIR CodeSystem into its own Java enum source file. generate() walks the list and
 * builds one SingleCodeSystemGenerator per code system. That inner class fills the
 * JavaClassGenerator hooks: the header, the enum constants and fields, the constructor, the static
 * lookups and the accessor methods. It is non-static because it reads the outer namer, so it is
 * only built from an outer instance. All constructors lead to the three-argument one, which
 * rejects a null list, folder or namer; the reader-based ones take every CodeSystem the reader
 * finds.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.generator.enumvaluenamer.codesystem.EnumValueNamer;
import com.dalmeto.fhir.generator.enumvaluenamer.codesystem.EnumValueNamerFromCodeUnlessNumeric;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.CodeSystem;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generator for Java enum classes for dedicated {@link CodeSystem}s.
 * <p>
 * Provides basic {@code public static String getSystemUrl} and {@code public static Enum fromCode(String Code)}-factories with a {@code private final static Map<String, Enum>} map to fill the factory gaps.
 * <p>
 * Enums implement {@link ICodeSystem}.
 *
 */
public class CodeSystemsGenerator implements FhirGenerator {

    private class SingleCodeSystemGenerator extends JavaClassGenerator {

        private final CodeSystem codeSystem;

        public SingleCodeSystemGenerator(final CodeSystem codeSystem, final Path pathToTargetFolder) {
            // findClassName runs before this.codeSystem is assigned, so it must work only from its
            // argument.
            super(pathToTargetFolder, findClassName(codeSystem));
            this.codeSystem = codeSystem;
            addRequiredImports();
        }

        /**
         * Registers each type the generated enum refers to: Map, Stream and Collectors for
         * CODE_TO_ENUM, CodeableConcept for fromCodeableConcept, and the interface and FhirUrl for
         * the header.
         */
        private void addRequiredImports() {

            addImport(Map.class);
            addImport(Stream.class);
            addImport(INTERFACE_CLASS);
            addImport(CodeableConcept.class);
            addImport(Collectors.class);
            addImport(FhirUrl.class);
        }

        @Override
        protected void addClassDefinition() {
            writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
            writeLine(0, "// => siehe  " + this.getClass().getSimpleName());
            // The description becomes the enum's Javadoc and the canonical URL becomes the
            // @FhirUrl value; both are copied in as they are, without escaping.
            writeLine(0, "/** ", codeSystem.getDescription(), " */");
            writeLine(0, "@", FhirUrl.class.getSimpleName(), "(\"", codeSystem.getUrl(), "\")");
            writeLine(0, "public enum ", getClassName(), " implements ", INTERFACE_CLASS.getSimpleName(), " {");
            addEmptyLines(1);
        }

        @Override
        protected void addFieldsOrEnums() {
            // Constants must come before any field in a Java enum, so they are written first and
            // closed by a lone ";"; the trailing comma after the last constant is legal before it.
            generateEnums(codeSystem.getConcept());
            writeLine(1, ";");
            addEmptyLines(1);
            addFields();
        }

        /**
         * Depth-first pre-order, so the nested hierarchy flattens into one list with each parent
         * before its children: A with children A1 and A2, followed by B, gives A, A1, A2, B.
         */
        private void generateEnums(final List<CodeSystem.ConceptDefinitionComponent> cdcs) {
            // recursive dive into the nested concepts
            for (final CodeSystem.ConceptDefinitionComponent cdc : cdcs) {
                addEnum(cdc);
                generateEnums(cdc.getConcept());
            }
        }

        private void addEnum(final CodeSystem.ConceptDefinitionComponent cdc) {
            // create enums
            final String name = namer.getEnumName(cdc.getCode(), cdc.getDisplay());
            final String code = cdc.getCode();
            final String display = findDisplay(cdc.getDisplay());

            // The code is put between quotes unescaped, while display comes back from findDisplay
            // already quoted; code x1 with display Foo "bar" gives NAME("x1","Foo \"bar\""),.
            writeLine(1, name + "(\"" + code + "\"," + display + "),");
        }

        /**
         * Builds a Java string literal by escaping backslashes, inner double quotes and line breaks
         * with a backslash and wrapping the result in quotes. A null display stays null, and string
         * concatenation in addEnum then writes the bare token null, so that constant's display is
         * null.
         */
        private String findDisplay(final String display) {
            String finalDisplay = display;
            if (finalDisplay != null) {
                finalDisplay = StringUtils.escapeForJavaString(finalDisplay);
                finalDisplay = "\"" + finalDisplay + "\"";
            }
            return finalDisplay;
        }

        private void addFields() {

            addSystemField();
            addVersionField();
            addCodeField();
            addDisplayField();
            addCodeToEnumMap();
        }

        private void addSystemField() {

            writeLine(1, "private final static String SYSTEM = \"", codeSystem.getUrl(), "\";");
        }

        private void addVersionField() {

            // A missing version is written as the literal null, not as a quoted string, so
            // getVersion() on the generated enum returns null rather than the text "null".
            final String version = codeSystem.getVersion() == null ? "null" : "\"" + codeSystem.getVersion() + "\"";

            writeLine(1, "private final static String VERSION = ", version, ";");
            addEmptyLines(1);
        }

        private void addCodeField() {

            writeLine(1, "private final String code;");
        }

        private void addDisplayField() {

            writeLine(1, "private final String display;");
        }

        private void addCodeToEnumMap() {

            // The map is filled from values() once, when the enum class is initialised.
            // Collectors.toMap throws IllegalStateException on a duplicate key, so two concepts
            // with the same code make the enum fail to load.
            writeLine(1, "private static final Map<String, ", getClassName(), "> CODE_TO_ENUM = Stream.of(values()).collect(Collectors.toMap(e -> e.getCode(), e -> e));");
            addEmptyLines(1);
        }

        @Override
        protected void addConstructors() {

            writeLine(1, "private ", getClassName(), "(final String code, final String display)");
            writeLine(2, "{this.code = code; this.display = display;}");
            addEmptyLines(1);
        }

        @Override
        protected void addStaticFactories() {

            // Both lookups return null for an unknown code instead of throwing.
            // fromCodeableConcept reads only the first coding's code and ignores its system.
            writeLine(1, "public static ", getClassName(), " fromCode(String code) {return CODE_TO_ENUM.get(code);}");
            writeLine(1, "public static ", getClassName(), " fromCodeableConcept(CodeableConcept cc) {return CODE_TO_ENUM.get(cc.getCodingFirstRep().getCode());}");
        }

        @Override
        protected void addMethods() {
            addGetSystemMethod();
            addGetCodeMethod();
            addGetDisplayMethod();
            addGetVersionMethod();
            addToStringMethod();
            addGetSystemUrlMethod();
        }

        private void addGetSystemMethod() {

            addOverrideMethod("public String getSystem() {return SYSTEM;}");
        }

        /**
         * Shared emitter for the ICodeSystem overrides: it writes the annotation, the one-line
         * method and a blank line.
         */
        private void addOverrideMethod(final String line) {
            writeLine(1, "@Override");
            writeLine(1, line);
            addEmptyLines(1);
        }

        private void addGetCodeMethod() {

            addOverrideMethod("public String getCode() {return code;}");
        }

        private void addGetDisplayMethod() {

            addOverrideMethod("public String getDisplay() {return display;}");
        }

        private void addGetVersionMethod() {

            addOverrideMethod("public String getVersion() {return VERSION;}");
        }

        private void addToStringMethod() {

            // toString yields the display, not the constant name, so printing or concatenating a
            // constant shows its display text.
            addOverrideMethod("public String toString() {return display;}");
        }

        /**
         * Static rather than an override, so the system URL can be read without an instance; it
         * returns the same SYSTEM constant as getSystem().
         */
        private void addGetSystemUrlMethod() {
            writeLine(1, "public static String getSystemUrl(){return SYSTEM;}");
        }
    }

    /**
     * The generated enum implements this type; its class goes into the imports and its simple name
     * into the header.
     */
    private static final Class<?> INTERFACE_CLASS = ICodeSystem.class;

    private static final Logger LOG = LoggerFactory.getLogger(CodeSystemsGenerator.class);

    private final List<CodeSystem> codeSystems;
    private final Path pathToTargetFolder;
    /**
     * Chooses the constant names; the shorter constructors default it to
     * EnumValueNamerFromCodeUnlessNumeric.
     */
    private final EnumValueNamer namer;

    public CodeSystemsGenerator(final List<CodeSystem> codeSystems, final Path pathToTargetFolder, final EnumValueNamer namer) {

        this.codeSystems = Objects.requireNonNull(codeSystems, "codeSystems may not be null");
        this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder, "pathToTargetFolder may not be null");
        this.namer = Objects.requireNonNull(namer, "namer may not be null");
    }

    public CodeSystemsGenerator(final List<CodeSystem> codeSystems, final Path pathToTargetFolder) {
        this(codeSystems, pathToTargetFolder, new EnumValueNamerFromCodeUnlessNumeric());
    }

    public CodeSystemsGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder, final EnumValueNamer namer) {
        this(reader.find(CodeSystem.class), pathToTargetFolder, namer);
    }

    public CodeSystemsGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder) {
        this(reader, pathToTargetFolder, new EnumValueNamerFromCodeUnlessNumeric());
    }

    /**
     * Builds the class name from the name of the code system, keeping only letters and digits.
     */
    private String findClassName(final CodeSystem codeSystem) {
        // The name is split on underscores. Each piece is stripped and passed to capitalize, then
        // the joined text is capitalized once more. For example, "my_code_system" gives
        // "MyCodeSystem", while "my code-system" stays one piece and is reduced to "mycodesystem"
        // before capitalize.
        final String[] parts = codeSystem.getName().split("_");
        String formatted = "";

        for (final String string : parts) {
            formatted += StringUtils.capitalize(string.replaceAll("[^A-Za-z0-9]", ""));
        }
        return StringUtils.capitalize(formatted);
    }

    @Override
    public void generate() {
        for (final CodeSystem codeSystem : codeSystems) {

            // Each code system gets a fresh inner generator that writes its own file. The log line
            // follows only a completed generate(), because an exception ends the loop.
            new SingleCodeSystemGenerator(codeSystem, pathToTargetFolder).generate();
            LOG.info("Created CodeSystem for {}", codeSystem.getUrl());
        }

    }

    /**
     * Manual entry point with fixed relative paths, resolved against the working directory. It
     * reads every XML file in the source folder and writes the enums into the target folder.
     */
    public static void main(final String[] args) {

        final Path pathToAllDependencies = Paths.get("src/test/resources/mio/miomutterpass10/");
        final Path pathToTargetFolder = Paths.get("src/main/java/generator/test/codesystem");

        new CodeSystemsGenerator(ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), pathToAllDependencies), pathToTargetFolder).generate();
    }
}
