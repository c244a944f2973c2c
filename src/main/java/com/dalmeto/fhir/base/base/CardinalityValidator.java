/*
 * Checks an unchecked bundle's resource list against the expected count per profile. The
 * constructor counts the given resources by profile URL and reduces the cardinality map to the
 * same URL keys. validate() then fails on the first profile whose count is out of range, and only
 * after that on any profile that has no cardinality.
 */
package com.dalmeto.fhir.base.base;

import com.dalmeto.fhir.exception.FhirValidationException;

import java.util.Collection;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Validator für Kardinalitäten, um Wiederholungen von Aufrufen von Code zu verringern
 *
 */
final class CardinalityValidator {

	private final Map<String, Long> numbersPerProfile;
	private final Map<String, FhirCardinality> cardinalities;

	public CardinalityValidator(final Collection<? extends FhirInterface> resources,
			final Map<? extends FhirProfile, FhirCardinality> cardinalities) {
		Objects.requireNonNull(resources, "resources may not be null");
		// Keys are the profile URL strings, so two resources with the same profile URL count
		// together, e.g. two entries of one profile give count 2.
		numbersPerProfile = resources.stream()
				.collect(Collectors.groupingBy(fi -> fi.getProfile().getProfile(), Collectors.counting()));

		Objects.requireNonNull(cardinalities, "cardinalities may not be null");
		// Collectors.toMap throws IllegalStateException if two profile objects share the same URL.
		this.cardinalities = cardinalities.entrySet().stream()
				.collect(Collectors.toMap(e -> e.getKey().getProfile(), Entry::getValue));
	}

	/**
	 * Validiere das rohe Bundle auf Grundlage der Kardinalitäten
	 *
	 */
	public void validate() {
		checkCardinalities();
		checkNoNotAllowedResource();
	}

	private void checkCardinalities() {
		for (final Entry<String, FhirCardinality> entry : cardinalities.entrySet()) {
			checkCardinality(entry.getKey(), entry.getValue());
		}
	}

	private void checkCardinality(final String profile, final FhirCardinality cardinality) {
		// A profile with no resources counts as 0, so a zeroOne() profile passes when absent while
		// oneOne() throws.
		final int number = zeroIfNull(numbersPerProfile.get(profile));
		if (!cardinality.inRange(number)) {
			throw new FhirValidationException("Anzahl von Profile " + profile + " im eAU-Bundle nicht in der erwarteten Range "
					+ "[" + cardinality.getMin() + "," + cardinality.getMax() + "]: " + number);
		}
	}

	private int zeroIfNull(final Long number) {
		if (number == null) {
			return 0;
		}
		return number.intValue();
	}

	private void checkNoNotAllowedResource() {
		for (final String profile : numbersPerProfile.keySet()) {
			// Any counted profile missing from the cardinality keys throws, even though the range
			// check already passed.
			if (!cardinalities.containsKey(profile)) {
				throw new FhirValidationException("Unerwartetes Profile im eAu-FHIR-Bundle: " + profile);
			}
		}
	}
}
