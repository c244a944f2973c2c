package com.dalmeto.fhir.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation für ein Base64-codiertes Bild
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Base64Image {

	/**
	 * Ob das Bild in das xhtml geschrieben werden soll
	 *
	 * @return
	 */
	boolean value() default true;

}
