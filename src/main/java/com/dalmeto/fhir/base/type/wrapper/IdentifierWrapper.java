/*
 * Wraps a FHIR R4 Identifier and builds one from system, value, type and use, or as a type-only
 * identifier. The wrapped identifier is never null. getIdentifier and getType hand out copies, and
 * obtainReference turns the identifier into a logical Reference. Types are built through
 * CodeableConceptWrapper or a code system.
 */
package com.dalmeto.fhir.base.type.wrapper;

import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Reference;

public final class IdentifierWrapper {

	private final Identifier identifier;

	private IdentifierWrapper(Identifier identifier) {
		if (identifier == null) {
			this.identifier = new Identifier();
		} else {
			this.identifier = identifier;
		}
	}

	public static IdentifierWrapper of(Identifier identifier) {
		return new IdentifierWrapper(identifier);
	}


	public static IdentifierWrapper of(CodeableConcept type, String system, String value, Identifier.IdentifierUse use) {
		Identifier id = new Identifier();
		// Fields are set only when both system and value are non-blank. Otherwise the type and use
		// are dropped too and the identifier stays empty. For example, of(type, "sys", "") gives
		// an Identifier with no type.
		if (!NullOrEmptyUtils.isBlank(system) && !NullOrEmptyUtils.isBlank(value)) {
			id.setSystem(system).setValue(value).setType(type).setUse(use);
		}
		return new IdentifierWrapper(id);
	}

	public static IdentifierWrapper of(CodeableConcept type, String system, String value) {
		return of(type, system, value, null);
	}

	public static IdentifierWrapper of(String system, String value) {
		return of(null, system, value, null);
	}


	/**
	 * Only the type is set. A blank code still gives a type concept holding one empty coding, as
	 * CodeableConceptWrapper.of does.
	 */
	public static IdentifierWrapper forTypeOnly(String system, String code) {
		Identifier id = new Identifier();
		id.setType(CodeableConceptWrapper.of(system, code).getCodeableConcept());
		return new IdentifierWrapper(id);
	}

	/**
	 * A null code system leaves the identifier completely empty.
	 */
	public static IdentifierWrapper forTypeOnly(ICodeSystem codeSystem) {
		Identifier id = new Identifier();
		if (codeSystem != null) {
			id.setType(codeSystem.toCodeableConcept());
		}
		return new IdentifierWrapper(id);
	}


	public Identifier getIdentifier() {
		return identifier.copy();
	}

	public String getSystem() {
		return identifier.getSystem();
	}

	public String getValue() {
		return identifier.getValue();
	}

	public CodeableConcept getType() {
		return identifier.getType().copy();
	}

	/**
	 * The reference points to its target only through a copy of the identifier, with no literal
	 * reference set.
	 */
	public Reference obtainReference() {
		Reference ref = new Reference();
		ref.setIdentifier(getIdentifier());
		return ref;
	}

	@Override
	public String toString() {
		TabStringBuilder sb = new TabStringBuilder("Identifier");
		sb
				.addWithoutBezeichnung(CodeableConceptWrapper.of(identifier.getType()))
				.add("system", getSystem())
				.add("value", getValue())
				.add("ues", identifier.getUse());

		return sb.toString();
	}

}
