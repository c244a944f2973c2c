/*
 * Table row for a URL value. It builds on the base row: shouldAdd drops the whole row when the URL
 * is null, and fillSecondColumn decides what the value cell holds. Equality and hashing cover both
 * the key and the URL.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class UrlNarrativeElement extends TwoColumnTableNarrativeElement {

	private static final Logger LOG = LoggerFactory.getLogger(UrlNarrativeElement.class);

	private final URL url;

	protected UrlNarrativeElement(String key, URL url) {
		super(key);
		this.url = url;
	}

	public static UrlNarrativeElement of(String key, URL url) {
		return new UrlNarrativeElement(key, url);
	}

	/**
	 * new URL throws MalformedURLException for text it cannot read as a URL, and that exception
	 * goes to the caller.
	 */
	public static UrlNarrativeElement of(String key, String urlString) throws MalformedURLException {
		return new UrlNarrativeElement(key, new URL(urlString));
	}

	@Override
	boolean shouldAdd() {
		// A null URL (possible through the first of) means no row at all.
		return url != null;
	}

	@Override
	void fillSecondColumn(Element tdElement) {
		//rendering of links is not implemented yet
		LOG.warn("This is still to do");
	}

	@Override
	public String toString() {
		return super.toString() + ", url=" + url;
	}

	@Override
	public int hashCode() {
		var prime = 31;
		var result = super.hashCode();
		// Adds the URL hash to the key hash from the base class, so objects equal by class, key
		// and URL get equal hashes.
		result = prime * result + Objects.hash(url);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// super.equals already checks class and key, so only the URL is left to compare.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		var other = (UrlNarrativeElement) obj;
		return Objects.equals(url, other.url);
	}

}
