/*
 * Carries a German display name that the KBV terminology extension attaches to a FHIR StringType,
 * stored in a nested sub-extension named by SUB_EXTENSION_URL. Unlike the additional comment, the
 * name may be null: a missing extension yields an instance with a null name. toExtension builds
 * the outer extension, and addToStringType attaches it to a display element.
 */
package com.dalmeto.fhir.container.extension;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.type.util.ExtensionUtils;
import com.dalmeto.fhir.base.type.wrapper.ExtensionWrapper;
import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.util.Objects;

import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.StringType;

@FhirUrl(value = "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Terminology_German")
public class KbvExBaseTerminologyGerman {
	public static final String EXTENSION_URL = "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Terminology_German";
	public static final String SUB_EXTENSION_URL = "content";

	private final String anzeigenameDeutsch;

	private KbvExBaseTerminologyGerman(final String anzeigenameDeutsch) {
		this.anzeigenameDeutsch = anzeigenameDeutsch;
	}

	public static KbvExBaseTerminologyGerman of(final String anzeigenameDeutsch) {
		return new KbvExBaseTerminologyGerman(anzeigenameDeutsch);
	}

	public static KbvExBaseTerminologyGerman from(final Extension extension) {
		if (extension == null) {
			return new KbvExBaseTerminologyGerman(null);
		}

		// Reads the string of the "content" sub-extension inside the given outer extension.
		final String deutsch = ExtensionUtils.readStringExtension(extension, SUB_EXTENSION_URL);

		return new KbvExBaseTerminologyGerman(deutsch);
	}

	public static KbvExBaseTerminologyGerman from(final StringType displayElement) {
		// When the element has no such extension, the null lookup result leads to an instance with
		// a null name; displayElement itself must not be null.
		return from(displayElement.getExtensionByUrl(EXTENSION_URL));
	}

	public String getAnzeigenameDeutsch() {
		return anzeigenameDeutsch;
	}

	public Extension toExtension() {
		final Extension ext = new Extension();

		// With a null or empty name the returned Extension has neither URL nor sub-extension.
		if (!NullOrEmptyUtils.isNullOrEmpty(anzeigenameDeutsch)) {
			ext.setUrl(EXTENSION_URL);
			ExtensionWrapper.forString(SUB_EXTENSION_URL, anzeigenameDeutsch).addTo(ext);
		}

		return ext;
	}

	public void addToStringType(final StringType stringType) {
		// Without a name nothing is added, since toExtension then has no URL.
		if (!NullOrEmptyUtils.isNullOrEmpty(anzeigenameDeutsch)) {
			stringType.addExtension(toExtension());
		}
	}

	@Override
	public String toString() {
		return "KbvExBaseTerminologyGerman [anzeigenameDeutsch=" + anzeigenameDeutsch + "]";
	}

	@Override
	public int hashCode() {
		return Objects.hash(anzeigenameDeutsch);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		KbvExBaseTerminologyGerman other = (KbvExBaseTerminologyGerman) obj;
		return Objects.equals(anzeigenameDeutsch, other.anzeigenameDeutsch);
	}

}
