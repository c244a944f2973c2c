/*
 * Joins a StructureDefinition's url and version with a '|' into one canonical profile string; without
 * a version it is the url alone.
 */
package com.dalmeto.fhir.base.type.util;

import org.hl7.fhir.r4.model.StructureDefinition;

public final class StructureDefinitionUtils {

    private StructureDefinitionUtils() {
    }

    public static String findProfile(StructureDefinition structureDefinition) {
        String url = structureDefinition.getUrl();
        String version = structureDefinition.getVersion();
        return version == null ? url : url + "|" + version;
    }
}
