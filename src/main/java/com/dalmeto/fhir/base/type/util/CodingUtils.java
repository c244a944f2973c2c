/*
 * Builds R4 Coding objects and never returns null: when the code is blank, the Coding comes back
 * with no fields set.
 */
package com.dalmeto.fhir.base.type.util;

import com.dalmeto.fhir.util.NullOrEmptyUtils;

import org.hl7.fhir.r4.model.Coding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CodingUtils {

    static final Logger LOG = LoggerFactory.getLogger(CodingUtils.class);


    private CodingUtils() {
    }

    public static Coding create(String system, String version, String code, String display) {
        Coding coding = new Coding();
        // System, version and display are only set together with a non-blank code; with a blank
        // code all of them stay unset.
        if (!NullOrEmptyUtils.isBlank(code)) {
            coding.setSystem(system)
                  .setCode(code)
                  .setVersion(version)
                  .setDisplay(display);
        }
        return coding;
    }

    public static Coding create(String system, String code) {
        return create(system, null, code, null);
    }

    public static Coding create(String system, String version, String code) {
        return create(system, version, code, null);
    }
}
