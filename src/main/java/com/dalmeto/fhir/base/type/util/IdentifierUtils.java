/*
 * Builds R4 Identifier objects for German healthcare numbers. Each named factory pairs a fixed
 * identifier-type code from a code-system enum with a fixed naming-system URI. It passes both to
 * createFrequentlyUsed, which sets type, system and value together. The generic create sets only
 * system and value. Both paths return an empty Identifier, never null, when the value is blank.
 */
package com.dalmeto.fhir.base.type.util;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.constant.codesystem.IdentifierTypeDeBasis;
import com.dalmeto.fhir.constant.codesystem.KBVCSBaseidentifiertype;
import com.dalmeto.fhir.constant.codesystem.V20203;
import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.util.Objects;

import org.hl7.fhir.r4.model.Identifier;

public final class IdentifierUtils {

    private IdentifierUtils() {
    }

    /**
     * system is required even when value is blank and nothing gets set. A blank value returns an
     * Identifier without a system as well.
     */
    public static Identifier create(String system, String value) {
        Objects.requireNonNull(system, "system may not be null");

        Identifier id = new Identifier();
        if (!NullOrEmptyUtils.isBlank(value)) {
            id.setSystem(system);
            id.setValue(value);
        }
        return id;
    }

    public static Identifier zanr(String zanr) {
        return createFrequentlyUsed(
                zanr, IdentifierTypeDeBasis.ZANR, "http://fhir.de/NamingSystem/kzbv/zahnarztnummer");
    }

    public static Identifier efn(String efn) {
        return createFrequentlyUsed(efn, V20203.DN, "http://fhir.de/NamingSystem/bundesaerztekammer/efn");
    }

    public static Identifier lanr(String lanr) {
        return createFrequentlyUsed(
                lanr, V20203.LANR, "https://fhir.kbv.de/NamingSystem/KBV_NS_Base_ANR");
    }

    /**
     * Uses the same type code as kzvAbrechnungsnummer; only the system URI differs, NamingSystem
     * here against sid there.
     */
    public static Identifier kzvAbrechnungsnummerAlt(String nummer) {
        return createFrequentlyUsed(
                nummer,
                IdentifierTypeDeBasis.KZVA, "http://fhir.de/NamingSystem/kzbv/kzvabrechnungsnummer");
    }

    public static Identifier kzvAbrechnungsnummer(String nummer) {
        return createFrequentlyUsed(
                nummer,
                IdentifierTypeDeBasis.KZVA, "http://fhir.de/sid/kzbv/kzvabrechnungsnummer");
    }

    public static Identifier vknr(String nummer) {
        return createFrequentlyUsed(nummer, V20203.NIIP, "http://fhir.de/NamingSystem/kbv/vknr");
    }

    public static Identifier betriebsstaettennummer(String nummer) {
        return createFrequentlyUsed(
                nummer, V20203.BSNR, "https://fhir.kbv.de/NamingSystem/KBV_NS_Base_BSNR");
    }

    /**
     * Uses the same V20203.XX type as institutionskennzeichen and differs only in its
     * NamingSystem-style URI.
     */
    public static Identifier institutionskennzeichenAlt(String kennzeichen) {
        return createFrequentlyUsed(
                kennzeichen, V20203.XX, "http://fhir.de/NamingSystem/arge-ik/iknr");
    }

    public static Identifier institutionskennzeichen(String kennzeichen) {
        return createFrequentlyUsed(
                kennzeichen, V20203.XX, "http://fhir.de/sid/arge-ik/iknr");
    }

    public static Identifier versichertentennummerKvk(String nummer) {
        return createFrequentlyUsed(
                nummer, KBVCSBaseidentifiertype.KVK, "http://fhir.de/NamingSystem/gkv/kvk-versichertennummer");
    }

    /**
     * Passes a null system, so the result carries only a type and a value.
     */
    public static Identifier versichertentennummerPkvAlt(String nummer) {
        return createFrequentlyUsed(nummer, IdentifierTypeDeBasis.PKV, null);
    }

    public static Identifier versichertentennummerPkv(String nummer) {
        return createFrequentlyUsed(
                nummer, IdentifierTypeDeBasis.PKV, "http://fhir.de/sid/pkv/kvid-10");
    }

    /**
     * Uses the same GKV type as versichertentenIdGkv, with the NamingSystem URI in place of the
     * sid one.
     */
    public static Identifier versichertentenIdGkvAlt(String id) {
        return createFrequentlyUsed(id, IdentifierTypeDeBasis.GKV, "http://fhir.de/NamingSystem/gkv/kvid-10");
    }

    public static Identifier versichertentenIdGkv(String id) {
        return createFrequentlyUsed(id, IdentifierTypeDeBasis.GKV, "http://fhir.de/sid/gkv/kvid-10");
    }

    public static Identifier telematikId(String id) {
        return createFrequentlyUsed(id, V20203.PRN, "https://gematik.de/fhir/sid/telematik-id");
    }

    public static Identifier standortnummer(String id) {
        return createFrequentlyUsed(id, KBVCSBaseidentifiertype.KSN, "http://fhir.de/sid/dkgev/standortnummer");
    }

    /**
     * cs is only dereferenced when value is non-blank, so a blank value yields an empty Identifier
     * even if cs is null. Type, system and value are set together or not at all.
     */
    private static Identifier createFrequentlyUsed(String value, ICodeSystem cs, String system) {
        Identifier identifier = new Identifier();
        if (!NullOrEmptyUtils.isBlank(value)) {
            identifier.setType(cs.toCodeableConcept())
                      .setSystem(system)
                      .setValue(value);
        }
        return identifier;
    }
}
