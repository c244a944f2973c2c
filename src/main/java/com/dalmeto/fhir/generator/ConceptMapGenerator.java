/*
 * Writes one Java class that flattens every mapping of the given ConceptMaps into a static lookup
 * table. Each key is a group's source system and an element's code joined with "@". The first
 * target of that element becomes a TargetElementComponent literal inside a static initializer.
 * Instances hold only such a key, and every getter resolves through the table, so any getter on an
 * instance whose pair was never mapped throws NullPointerException. The class itself is the
 * JavaClassGenerator whose hooks write the header, table, constructor, factories and getters.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.base.IConceptMap;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.hl7.fhir.r4.model.ConceptMap;
import org.hl7.fhir.r4.model.Enumerations;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generator for a mapping class.
 * <p>
 * The generated class maps a code of a {@link ICodeSystem} to its target code.
 */
public class ConceptMapGenerator extends JavaClassGenerator implements FhirGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(ConceptMapGenerator.class);

    private static final Class<?> INTERFACE_CLASS = IConceptMap.class;

    /**
     * Joins system and code both when the table is built and in the generated of() factory, so the
     * two keys only match while both use this same value.
     */
    private static final String DELIMITER = "@";

    private final Collection<ConceptMap> conceptMaps;

    public ConceptMapGenerator(final Collection<ConceptMap> conceptMaps, final Path pathToTargetFolder, final String className) {

        super(pathToTargetFolder, className);

        // Fails fast with a RuntimeException on a null or empty collection, before any imports are
        // registered.
        if (conceptMaps == null || conceptMaps.isEmpty()) {
            throw new RuntimeException("conceptMaps may not be null or empty");
        }

        this.conceptMaps = conceptMaps;
        addRequiredImports();
        LOG.debug("Generated instance");
    }

    public ConceptMapGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder, final String className) {
        this(reader.find(ConceptMap.class), pathToTargetFolder, className);
    }

    private void addRequiredImports() {

        addImport(Map.class);
        addImport(HashMap.class);
        addImport(ConceptMap.TargetElementComponent.class);
        addImport(Enumerations.ConceptMapEquivalence.class);
        addImport(ICodeSystem.class);
        addImport(INTERFACE_CLASS);
    }

    @Override
    protected void addClassDefinition() {

        writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
        writeLine(0, "// => siehe  " + this.getClass().getSimpleName());
        writeLine(0, "public class ", getClassName(), " implements ", INTERFACE_CLASS.getSimpleName(), " {");
        addEmptyLines(1);
    }

    @Override
    protected void addFieldsOrEnums() {

        addStaticMap();
        addKeyField();
        addEmptyLines(1);
    }

    private void addStaticMap() {

        writeLine(1, "private static final Map<String, TargetElementComponent> MAP = new HashMap<>();");

        writeLine(1, "static {");
        // All maps share one table, so a later put with the same system@code key overwrites an
        // earlier one and the last mapping in iteration order wins.
        for (final ConceptMap conceptMap : conceptMaps) {
            addSingleConceptMap(conceptMap);
        }
        addBodyFinished(1);

    }

    private void addSingleConceptMap(final ConceptMap conceptMap) {

        for (final ConceptMap.ConceptMapGroupComponent cmgc : conceptMap.getGroup()) {
            assSingleGroup(cmgc);
        }
    }

    /**
     * Emits one MAP.put per source element; group source "sys" with element code "A" gives the key
     * "sys@A".
     */
    private void assSingleGroup(final ConceptMap.ConceptMapGroupComponent group) {
        for (final ConceptMap.SourceElementComponent element : group.getElement()) {

            final String keyCode = createKeyString(group, element);
            final String targetString = createTargetString(element);
            writeLine(2, "MAP.put(\"", keyCode, "\", ", targetString, ");");
        }
    }

    private String createKeyString(final ConceptMap.ConceptMapGroupComponent group, final ConceptMap.SourceElementComponent element) {
        final String system = group.getSource();
        final String code = element.getCode();
        return system + DELIMITER + code;
    }

    private String createTargetString(final ConceptMap.SourceElementComponent element) {

        // Only the first target of each element is used; any further targets are dropped.
        final ConceptMap.TargetElementComponent tec = element.getTargetFirstRep();

        // As in CodeSystemsGenerator, the display is escaped and quoted, and a missing display is
        // written as a bare null.
        final String display = tec.getDisplay() == null ? null : "\"" + StringUtils.escapeForJavaString(tec.getDisplay()) + "\"";
        // An element without target, or a target without code or equivalence, gives bare nulls.
        final String code = tec.getCode() == null ? null : "\"" + tec.getCode() + "\"";
        final String equivalence = tec.getEquivalence() == null ? null
                : "ConceptMapEquivalence.fromCode(\"" + tec.getEquivalence().toCode() + "\")";

        final StringBuilder sb = new StringBuilder();
        // The code goes into quotes unescaped, and the equivalence is carried as its FHIR
        // code string, which fromCode turns back into the enum when the class loads. Target B,
        // display Beta, equivalent gives new
        // TargetElementComponent().setCode("B").setDisplay("Beta").setEquivalence(ConceptMapEquivalence.fromCode("equivalent")).
        sb.append("new TargetElementComponent()")
        .append(".setCode(").append(code).append(")")
        .append(".setDisplay(").append(display).append(")")
        .append(".setEquivalence(").append(equivalence).append(")");
        return sb.toString();

    }

    private void addKeyField() {
        writeLine(1, "private final String key;");
    }

    @Override
    protected void addConstructors() {

        // Private constructor, so instances come only from the static factories.
        writeLine(1, "private ", getClassName(), "(String key) {");
        writeLine(2, "this.key = key;");
        addBodyFinished(1);
    }

    @Override
    protected void addStaticFactories() {
        addParameterFactory();
        addICodeSystemFactory();
    }

    private void addParameterFactory() {
        // The key is built from system, delimiter and code only; the display parameter plays no
        // part in it.
        writeLine(1, "public static ", getClassName(), " of(String system, String display, String code) {");
        writeLine(2, "return new ", getClassName(), "(system + \"", DELIMITER, "\"+  code);");
        addBodyFinished(1);
    }

    private void addICodeSystemFactory() {
        writeLine(1, "public static ", getClassName(), " from(ICodeSystem cs) {");
        // Passes the code system's version as the second argument, the slot that of() leaves out
        // of the key.
        writeLine(2, "return of(cs.getSystem(), cs.getVersion(), cs.getCode());");
        addBodyFinished(1);
    }

    @Override
    protected void addMethods() {
        addGetDisplay();
        addGetCode();
        addGetEquivalence();
    }

    private void addGetDisplay() {

        writeLine(1, "@Override");
        writeLine(1, "public String getDisplay() {");
        // Every getter looks up MAP again on each call; the instance caches nothing but its key.
        writeLine(2, "return MAP.get(key).getDisplay();");
        addBodyFinished(1);
    }

    private void addGetCode() {

        writeLine(1, "@Override");
        writeLine(1, "public String getCode() {");
        writeLine(2, "return MAP.get(key).getCode();");
        addBodyFinished(1);
    }

    private void addGetEquivalence() {
        writeLine(1, "@Override");
        writeLine(1, "public ConceptMapEquivalence getEquivalence() {");
        writeLine(2, "return MAP.get(key).getEquivalence();");
        addBodyFinished(1);
    }

    /**
     * Manual entry point with a fixed class name and relative paths, reading every XML file in the
     * source folder.
     */
    public static void main(final String[] args) {

        final Path pathToAllDependencies = Paths.get("src/main/resources/miomutterpass");
        final Path pathToTargetFolder = Paths.get("src/main/java/generator/test/");
        final String className = "MyConceptMapper";
        new ConceptMapGenerator(ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), pathToAllDependencies), pathToTargetFolder, className).generate();
    }

}
