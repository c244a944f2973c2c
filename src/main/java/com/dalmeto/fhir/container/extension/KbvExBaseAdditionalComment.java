/*
 * Wraps one free-text comment as the KBV additional-comment extension, whose value is a
 * StringType. Both of and from go through the constructor, which rejects a null or blank comment,
 * so every instance holds non-blank text; toExtension writes it back under the URL constant.
 */
package com.dalmeto.fhir.container.extension;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.FhirExtension;

import java.util.Objects;

import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.StringType;

@FhirUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")
public final class KbvExBaseAdditionalComment implements FhirExtension {

	public static final String URL = "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment";

	private final String kommentar;

	/**
	 * Blank means empty after trim, so "  " throws, while accepted text is stored untrimmed.
	 */
	private KbvExBaseAdditionalComment(final String string) {
		if (string == null || string.trim().isEmpty()) {
			throw new RuntimeException("string may not be null!");
		}
		this.kommentar = string;
	}

	public static KbvExBaseAdditionalComment of(final String string) {
		return new KbvExBaseAdditionalComment(string);
	}

	public static KbvExBaseAdditionalComment from(final Extension ext) {
		// The extension URL must equal the constant exactly.
		if (ext == null || !ext.getUrl().equals(URL)) {
			throw new RuntimeException("Extension is null or has wrong url: " + (ext != null ? ext.getUrl() : null));
		}

		// The value is cast to StringType, so another value type fails with ClassCastException; a
		// null string then fails in the constructor.
		final String string = ((StringType) ext.getValue()).getValue();
		return new KbvExBaseAdditionalComment(string);
	}

	public String getKommentar() {
		return kommentar;
	}

	@Override
	public String getUrl() {
		return URL;
	}

	@Override
	public Extension toExtension() {
		return new Extension(URL).setValue(new StringType(kommentar));
	}

	@Override
	public String toString() {
		return "KbvExBaseAdditionalComment [string=" + kommentar + "]";
	}

	@Override
	public int hashCode() {
		return Objects.hash(kommentar);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final KbvExBaseAdditionalComment other = (KbvExBaseAdditionalComment) obj;
		return Objects.equals(kommentar, other.kommentar);
	}

}
