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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CodeSystem;
import org.hl7.fhir.r4.model.CodeSystem.ConceptDefinitionComponent;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ValueSet;
import org.hl7.fhir.r4.model.ValueSet.ConceptReferenceComponent;
import org.hl7.fhir.r4.model.ValueSet.ConceptSetComponent;
import org.hl7.fhir.r4.model.ValueSet.ConceptSetFilterComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse generiert {@link ICodeSystem}-Enumerationen für jeden
 * {@link ValueSet} im Input und füllt diese mit den jeweiligen Codes.
 */
public final class ValueSetsGenerator implements FhirGenerator
{
    private static final Logger LOG = LoggerFactory.getLogger(ValueSetsGenerator.class);
    private static final Class<?> INTERFACE_CLASS = ICodeSystem.class;

    private final Path pathToTargetFolder;
    private final EnumValueNamer namer;

    private final Map<String, CodeSystem> codeSystems;
    private final Map<String, ValueSet> valueSets;

    public ValueSetsGenerator(final Collection<ValueSet> valuesets, final Collection<CodeSystem> codesystems,
            final Path pathToTargetFolder, final EnumValueNamer namer)
    {
        this.pathToTargetFolder = pathToTargetFolder;
        this.namer = namer;

        // Duplicate URLs make toMap throw an IllegalStateException here, unlike the reader-based
        // constructor, which keeps the first resource.
        this.codeSystems = codesystems.stream().collect(Collectors.toMap(cs -> cs.getUrl(), cs -> cs));
        this.valueSets = valuesets.stream().collect(Collectors.toMap(vs -> vs.getUrl(), vs -> vs));
    }

