/*
 * Represents an immutable time range whose beginning and end are optional Instants, and converts
 * it to and from the FHIR R4 Period, which uses Date. from(null) and createEmpty return the shared
 * EMPTY instance; other ranges without bounds compare equal to it. KontaktDaten relies on
 * createEmpty so that its period is never null.
 */
package com.dalmeto.fhir.container;

import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.time.Instant;
import java.util.Date;

import org.hl7.fhir.r4.model.Period;

/**
 * Periode-Container um Zeiträume (DatumVon-DatumBis) abzubilden
 *
 */
public final class Periode {

	private final Instant beginn;
	private final Instant ende;

	/**
	 * Both bounds null; returned for a missing FHIR Period and by createEmpty.
	 */
	private static final Periode EMPTY = new Periode(null, null);

	private Periode(Instant beginn, Instant ende) {
		this.beginn = beginn;
		this.ende = ende;
	}

	/**
	 * Erzeugt eine Periode, die den kompletten Zeitraum abdeckt (Zeitraum von/bis)
	 *
	 * @param beginn Beginn der Periode
	 * @param ende Ende der Periode
	 * @return Periode
	 */
	public static Periode of(Instant beginn, Instant ende) {

		// The order is checked only when both bounds are given, at whole-second precision: beginn
		// at second 100 and ende at 50 give 100 - 50 = 50 > 0 and throw, while equal seconds pass.
		if (beginn != null && ende != null) {
			final long differenceInSeconds = beginn.getEpochSecond() - ende.getEpochSecond();
			if (differenceInSeconds > 0) {
				throw new RuntimeException("beginn of Periode has to be before end of periode");
			}
		}

		return new Periode(beginn, ende);
	}

	/**
	 * Erzeugt eine offene Periode, die nur den Beginn des Zeitraums gefüllt hat
	 *
	 * @param beginn Beginn der Periode
	 * @return Periode
	 */
	public static Periode onlyBeginn(Instant beginn) {
		return new Periode(beginn, null);
	}

	/**
	 * Erzeugt eine offene Periode, die nur das Ende des Zeitraums gefüllt hat
	 *
	 * @param ende Ende der Periode
	 * @return Periode
	 */
	public static Periode onlyEnde(Instant ende) {
		return new Periode(null, ende);
	}

	/**
	 * Erzeugt eine Periode aus einer FHIR-Periode
	 *
	 * @param period Periode
	 * @return Periode
	 */
	public static Periode from(Period period) {
		// A null Date bound stays null, and unlike of, no order check is made.
		if (period != null) {
			final Date dateBeginn = period.getStart();
			final Date dateEnd = period.getEnd();

			final Instant beginn = dateBeginn != null ? dateBeginn.toInstant() : null;
			final Instant ende = dateEnd != null ? dateEnd.toInstant() : null;

			return new Periode(beginn, ende);
		}
		return EMPTY;
	}

	public static Periode createEmpty() {
		return EMPTY;
	}

	/**
	 * Beginn der Periode
	 *
	 * @return Beginn der Periode
	 */
	public Instant getBeginn() {
		return beginn;
	}

	/**
	 * Ende der Periode
	 *
	 * @return Ende der Periode
	 */
	public Instant getEnde() {
		return ende;
	}

	/**
	 * Erzeugt eine Periode im FHIR-Format
	 *
	 * @return Periode
	 */
	public Period toFhir() {
		// Inverse of from: each null bound is passed to the FHIR setter as null.
		return new Period().setStart(beginn != null ? Date.from(beginn) : null)
				.setEnd(ende != null ? Date.from(ende) : null);
	}

	@Override
	public String toString() {
		final var sb = new TabStringBuilder("Periode");
		sb.add("Beginn", beginn);
		sb.add("Ende", ende);
		return sb.toString();
	}

	/**
	 * An open range with one bound counts as non-empty.
	 */
	public boolean isEmpty() {
		if (beginn == null && ende == null) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (beginn == null ? 0 : beginn.hashCode());
		result = prime * result + (ende == null ? 0 : ende.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Periode other = (Periode) obj;
		if (beginn == null) {
			if (other.beginn != null)
				return false;
		} else if (!beginn.equals(other.beginn))
			return false;
		if (ende == null) {
			if (other.ende != null)
				return false;
		} else if (!ende.equals(other.ende))
			return false;
		return true;
	}

}
