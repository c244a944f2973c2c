/*
 * Holds an immutable, inclusive min/max count for a profile. oneOne() and zeroOne() return shared
 * instances, while of() creates a new one on each call.
 */
package com.dalmeto.fhir.base.base;

/**
 * Beschreibt Kardinalitäten von FhirProfilen
 *
 */
public final class FhirCardinality {

	private static final FhirCardinality ONE_ONE = new FhirCardinality(1, 1);
	private static final FhirCardinality ZERO_ONE = new FhirCardinality(0, 1);

	private final int min;
	private final int max;

	private FhirCardinality(final int min, final int max) {
		this.min = min;
		this.max = max;
	}

	public static FhirCardinality of(final int min, final int max) {
		return new FhirCardinality(min, max);
	}

	public static FhirCardinality oneOne() {
		return ONE_ONE;
	}

	public static FhirCardinality zeroOne() {
		return ZERO_ONE;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Überprüfe, ob die Anzahl in der Grenze der Kardinalitäten ist
	 *
	 * @param number
	 *
	 * @return
	 */
	public boolean inRange(final int number) {
		// Both bounds are inclusive: with [0,1], counts 0 and 1 pass and 2 fails.
		return number >= min && number <= max;
	}
}