    public ValueSetsGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder,
            final EnumValueNamer namer)
    {
        this.pathToTargetFolder = pathToTargetFolder;
        this.namer = namer;

        final List<IBaseResource> resources = reader.parseAll();
        this.codeSystems = findCodeSystems(resources);
        this.valueSets = findValueSets(resources);
    }

    public ValueSetsGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder)
    {
        this(reader, pathToTargetFolder, new EnumValueNamerFromCodeUnlessNumeric());
    }

    /**
     * Generiert die Enum-Klasse für ein einzelnes {@link ValueSet}.
     */
    private final class SingleValueSetGenerator extends JavaClassGenerator
    {
        private final ValueSet valueSet;
        private final List<String> excludedConcepts;
        private final List<String> alreadyCreatedEnums = new ArrayList<>();
        private final String url;
        /**
         * Starts at 1 so that the first duplicate name gets the suffix _1.
         */
        private int counter = 1;

        public SingleValueSetGenerator(final ValueSet valueSet, final Path pathToTargetFolder)
        {
            super(pathToTargetFolder, findClassName(valueSet));
            this.valueSet = valueSet;
            // The exclusions are read once per ValueSet, before any constant is written.
            this.excludedConcepts = findExclude();
            this.url = valueSet.getUrl();

            // The imports are registered in the constructor so that they exist before the base
            // class writes the file.
            addRequiredImports();
        }

        private List<String> findExclude()
        {
            final List<String> list = new ArrayList<>();
            for (final ConceptSetComponent csc : valueSet.getCompose().getExclude())
            {
                for (final ConceptReferenceComponent crc : csc.getConcept())
                {
                    list.add(csc.getSystem() + "|" + crc.getCode());
                }
            }
            return list;
        }

        /**
         * Fügt die jeweiligen Imports hinzu, die im Codegenerating benötigt
         * werden.
         */
        private void addRequiredImports()
        {
            addImport(Map.class);
            addImport(Stream.class);
            addImport(INTERFACE_CLASS);
            addImport(CodeableConcept.class);
            addImport(Collectors.class);
            addImport(FhirUrl.class);
        }

        /**
         * Fügt die Klassendefinition in der .java-Datei hinzu.
         */
        @Override
        protected void addClassDefinition()
        {
            // This is a marker in the generated file; edits there are lost on the next run.
            writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
            writeLine(0, "// => siehe  " + getClass().getSimpleName());
            writeLine(0, "/** ", valueSet.getDescription(), " */");
            // The URL is written unescaped into the annotation and into the URL field.
            writeLine(0, "@", FhirUrl.class.getSimpleName(), "(\"", valueSet.getUrl(), "\")");
            writeLine(0, "public enum ", getClassName(), " implements ICodeSystem " + "{");
            addEmptyLines(1);
        }

        /**
         * Fügt die Enums und dann die Felder hinzu
         */
        @Override
        protected void addFieldsOrEnums()
        {
            // Constants must come before fields in a Java enum, so the order of these two calls
            // matters.
            generateEnums();
            addFields();
        }

        /**
         * Fügt alle ConceptSetComponents als Enums mithilfe der Addenum-Methode
         * hinzu und schließt die Aufzählung mit einem Semikolon ab.
         */
        private void generateEnums()
        {
            // All blocks are collected before any line is written, so nested lookups finish first.
            final List<EnumBuildingBlocks> ebbs = new EnumValueFinder(valueSet).ebbs;

            for (final EnumBuildingBlocks ebb : ebbs)
            {
                addEnum(ebb.getCode(), ebb.getDisplay(), ebb.getSystem(), ebb.getVersion());
            }
            // The terminating semicolon is required even when no constants were written, so that
            // the enum body with fields still compiles.
            writeLine(1, ";");
            addEmptyLines(1);
        }

        /**
         * Fügt die Enums in der richtigen Syntax in die .java-Datei ein
         */
        private void addEnum(final String code, final String display, final String system, final String version)
        {
            // This compares against excluded concepts, each as system|code, so a code excluded in
            // one system stays in every other system.
            if (!excludedConcepts.contains(system + "|" + code))
            {
                final String name = formatToEnumString(code, display);
                final String finalDisplay = findDisplay(display);
                // A null version is written as the bare literal null; otherwise it is quoted. The
                // version is not escaped, unlike the display.
                final String finalVersion = (version != null) ? ("\"" + version + "\"") : null;
                writeLine(1,
                        name + "(\"" + system + "\", \"" + code + "\", " + finalDisplay + ", " + finalVersion + "),");
            }
        }

        /**
         * Bereitet das Display zum Einfügen vor.
         */
        private String findDisplay(final String display)
        {
            // A null display stays null and is emitted as the literal null instead of an empty
            // string.
            String finalDisplay = display;
            if (finalDisplay != null)
            {
                // Backslashes, quotes and line breaks in the display are escaped so the generated
                // string literal stays valid Java, e.g. a "b" becomes "a \"b\"".
                finalDisplay = StringUtils.escapeForJavaString(finalDisplay);
                finalDisplay = "\"" + finalDisplay + "\"";
            }
            return finalDisplay;
        }

        /**
         * Formatiert Code und Display zum verwendbaren Enum-String
         */
        private String formatToEnumString(final String code, final String display)
        {
            // Names must be unique within the enum. The first occurrence keeps the plain name;
            // later clashes get a running suffix shared across the whole enum, e.g. A, A_1, then
            // B, B_2 for the next clash.
            String formatted = namer.getEnumName(code, display);
            if (alreadyCreatedEnums.contains(formatted))
            {
                // to deal with cases, were multiple codes have the same display
                // after formatting to enum string
                formatted += "_" + counter++;
            }
            alreadyCreatedEnums.add(formatted);
            return formatted;
        }

        /**
         * Fügt die Felder für die jeweiligen Enum-Werte hinzu.
         */
        private void addFields()
        {
            addUrlField();
            addSystemField();
            addCodeField();
            addDisplayField();
            addVersionField();
            addCodeToEnumMap();
        }

        /**
         * Fügt die URL als Feld hinzu.
         */
        private void addUrlField()
        {
            writeLine(1, "private final static String URL = \"", url, "\";");
        }

        /**
         * Fügt das system als Feld hinzu.
         */
        private void addSystemField()
        {
            writeLine(1, "private final String system;");
        }

        /**
         * Fügt den Code als Feld hinzu
         */
        private void addCodeField()
        {
            writeLine(1, "private final String code;");
        }

        /**
         * Fügt das Display als Feld hinzu.
         */
        private void addDisplayField()
        {
            writeLine(1, "private final String display;");
        }

        /**
         * Fügt die Version als Feld hinzu.
         */
        private void addVersionField()
        {
            writeLine(1, "private final String version;");
            addEmptyLines(1);
        }

        /**
         * Fügt eine Mapp hinzu, die zu jedem code dem entsprechenden Enum
         * Zuordnet.
         */
        private void addCodeToEnumMap()
        {
            // The generated map keeps the first constant when several share a code (for example
            // the same code from two systems), so fromCode returns the earlier one.
            writeLine(1, "private static final Map<String, " + getClassName() + "> CODE_TO_ENUM = "
                    + "Stream.of(values())" + ".collect(Collectors.toMap" + "(e -> e.getCode(), e -> e, (e1,e2) "
                    + "-> e1));");

            addEmptyLines(1);
        }

        /**
         * Fügt ein Konstruktor hinzu, der alle Felder initialisiert.
         */
        @Override
        protected void addConstructors()
        {
            writeLine(1, "private ", getClassName(),
                    "(final String system, " + "final String code, final String display, final String version)");

            writeLine(2, "{this.system = system; this.code = code; this.display = display; this.version = version;}");
            addEmptyLines(1);

        }

        /**
         * Fügt eine Methode zum erstellen eines Enums ausgehend von einem code
         * hinzu.
         */
        @Override
        protected void addStaticFactories()
        {
            writeLine(1, "public static ", getClassName(), " fromCode(String string) "
                    + "{return CODE_TO_ENUM.get(string);}");

            // Only the first coding of the concept is looked up; its system is not compared. An
            // unknown code yields null.
            writeLine(1, "public static ", getClassName(),
                    " fromCodeableConcept(CodeableConcept cc)"
                            + " {return CODE_TO_ENUM.get(cc.getCodingFirstRep().getCode());}");
        }

        /**
         * Ruft die einzelnen Methoden zum erstellen der Methoden auf.
         */
        @Override
        protected void addMethods()
        {
            addGetSystemMethod();
            addGetCodeMethod();
            addGetDisplayMethod();
            addGetVersionMethod();
            addToStringMethod();
            addGetUrlMethod();
        }

        /**
         * Fügt die Base-Methode getSystem hinzu.
         */
        private void addGetSystemMethod()
        {
            addOverrideMethod("public String getSystem() {return system;}");
        }

        /**
         * Fügt die Override Template Methode als Grundgerüst der Implementation
         * für ein {@link Override} hinzu.
         */
        private void addOverrideMethod(final String line)
        {
            addAtOverrideLine(1);
            writeLine(1, line);
            addEmptyLines(1);
        }

        /**
         * Fügt die Base-Methode getCode hinzu.
         */
        private void addGetCodeMethod()
        {
            addOverrideMethod("public String getCode() {return code;}");
        }

        /**
         * Fügt die Base-Methode getDisplay hinzu.
         */
        private void addGetDisplayMethod()
        {
            addOverrideMethod("public String getDisplay() {return display;}");
        }

        /**
         * Fügt die Base-Methode getVersion hinzu.
         */
        private void addGetVersionMethod()
        {
            addOverrideMethod("public String getVersion() {return version;}");
        }

        /**
         * Fügt die Base-Methode toString hinzu.
         */
        private void addToStringMethod()
        {
            // toString returns the display, which can be null for constants built from filters.
            addOverrideMethod("public String toString() {return display;}");
        }

        /**
         * Fügt die Base-Methode getURL hinzu (überschreibt nicht).
         */
        private void addGetUrlMethod()
        {
            // No @Override is written here, unlike the other accessors.
            writeLine(1, "public String getUrl() {return URL;}");
        }
    }

    /**
     * Sammelt die Enum-Bausteine eines ValueSets, einschließlich der Werte aus
     * eingebundenen CodeSystems und ValueSets.
     */
    private class EnumValueFinder
    {
        private final ValueSet valueSet;
        private final List<EnumBuildingBlocks> ebbs = new ArrayList<>();

        public EnumValueFinder(final ValueSet valueSet)
        {
            this.valueSet = valueSet;
            findEnumValues();
        }

        /**
         * Findet die Enum-Werte zu einem gegebenen ValueSet und fügt diese der
         * ebbs Liste hinzu. Hierfür folgen die Felder Code, Display, Version und
         * System.
         */
        public void findEnumValues()
        {
            for (final ConceptSetComponent csc : valueSet.getCompose().getInclude())
            {
                final String system = csc.getSystem();
                final String version = csc.getVersion();

                // The branches are tried in order, and only the first that applies is used for
                // each include.
                if (!areConceptsMissing(csc))
                {
                    // CodeSystem direkt im ValueSet
                    addAllConceptsToEbbs(csc, system, version);

                }
                else if (isSystemInCodeSystemsOrValueSets(system))
                {
                    // CodeSystem oder ValueSet a Return von ExpandValueSet
                    addAllValuesToEbbs(csc, system, version);

                }
                else if (!csc.getValueSet().isEmpty())
                {
                    // lokales ValueSet
                    recursivelyaddValueSet(csc);
                }
                else if (!csc.getFilter().isEmpty())
                {
                    // Filter Definition gegeben
                    addFilter(csc, system, version);
                }
                else
                {
                    // This include contributes no constants; generation still continues.
                    LOG.warn("Could not find codesystem {} for valueset {}", system, valueSet.getUrl());
                }
            }
        }

        /**
         * Fügt den Wert jedes Filters als Enum-Baustein hinzu.
         */
        private void addFilter(final ConceptSetComponent csc, final String system, final String version)
        {
            for (final ConceptSetFilterComponent filter : csc.getFilter())
            {
                // Each filter value becomes its own enum constant with no display; the display
                // then renders as a null literal in the generated constructor call.
                ebbs.add(new EnumBuildingBlocks(filter.getValue(), null, system, version));
            }
        }

        /**
         * Für den Fall, dass sich in einem ValueSet ein weiteres ValueSet
         * befindet, findEnumValues von diesem.
         */
        private void recursivelyaddValueSet(final ConceptSetComponent csc)
        {
            for (final CanonicalType ct : csc.getValueSet())
            {
                final String url = ct.getValue();
                if (valueSets.containsKey(url))
                {
                    final ValueSet vs = valueSets.get(url);
                    // Nested ValueSets are expanded by a fresh finder. Their blocks are appended
                    // in include order, and nothing here stops a ValueSet that refers back to
                    // itself.
                    ebbs.addAll(new EnumValueFinder(vs).ebbs);
                }
                else
                {
                    LOG.warn("Could not find valueSet {} for valueset {}", url, valueSet.getUrl());
                }
            }
        }

        /**
         * Fügt alle enum-building-blocks dem ebbs hinzu.
         */
        private void addAllValuesToEbbs(final ConceptSetComponent csc, final String system, final String version)
        {
            if (codeSystems.containsKey(system))
            {
                final CodeSystem cs = codeSystems.get(system);
                final List<ConceptSetFilterComponent> filters = csc.getFilter();
                addAllCodes(cs.getConcept(), system, version, filters);
            }
            else
            {
                // The system URL is known only as a ValueSet here, because the earlier check
                // guarantees it is in one of the two maps, so this lookup is not null.
                final ValueSet vs = valueSets.get(system);
                ebbs.addAll(new EnumValueFinder(vs).ebbs);
            }
        }

        /**
         * Überpruft, ob das System in CodeSystems oder ValueSets vorhanden ist.
         */
        private boolean isSystemInCodeSystemsOrValueSets(final String system)
        {
            return codeSystems.containsKey(system) || valueSets.containsKey(system);
        }

        /**
         * Gehe alle Concepts durch und füge diese als Enum-Building-Blocks hinzu.
         */
        private void addAllConceptsToEbbs(final ConceptSetComponent csc, final String system, final String version)
        {
            for (final ConceptReferenceComponent crc : csc.getConcept())
            {
                ebbs.add(new EnumBuildingBlocks(crc.getCode(), crc.getDisplay(), system, version));
            }
        }

        /**
         * Liefert true, wenn keine Concepts angegeben sind.
         */
        private boolean areConceptsMissing(final ConceptSetComponent csc)
        {
            return csc.getConcept().isEmpty();
        }

        /**
         * Fügt die Codes des CodeSystems hinzu; sind Filter gegeben, nur die
         * passenden samt ihren Unterkonzepten.
         */
        private void addAllCodes(final List<ConceptDefinitionComponent> cdcs, final String system,
                final String version, final List<ConceptSetFilterComponent> filters)
        {
            // With filters, the matching concepts and their subtrees are collected first; without
            // filters, every concept is added depth-first, parent before children, with an empty
            // filter list passed down.
            if (!filters.isEmpty())
            {
                final List<ConceptDefinitionComponent> filtered = checkFilters(cdcs, filters, new ArrayList<>());

                for (final ConceptDefinitionComponent cdc : filtered)
                {
                    ebbs.add(new EnumBuildingBlocks(cdc.getCode(), cdc.getDisplay(), system, version));
                }
            }
            else
            {
                for (final ConceptDefinitionComponent cdc : cdcs)
                {
                    ebbs.add(new EnumBuildingBlocks(cdc.getCode(), cdc.getDisplay(), system, version));
                    addAllCodes(cdc.getConcept(), system, version, filters);
                }
            }
        }

        /**
         * Sammelt rekursiv alle Definitionen, die einem Filter entsprechen,
         * zusammen mit all ihren Unterkonzepten.
         */
        private List<ConceptDefinitionComponent> checkFilters(final List<ConceptDefinitionComponent> cdcs,
                final List<ConceptSetFilterComponent> filters, final List<ConceptDefinitionComponent> cdcsTmp)
        {
            for (final ConceptDefinitionComponent cdc : cdcs)
            {
                if (!filters.isEmpty())
                {
                    if (cdcMatchesAnyFilter(filters, cdc))
                    {
                        cdcsTmp.add(cdc);
                        // Once a concept matches, its whole subtree is taken by passing an empty
                        // filter list, which makes the else branch below add every descendant
                        // unconditionally.
                        checkFilters(cdc.getConcept(), Collections.emptyList(), cdcsTmp);
                    }
                    else if (!cdc.getConcept().isEmpty())
                    {
                        // A non-matching concept is not added, but its children are still
                        // searched, so a match deep in the hierarchy is found even under an
                        // unmatched parent.
                        checkFilters(cdc.getConcept(), filters, cdcsTmp);
                    }
                }
                else
                {
                    cdcsTmp.add(cdc);
                    checkFilters(cdc.getConcept(), filters, cdcsTmp);
                }
            }
            return cdcsTmp;
        }

        /**
         * Prüft, ob der Code der Definition dem Wert eines der Filter entspricht.
         */
        private boolean cdcMatchesAnyFilter(final List<ConceptSetFilterComponent> filters,
                final ConceptDefinitionComponent cdc)
        {
            // Only the filter value is compared, against the concept code; the filter property and
            // operator are not consulted, so any filter whose value equals a code selects it.
            return filters.stream().map(f -> f.getValue()).filter(v -> v.equals(cdc.getCode())).findAny().isPresent();
        }
    }

    /**
     * Datenstruct für das Addenum.
     */
    private final class EnumBuildingBlocks
    {
        private final String code;
        private final String display;
        private final String system;
        private final String version;

        public EnumBuildingBlocks(final String code, final String display, final String system, final String version)
        {
            // The code and system are mandatory, so a concept or filter without them fails here
            // with a NullPointerException during collection.
            this.code = Objects.requireNonNull(code);
            this.display = display;
            this.system = Objects.requireNonNull(system);
            this.version = version;
        }

        public String getCode()
        {
            return code;
        }

        public String getDisplay()
        {
            return display;
        }

        public String getSystem()
        {
            return system;
        }

        public String getVersion()
        {
            return version;
        }

        @Override
        public String toString()
        {
            return "EnumBuildingBlocks [code=" + code + ", display=" + display + ", system=" + system + ", version="
                    + version + "]";
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Equality and hash include the enclosing generator, so blocks from different
            // generators are never equal even with the same code. Display, system and version are
            // ignored.
            result = prime * result + getEnclosingInstance().hashCode();
            result = prime * result + ((code == null) ? 0 : code.hashCode());
            return result;
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj == null)
            {
                return false;
            }
            if (getClass() != obj.getClass())
            {
                return false;
            }
            final EnumBuildingBlocks other = (EnumBuildingBlocks) obj;
            if (!getEnclosingInstance().equals(other.getEnclosingInstance()))
            {
                return false;
            }
            if (code == null)
            {
                if (other.code != null)
                {
                    return false;
                }
            }
            else if (!code.equals(other.code))
            {
                return false;
            }
            return true;
        }

        private ValueSetsGenerator getEnclosingInstance()
        {
            return ValueSetsGenerator.this;
        }

    }

    private String findClassName(final ValueSet valueSet)
    {
        // The name is split on underscores, as in CodeSystemsGenerator; every part is stripped of
        // all characters other than ASCII letters and digits and then capitalized, e.g. "my-set"
        // gives "Myset" and "my_set" gives "MySet".
        final String[] parts = valueSet.getName().split("_");
        String formatted = "";
        for (final String string : parts)
        {
            formatted += StringUtils.capitalize(string.replaceAll("[^A-Za-z0-9]", ""));
        }
        // The final capitalization covers the case of a single part; a name made only of stripped
        // characters yields an empty class name.
        return StringUtils.capitalize(formatted);
    }

    private Map<String, ValueSet> findValueSets(final Collection<IBaseResource> resources)
    {
        return resources.stream().filter(res -> res instanceof ValueSet).map(ValueSet.class::cast)
                .collect(Collectors.toMap(vs -> vs.getUrl(), vs -> vs, (vs1, vs2) -> vs1));
    }

    private Map<String, CodeSystem> findCodeSystems(final Collection<IBaseResource> resources)
    {
        return resources.stream().filter(res -> res instanceof CodeSystem).map(CodeSystem.class::cast)
                .collect(Collectors.toMap(cs -> cs.getUrl(), cs -> cs, (cs1, cs2) -> cs1));
    }

    /**
     * Für alle Value-Sets wird ein generate gestartet.
     */
    @Override
    public void generate()
    {
        // One enum file is written for every ValueSet read, including those that are only
        // referenced by others.
        for (final ValueSet valueSet : this.valueSets.values())
        {
            new SingleValueSetGenerator(valueSet, pathToTargetFolder).generate();
        }
    }

    public static void main(final String[] args)
    {
        // These are fixed relative paths, so the result depends on the working directory.
        final Path pathToAllDependencies = Paths.get("src/test/resources/mio/miomutterpass10/");
        final Path pathToTargetFolder = Paths.get("src/main/java/generator/test/valueset");

        new ValueSetsGenerator(ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), pathToAllDependencies),
                pathToTargetFolder).generate();
    }
}
