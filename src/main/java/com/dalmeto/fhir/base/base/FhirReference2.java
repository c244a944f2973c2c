package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.base.type.util.ReferenceUtils;
import com.dalmeto.fhir.narrative.twocolumn.IOfferToXhtml;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.UUIDUtils;

import java.util.Objects;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ListResource;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.Resource;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

/**
 * Klasse zum Setzen von Referenzen
 *
 */
public class FhirReference2 implements IOfferToXhtml {

	/**
	 * This shared empty reference holds null and is returned by empty().
	 */
	private static final FhirReference2 EMPTY = new FhirReference2(null);

	@Nullable
	private final String referenceString;

	private FhirReference2(final String ref) {
		// The format is checked before storing, so every instance holds null, an http or urn:uuid:
		// value, or something containing "/".
		checkValidity(ref);
		this.referenceString = ref;
	}

	/**
	 * Erzeuge eine neue Reference basierend auf einem String
	 *
	 * Bitte auf Korrektheit prüfen
	 *
	 * @param ref
	 *
	 * @return
	 */
	public static FhirReference2 of(final String ref) {
		// This checks only the rough format, for example that "abc" fails and "Patient/abc"
		// passes.
		return new FhirReference2(ref);
	}

	/**
	 * Erhalte eine leere Referenz
	 *
	 * @return
	 */
	public static FhirReference2 empty() {
		return EMPTY;
	}

	/**
	 * Erzeuge einen Reference, um auf ein Resource zu verweisen
	 *
	 * @param resource
	 *
	 * @return
	 */
	public static FhirReference2 forResource(final Resource resource) {
		Objects.requireNonNull(resource, "Resource may not be null");
		final String id = Objects.requireNonNull(resource.getIdElement().getIdPart(), "resource.getId() may not be null");
		// A UUID id gives "urn:uuid:<id>". Any other id gives the relative form "<Type>/<id>".
		if (UUIDUtils.isValidUUID(id)) {
			return absoluteUsingUUID(id);
		} else {
			return relativeUsingResource(resource);
		}
	}

	/**
	 * Erhalte eine absolute Referenz mit urn:uuid
	 *
	 * @param uuid
	 *
	 * @return
	 */
	public static FhirReference2 absoluteUsingUUID(final String uuid) {
		// A leading "urn:uuid:" is stripped first, so both the bare and the prefixed UUID give the
		// same result.
		final String uuid2 = validateUuid(uuid);
		return new FhirReference2("urn:uuid:" + uuid2);
	}

	/**
	 * Erhalte eine relative Referenz mit der Class/UUID
	 *
	 * @param clazz
	 * @param uuid
	 *
	 * @return
	 */
	public static <T extends Resource> FhirReference2 relativeUsingUUID(final Class<T> clazz, final String uuid) {
		final String uuid2 = validateUuid(uuid);
		final String className = findClassName(clazz);
		// For example, Patient.class with a UUID u gives "Patient/u".
		return new FhirReference2(className + "/" + uuid2);
	}

	/**
	 * Erhalte eine relative Referenz mit Resource-Class + Resource-Id
	 *
	 * @param resource
	 *
	 * @return
	 */
	public static FhirReference2 relativeUsingResource(final Resource resource) {
		Objects.requireNonNull(resource, "Resource may not be null");
		final String id = Objects.requireNonNull(resource.getIdElement().getIdPart(), "resource.getId() may not be null");

		final String className = findClassName(resource.getClass());
		final String ref = className + "/" + id;

		return new FhirReference2(ref);
	}

	/**
	 * Baue eine absolute Reference unter Nutzung des Uuid-Schemas
	 *
	 * @param resource
	 *
	 * @return
	 */
	public static FhirReference2 absoluteUsingResource(final Resource resource) {
		Objects.requireNonNull(resource, "Resource may not be null");
		final String uuid = Objects.requireNonNull(resource.getIdElement().getIdPart(), "resource.getId() may not be null");

		// This throws IllegalArgumentException if the resource id is not a UUID.
		return absoluteUsingUUID(uuid);
	}

