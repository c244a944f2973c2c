/*
 * Null-tolerant checks for strings, collections, HAPI elements and numbers, each treating null as
 * blank, empty or zero. A guard throws on an empty collection, and another check tells whether all
 * arguments are null.
 */
package com.dalmeto.fhir.util;

import java.math.BigDecimal;
import java.util.Collection;

import org.hl7.fhir.instance.model.api.IBase;

public class NullOrEmptyUtils {

	public static boolean isBlank(String string) {
		// Unlike isNullOrEmpty, whitespace-only text such as " " counts as blank here.
		return string == null || string.isBlank();
	}


	public static boolean isNullOrEmpty(String string) {
		return string == null || string.isEmpty();
	}


	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}


	public static boolean isNullOrEmpty(IBase base) {
		return base == null || base.isEmpty();
	}


	/**
	 * A BigDecimal counts as zero whatever its scale, so 0.00 is zero too.
	 */
	public static boolean isNullOrZero(Number number) {
		if (number == null) {
			return true;
		}
		if (number instanceof BigDecimal) {
			return ((BigDecimal) number).signum() == 0;
		}
		// Other Number types go through doubleValue, so 0L, 0.0f and -0.0 all count as zero.
		return number.doubleValue() == 0;
	}


	public static <T extends Collection<?>> T requireNonNullOrEmpty(T collection, String message) {
		if (isNullOrEmpty(collection)) {
			throw new IllegalArgumentException(message);
		}
		return collection;
	}


	/**
	 * With no arguments the loop never runs and the result is true.
	 */
	public static boolean areAllNull(Object... objects) {
		for (Object object : objects) {
			if (object != null) {
				return false;
			}
		}
		return true;
	}

}
