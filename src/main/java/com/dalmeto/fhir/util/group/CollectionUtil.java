/*
 * Builds sets and lists from their elements: setOf and listOf give ordinary modifiable java.util
 * collections, the unmodifiable variants views that refuse changes.
 */
package com.dalmeto.fhir.util.group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtil {

	@SafeVarargs
	public static <T> Set<T> setOf(T... elements) {
		return new HashSet<>(Arrays.asList(elements));
	}


	@SafeVarargs
	public static <T> List<T> listOf(T... elements) {
		return new ArrayList<>(Arrays.asList(elements));
	}


	@SafeVarargs
	public static <T> Set<T> unmodifiableSetOf(T... elements) {
		return Collections.unmodifiableSet(setOf(elements));
	}


	@SafeVarargs
	public static <T> List<T> unmodifiableListOf(T... elements) {
		return Collections.unmodifiableList(listOf(elements));
	}

}
