/*
 * Builds NarrativeElement instances for a two-column table narrative, one method per kind of
 * value. Each method passes the key and value unchanged to a static creator on a matching element
 * class, so callers depend only on the NarrativeElement type. The factory itself keeps no state,
 * so one instance can serve any number of calls.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.narrative.NarrativeElement;
import com.dalmeto.fhir.narrative.NarrativeElementFactory;

import java.util.Collection;
import java.util.Date;

/**
 * Creates {@link TwoColumnTableNarrativeElement}s.
 *
 */
public class TwoColumnTableNarrativeElementFactory implements NarrativeElementFactory {

	@Override
	public NarrativeElement fromString(String key, String value) {
		return TextNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromDate(String key, Date value) {
		return DateNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromBoolean(String key, Boolean value) {
		return BooleanNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromCollection(String key, Collection<?> value) {
		return CollectionNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromImageCollection(String key, Collection<byte[]> value) {
		return ImageCollectionNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromImage(String key, byte[] value) {
		// Unlike the other methods, this one goes through fromBytes rather than of.
		return ImageNarrativeElement.fromBytes(key, value);
	}

	/**
	 * Will use {@link Object#toString()} to compute the value.
	 */
	@Override
	public NarrativeElement usingToString(String key, Object value) {
		// Any object is accepted here; the chosen element class turns it into text.
		return ObjectNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromObjectWithReferences(String key, IOfferToXhtml value) {
		return ObjectWithReferencesNarrativeElement.of(key, value);
	}

	@Override
	public NarrativeElement fromCollectionWithReferences(String key, Collection<? extends IOfferToXhtml> value) {
		// Values here must offer their own XHTML through IOfferToXhtml rather than plain text.
		return CollectionWithReferencesNarrativeElement.of(key, value);
	}

}