	/**
	 * Baue eine absolute Reference unter Nutzung des Uuid-Schemas
	 *
	 * @param fhirInterface
	 *
	 * @return
	 */
	public static FhirReference2 absolute(final FhirInterface fhirInterface) {
		Objects.requireNonNull(fhirInterface, "Resource may not be null");
		final String uuid = Objects.requireNonNull(fhirInterface.getId(), "resource.getId() may not be null");

		// This throws IllegalArgumentException if the id is not a UUID.
		return absoluteUsingUUID(uuid);
	}

	/**
	 * Erhalte eine relative Referenz
	 * Stellt keinerlei Gültigkeitsprüfung sicher
	 *
	 * @param clazz
	 * @param id
	 *
	 * @return
	 */
	public static <T extends Resource> FhirReference2 relativeUsingClass(final Class<T> clazz, String id) {
		Objects.requireNonNull(clazz, "Clazz may not be null");
		// A blank or null id stays as it is and is not prefixed. A null id yields an empty
		// reference, while a blank one fails the format check.
		if (!NullOrEmptyUtils.isBlank(id)) {
			final String className = findClassName(clazz);
			id = className + "/" + id;
		}
		return new FhirReference2(id);
	}

	/**
	 * Erhalte eine relative Referenz zu einem Patient
	 * Stellt keinerlei Gültigkeitsprüfung sicher
	 *
	 * @param id
	 *
	 * @return
	 */
	public static FhirReference2 relativePatient(final String id) {
		return relativeUsingClass(Patient.class, id);
	}

	/**
	 * Erhalte eine relative Referenz zu einer Begegnung
	 * Stellt keinerlei Gültigkeitsprüfung sicher
	 *
	 * @param id
	 *
	 * @return
	 */
	public static FhirReference2 relativeBegegnung(final String id) {
		return relativeUsingClass(Encounter.class, id);
	}

	/**
	 * Erhalte eine relative Referenz basierend auf einem Profil
	 * Stellt keinerlei Gültigkeitsprüfung sicher
	 *
	 * @param profile
	 * @param id
	 *
	 * @return
	 */
	public static FhirReference2 relativeUsingProfile(final FhirProfile profile, String id) {
		Objects.requireNonNull(profile, "Profile may not be null");
		if (!NullOrEmptyUtils.isBlank(id)) {
			// The prefix is the profile's type string. For example, type "Encounter" and id 7 give
			// "Encounter/7".
			id = profile.getType() + "/" + id;
		}
		return new FhirReference2(id);
	}

	/**
	 * Erhalte eine Fhir-Class von einer Reference
	 *
	 * @param reference
	 *
	 * @return
	 */
	public static FhirReference2 fromFhir(final Reference reference) {
		// The reference string is subject to the same format check. A null reference string gives
		// an empty reference.
		return new FhirReference2(reference.getReference());
	}

	/**
	 * Erhalte den Referenz String
	 */
	@Nullable
	public String getReferenceString() {
		return referenceString;
	}

	/**
	 * Entferne das _history Segment aus der Referenz und erhalte eine neue Referenz
	 *
	 * @return
	 */
	public FhirReference2 stripHistory() {
		// The same instance is returned when there is no history segment.
		if (referenceString == null || !referenceString.contains("/_history/")) {
			return this;
		}
		final String[] parts = referenceString.split("/_history/");
		// Only the part before the first "/_history/" is kept. For example, "Patient/1/_history/2"
		// becomes "Patient/1".
		return FhirReference2.of(parts[0]);
	}

	/**
	 * Erzeuge einen absoluten Pfad für diesen Request mit festgelegter Base-Url
	 *
	 * @return
	 */
	public String toAbsoluteReferenceString(final String fullUrl) {
		return ReferenceUtils.findAbsoluteReferenceString(referenceString, fullUrl);
	}

