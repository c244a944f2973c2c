/*
 * Holds one immutable contact entry (system, value, use, rank, period) and converts it to and from
 * the FHIR R4 ContactPoint. Every factory goes through the private constructor, which requires a
 * system and replaces a null period with the shared empty Periode. toContactPoint writes all
 * fields with phone numbers reduced to digits, toSimpleContactPoint only system and raw value, and
 * both return a blank ContactPoint when the value is null or empty.
 */
package com.dalmeto.fhir.container;

import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.util.Objects;

import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointSystem;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointUse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * KontaktDaten-Container um Kontaktdaten abzubilden
 *
 */
public final class KontaktDaten {

	private static final Logger LOG = LoggerFactory.getLogger(KontaktDaten.class);

	private final ContactPointSystem contactPointSystem;
	private final String wert;
	private final ContactPointUse contactPointUse;
	private final Integer rank;
	private final Periode periode;

	/**
	 * A null system throws NullPointerException; value, use and rank may stay null, but the period
	 * never does.
	 */
	private KontaktDaten(ContactPointSystem contactPointSystem, String wert, ContactPointUse contactPointUse,
			Integer rank, Periode periode) {
		this.contactPointSystem = Objects.requireNonNull(contactPointSystem, "contactPointSystem may not be null");
		this.wert = wert;
		this.contactPointUse = contactPointUse;
		this.rank = rank;
		this.periode = periode != null ? periode : Periode.createEmpty();
	}

	public static KontaktDaten of(ContactPointSystem contactPointSystem, String wert) {
		return new KontaktDaten(contactPointSystem, wert, null, null, null);
	}

	public static KontaktDaten of(ContactPointSystem contactPointSystem, String wert, ContactPointUse contactPointUse) {
		return new KontaktDaten(contactPointSystem, wert, contactPointUse, null, null);
	}

	public static KontaktDaten of(ContactPointSystem contactPointSystem, String wert, ContactPointUse contactPointUse,
			Integer rank, Periode periode) {
		return new KontaktDaten(contactPointSystem, wert, contactPointUse, rank, periode);
	}

	/**
	 * cp must not be null and must carry a system, since the constructor rejects a null one.
	 */
	public static KontaktDaten from(ContactPoint cp) {
		final ContactPointSystem system = cp.getSystem();
		final String value = cp.getValue();
		final ContactPointUse use = cp.getUse();
		// getRank yields 0 when no rank is set, so 0 becomes null; a real rank of 0 is read as
		// absent too.
		final Integer rank = cp.getRank() == 0 ? null : cp.getRank();
		final Periode periode = Periode.from(cp.getPeriod());

		return new KontaktDaten(system, value, use, rank, periode);
	}

	public ContactPointSystem getContactPointSystem() {
		return contactPointSystem;
	}

	public String getWert() {
		return wert;
	}

	public ContactPointUse getContactPointUse() {
		return contactPointUse;
	}

	public Integer getRank() {
		return rank;
	}

	public Periode getPeriode() {
		return periode;
	}

	public ContactPoint toContactPoint() {
		final ContactPoint cp = new ContactPoint();
		// Without a value nothing is copied, even if use, rank or period are set.
		if (isNullOrEmpty(wert)) {
			return cp;
		}
		cp.setSystem(contactPointSystem).setValue(findWert()).setUse(contactPointUse).setPeriod(periode.toFhir());
		if (rank != null) {
			cp.setRank(rank);
		}
		return cp;
	}

	/**
	 * For phone entries every non-digit is stripped, e.g. "+49 (30) 123" becomes "4930123", with
	 * one warning per call; other systems return the value unchanged.
	 */
	private String findWert() {
		if (!isNullOrEmpty(wert) && contactPointSystem == ContactPointSystem.PHONE) {
			if (!wert.matches("[0-9]*")) {
				LOG.warn("Telefonnummern duerfen nur Zahlen enthalten. Alle Nicht-Zahlen werden entfernt");
			}
			return wert.replaceAll("[^0-9]", "");
		}

		return wert;
	}

	/**
	 * Unlike toContactPoint, leaves use, rank and period out and does not filter the value.
	 */
	public ContactPoint toSimpleContactPoint() {
		final ContactPoint cp = new ContactPoint();
		if (!isNullOrEmpty(wert)) {
			cp.setSystem(contactPointSystem);
			cp.setValue(wert);
		}
		return cp;
	}

	/**
	 * The system is not part of this check.
	 */
	public boolean isEmpty() {
		return periode.isEmpty() && NullOrEmptyUtils.areAllNull(wert, rank, contactPointUse);
	}

	@Override
	public String toString() {
		// An entry without a value prints as an empty string, whatever its other fields hold.
		if (!isNullOrEmpty(wert)) {
			final var sb = new TabStringBuilder("Kontaktdaten");
			sb.add("System", contactPointSystem);
			sb.add("Wert", wert);
			sb.add("Verwendungszweck", contactPointUse);
			sb.add("Priorität", rank);
			sb.addWithoutBezeichnung(periode);
			return sb.toString();
		}

		return "";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (contactPointSystem == null ? 0 : contactPointSystem.hashCode());
		result = prime * result + (contactPointUse == null ? 0 : contactPointUse.hashCode());
		result = prime * result + (periode == null ? 0 : periode.hashCode());
		result = prime * result + (rank == null ? 0 : rank.hashCode());
		result = prime * result + (wert == null ? 0 : wert.hashCode());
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
		KontaktDaten other = (KontaktDaten) obj;
		// System and use are enum constants, so identity comparison is enough here.
		if (contactPointSystem != other.contactPointSystem)
			return false;
		if (contactPointUse != other.contactPointUse)
			return false;
		if (periode == null) {
			if (other.periode != null)
				return false;
		} else if (!periode.equals(other.periode))
			return false;
		if (rank == null) {
			if (other.rank != null)
				return false;
		} else if (!rank.equals(other.rank))
			return false;
		if (wert == null) {
			if (other.wert != null)
				return false;
		} else if (!wert.equals(other.wert))
			return false;
		return true;
	}

	private boolean isNullOrEmpty(final String string) {
		return string == null || string.isEmpty();
	}

}
