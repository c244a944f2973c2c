package com.dalmeto.fhir.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation um den URL-Teil bei Profilen zu unterstützen
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface FhirUrl {

	/**
	 * Der URL-Teil des Profils
	 *
	 * @return
	 */
	String value() default "";

}
