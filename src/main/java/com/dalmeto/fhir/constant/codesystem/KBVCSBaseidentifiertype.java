/*
 * Maps the codes of the KBV base identifier-type code system to enum constants that implement
 * ICodeSystem. The same static map resolves a code string or a CodeableConcept's first coding back
 * to its constant.
 */
package com.dalmeto.fhir.constant.codesystem;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.CodeableConcept;

/**
 * The code strings differ from the constant names in case and spelling, for example KVK uses "kvk"
 * and PKV_ID uses "pkv-id".
 */
@FhirUrl(KBVCSBaseidentifiertype.SYSTEM)
public enum KBVCSBaseidentifiertype implements ICodeSystem {

    KVK("kvk", "Krankenversichertenkarte"),
    EBM("EBM", "Einheitliches Bewertungsmaß"),
    KSN("KSN", "Krankenhausstandortnummer"),
    PKV_ID("pkv-id", "Privatversicherten-ID"),
    PKV_NR("pkv-nr", "Private Krankenversicherung");

    // System ---------------------------------------------------------------------------------------------------------

    static final String SYSTEM = "https://fhir.kbv.de/CodeSystem/KBV_CS_Base_identifier_type";
    /**
     * Shared by every constant through getVersion.
     */
    private static final String VERSION = "1.4.0";

    // Instance -------------------------------------------------------------------------------------------------------

    private final String code;
    private final String display;

    // Constructors ---------------------------------------------------------------------------------------------------

    private KBVCSBaseidentifiertype(final String code, final String display) {
        this.code = code;
        this.display = display;
    }

    // Methods --------------------------------------------------------------------------------------------------------

    // Hashmap for fast lookup -------------------------------

    private static final Map<String, KBVCSBaseidentifiertype> CODE_TO_ENUM = Stream.of(KBVCSBaseidentifiertype.values())
            .collect(Collectors.toMap(KBVCSBaseidentifiertype::getCode, e -> e));

    /**
     * Matching is exact, so "kvk" gives KVK but "KVK" or "pkv_id" gives null. Duplicate codes
     * would make toMap throw while the class initializes.
     */
    public static KBVCSBaseidentifiertype fromCode(final String code) {
        return CODE_TO_ENUM.get(code);
    }

    /**
     * Reads only the first coding and ignores its system, so a coding from another system with
     * code "EBM" still resolves to EBM.
     */
    public static KBVCSBaseidentifiertype fromCodeableConcept(final CodeableConcept cc) {
        return CODE_TO_ENUM.get(cc.getCodingFirstRep().getCode());
    }

    // Getter -------------------------------

    @Override
    public String getSystem() {
        return SYSTEM;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    // toString -------------------------------

    @Override
    public String toString() {
        // Prints the display text, for example "Krankenhausstandortnummer" for KSN, not the
        // constant name.
        return display;
    }

    public static String getSystemUrl() {
        return SYSTEM;
    }
}
