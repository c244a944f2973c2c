/*
 * Turns one JSON document into an XML string by converting the object with org.json and then
 * rewriting the text with regular expressions. A converter is built from a string or from a .json
 * file. The XML is produced on the first xml() or writeFile call and cached in the xml field, so
 * later calls reuse it. Before conversion, the top-level resourceType key is removed and becomes
 * the root element with a fixed xmlns namespace, and a top-level content string is removed and
 * emitted as the root's first child.
 */
package com.dalmeto.fhir.util.conversion;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.json.XML;

public class JsonToXmlConverter {

    
    /**
     * Source text, fixed at construction; the constructor rejects null with a
     * NullPointerException.
     */
    private final String json;
    /**
     * Cache for the converted XML; it is null until getXml first succeeds.
     */
    private       String xml;

    
    private JsonToXmlConverter(String json) {
        this.json = Objects.requireNonNull(json, "json may not be null");
    }

    public static JsonToXmlConverter from(String json) {
        return new JsonToXmlConverter(json);
    }

    public static JsonToXmlConverter from(Path path) {
        // Only the suffix of the path text is checked, and this happens before any read, so for
        // example data.JSON is rejected.
        if (!path.toString().endsWith(".json")) {
            throw new RuntimeException("A JSON-file should end with .json: " + path);
        }
        try (Stream<String> lines = Files.lines(path)) {
            // Lines are re-joined with \n, so any original line separators end up as \n in the
            // parsed text.
            String json = lines.collect(Collectors.joining("\n"));
            return new JsonToXmlConverter(json);
        } catch (IOException e) {
            throw new RuntimeException("Could not read: " + path);
        }
    }

    public String xml() {
        return getXml();
    }

    public void writeFile(Path path) {
        if (!path.toString().endsWith(".xml")) {
            throw new RuntimeException("A XML-file should end with .xml: " + path);
        }
        try {
            // Written in UTF-8, the charset Files.lines reads the JSON with.
            Files.write(path, getXml().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write to: " + path);
        }
    }

    
    
    
    private String getXml() {
        // The conversion runs at most once per instance while it succeeds; if convert throws, the
        // field stays null and the next call tries again.
        if (xml == null) {
            xml = convert();
        }
        return xml;
    }

    private String convert() {
        JSONObject jsonObject = new JSONObject(json);

        if (!jsonObject.has("resourceType")) {
            throw new RuntimeException("No mandatory resourceType key");
        }
        // The cast throws ClassCastException when resourceType holds a number or an object instead
        // of a string; the same holds for content below.
        String resourceType = (String) jsonObject.get("resourceType");
        jsonObject.remove("resourceType");


        String content = jsonObject.has("content") ? (String) jsonObject.get("content") : "";
        jsonObject.remove("content");

        // With no tag name given, org.json emits one element per remaining key and no wrapping
        // root, which is why the root is added by hand below.
        String xml = XML.toString(jsonObject);
        // Order matters: fixExtensions looks for url in the form <url value="..."/>, which only
        // exists after makeAttributesFromElements has rewritten it.
        xml = makeAttributesFromElements(xml);
        // A url that org.json puts first, as for valueQuantity, is the extension's own and becomes
        // its attribute once, before fixExtensions, so it is not taken for a parent's.
        xml = xml.replaceAll("<extension><url value=\"([^\"]*)\"/>", "<extension url=\"$1\">");
        xml = fixExtensions(xml);

        return "<" + resourceType + " xmlns=\"http://hl7.org/fhir\">"
               + findContentNode(content)
               + xml + "</" + resourceType + ">";
    }

    private static String fixExtensions(String xml) {
        // Moves the url child at the end of an extension into a url attribute, e.g. <extension>
        // <valueCode value="a"/><url value="u"/></extension> becomes <extension url="u"><valueCode
        // value="a"/></extension>. The body may not hold another unconverted <extension>, so the
        // innermost extensions are rewritten first, and the passes repeat until nothing changes.
        String fixed = xml.replaceAll("<extension>((?:(?!<extension>)[\\s\\S])*?)<url value=\"([^\"]*)\"/></extension>", "<extension url=\"$2\">$1</extension>");
        return fixed.equals(xml) ? fixed : fixExtensions(fixed);
    }

    private String makeAttributesFromElements(String xml) {
        // Rewrites every element that holds only text into an empty element with a value
        // attribute, e.g. <status>active</status> becomes <status value="active"/>; the
        // backreference requires a matching closing tag, and elements with child tags are skipped
        // because the text may not contain <.
        return xml.replaceAll("<([^>]+)>([^<]+)</\\1>", "<$1 value=\"$2\"/>");
    }

    private String findContentNode(String content) {
        // Null or whitespace-only content yields no node; any other content is inserted between
        // the quotes exactly as given.
        if (content == null || content.trim().isEmpty()) {
            return "";
        } else {
            return "<content value=\"" + content + "\" />";
        }
    }
    
    public static void main(String[] args) {
    	String test = "<extension><valueCode value=\"patient\"/><url value=\"http://hl7.org/fhir/StructureDefinition/structuredefinition-security-category\"/></extension>";
    	
    	System.out.println(JsonToXmlConverter.fixExtensions2(test));
    }
    
    /**
     * Unlike fixExtensions, makes one pass with a pattern that may cross a nested extension and
     * replaces only the first match, and first prints whether the pattern matches at all.
     */
    private static String fixExtensions2(String xml) {
    	String regex = "<extension>([\\s\\S]*?)<url value=\\\"([\\s\\S]*?)\"/></extension>";
    	System.out.println(Pattern.compile(regex).matcher(xml).find());
        return xml.replaceFirst(regex, "<extension url=\"$2\">$1</extension>");
    }

}
