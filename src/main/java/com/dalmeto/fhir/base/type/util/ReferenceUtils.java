/*
 * Builds R4 Reference lists from id strings or FhirReference2 objects, dropping unusable entries.
 * It also turns relative reference strings into absolute ones. findAbsoluteReferenceString checks
 * both inputs and returns an already absolute reference unchanged. Otherwise it strips any
 * _history suffix from fullUrl, keeps everything before the last two path segments, and appends
 * the relative reference.
 */
package com.dalmeto.fhir.base.type.util;

import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.Reference;

public final class ReferenceUtils {

    private ReferenceUtils() {
    }

    /**
     * ids itself must not be null. Entries that NullOrEmptyUtils considers null or empty are
     * skipped, and the rest go into the references unchanged.
     */
    public static List<Reference> referencesOfIds(Collection<String> ids) {
        return ids.stream()
                  .filter(s -> !NullOrEmptyUtils.isNullOrEmpty(s))
                  .map(id -> new Reference().setReference(id))
                  .collect(Collectors.toList());
    }


    /**
     * Null entries are dropped before FhirReference2::toReference is called; the collection itself
     * must not be null.
     */
    public static List<Reference> referencesFor(Collection<FhirReference2> fhirReferences) {
        return fhirReferences.stream()
                             .filter(fr -> fr != null)
                             .map(FhirReference2::toReference)
                             .collect(Collectors.toList());
    }

    /**
     * Only the prefix is checked: 'urn:uuid:…' and anything starting with http count as absolute,
     * while 'Patient/1' does not. A null argument throws NullPointerException at the first
     * startsWith.
     */
    public static boolean isAbsoluteReference(String referenceString) {
        //urn refs, e.g. 'urn:uuid:3be138f7-6061-4f45-8eb6-c817c8dae508' are absolute. This could be also checked per regex (urn:uuid:[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12})
        if (referenceString.startsWith("urn:")) {
            return true;
        }

        //absolute references start with a protocol => http:// https:// ...
        //this is not the ultimate solution and would be better solved via regex
        if (referenceString.startsWith("http")) {
            return true;
        }
        return false;
    }

    /**
     * Depending on the given referenceString, it will help you to create an absolute string out of it.
     * if referenceString is already absolute, it will return it.
     * If it is a relative reference, eg: 'Patient/123', it will try to combine it with the given fullUrl
     * if fullUrl is an url (not a urn), it will generate an absolute url
     * if fullUrl is urn (urn:uuid:3be138f7-6061-4f45-8eb6-c817c8dae508), your are out of luck and will get references like:
     * urn:uuid/PractitionerRole/33b5583e-8acc-fd48-27b5-b1cafb9f0d7d
     * the resulting string should be used as an reference string, which points to a known resource within the bundle
     */
    public static String findAbsoluteReferenceString(String referenceString, String fullUrl) {
        // Both checks treat whitespace-only strings as missing and throw a plain RuntimeException.
        requireNonNullOrEmpty(fullUrl, "fullUrl may not be null");
        requireNonNullOrEmpty(referenceString, "referenceString may not be null");

        if (isAbsoluteReference(referenceString)) {
            return referenceString;
        }

        String[] parts = splitForSlash(fullUrl);

        StringBuilder sb = appendBase(parts);
        sb.append(referenceString);
        return sb.toString();
    }

    private static void requireNonNullOrEmpty(String toTest, String errorMessage) {
        if (toTest == null || toTest.trim()
                                    .isEmpty())
        {
            throw new RuntimeException(errorMessage);
        }
    }

    private static String[] splitForSlash(String fullUrl) {
        // if fullUrl ends with an version declaration, e.g. ".../Patient/345353/_history/2"
        //    the reference should point to the current Resource, so it should not end with '/_history/...' but with Patient/345353
        fullUrl = fullUrl.split("/_history/")[0];

        String[] parts = fullUrl.split("/");
        // Fewer than three parts means fewer than two slashes, so the method throws; 'Patient/1',
        // for example, splits into only two parts. String.split drops trailing empty strings, so a
        // trailing slash does not count.
        if (parts.length < 3) {
            throw new RuntimeException(fullUrl + " hat nicht mindestens zwei '/'");
        }
        return parts;
    }

    private static StringBuilder appendBase(String[] parts) {
        StringBuilder sb = new StringBuilder();
        // Skips the last two parts, taken to be the resource type and id. Each kept part gets a
        // trailing slash so the relative reference can be appended directly.
        for (int i = 0; i < parts.length - 2; i++) {
            sb.append(parts[i])
              .append("/");
        }
        return sb;
    }
}
