/*
 * Coded concept whose system is always the SNOMED CT URL. It offers the same factories as the
 * LOINC class: direct values, ICodeSystem with a German name or IConceptMap, or a parsed FHIR
 * Coding, and it refuses any other system.
 */
package com.dalmeto.fhir.container.specialcodesystem;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.base.IConceptMap;

import org.hl7.fhir.r4.model.Coding;

public class SnomedCt extends CodeSystemWithGermanDisplay {

	public static final String SYSTEM = "http://snomed.info/sct";

	/**
	 * Private constructors fix SYSTEM, so no factory can produce another system.
	 */
	private SnomedCt(String version, String code, String display, String anzeigenameDeutsch,
			Boolean userSelected) {
		super(SYSTEM, version, code, display, anzeigenameDeutsch, userSelected);
	}

	private SnomedCt(CodeSystemWithGermanDisplay codeSystem) {
		super(codeSystem);
	}

	public static SnomedCt of(String version, String code, String display, String anzeigenameDeutsch,
			Boolean userSelected) {
		return new SnomedCt(version, code, display, anzeigenameDeutsch, userSelected);
	}

	public static SnomedCt of(String version, String code, String display,
			String anzeigenameDeutsch) {
		return new SnomedCt(version, code, display, anzeigenameDeutsch, null);
	}

	public static SnomedCt of(String version, String code, String display) {
		return new SnomedCt(version, code, display, null, null);
	}

	/**
	 * A null system in cs throws NullPointerException from equals() instead of the
	 * RuntimeException below; the userSelected flag stays null.
	 */
	public static SnomedCt from(ICodeSystem cs, String anzeigenameDeutsch) {
		if (!cs.getSystem().equals(SYSTEM)) {
			throw new RuntimeException("Only snomed codes can be used here");
		}

		return new SnomedCt(cs.getVersion(), cs.getCode(), cs.getDisplay(), anzeigenameDeutsch,
				null);
	}

	/**
	 * Only the display of the concept map is used, as the German name.
	 */
	public static SnomedCt from(ICodeSystem cs, IConceptMap cm) {
		String nameDeutsch = cm.getDisplay();
		return SnomedCt.from(cs, nameDeutsch);
	}

	/**
	 * The generic parse throws first when system or code is missing, so the message below only
	 * names a non-null system that differs.
	 */
	public static SnomedCt from(Coding coding) {
		CodeSystemWithGermanDisplay cs = CodeSystemWithGermanDisplay.from(coding);

		if (!SYSTEM.equals(cs.getSystem())) {
			throw new RuntimeException(
					"Coding is not of type SnomedCt, but has system: " + cs.getSystem());
		}

		// The copy constructor carries over every field from the parsed Coding, including
		// userSelected and the German display.
		return new SnomedCt(cs);
	}
}
