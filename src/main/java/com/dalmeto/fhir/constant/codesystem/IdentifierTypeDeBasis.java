/*
 * Maps the codes of the identifier-type-de-basis code system to enum constants that expose system,
 * code, display and version through ICodeSystem. A static map built from values() resolves a code
 * string or the first coding of a CodeableConcept.
 */
package com.dalmeto.fhir.constant.codesystem;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.CodeableConcept;

/**
 * Each constant carries its code and a display; the FhirUrl annotation and getSystem share the
 * same SYSTEM constant.
 */
@FhirUrl(IdentifierTypeDeBasis.SYSTEM)
public enum IdentifierTypeDeBasis implements ICodeSystem {

    GKV("GKV", "Gesetzliche Krankenversicherung"),
    PKV("PKV", "Private Krankenversicherung"),
    ZANR("ZANR", "Zahnarztnummer"),
    KZVA("KZVA", "KZVAbrechnungsnummer");

    // System ---------------------------------------------------------------------------------------------------------

    static final String SYSTEM = "http://fhir.de/CodeSystem/identifier-type-de-basis";
    /**
     * A single version for the whole code system, returned by getVersion of every constant.
     */
    private static final String VERSION = "1.4.0";

    // Instance -------------------------------------------------------------------------------------------------------

    private final String code;
    private final String display;

    // Constructors ---------------------------------------------------------------------------------------------------

    private IdentifierTypeDeBasis(final String code, final String display) {
        this.code = code;
        this.display = display;
    }

    // Methods --------------------------------------------------------------------------------------------------------

    // Hashmap for fast lookup -------------------------------

    private static final Map<String, IdentifierTypeDeBasis> CODE_TO_ENUM = Stream.of(IdentifierTypeDeBasis.values())
            .collect(Collectors.toMap(IdentifierTypeDeBasis::getCode, e -> e));

    /**
     * An exact, case-sensitive lookup: "GKV" gives GKV, while "gkv" or an unknown code gives null.
     * Codes must stay unique, because toMap throws on duplicate keys while the enum class
     * initializes.
     */
    public static IdentifierTypeDeBasis fromCode(final String code) {
        return CODE_TO_ENUM.get(code);
    }

    /**
     * Only the first coding's code is used; its system is not checked and later codings are
     * ignored.
     */
    public static IdentifierTypeDeBasis fromCodeableConcept(final CodeableConcept cc) {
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
        // Returns the display, not the constant name, so GKV prints as "Gesetzliche
        // Krankenversicherung"; use name() to get "GKV".
        return display;
    }

    public static String getSystemUrl() {
        return SYSTEM;
    }
}
