package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.util.UUIDUtils;

import java.util.Comparator;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.ListResource;
import org.hl7.fhir.r4.model.Resource;

/**
 * Klasse zum Erzeugen von Bundles mit einem Basis-Profil
 *
 *
 * @param <T2>
 */
public abstract class FhirBundleFiller<T2 extends FhirInterface> extends FhirFiller<Bundle, T2> {

	/**
	 * This comparator orders any Composition before other resources and treats all other pairs as
	 * equal.
	 */
	protected static final Comparator<Resource> DOCUMENT_COMPARATOR = prepareDocumentComparator();
	public static final String FAKE_TOMEDO_SERVER_BASE_URL = "http://app-server.example/fhir/";

	public FhirBundleFiller(final T2 fhirInterface) {
		super(new Bundle(), fhirInterface);
	}

	protected void addResourceToBundle(final Resource resource) {
		// The full URL is derived before the entry is added, so the entry's fullUrl and the
		// resource id agree.
		final String fullUrl = findFullUrl(resource);
		final Bundle.BundleEntryComponent bec = res.addEntry();
		bec.setFullUrl(fullUrl);
		bec.setResource(resource);
	}

	/**
	 * Versuche eine UUID zu finden, wenn die id eine ist, nutze urn:uuid:id
	 * andernfalls wird versucht einen absoluten Host-Pfad unter fhir/ zu konstruieren
	 *
	 * @param resource
	 * @return
	 */
	protected String findFullUrl(final Resource resource) {
		final String id = resource.getIdElement().getIdPart();
		// A UUID id becomes "urn:uuid:<id>". Any other id falls back to an absolute URL under the
		// fixed base.
		if (UUIDUtils.isValidUUID(id)) {
			return "urn:uuid:" + id;
		} else {
			return findAbsoluteFullUrl(resource);
		}
	}

	/**
	 * Finde die absolute Adresse mit der Host URL und dem Klassennamen sowie der id
	 * e.g. klasse/1
	 *
	 * @param res
	 * @return
	 */
	private String findAbsoluteFullUrl(final Resource res) {
		final String type = findResourceType(res);
		// For example, a Patient with id 42 becomes the base URL followed by "Patient/42".
		return FAKE_TOMEDO_SERVER_BASE_URL + type + "/" + res.getIdElement().getIdPart();
	}

	/**
	 * Finde die korrekte ResourceType für die URL eines Resources
	 *
	 * @param resource
	 * @return
	 */
	protected String findResourceType(final Resource resource) {
		// ListResource maps to the FHIR type name "List" rather than its Java class name.
		if (resource instanceof ListResource) {
			return "List";
		}
		return resource.getClass().getSimpleName();
	}

	/**
	 * Prepariere den Comparator um das Dokument an erster Stelle zu setzen
	 *
	 * @return
	 */
	private static Comparator<Resource> prepareDocumentComparator() {
		return (r1, r2) -> {
			if (r1 instanceof Composition) {
				return -1;
			}
			if (r2 instanceof Composition) {
				return 1;
			}
			return 0;
		};
	}
}
