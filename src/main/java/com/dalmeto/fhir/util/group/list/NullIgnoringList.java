/*
 * A list that silently drops nulls: add, set and the list iterators are overridden to skip null
 * elements instead of storing them, and all other operations go to ForwardingList through the list
 * passed to its constructor. Factories build it on a new ArrayList, on a caller-supplied empty
 * list, or from existing elements with the nulls filtered out.
 */
package com.dalmeto.fhir.util.group.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class NullIgnoringList<E> extends ForwardingList<E> {
	
	
	private NullIgnoringList(List<E> list) {
		super(list);
    }
	
	
	public static <E> NullIgnoringList<E> create() {
		return new NullIgnoringList<>(new ArrayList<>());
	}
	
	
	public static <E> NullIgnoringList<E> basedOn(Supplier<List<E>> emptyListSupplier) {
		List<E> list = emptyListSupplier.get();
		// The list must be empty because elements already in it would never be checked for null.
		if(!list.isEmpty()) {
			throw new IllegalArgumentException("it is not an empty list supplied");
		}
		return new NullIgnoringList<>(list);
	}
	
	
	/**
	 * Null arguments are dropped by add, while a null array itself throws when the loop reads it.
	 */
	public static <E> NullIgnoringList<E> of(E... elements) {
		NullIgnoringList<E> list = new NullIgnoringList<>(new ArrayList<>());
        for (E e : elements) {
			list.add(e);
		}
        return list;
    }
	
	
	public static <E> NullIgnoringList<E> from(Collection<E> c) {
		// Copying into a fresh list first means the null removal never changes the caller's
		// collection.
		List<E> tmp = c.stream().collect(Collectors.toList());
		for (Iterator<E> iterator = tmp.iterator(); iterator.hasNext();) {
			E e = iterator.next();
			if(e == null) {
				iterator.remove();
			}
		}
        return new NullIgnoringList<>(tmp);
    }
	
	
	public static <E> NullIgnoringList<E> from(Collection<E> c, Supplier<List<E>> emptyListSupplier) {
		NullIgnoringList<E> nullHostileList = basedOn(emptyListSupplier);
		for (E e : c) {
			if(e != null) {
				nullHostileList.add(e);
			}
		}
		return nullHostileList;
    }
	
	
	@Override
	public boolean add(E e) {
		// Null returns false and leaves the list unchanged, as if nothing had been added.
		if(e != null) {
			return super.add(e);
		}
		
		return false;
	}
	
	
	@Override
	public void add(int index, E e) {
		if(e != null) {
			super.add(index, e);
		}
	}
	
	
	@Override
	public boolean addAll(Collection<? extends E> c) {
		int sizeBefore = size();
		for (E e : c) {
			add(e);
		}
		return sizeBefore != size();
	}
	
	
	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		int sizeBefore = size();
		int currentIndex = index;
		for (E e : c) {
			if(e != null) {
				// The insert position advances only for kept elements, so they stay next to each
				// other in order; inserting [a, null, b] at index 2 puts a at 2 and b at 3.
				add(currentIndex++, e);
			}
		}
		return sizeBefore != size();
	}
	
	
	@Override
	public E set(int index, E element) {
		// For null the slot keeps its element, and that element is returned, just as set normally
		// returns the previous value.
		if(element != null) {
			return super.set(index, element);
		}
		else {
			return super.get(index);
		}
	}
	
	
	@Override
	public ListIterator<E> listIterator() {
		// Wrapping the superclass iterator means that add and set called through the iterator also
		// skip nulls.
		return NullIgnoringListIterator.baseOn(() -> super.listIterator());
	}
	
	
	@Override
	public ListIterator<E> listIterator(int index) {
		return NullIgnoringListIterator.baseOn(() -> super.listIterator(index));
	}
	

	
}
