/*
 * Chooses which ExtensionValueHelper implementation builds the setValue code for an extension's
 * value element. The factory only holds the element and the FHIR type name. create() returns the
 * subelement-walking variant when the element has children and the single-value variant otherwise,
 * so the check in each variant's constructor passes.
 */
package com.dalmeto.fhir.generator.extension.value;

import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;

public class ExtensionValueHelperFactory {

  private final FilteredStructureDefinitionElement topLevelValueElement;

  private final String fhirTypeName;

  public ExtensionValueHelperFactory(FilteredStructureDefinitionElement topLevelValueElement,
      String fhirTypeName) {
    this.topLevelValueElement = topLevelValueElement;
    this.fhirTypeName = fhirTypeName;
  }

  /**
   * Creates an {@link ExtensionValueHelper}.
   * @return an {@link ExtensionValueHelper}.
   */
  public ExtensionValueHelper create() {
    if (topLevelValueElement.hasSubElements()) {
      return new ExtensionValueHelperWithSubelements(topLevelValueElement, fhirTypeName);
    } else {
      return new ExtensionValueHelperWithoutSubelements(topLevelValueElement, fhirTypeName);
    }
  }
}
