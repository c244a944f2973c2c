/*
 * A list iterator that ignores null in add and set and passes every other call to
 * ForwardingListIterator. NullIgnoringList hands these out so that changes made through its
 * iterators cannot insert nulls.
 */
package com.dalmeto.fhir.util.group.list;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.function.Supplier;

public class NullIgnoringListIterator<E> extends ForwardingListIterator<E> {


	protected NullIgnoringListIterator(ListIterator<E> iterator) {
		super(iterator);
	}
	
	
	/**
	 * Wraps an iterator over a new, empty ArrayList that is not linked to any other list.
	 */
	public static <E> NullIgnoringListIterator<E> create() {
		return new NullIgnoringListIterator<>(new ArrayList<E>().listIterator());
	}
	
	
	public static <E> NullIgnoringListIterator<E> baseOn(Supplier<ListIterator<E>> supplier) {
		return new NullIgnoringListIterator<>(supplier.get());
	}
	
	
	@Override
	public void add(E e) {
		if(e != null) {
			super.add(e);
		}
	}

	
	@Override
	public void set(E e) {
		// Null leaves the last returned element in place instead of replacing it.
		if(e != null) {
			super.set(e);
		}
	}
	
	
	
	
}
