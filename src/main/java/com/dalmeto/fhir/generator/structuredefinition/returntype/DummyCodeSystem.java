/*
 * An ICodeSystem enum that declares no constants, so it has no instances. Every accessor and the
 * static fromCode lookup return null.
 */
package com.dalmeto.fhir.generator.structuredefinition.returntype;

import com.dalmeto.fhir.base.base.ICodeSystem;

public enum DummyCodeSystem implements ICodeSystem {

	;

	@Override
	public String getSystem() {
		return null;
	}

	@Override
	public String getCode() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public String getDisplay() {
		return null;
	}

	public static DummyCodeSystem fromCode(String code) {
		return null;
	}

}
