package com.dalmeto.fhir.base.base;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;

/**
 * Interface zur Nutzung innerhalt der CodeableConcepts in Fhir
 *
 */
public interface ICodeSystem {

	String getSystem();

	String getCode();

	String getVersion();

	String getDisplay();

	@Nullable
	static <T extends Enum<T> & ICodeSystem> T findEnumFromCode(final Class<T> clazz,final String code) {
		// The code comparison is exact. A null code throws only if an enum's getCode returns null;
		// otherwise nothing matches.
		return findEnumFor(clazz, t -> t.getCode().equals(code));
	}

	@Nullable
	static <T extends Enum<T> & ICodeSystem> T findEnumFor(final Class<T> clazz, final Predicate<T> predicate) {
		// Constants are tested in declaration order, so the first match wins when several
		// constants share a code.
		for (final T t : clazz.getEnumConstants()) {
			if (predicate.test(t)) {
				return t;
			}
		}
		// The result is null when no constant matches.
		return null;
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden Coding
	 *
	 * @return
	 */
	default Coding toCoding(final boolean includingVersion, final boolean includeDisplay) {
		final Coding coding = new Coding()
				.setSystem(getSystem())
				.setCode(getCode());
		// Display and version are each set only when requested. Otherwise they stay unset in the
		// Coding.
		if (includeDisplay) {
			coding.setDisplay(getDisplay());
		}
		if (includingVersion) {
			coding.setVersion(getVersion());
		}
		return coding;
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden Coding, ohne Version
	 *
	 * @return
	 */
	default Coding toCoding(final boolean includeDisplay) {
		// The version is never set in this overload.
		final Coding coding = new Coding()
				.setSystem(getSystem())
				.setCode(getCode());
		if (includeDisplay) {
			coding.setDisplay(getDisplay());
		}
		return coding;
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden Coding, ohne Version und ohne Display
	 *
	 * @return
	 */
	default Coding toCoding() {
		// Only system and code are set.
		return new Coding()
				.setSystem(getSystem())
				.setCode(getCode());
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden CodeableConcept, ohne Version und nutze das Display
	 *
	 * @return
	 */
	default CodeableConcept toCodeableConcept(final boolean includeDisplay) {
		// The concept holds exactly one coding.
		return new CodeableConcept(toCoding(includeDisplay));
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden CodeableConcept und nutze das Display
	 *
	 * @return
	 */
	default CodeableConcept toCodeableConcept(final boolean includeVersion, final boolean includeDisplay) {
		return new CodeableConcept(toCoding(includeVersion, includeDisplay));
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden CodeableConcept, ohne Version und ohne Display und erhalte das angegebene Text
	 *
	 * @return
	 */
	default CodeableConcept toCodeableConcept(final String text) {
		// The text is set in addition to the single coding without display.
		return new CodeableConcept(toCoding()).setText(text);
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden CodeableConcept, ohne Version und erhalte das angegebene Text
	 *
	 * @return
	 */
	default CodeableConcept toCodeableConcept(final boolean includeDisplay, final String text) {
		// The coding omits the version, and the display appears only when requested.
		return new CodeableConcept(toCoding(includeDisplay)).setText(text);
	}

	/**
	 * Konvertiere diesen Enum in einen entsprechenden CodeableConcept
	 *
	 * @return
	 */
	default CodeableConcept toCodeableConcept() {
		// This is equivalent to toCodeableConcept(false) with no text.
		return new CodeableConcept(toCoding());
	}

}