	/**
	 * Erkenne ob diese Reference vermutlich absolut ist
	 *
	 * @return
	 */
	public boolean isAbsolute() {
		return ReferenceUtils.isAbsoluteReference(referenceString);
	}

	/**
	 * Erhalte die Reference in Fhir-Format
	 *
	 * @return
	 */
	public Reference toReference() {
		// A null reference string gives a Reference without a reference value.
		return new Reference().setReference(referenceString);
	}

	/**
	 * Erhalte die Reference in Fhir-Format inklusive Identifier
	 *
	 * @return
	 */
	public Reference toReference(final Identifier identifier) {
		final Reference reference = toReference();
		return reference.setIdentifier(identifier);
	}

	/**
	 * Erhalte die Reference in Fhir-Format inklusive Identifier
	 *
	 * @param system
	 * @param value
	 * @return
	 */
	public Reference toReference(final String system, final String value) {
		final Reference reference = toReference();
		// The identifier is set only when both system and value are non-null.
		if (system != null && value != null) {
			reference.setIdentifier(new Identifier().setSystem(system).setValue(value));
		}
		return reference;
	}

	/**
	 * Erhalte die Reference in Fhir-Format mit Display
	 *
	 * @param display
	 * @return
	 */
	public Reference toReference(final String display) {
		final Reference reference = toReference();
		return reference.setDisplay(display);
	}

	/**
	 * Erhalte die Reference in Fhir-Format mit Display und Identifier
	 *
	 * @param system
	 * @param value
	 * @param display
	 * @return
	 */
	public Reference toReference(final String system, final String value, final String display) {
		final Reference reference = toReference(system, value);
		return reference.setDisplay(display);
	}

	private void checkValidity(final String ref) {
		// Anything starting with "http" or "urn:uuid:", or containing "/", is accepted. A bare id
		// such as "123" is rejected.
		if (ref == null
				|| ref.startsWith("http")
				|| ref.startsWith("urn:uuid:")
				|| ref.contains("/")) {
			return;
		}
		throw new RuntimeException("Invalid format for a reference " + ref);
	}

	private static String findClassName(final Class<? extends Resource> clazz) {
		// ListResource and its subclasses map to the FHIR type name "List".
		if (ListResource.class.isAssignableFrom(clazz)) {
			return "List";
		}
		return clazz.getSimpleName();
	}

	private static String validateUuid(final String uuid) {
		// Every occurrence of "urn:uuid:" is removed, not only a leading one.
		final String uuid2 = uuid.replace("urn:uuid:", "");
		if (!UUIDUtils.isValidUUID(uuid2)) {
			throw new IllegalArgumentException(uuid2 + " is not a valid UUID");
		}
		return uuid2;
	}

	@Override
	public boolean isEmpty() {
		// A whitespace-only string also counts as empty.
		return referenceString == null || referenceString.trim().isEmpty();
	}

	@Override
	public String toString() {
		return "FhirReference [referenceString=" + referenceString + "]";
	}

	@Override
	public int hashCode() {
		return Objects.hash(referenceString);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FhirReference2 other = (FhirReference2) obj;
		// Equality depends only on the reference string.
		return Objects.equals(referenceString, other.referenceString);
	}

	@Override
	public String toXhtml() {
		// A null or empty reference produces null, not an empty anchor.
		if (referenceString != null && !referenceString.isEmpty()) {
			final Element refElement = new Element("a");
			// The anchor points to a fragment of the reference string itself, for example
			// "#Patient/1".
			refElement.setAttribute("href", "#" + referenceString);
			refElement.setText(referenceString);
			return new XMLOutputter().outputString(refElement);
		} else {
			return null;
		}
	}

	@Override
	public Element toElement() {
		// This mirrors toXhtml but returns the element instead of serialized markup.
		if (referenceString != null && !referenceString.isEmpty()) {
			final Element refElement = new Element("a");
			refElement.setAttribute("href", "#" + referenceString);
			refElement.setText(referenceString);
			return refElement;
		} else {
			return null;
		}
	}
}
