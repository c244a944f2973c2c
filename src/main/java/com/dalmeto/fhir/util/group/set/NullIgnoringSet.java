/*
 * A set that silently drops nulls: add and addAll skip null, and every other operation goes to
 * ForwardingSet through the set passed to its constructor. Factories create it on a new HashSet,
 * on a caller-supplied empty set, or from a collection with the nulls removed.
 */
package com.dalmeto.fhir.util.group.set;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class NullIgnoringSet<E> extends ForwardingSet<E> {
	
	
	
	private NullIgnoringSet(Set<E> set) {
		super(set);
    }
	
	
	public static <E> NullIgnoringSet<E> create() {
		return new NullIgnoringSet<>(new HashSet<>());
	}
	
	
	public static <E> NullIgnoringSet<E> basedOn(Supplier<Set<E>> emptySetSupplier) {
		Set<E> set = emptySetSupplier.get();
		// A non-empty set is rejected because its existing elements, possibly including null,
		// would never be checked.
		if(!set.isEmpty()) {
			throw new IllegalArgumentException("it is not an empty set supplied");
		}
		return new NullIgnoringSet<>(set);
	}
	
	
	public static <E> NullIgnoringSet<E> from(Collection<E> c) {
		// Collecting into a new set also merges duplicates and leaves the caller's collection
		// untouched; the null is then removed from the copy.
		Set<E> tmp = c.stream().collect(Collectors.toSet());
		for (Iterator<E> iterator = tmp.iterator(); iterator.hasNext();) {
			E e = iterator.next();
			if(e == null) {
				iterator.remove();
			}
		}
        return new NullIgnoringSet<>(tmp);
    }
	
	
	public static <E> NullIgnoringSet<E> from(Collection<E> c, Supplier<Set<E>> emptySetSupplier) {
		NullIgnoringSet<E> nullHostileSet = basedOn(emptySetSupplier);
		for (E e : c) {
			if(e != null) {
				nullHostileSet.add(e);
			}
		}
		return nullHostileSet;
    }
	
	
	@Override
	public boolean add(E e) {
		// Null returns false, the same result a set gives for an element that is already present.
		if(e != null) {
			return super.add(e);
		}
		
		return false;
	}
	
	
	@Override
	public boolean addAll(Collection<? extends E> c) {
		int sizeBefore = size();
		for (E e : c) {
			add(e);
		}
		return sizeBefore != size();
	}
	
	

	
}
