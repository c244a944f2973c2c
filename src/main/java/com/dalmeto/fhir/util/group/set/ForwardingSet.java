/*
 * A set that passes every call to the set given to its constructor; subclasses override the calls
 * they change. Guava's ForwardingSet does the forwarding.
 */
package com.dalmeto.fhir.util.group.set;

import java.util.Set;

public class ForwardingSet<E> extends com.google.common.collect.ForwardingSet<E> {

	private final Set<E> delegate;


	protected ForwardingSet(Set<E> delegate) {
		this.delegate = delegate;
	}


	@Override
	protected Set<E> delegate() {
		return delegate;
	}

}
