/*
 * Builds an enum constant name from the last path segment of a StructureDefinition's canonical
 * URL.
 */
package com.dalmeto.fhir.generator.enumvaluenamer;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.hl7.fhir.r4.model.StructureDefinition;

public class ProfileEnumValueNamerDefault implements ProfileEnumValueNamer {

    /**
     * Paths.get splits the URL on '/', so a URL ending in /my-profile yields my-profile, then
     * my_profile, then MY_PROFILE.
     */
    @Override
    public String getEnumName(StructureDefinition sd) {
        String fullUrl = sd.getUrl();
        Path path = Paths.get(fullUrl);
        String name = path.getFileName().toString().replace("-", "_");
        return formatToEnumString(name.toLowerCase());
    }

    /**
     * Drops every character other than ASCII letters, digits and underscore, then uppercases, so
     * umlauts are removed rather than transliterated.
     */
    private String formatToEnumString(String string) {
        String formatted = string.replaceAll("([A-Z])", "_$1");
        formatted = string.replaceAll("[^A-Za-z0-9_]", "");
        return formatted.toUpperCase();
    }
}
