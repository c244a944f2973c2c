/*
 * Coded concept whose system is always the LOINC URL. The factories either take the values
 * directly or take them from an ICodeSystem, an IConceptMap or a FHIR Coding, and the last three
 * reject any other system.
 */
package com.dalmeto.fhir.container.specialcodesystem;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.base.IConceptMap;

import org.hl7.fhir.r4.model.Coding;

public final class Loinc extends CodeSystemWithGermanDisplay {

	public static final String SYSTEM = "http://loinc.org";

	/**
	 * Private, so SYSTEM is the only system any instance can carry.
	 */
	private Loinc(String version, String code, String display, String anzeigenameDeutsch, Boolean userSelected) {
		super(SYSTEM, version, code, display, anzeigenameDeutsch, userSelected);
	}

	private Loinc(CodeSystemWithGermanDisplay codeSystem) {
		super(codeSystem);
	}

	public static Loinc of(String version, String code, String display, String anzeigenameDeutsch,
			Boolean userSelected) {
		return new Loinc(version, code, display, anzeigenameDeutsch, userSelected);
	}

	public static Loinc of(String version, String code, String display, String anzeigenameDeutsch) {
		return new Loinc(version, code, display, anzeigenameDeutsch, null);
	}

	public static Loinc of(String version, String code, String display) {
		return new Loinc(version, code, display, null, null);
	}

	/**
	 * cs.getSystem() is compared directly, so a null system throws NullPointerException before the
	 * check; userSelected is left unset.
	 */
	public static Loinc from(ICodeSystem cs, String anzeigenameDeutsch) {
		if (!cs.getSystem().equals(SYSTEM)) {
			throw new RuntimeException("Only loinc codes can be used here");
		}

		return new Loinc(cs.getVersion(), cs.getCode(), cs.getDisplay(), anzeigenameDeutsch, null);
	}

	/**
	 * The concept map supplies only the German display name; everything else comes from cs.
	 */
	public static Loinc from(ICodeSystem cs, IConceptMap cm) {
		String nameDeutsch = cm.getDisplay();
		return Loinc.from(cs, nameDeutsch);
	}

	/**
	 * Parsing runs first, so a Coding with no system already fails there with
	 * NullPointerException; this check only rejects a non-null foreign system.
	 */
	public static Loinc from(Coding coding) {
		CodeSystemWithGermanDisplay cs = CodeSystemWithGermanDisplay.from(coding);

		if (!SYSTEM.equals(cs.getSystem())) {
			throw new RuntimeException(
					"Coding is not of type Loinc, but has system: " + cs.getSystem());
		}

		// Rewraps the generic instance through the copy constructor, keeping its userSelected and
		// German name.
		return new Loinc(cs);
	}
}
