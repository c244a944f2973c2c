/*
 * Reads codes out of HAPI FHIR R4 CodeableConcept objects and builds new ones. Reading either
 * takes the first coding whatever its system, or searches the codings for one with a matching
 * system. Building hands the single Coding to CodingUtils.create and then sets the concept's free
 * text. The shorter create overloads pass null for the arguments they leave out.
 */
package com.dalmeto.fhir.base.type.util;

import com.dalmeto.fhir.util.NullOrEmptyUtils;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;

public final class CodeableConceptUtils {

    private CodeableConceptUtils() {
    }

    /**
     * @deprecated returns the code of the first coding regardless of its system, use
     * {@link #retrieveCode(CodeableConcept, String)} instead
     */
    @Nullable
    @Deprecated
    public static String retrieveCode(CodeableConcept cc) {
        if (!NullOrEmptyUtils.isNullOrEmpty(cc)) {
            return cc.getCodingFirstRep()
                     .getCode();
        }
        return null;
    }

    /**
     * @return Code of the system in the CodeableConcept for the given System
     * or null, if there is nothing suitable
     */
    @Nullable
    public static String retrieveCode(CodeableConcept cc, String system) {
        // Null is returned when the concept or the system is null or empty according to
        // NullOrEmptyUtils. Otherwise the first coding whose system equals the argument wins, so
        // any later coding with the same system is ignored.
        if (!NullOrEmptyUtils.isNullOrEmpty(cc) && !NullOrEmptyUtils.isNullOrEmpty(system)) {
            for (Coding coding : cc.getCoding()) {
                if (system.equals(coding.getSystem())) {
                    return coding.getCode();
                }
            }
        }
        return null;
    }

    public static CodeableConcept create(String system, String code, String version, String display,
                                         String text) {
        CodeableConcept cc = new CodeableConcept();
        // CodingUtils.create takes version before code, so the order of the arguments changes
        // here. A blank code still adds an empty coding, and the text is set regardless.
        cc.addCoding(CodingUtils.create(system, version, code, display));
        cc.setText(text);
        return cc;
    }

    public static CodeableConcept create(String system, String code, String version, String display) {
        return create(system, code, version, display, null);
    }

    public static CodeableConcept create(String system, String code, String text) {
        return create(system, code, null, null, text);
    }

    public static CodeableConcept create(String system, String code) {
        return create(system, code, null, null, null);
    }

}
