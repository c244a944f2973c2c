package com.dalmeto.fhir.base.base;

import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.PrimitiveType;
import org.hl7.fhir.r4.model.Resource;

/**
 * Interface für einen Profil-Container im FHIR
 *
 */
public interface FhirProfile {

	/**
	 * Erhalte die Profil-Url
	 *
	 * @return
	 */
	String getProfile();

	/**
	 * Erhalte den Typ des behandelten Objekts
	 *
	 * @return
	 */
	String getType();

	default boolean profileMatches(final String profile) {
		// The comparison is exact and case-sensitive. A null argument returns false.
		return getProfile().equals(profile);
	}

	default boolean resourceProfileMatches(final Resource resource) {
		// True if any of the resource's meta profiles equals this profile URL.
		final List<String> profiles = resource.getMeta().getProfile().stream().map(PrimitiveType::asStringValue).collect(Collectors.toList());
		return profiles.contains(getProfile());
	}
}
