/*
 * Immutable base for one coded concept that carries, besides system, version, code and display, a
 * German display name and an optional userSelected flag. from(Coding) reads these from a FHIR
 * Coding, with the German name taken from the display element through KbvExBaseTerminologyGerman.
 * toCoding() and toCodeableConcept() write them back the same way. Subclasses fix the system and
 * reuse the copy constructor to wrap what from(Coding) produced.
 */
package com.dalmeto.fhir.container.specialcodesystem;

import com.dalmeto.fhir.container.extension.KbvExBaseTerminologyGerman;

import java.util.Objects;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;

public abstract class CodeSystemWithGermanDisplay {

	private final String system;
	private final String version;
	private final String code;
	private final String display;
	private final String anzeigenameDeutsch;
	/**
	 * Null means the flag was not present; toCoding() then leaves userSelected unset rather than
	 * writing false.
	 */
	private final Boolean isUserSelected;

	/**
	 * system and code are mandatory and throw NullPointerException when null; the other four
	 * values may be null.
	 */
	protected CodeSystemWithGermanDisplay(String system, String version, String code, String display, String anzeigenameDeutsch, Boolean isUserSelected) {
		this.system = Objects.requireNonNull(system);
		this.version = version;
		this.code = Objects.requireNonNull(code);
		this.display = display;
		this.anzeigenameDeutsch = anzeigenameDeutsch;
		this.isUserSelected = isUserSelected;
	}

	/**
	 * Takes the values from an already built instance, which passed the null checks when it was
	 * created.
	 */
	protected CodeSystemWithGermanDisplay(CodeSystemWithGermanDisplay codesystem) {
		this.system = codesystem.getSystem();
		this.version = codesystem.getVersion();
		this.code = codesystem.getCode();
		this.display = codesystem.getDisplay();
		this.anzeigenameDeutsch = codesystem.getAnzeigenameDeutsch();
		this.isUserSelected = codesystem.isUserSelected();
	}

	/**
	 * The class is abstract, so an anonymous subclass is created. A Coding without system or code
	 * fails in the constructor with NullPointerException.
	 */
	protected static CodeSystemWithGermanDisplay from(Coding coding) {
		String system = coding.getSystem();
		String version = coding.getVersion();
		String code = coding.getCode();
		String display = coding.getDisplay();
		String deutsch = KbvExBaseTerminologyGerman.from(coding.getDisplayElement())
				.getAnzeigenameDeutsch();
		// An empty userSelected element is kept as null, so reading and writing again does not add
		// a flag the source lacked.
		Boolean isUserSelected = coding.getUserSelectedElement()
				.isEmpty() ? null : coding.getUserSelected();

		return new CodeSystemWithGermanDisplay(system, version, code, display, deutsch,
				isUserSelected) {};
	}

	public String getSystem() {
		return system;
	}

	public String getVersion() {
		return version;
	}

	public String getCode() {
		return code;
	}

	public String getDisplay() {
		return display;
	}

	public String getAnzeigenameDeutsch() {
		return anzeigenameDeutsch;
	}

	public Boolean isUserSelected() {
		return isUserSelected;
	}

	public Coding toCoding() {
		Coding coding = new Coding().setSystem(getSystem())
				.setVersion(getVersion())
				.setCode(getCode())
				.setDisplay(getDisplay());
		// The German name is handed to KbvExBaseTerminologyGerman together with the Coding's
		// display element, so it travels with the display and is read back from there by
		// from(Coding).
		KbvExBaseTerminologyGerman.of(getAnzeigenameDeutsch())
				.addToStringType(coding.getDisplayElement());

		if (this.isUserSelected != null) {
			coding.setUserSelected(isUserSelected());
		}

		return coding;
	}

	public CodeableConcept toCodeableConcept() {
		return new CodeableConcept(this.toCoding());
	}

	@Override
	public String toString() {
		return "CodeSystemWithGermanDisplay [system=" + system + ", version=" + version + ", code="
				+ code + ", display=" + display + ", anzeigenameDeutsch=" + anzeigenameDeutsch
				+ ", isUserSelected=" + isUserSelected + "]";
	}

	@Override
	public int hashCode() {
		return Objects.hash(anzeigenameDeutsch, code, display, isUserSelected, system, version);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass() comparison means a Loinc and the anonymous instance from from(Coding) with
		// identical fields are not equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CodeSystemWithGermanDisplay other = (CodeSystemWithGermanDisplay) obj;
		return Objects.equals(anzeigenameDeutsch, other.anzeigenameDeutsch) && Objects.equals(code, other.code)
				&& Objects.equals(display, other.display) && Objects.equals(isUserSelected, other.isUserSelected)
				&& Objects.equals(system, other.system) && Objects.equals(version, other.version);
	}

}
