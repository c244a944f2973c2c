/*
 * Checks that NullIgnoringList and NullIgnoringSet ignore null on every insert path, and that
 * their addAll results report a change only when a non-null element was actually added.
 */
package com.dalmeto.fhir.util.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.util.group.list.NullIgnoringList;
import com.dalmeto.fhir.util.group.set.NullIgnoringSet;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.junit.jupiter.api.Test;

class NullIgnoringCollectionsTest {

	@Test
	void listDropsNulls() {
		NullIgnoringList<String> list = NullIgnoringList.create();
		list.add(null);
		list.add("a");
		list.addAll(Arrays.asList("b", null));
		// set(0, null) is ignored, so "a" stays at index 0; the iterator's add(null) and set(null)
		// below are ignored too.
		list.set(0, null);
		ListIterator<String> iterator = list.listIterator();
		iterator.add(null);
		iterator.next();
		iterator.set(null);

		assertEquals(List.of("a", "b"), list);
	}

	@Test
	void setDropsNulls() {
		NullIgnoringSet<String> set = NullIgnoringSet.create();
		set.add(null);
		set.addAll(Arrays.asList("a", null));

		assertEquals(Set.of("a"), set);
	}

	@Test
	void addAllTellsWhetherTheCollectionChanged() {
		NullIgnoringList<String> list = NullIgnoringList.create();
		NullIgnoringSet<String> set = NullIgnoringSet.create();

		assertTrue(list.addAll(Arrays.asList("x", "y")));
		assertTrue(list.addAll(1, Arrays.asList("z", null)));
		// Only nulls are offered, so nothing changes and addAll returns false.
		assertFalse(list.addAll(0, Arrays.asList(null, null)));
		assertTrue(set.addAll(Arrays.asList("x", "y")));
		// "x" is already present and null is dropped, so the set is unchanged.
		assertFalse(set.addAll(Arrays.asList("x", null)));
	}

}
