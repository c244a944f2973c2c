/*
 * Wraps a FHIR R4 Coding and builds one from system/code strings, a code system or an extension
 * value, never holding null. Factories create or take a Coding, the getters read it, and getCoding
 * hands out a copy. Codings that CodeableConceptWrapper builds come through here.
 */
package com.dalmeto.fhir.base.type.wrapper;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Type;

public final class CodingWrapper {

    private final Coding coding;

    /**
     * A null coding becomes an empty Coding, so the getters never dereference null.
     */
    private CodingWrapper(Coding coding) {
        if (coding == null) {
            this.coding = new Coding();
        } else {
            this.coding = coding;
        }
    }

    public static CodingWrapper of(Coding coding) {
        return new CodingWrapper(coding);
    }

    public static CodingWrapper of(String system, String code, String version, String display) {
        Coding coding = new Coding();
        if (!NullOrEmptyUtils.isBlank(code)) {
            coding.setSystem(system).setCode(code).setVersion(version).setDisplay(display);
        }
        return new CodingWrapper(coding);
    }

    public static CodingWrapper of(String system, String code) {
        return CodingWrapper.of(system, code, null, null);
    }

    public static CodingWrapper from(ICodeSystem system, boolean includeDisplay) {
        if (system == null) {
            return new CodingWrapper(new Coding());
        }

        Coding coding = system.toCoding(includeDisplay);
        return new CodingWrapper(coding);
    }

    public static CodingWrapper from(ICodeSystem system) {
        return from(system, false);
    }

    /**
     * The cast throws ClassCastException unless the type is a Coding. A null type becomes an empty
     * Coding.
     */
    public static CodingWrapper from(Type type) {
        return new CodingWrapper((Coding) type);
    }

    public static CodingWrapper from(Extension ext) {
        return from(ext.getValue());
    }


    /**
     * Returns a bare Coding, not a wrapper. Its system is fixed to the LOINC URI.
     */
    public static Coding loinc(final String loinc) {
        return CodingWrapper.of("http://loinc.org", loinc).getCoding();
    }


    /**
     * A copy is returned, so changes made by the caller never reach the wrapped coding.
     */
    public Coding getCoding() {
        return coding.copy();
    }

    public String getSystem() {
        return coding.getSystem();
    }

    public String getCode() {
        return coding.getCode();
    }

    public String getDisplay() {
        return coding.getDisplay();
    }

    /**
     * Only the code is passed on and the system is ignored. Matching the code to an enum constant
     * of clazz is left to ICodeSystem.findEnumFromCode.
     */
    public <T extends Enum<T> & ICodeSystem> T findEnum(Class<T> clazz) {
        return ICodeSystem.findEnumFromCode(
                clazz,
                coding.getCode()
        );
    }

    @Override
    public String toString() {
        TabStringBuilder sb = new TabStringBuilder("Coding");
        sb
                .add("system", this.getSystem())
                .add("code", this.getCode())
                .add("version", coding.getVersion())
                .add("display", this.getDisplay());

        return sb.toString();
    }

}
