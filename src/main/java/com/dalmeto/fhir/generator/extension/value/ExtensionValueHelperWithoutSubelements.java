/*
 * Generates setValue code for an extension value that is a single leaf element. That one element
 * is the only parameter, and its name comes from its return type. The FHIR value is built from
 * that parameter, either through the coding conversion of a SpecialCodingElement or by passing it
 * to the FHIR type's constructor.
 */
package com.dalmeto.fhir.generator.extension.value;

import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.SpecialCodingElement;
import com.dalmeto.fhir.util.StringUtils;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

class ExtensionValueHelperWithoutSubelements implements ExtensionValueHelper {

  private final FilteredStructureDefinitionElement valueElement;

  private final String fhirTypeName;

  public ExtensionValueHelperWithoutSubelements(FilteredStructureDefinitionElement valueElement, String fhirTypeName) {
    if (valueElement == null || valueElement.hasSubElements()) {
      throw new RuntimeException("valuements may not be null or have subelements");
    }
    this.valueElement = valueElement;
    this.fhirTypeName = Objects.requireNonNull(fhirTypeName);
  }

  @Override
  public String createParameterString(Consumer<Set<Class<?>>> importConsumer) {
    String returnType = valueElement.findReturnString(importConsumer);
    return returnType + " " + findParameterName(valueElement);
  }

  @Override
  public String createFhirElementConstructionString() {
    String leftSide = fhirTypeName + " " + findFhirParameterName() + " = ";
    // For a SpecialCodingElement the parameter itself produces the FHIR value. The generated line
    // calls toCoding with the element's includesVersion and includesDisplay flags written as
    // literal booleans.
    if (valueElement instanceof SpecialCodingElement) {
      SpecialCodingElement sce = (SpecialCodingElement) valueElement;
      return leftSide + findParameterName(sce) + ".toCoding(" + sce.includesVersion() + ", " + sce.includesDisplay() + ");";
    } else {
      return leftSide + "new " + fhirTypeName + "(" + findParameterName(valueElement) + ");";
    }
  }

  @Override
  public String findFhirParameterName() {
    return StringUtils.decapitalize(fhirTypeName);
  }

  @Override
  public List<FilteredStructureDefinitionElement> getBottomElements() {
    // The single value element is the only bottom element.
    return CollectionUtil.unmodifiableListOf(valueElement);
  }

  @Override
  public String findParameterName(FilteredStructureDefinitionElement element) {
    // The name ignores the argument and always derives from valueElement's return type, so every
    // call gives the same name. A no-op import consumer is passed because only the type string is
    // needed here.
    String returnType = valueElement.findReturnString(c -> {});
    String paramName = StringUtils.decapitalize(returnType);
    return new ParameterNameChecker().renameIfNecessary(paramName);
  }

}
