/*
 * Declares how an element definition yields a full method name and a name suffix.
 */
package com.dalmeto.fhir.generator.structuredefinition.methodnaming;

import org.hl7.fhir.r4.model.ElementDefinition;

public interface MethodNamer {

	String getInterfaceMethodName(ElementDefinition element);

	String getMethodNameSuffix(ElementDefinition element);

}
