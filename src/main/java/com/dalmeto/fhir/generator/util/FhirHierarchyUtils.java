/*
 * Turns a dotted FHIR hierarchy path into one name segment: a chosen segment is picked by its
 * 1-based position, its "[x]" marker is dropped, and the text is split on each of "_", "-" and ":"
 * with the pieces capitalised and joined back together.
 */
package com.dalmeto.fhir.generator.util;

import com.dalmeto.fhir.util.StringUtils;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FhirHierarchyUtils {

    private static final Set<String> SPECIAL_CHARS = CollectionUtil.unmodifiableSetOf("_", "-", ":");

    private FhirHierarchyUtils() {
        //util class
    }

    /**
     * Position 2 is the segment after the root, e.g. "Observation.value[x]" yields "value" passed
     * through StringUtils.capitalize.
     */
    public static String getFhirHierarchySecond(final String hierarchyString) {
        return getFhirHierarchyX(hierarchyString, 2);
    }

    public static String getFhirHierarchyX(final String hierarchyString, final int x) {

        final String[] parts = hierarchyString.split("\\.");

        // x counts from 1, so a path with fewer than x dot-separated parts throws instead of
        // indexing past the array.
        if (parts.length < x) {
            throw new RuntimeException("x = " + x + " is larger than the total hierarchy " + hierarchyString);
        }

        String tmp = parts[x - 1].replace("[x]", "");

        // Each pass removes one separator character, so after all passes none of the three remain,
        // and every piece, even an unsplit one, has gone through capitalize.
        for (final String specialChar : SPECIAL_CHARS) {
            tmp = Stream.of(tmp.split(specialChar))
                        .map(StringUtils::capitalize)
                        .collect(Collectors.joining());
        }

        return tmp;

    }
}
