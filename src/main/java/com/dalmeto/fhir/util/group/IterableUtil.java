/*
 * Runs a consumer on each non-null element of an iterable, in iteration order; a null iterable or
 * a null consumer makes the call do nothing.
 */
package com.dalmeto.fhir.util.group;

import java.util.function.Consumer;

public class IterableUtil {

	
	public static <T> void doForEachNonNullElement(Iterable<T> iterable, Consumer<T> consumer) {
		if(iterable == null || consumer == null) {
			return;
		}
		
		for (T t : iterable) {
			if(t == null) {
				continue;
			}
			
			consumer.accept(t);
		}
	}
	
}
