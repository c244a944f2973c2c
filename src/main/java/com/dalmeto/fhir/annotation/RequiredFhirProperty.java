package com.dalmeto.fhir.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation für Felder, um ihre notwendigkeit der Besetzung zu signalisieren
 *
 * Macht insbesondere Sinn, wenn das Parent nicht auf überflüssige leere FhirObjekte setzen soll
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface RequiredFhirProperty {

}
