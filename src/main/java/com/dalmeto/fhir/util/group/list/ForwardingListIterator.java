/*
 * A list iterator that passes every call to the iterator given to its constructor; subclasses
 * override the calls they change. Guava's ForwardingListIterator does the forwarding.
 */
package com.dalmeto.fhir.util.group.list;

import java.util.ListIterator;

public class ForwardingListIterator<E> extends com.google.common.collect.ForwardingListIterator<E> {

	private final ListIterator<E> delegate;


	protected ForwardingListIterator(ListIterator<E> delegate) {
		this.delegate = delegate;
	}


	@Override
	protected ListIterator<E> delegate() {
		return delegate;
	}

}
