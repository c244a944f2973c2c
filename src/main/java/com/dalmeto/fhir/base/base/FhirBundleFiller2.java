package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.exception.FhirValidationException;
import com.dalmeto.fhir.util.UUIDUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.Resource;

/**
 * Klasse zum Erzeugen von Bundles mit einem Basis-Profil
 * Version Nummer 2, um komplette FhirInterface umzusetzen
 *
 *
 * @param <T2>
 */
public abstract class FhirBundleFiller2<T2 extends FhirInterface> extends FhirFiller<Bundle, T2> {

	/**
	 * This comparator places the FhirInterface whose profile type is "Composition" first and
	 * treats all other pairs as equal.
	 */
	protected static final Comparator<FhirInterface> DOCUMENT_COMPARATOR = prepareDocumentComparator();

	public FhirBundleFiller2(final T2 fhirInterface) {
		super(new Bundle(), fhirInterface);
	}

	protected void addResourceToBundle(final FhirInterface fhirInterface) {
		//Fauler Weg, wir ignorieren das FhirInterface und nutzen direkt das HapiModel
		final IBaseResource ibase = fhirInterface.toFhir();
		// Bundle entries accept only Resource, so other IBaseResource implementations are rejected
		// here.
		if (!(ibase instanceof Resource)) {
			throw new FhirValidationException("Only instances of Resource are allowed in Bundles");
		}
		final Resource resource = (Resource) ibase;
		// The full URL comes from the wrapper's id, not from the converted resource's id.
		final String fullUrl = findFullUrl(fhirInterface);
		res.addEntry().setFullUrl(fullUrl).setResource(resource);
	}

	/**
	 * Versuche eine UUID zu finden, wenn die id eine ist, nutze urn:uuid:id
	 * andernfalls wird eine FhirValidationException geworfen
	 *
	 * @param resource
	 * @return
	 */
	protected String findFullUrl(final FhirInterface resource) {
		final String id = resource.getId();
		// Only UUID ids are accepted here. Any other id makes adding to the bundle fail with
		// FhirValidationException.
		if (UUIDUtils.isValidUUID(id)) {
			return "urn:uuid:" + id;
		} else {
			throw new FhirValidationException("Working with non UUID-ids is not implemented yet");
		}
	}

	/**
	 * Überprüfe die erwarteten Kardinalitäten für alle notwendigen Profile
	 * und überprüfe, dass es keine anderen gibt
	 *
	 * @param resources
	 * @param cardinalities
	 */
	protected void validateCardinalities(final List<? extends FhirInterface> resources,
			final Map<? extends FhirProfile, FhirCardinality> cardinalities) {
		// This throws FhirValidationException on the first profile whose count is out of range or
		// not listed.
		new CardinalityValidator(resources, cardinalities).validate();
	}

	/**
	 * Prepariere den Comparator um das Dokument an erster Stelle zu setzen
	 *
	 * @return
	 */
	private static Comparator<FhirInterface> prepareDocumentComparator() {
		return (fi1, fi2) -> {
			if (isComposition(fi1)) {
				return -1;
			}
			if (isComposition(fi2)) {
				return 1;
			}
			return 0;
		};
	}

	private static boolean isComposition(final FhirInterface fi1) {
		// The match is on the profile's type string "Composition", not on the Java class of the
		// resource.
		return Composition.class.getSimpleName().equals(fi1.getProfile().getType());
	}
}
