package com.dalmeto.fhir.base.base;

import java.util.Collection;
import java.util.Objects;
import java.util.UUID;

import org.hl7.fhir.r4.model.Meta;
import org.hl7.fhir.r4.model.Resource;

/**
 * Abstrakte Klasse, um ein Resource zu einer Fhir-Profil zu füllen
 *
 * @param <T1>
 * @param <T2>
 */
public abstract class FhirFiller<T1 extends Resource, T2 extends FhirInterface> {

	protected final T1 res;
	protected final T2 converter;

	public FhirFiller(final T1 res, final T2 fhirInterface) {
		// The converter must be set before addId and addMeta, which read from it.
		this.converter = Objects.requireNonNull(fhirInterface, "fhirInterface may not be null");
		this.res = Objects.requireNonNull(res, "res may not be null");
		// This runs in the constructor, so subclasses get id and meta before filling the rest.
		addId();
		addMeta();
	}

	private void addId() {
		String id = converter.getId();
		// A null, empty or whitespace-only id is replaced with a random UUID.
		if (id == null || id.isEmpty() || id.trim().isEmpty()) {
			id = UUID.randomUUID().toString();
		}
		res.setId(id);
	}

	protected void addMeta() {
		final Meta meta = new Meta();
		// Exactly one profile URL is set, and this replaces any existing Meta.
		meta.addProfile(converter.getProfile().getProfile());
		res.setMeta(meta);
	}

	/**
	 * Überprüft eine Collection auf null oder empty
	 *
	 * @param collection
	 *
	 * @return
	 */
	protected static boolean isNullOrEmpty(final Collection<?> collection) {
		if (collection == null || collection.isEmpty()) {
			return true;
		} else {
			// A collection holding only null elements counts as empty.
			return !collection.stream().filter(e -> e != null).findAny().isPresent();
		}
	}

	/**
	 * Überprüft einen String auf null, leerheit
	 *
	 * @param s
	 *
	 * @return
	 */
	protected static boolean isNullOrEmpty(final String s) {
		// A whitespace-only string counts as empty.
		if (s == null || s.trim().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Überprüft einen Reference auf null, leerheit
	 *
	 * @param ref
	 *
	 * @return
	 */
	protected static boolean isNullOrEmpty(final FhirReference2 ref) {
		if (ref == null || ref.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
}
