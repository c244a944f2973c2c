package com.dalmeto.fhir.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation, um verschachtelte Objekte darzustellen mit Hierarchie-Parameter
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface FhirHierarchy {

	/**
	 * Parameter über den grundsätzlichen Verlauf der Hierarchie
	 *
	 * @return
	 */
	String value() default "";

}
