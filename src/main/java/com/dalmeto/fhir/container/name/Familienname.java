/*
 * Holds one immutable family name as three optional parts (Namenszusatz, Vorsatzwort, Nachname)
 * plus the full text, and converts it to and from a FHIR StringType. Values are built through
 * static factories: of() joins the parts into the full text, from() and fromFamilyElement() take a
 * ready full text, and all paths end in the private constructor. toFamilyElement() writes the full
 * text as the element value and carries the parts as extensions, which fromFamilyElement() reads
 * back. All-blank input shares the single EMPTY instance.
 */
package com.dalmeto.fhir.container.name;

import com.dalmeto.fhir.base.type.util.ExtensionUtils;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.StringType;

/**
 * Diese Klasse stellt sicher, dass ein Familienname korrekt angelegt wird. Der komplette Familienname wird
 * in der Reihenfolge Namenszusatz Vorsatzwort Nachname zusammengesetzt.
 */
public final class Familienname implements IFamilienname {

	private final String namenszusatz;
	private final String vorsatzwort;
	private final String nachname;
	/**
	 * The only field that reaches toString(), isEmpty() and the StringType value; for names built
	 * with of() it is always derived from the other three.
	 */
	private final String kompletterFamilienname;

	private static final String NAMENSZUSATZ_EXT = "http://fhir.de/StructureDefinition/humanname-namenszusatz";
	private static final String NACHNAME_EXT = "http://hl7.org/fhir/StructureDefinition/humanname-own-name";
	private static final String VORSATZWORT_EXT = "http://hl7.org/fhir/StructureDefinition/humanname-own-prefix";
	/**
	 * Shared instance with all fields null, returned by createEmpty() and by of() for all-blank
	 * parts; isEmpty() is true for it.
	 */
	private final static Familienname EMPTY = new Familienname(null, null, null, null);

	private Familienname(String namenszusatz, String vorsatzwort, String nachname, String kompletterFamilienname) {
		this.namenszusatz = namenszusatz;
		// When no separate Nachname is given, the full text stands in for it, so from("Meier")
		// yields getNachname() "Meier" while namenszusatz and vorsatzwort stay null.
		this.nachname = nachname != null ? nachname : kompletterFamilienname;
		this.vorsatzwort = vorsatzwort;
		this.kompletterFamilienname = kompletterFamilienname;

	}

	public static Familienname of(String namenszusatz, String nachname) {
		return Familienname.of(namenszusatz, null, nachname);
	}

	/**
	 * Blank test trims, so of(" ", null, "") also returns EMPTY; a single non-blank part is enough
	 * to build a new instance.
	 */
	public static Familienname of(String namenszusatz, String vorsatzwort, String nachname) {
		if (isNullOrEmpty(namenszusatz) && isNullOrEmpty(vorsatzwort) && isNullOrEmpty(nachname)) {
			return EMPTY;
		}

		// Example: of("Dr.", "von", "Berg") gives "Dr. von Berg"; of(null, "von", "Berg") gives
		// "von Berg".
		String kompletterName = composeKomplettername(namenszusatz, vorsatzwort, nachname);

		return new Familienname(namenszusatz, vorsatzwort, nachname, kompletterName);
	}

	/**
	 * Takes the full text as-is without splitting it; the constructor copies it into nachname, so
	 * the parts stay null.
	 */
	public static Familienname from(String kompletterFamilienname) {
		return new Familienname(null, null, null, kompletterFamilienname);
	}

	/**
	 * Each part comes from its extension URL on the element; if the Nachname extension yields
	 * null, the constructor falls back to the element value.
	 */
	public static Familienname fromFamilyElement(StringType stringType) {
		String namenszusatz = stringType.getExtensionString(NAMENSZUSATZ_EXT);
		String vorsatzwort = stringType.getExtensionString(VORSATZWORT_EXT);
		String nachname = stringType.getExtensionString(NACHNAME_EXT);
		String kompletterFamilienname = stringType.getValue();

		return new Familienname(namenszusatz, vorsatzwort, nachname, kompletterFamilienname);
	}

	/**
	 * Copies through the interface getters, so any IFamilienname becomes this class; the Nachname
	 * fallback applies here too.
	 */
	public static Familienname from(IFamilienname name) {
		return new Familienname(name.getNamenszusatz(),
				name.getVorsatzwort(), name.getNachname(), name.getKompletterFamilienname());
	}

	public static Familienname createEmpty() {
		return EMPTY;
	}

	@Override
	public String getNamenszusatz() {
		return namenszusatz;
	}

	@Override
	public String getNachname() {
		return nachname;
	}

	@Override
	public String getVorsatzwort() {
		return vorsatzwort;
	}

	@Override
	public String getKompletterFamilienname() {
		return kompletterFamilienname;
	}

	@Override
	public StringType toFamilyElement() {
		var family = new StringType(kompletterFamilienname);

		// Extensions are written only when there is a Nachname and at least one other part; a
		// plain name such as from("Meier") gives just the bare value.
		if (nachname != null && (namenszusatz != null || vorsatzwort != null)) {

			ExtensionUtils.addStringExtension(family, NAMENSZUSATZ_EXT, namenszusatz);
			ExtensionUtils.addStringExtension(family, VORSATZWORT_EXT, vorsatzwort);
			ExtensionUtils.addStringExtension(family, NACHNAME_EXT, nachname);
		}

		return family;
	}

	@Override
	public String toString() {
		return kompletterFamilienname;
	}

	/**
	 * Trims before testing, so from("  ") counts as empty even though it is not EMPTY.
	 */
	public boolean isEmpty() {
		return kompletterFamilienname == null || kompletterFamilienname.trim()
				.isEmpty();
	}

	private static String composeKomplettername(String namenszusatz, String vorsatzwort, String nachname) {

		// Drops null and blank parts so no doubled separators appear for missing parts:
		// ("Dr.", null, "Berg") gives "Dr. Berg".
		return Stream.of(namenszusatz, vorsatzwort, nachname)
				.filter(s -> !isNullOrEmpty(s))
				.collect(Collectors.joining(" "));
	}

	private static boolean isNullOrEmpty(String str) {
		return str == null || str.trim()
				.isEmpty();
	}

	/**
	 * Uses the same four fields as equals(), keeping equal instances in the same hash bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((kompletterFamilienname == null) ? 0 : kompletterFamilienname.hashCode());
		result = prime * result + ((nachname == null) ? 0 : nachname.hashCode());
		result = prime * result + ((namenszusatz == null) ? 0 : namenszusatz.hashCode());
		result = prime * result + ((vorsatzwort == null) ? 0 : vorsatzwort.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Exact class match is required; names with the same full text but different parts are not
		// equal.
		if (getClass() != obj.getClass()) return false;
		Familienname other = (Familienname) obj;
		if (kompletterFamilienname == null) {
			if (other.kompletterFamilienname != null) return false;
		} else if (!kompletterFamilienname.equals(other.kompletterFamilienname)) return false;
		if (nachname == null) {
			if (other.nachname != null) return false;
		} else if (!nachname.equals(other.nachname)) return false;
		if (namenszusatz == null) {
			if (other.namenszusatz != null) return false;
		} else if (!namenszusatz.equals(other.namenszusatz)) return false;
		if (vorsatzwort == null) {
			if (other.vorsatzwort != null) return false;
		} else if (!vorsatzwort.equals(other.vorsatzwort)) return false;
		return true;
	}

}
