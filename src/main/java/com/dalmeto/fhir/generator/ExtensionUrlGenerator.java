/*
 * Writes one Java class with a nested enum of extension URLs for each profile that uses
 * extensions. Extension StructureDefinitions are indexed by URL first. For each profile,
 * differential elements whose Extension type names a profile give a slice name and a URL. When
 * that URL is a known extension, its nested sub-extension URLs are added under prefixed names. The
 * pairs are sorted by name and written as constants with a url field, a reverse URL_TO_ENUM table
 * and a fromUrl factory. The constructor, factory and method hooks write nothing; all output comes
 * from addFieldsOrEnums.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.base.ExtensionUrl;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.hl7.fhir.r4.model.Type;

/**
 * Generator uses {@link StructureDefinition}s and generates enums implementing {@link ExtensionUrl} to enumerate relevant Urls.
 * <p>
 * If two slices lead to the same enum name, the first url found is kept.
 */
public class ExtensionUrlGenerator extends JavaClassGenerator implements FhirGenerator {

    private static final Class<?> INTERFACE_CLASS = ExtensionUrl.class;

    /**
     * Extension definitions keyed by canonical URL; Collectors.toMap throws IllegalStateException
     * if two extensions share a URL.
     */
    private final Map<String, StructureDefinition> extensionMapping;

    private final Collection<StructureDefinition> profiles;

    public ExtensionUrlGenerator(final Collection<StructureDefinition> extensions,
            final Collection<StructureDefinition> profiles,
            final Path pathToTargetFolder, final String className) {


        super(pathToTargetFolder, className);
        Objects.requireNonNull(extensions, "extensions may not be null");

        extensionMapping = sortExtensions(extensions);
        this.profiles = profiles;
        addRequiredImports();

    }


    private Map<String, StructureDefinition> sortExtensions(final Collection<StructureDefinition> extensions) {
        return extensions.stream()
                .collect(Collectors.toMap(sd -> sd.getUrl(), sd -> sd));


    }

