/*
 * A list that passes every call to the list given to its constructor; subclasses override the
 * calls they change. Guava's ForwardingList does the forwarding.
 */
package com.dalmeto.fhir.util.group.list;

import java.util.List;

public class ForwardingList<E> extends com.google.common.collect.ForwardingList<E> {

	private final List<E> delegate;


	protected ForwardingList(List<E> delegate) {
		this.delegate = delegate;
	}


	@Override
	protected List<E> delegate() {
		return delegate;
	}

}
