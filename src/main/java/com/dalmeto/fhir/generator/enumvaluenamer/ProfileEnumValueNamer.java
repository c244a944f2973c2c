/*
 * Contract for deriving an enum constant name from a profile's StructureDefinition.
 */
package com.dalmeto.fhir.generator.enumvaluenamer;

import org.hl7.fhir.r4.model.StructureDefinition;

public interface ProfileEnumValueNamer {

    String getEnumName(StructureDefinition sd);
}
