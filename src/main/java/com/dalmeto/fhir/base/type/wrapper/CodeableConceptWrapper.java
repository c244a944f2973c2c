/*
 * Wraps a FHIR R4 CodeableConcept so code can build one from raw strings, a code system or an
 * extension value, and read its codes back. Every factory ends in the private constructor, which
 * never leaves the field null, so the readers need no null checks. Codings are built through
 * CodingWrapper. getCodeableConcept and obtainExtension hand out copies, so outside changes never
 * reach the wrapped concept.
 */
package com.dalmeto.fhir.base.type.wrapper;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Type;

public final class CodeableConceptWrapper {

	private final CodeableConcept codeableConcept;

	/**
	 * A null argument becomes an empty CodeableConcept. Every reader below relies on this to
	 * dereference the field without checks.
	 */
	private CodeableConceptWrapper(CodeableConcept codeableConcept) {
		if (codeableConcept == null) {
			this.codeableConcept = new CodeableConcept();
		} else {
			this.codeableConcept = codeableConcept;
		}
	}

	public static CodeableConceptWrapper of(CodeableConcept cc) {
		return new CodeableConceptWrapper(cc);
	}

	/**
	 * CodingWrapper.of leaves the coding empty when the code is blank, but that coding is still
	 * added. So onlyText("x") gives a concept with one empty coding and the text "x".
	 */
	public static CodeableConceptWrapper of(final String system, final String code, final String version, final String display, final String text) {
		CodeableConcept cc = new CodeableConcept();
		cc.addCoding(
				CodingWrapper.of(system, code, version, display).getCoding()
		);
		cc.setText(text);
		return new CodeableConceptWrapper(cc);
	}

	public static CodeableConceptWrapper of(final String system, final String code, final String text) {
		return CodeableConceptWrapper.of(system, code, null, null, text);
	}

	public static CodeableConceptWrapper of(final String system, final String code) {
		return CodeableConceptWrapper.of(system, code, null, null, null);
	}

	public static CodeableConceptWrapper onlyText(final String text) {
		return CodeableConceptWrapper.of(null, null, null, null, text);
	}

	/**
	 * A null code system gives an empty concept rather than an exception. The includeDisplay flag
	 * is passed on to the code system's own conversion.
	 */
	public static CodeableConceptWrapper from(ICodeSystem system, boolean includeDisplay) {
		if (system == null) {
			return new CodeableConceptWrapper(new CodeableConcept());
		}

		CodeableConcept cc = system.toCodeableConcept(includeDisplay);
		return new CodeableConceptWrapper(cc);
	}

	public static CodeableConceptWrapper from(ICodeSystem system) {
		return from(system, false);
	}

	public static CodeableConceptWrapper from(ICodeSystem system, String text) {
		if (system == null) {
			return new CodeableConceptWrapper(new CodeableConcept());
		}

		CodeableConcept cc = system.toCodeableConcept(text);
		return new CodeableConceptWrapper(cc);
	}

	/**
	 * The cast throws ClassCastException for any Type other than CodeableConcept. A null type
	 * passes the cast and ends up as an empty concept.
	 */
	public static CodeableConceptWrapper from(Type type) {
		return new CodeableConceptWrapper((CodeableConcept) type);
	}

	public static CodeableConceptWrapper from(Extension ext) {
		return from(ext.getValue());
	}

	public static CodeableConceptWrapper forV2203(final String code) {
		return of(
				"http://terminology.hl7.org/CodeSystem/v2-0203",
 				code
		);
	}


	/**
	 * Returns a copy, so callers cannot change the concept this wrapper holds.
	 */
	public CodeableConcept getCodeableConcept() {
		return codeableConcept.copy();
	}

	@Nullable
	public String getText() {
		return codeableConcept.getText();
	}


	/**
	 * Only the first coding is read. When the list is empty, the first-rep accessor supplies an
	 * empty coding, so the result is null rather than an exception.
	 */
	@Nullable
	public String findFirstCode() {
		return codeableConcept.getCodingFirstRep().getCode();
	}

	@Nullable
	public String findFirstSystem() {
		return codeableConcept.getCodingFirstRep().getSystem();
	}

	@Nullable
	public String findFirstDisplay() {
		return codeableConcept.getCodingFirstRep().getDisplay();
	}

	/**
	 * Scans the codings in order and returns the code of the first one whose system equals the
	 * argument, or null if none matches. A null system throws NullPointerException right away.
	 */
	@Nullable
	public String findCode(String system) {
		Objects.requireNonNull(system);
		return codeableConcept.getCoding().stream()
				.filter(c -> system.equals(c.getSystem()))
				.map(Coding::getCode)
				.findFirst()
				.orElse(null);
	}

	public Extension obtainExtension(String url) {
		// ExtensionWrapper.from throws a RuntimeException when the url is blank. The extension
		// holds a copy of the concept, so it stays separate from this wrapper.
		return ExtensionWrapper.from(url, getCodeableConcept()).getExtension();
	}

	@Override
	public String toString() {
		TabStringBuilder sb = new TabStringBuilder("CodeableConcept");

		// Each coding is listed through its own CodingWrapper rendering, and the text comes last.
		for (Coding coding : codeableConcept.getCoding()) {
			CodingWrapper cw = CodingWrapper.of(coding);
			sb.addWithoutBezeichnung(cw).toString();
		}
		sb.add("text", getText());

		return sb.toString();
	}


}
