package com.dalmeto.fhir.base.base;

import org.hl7.fhir.r4.model.Extension;

/**
 * Interface, um die Extension-Url als String zu besitzen
 *
 */
public interface ExtensionUrl {

	/**
	 * Erhalte die Extension Url
	 *
	 * @return
	 */
	String getUrl();

	/**
	 * Erzeuge eine neue Extension mit der entsprechenden Url
	 *
	 * @return
	 */
	default Extension createExtension() {
		// The new Extension carries only the URL; the caller sets the value.
		return new Extension(getUrl());
	}

}
