/*
 * Declares the display text, code and R4 concept-map equivalence that a mapping entry exposes.
 */
package com.dalmeto.fhir.base.base;

import org.hl7.fhir.r4.model.Enumerations;

public interface IConceptMap {

  public String getDisplay();
  
  public String getCode();

  public Enumerations.ConceptMapEquivalence getEquivalence();
}
