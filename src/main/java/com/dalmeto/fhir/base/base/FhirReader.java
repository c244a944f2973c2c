package com.dalmeto.fhir.base.base;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.hl7.fhir.r4.model.Resource;

/**
 * Abstrakte Klasse, die eine Resource wrapt, um damit umgehen zu können
 *
 * @param <T>
 */
public abstract class FhirReader<T extends Resource> implements FhirInterface {

	protected T res;

	protected FhirReader(final T res, final FhirProfile profile) {
		this.res = Objects.requireNonNull(res, "Resource is null");
		// Only the first meta profile is checked. An empty profile list throws
		// IndexOutOfBoundsException.
		final String profileUrl = res.getMeta().getProfile().get(0).asStringValue();
		// Construction fails with RuntimeException when the first profile does not match the
		// expected one.
		if (!profile.profileMatches(profileUrl)) {
			throw new RuntimeException("Wrong profile: " + profile.getProfile() + " expected, but got " + profileUrl);
		}
	}

	@Override
	public String getId() {
		// HAPI sets the id of a parsed bundle entry from its fullUrl, e.g. "urn:uuid:<uuid>".
		return StringUtils.removeStart(res.getIdElement().getIdPart(), "urn:uuid:");
	}
}