    public ExtensionUrlGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder, final String className) {
        this(reader.findExtensions(), reader.findProfiles(), pathToTargetFolder, className);
    }

    @Override
    protected void addClassDefinition() {
        writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
        writeLine(0, "// => siehe  {@link ExtensionUrlGenerator}");
        writeLine(0, "public class ", getClassName(), " {");
        addEmptyLines(1);
    }

    private void addRequiredImports() {
        addImport(Map.class);
        addImport(Stream.class);
        addImport(INTERFACE_CLASS);
        addImport(Collectors.class);
        addImport(RuntimeException.class);
    }

    @Override
    protected void addFieldsOrEnums() {
        for (final StructureDefinition sd : profiles) {
            generateSingleEnum(sd);
        }
    }

    private void generateSingleEnum(final StructureDefinition sd) {
        // The TreeMap orders constants by name, so the output does not depend on HashMap order; a
        // profile without extension slices produces no enum at all.
        final Map<String, String> map = new TreeMap<>();
        map.putAll(findExtensionUrls(sd));

        if ( !map.isEmpty()) {
            parseEnum(obtainEnumName(sd), map);

        }

    }

    private String obtainEnumName(final StructureDefinition sd) {

        String fullUrl = sd.getUrl();
        // The enum name is the last path segment of the profile URL.
        Path path = Paths.get(fullUrl);

        String name = path.getFileName().toString();

        // When the fourth and seventh characters are underscores, the first seven characters are
        // cut off, and underscores and hyphens are then removed; "ABC_DE_Foo-Bar" becomes
        // "Foo-Bar" and then "FooBar".
        if (name.length() > 7 && name.charAt(3) == ('_') && name.charAt(6) == '_')
            name = name.substring(7);

        return name.replace("_", "").replace("-", "");
    }

    private Map<String, String> findExtensionUrls(final StructureDefinition sd) {
        final Map<String, String> extensionUrls = new HashMap<>();
        addExtension(extensionUrls, sd);

        return extensionUrls;
    }

    private void addExtension(final Map<String, String> extensionUrls, final StructureDefinition sd) {

        final StructureDefinition.StructureDefinitionDifferentialComponent sddc = sd.getDifferential();

        for (final ElementDefinition ed : sddc.getElement()) {
            final ElementDefinition.TypeRefComponent trc = ed.getType("Extension");
            // Only Extension types that name at least one profile are followed.
            if (trc.getProfile().size() > 0) {
                addSubExtensions(extensionUrls, ed, trc);
            }
        }
    }

    private void addSubExtensions(final Map<String, String> extensionUrls, final ElementDefinition ed, final ElementDefinition.TypeRefComponent trc) {
        // Only the first profile is used; the slice name, reformatted, becomes the constant name.
        final String url = trc.getProfile().get(0).asStringValue();
        final String name = formatToEnumString(ed.getSliceName());
        // Note: an already present name keeps its url
        extensionUrls.putIfAbsent(name, url);
        addExtensionExtensions(extensionUrls, url, name);
    }

    private void addExtensionExtensions(final Map<String, String> extensionUrls, final String url, final String name) {
        // path for nested extensions => they are called differently
        if (extensionMapping.containsKey(url)) { // in case of an extension

            final StructureDefinition sd = extensionMapping.get(url);
            final StructureDefinition.StructureDefinitionDifferentialComponent sddc = sd.getDifferential();
            // Looks for ids shaped like Extension.extension:<slice>.url, whose fixed value is the
            // nested extension's URL; the constant name is the outer name, an underscore and the
            // shortened slice.
            for (final ElementDefinition ed : sddc.getElement()) {
                final String id = ed.getId();
                if (id.startsWith("Extension.extension") && id.endsWith(".url")) {
                    final Type fixed = ed.getFixed();
                    final String fixedUri = fixed.primitiveValue();
                    final String nameTmp = name + "_" + formatToEnumString2(id);
                    // Note: an already present name keeps its url
                    extensionUrls.putIfAbsent(nameTmp, fixedUri);
                    // The recursion passes the nested URL but keeps the outer name as the prefix,
                    // and it only goes deeper when that URL is itself an indexed extension.
                    addExtensionExtensions(extensionUrls, fixedUri, name);
                }
            }
        }
    }

    /**
     * Writes the enum body: constants with trailing commas, a ";" and then the members.
     */
    private void parseEnum(final String name, final Map<String, String> map) {
        addEnumHeader(name);
        addActualEnums(map);
        writeLine(2, ";");
        addEnumMethods(name);
    }

    private void addActualEnums(final Map<String, String> map) {
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            // The URL is placed inside quotes unescaped.
            writeLine(2, entry.getKey(), "(\"", entry.getValue() + "\"),");
        }
    }

    private void addEnumMethods(final String name) {
        writeLine(2, "private final String url;");
        addEmptyLines(1);
        // The trailing "\n\n" adds two blank lines. Different names can hold the same URL; then
        // fromUrl gives the first of them.
        writeLine(2, "private static final Map<String, ", name,
                "> URL_TO_ENUM = Stream.of(values()).collect(Collectors.toMap(e -> e.getUrl(), e -> e, (e1, e2) -> e1));\n\n");
        writeLine(2, "private ", name, "(final String url) { this.url = url;}");
        writeLine(2, "@Override");
        writeLine(2, "public String getUrl() {return url;}");
        writeLine(2, "public static ", name, " fromUrl(String url) {");
        // An unknown URL throws RuntimeException carrying the URL and the enum's class name instead
        // of returning null.
        writeLine(3, "if( ! URL_TO_ENUM.containsKey(url)) throw new RuntimeException(\"Unknown url \" + url + \" in \" + ",
                name, ".class.getName());");
        writeLine(3, "return URL_TO_ENUM.get(url);");
        writeLine(2, "}");
        addBodyFinished(1);
    }


    private void addEnumHeader(final String name) {
        writeLine(1, "public enum ", name, " implements ", findSimpleName(INTERFACE_CLASS.getSimpleName()), " {");
    }

    /**
     * Returns the text after the last dot, or the whole string when it has no dot, as with a
     * simple class name.
     */
    private String findSimpleName(final String fullPathIncludingDots) {
        final String[] parts = fullPathIncludingDots.split("\\.");
        return parts[parts.length - 1];
    }

    private String formatToEnumString(final String string) {
        // Keeps only letters, digits and underscores, prefixes "_" when the result starts with a
        // digit (an identifier cannot), then uppercases: "2nd-visit" becomes "_2NDVISIT". If
        // nothing is left, charAt(0) throws StringIndexOutOfBoundsException.
        String formatted = string.replaceAll("[^A-Za-z0-9_]", "");
        if (Character.isDigit(formatted.charAt(0))) {
            formatted = "_" + formatted;
        }
        return formatted.toUpperCase();
    }

    private String formatToEnumString2(final String id) {
        // Takes the text after the first colon, drops every other character, uppercases it and
        // removes the last three characters: "Extension.extension:foo.url" gives "foo.url", then
        // "foourl", then "FOO".
        final String stringTmp = id.split(":")[1];
        final String formatted = stringTmp.replaceAll("[^A-Za-z0-9_]", "");
        return formatted.toUpperCase().substring(0, formatted.length() - 3);
    }

    @Override
    protected void addConstructors() {
        // not required
    }

    @Override
    protected void addStaticFactories() {
        // not required
    }

    @Override
    protected void addMethods() {
        // not required
    }

}
