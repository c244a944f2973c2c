package com.dalmeto.fhir.base.base;

import java.util.Set;

/**
 *	Interface mit den grundlegenden Funktionen zur Finde des entsprechenden Enums
 *
 */
public interface FhirRegister {

	/**
	 * Erhalte die Java-Klasse als Enum des übergebenen Class-Namens
	 *
	 * @param urlOrType
	 * @return
	 */
	Class<?> getJavaClass(String urlOrType);

	/**
	 * Überprüfe, ob diese Url registriert ist
	 *
	 * @param urlOrType
	 * @return
	 */
	boolean contains(String urlOrType);

	/**
	 * Erhalte alle verfügbaren URLs des Registers
	 *
	 * @return
	 */
	Set<String> getUrls();

}
