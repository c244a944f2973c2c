/*
 * Generates the setValue parameter list and names for a complex extension value whose element has
 * children. The constructor flattens the element tree once into its non-fixed leaves, in
 * depth-first order. createParameterString and getBottomElements both read that list, and each
 * parameter name is derived from the leaf's element id. The FHIR value itself is created with a
 * no-argument constructor.
 */
package com.dalmeto.fhir.generator.extension.value;

import com.google.common.collect.ImmutableMap;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class ExtensionValueHelperWithSubelements implements ExtensionValueHelper {

  /**
   * Substrings deleted from an element id before it is split into a parameter name; every key maps
   * to the empty string.
   */
  private static final Map<String, String> SPECIAL_CHAR_MAPPING = ImmutableMap.<String, String>builder()
      .put("_", "")
      .put("-", "")
      .put(":", "")
      .put("[x]", "")
      .build();

  private final List<FilteredStructureDefinitionElement> bottomValueElements;

  private final String fhirTypeName;

  public ExtensionValueHelperWithSubelements(
      FilteredStructureDefinitionElement topLevelValueElement, String fhirTypeName) {
    // A leaf element is rejected because the flattening below needs children to walk.
    if (topLevelValueElement == null || !topLevelValueElement.hasSubElements()) {
      throw new RuntimeException("valuements may not be null or empty");
    }
    List<FilteredStructureDefinitionElement> bottomValueElements = new ArrayList<>();
    findBottomElementsRecursively(bottomValueElements, topLevelValueElement.getSubElements());
    this.bottomValueElements = bottomValueElements;
    this.fhirTypeName = Objects.requireNonNull(fhirTypeName);
  }

  /**
   * An element with children is descended into, and a leaf is appended unless it is fixed, since
   * fixed values get no parameter. The list order therefore follows getSubElements order at each
   * level.
   */
  private void findBottomElementsRecursively(
      List<FilteredStructureDefinitionElement> bottomValueElements,
      List<FilteredStructureDefinitionElement> subElements) {
    for (FilteredStructureDefinitionElement filteredFhirElement : subElements) {
      if (filteredFhirElement.hasSubElements()) {
        findBottomElementsRecursively(bottomValueElements, filteredFhirElement.getSubElements());
      } else if (!filteredFhirElement.isFixed()) {//skip fixed values, collect the others
        bottomValueElements.add(filteredFhirElement);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public String createParameterString(Consumer<Set<Class<?>>> importConsumer) {
    // Each leaf contributes its type and name, and the pairs are joined with ", ". The consumer
    // receives the imports each leaf's type needs.
    return bottomValueElements.stream()
        .map(e -> singleParameterString(e, importConsumer))
        .collect(Collectors.joining(", "));
  }

  private String singleParameterString(FilteredStructureDefinitionElement element,
      Consumer<Set<Class<?>>> importConsumer) {
    String returnType = element.findReturnString(importConsumer);
    return returnType + " " + findParameterName(element);
  }

  @Override
  public String createFhirElementConstructionString() {
    return fhirTypeName + " " + findFhirParameterName() + " = new " + fhirTypeName + "();";
  }

  @Override
  public String findFhirParameterName() {
    return StringUtils.decapitalize(fhirTypeName);
  }

  @Override
  public List<FilteredStructureDefinitionElement> getBottomElements() {
    // Returns a copy, so callers cannot alter the cached leaf list.
    return new ArrayList<>(bottomValueElements);
  }

  @Override
  public String findParameterName(FilteredStructureDefinitionElement element) {
    String id = element.getElement().getId();
    for (String string : SPECIAL_CHAR_MAPPING.keySet()) {
      id = id.replace(string, SPECIAL_CHAR_MAPPING.get(string));
    }
    // The id is split on dots and its first two parts are dropped. For example,
    // Extension.value[x].period.start becomes Extension.value.period.start and contributes period
    // and start, which are capitalized, joined and decapitalized. An id with exactly two parts
    // yields an empty name, and one with fewer parts makes copyOfRange throw.
    String[] parts = id.split("\\.");
    String parTmp = Stream.of(Arrays.copyOfRange(parts, 2, parts.length))
        .map(StringUtils::capitalize)
        .collect(Collectors.joining());
    String decapitalized = StringUtils.decapitalize(parTmp);
    return new ParameterNameChecker().renameIfNecessary(decapitalized);
  }
}
