package com.dalmeto.fhir.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation, um einem von Assembler erzeugten Narrative-Feld einen fachlichen Namen zu geben
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface NarrativeName {

	/**
	 * Der fachliche Name des Narrative-Felds
	 *
	 * @return
	 */
	String value() default "";

}
