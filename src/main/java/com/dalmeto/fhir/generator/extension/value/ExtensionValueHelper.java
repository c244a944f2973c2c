package com.dalmeto.fhir.generator.extension.value;

import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Builds the source fragments for the setValue method of a generated extension class; the two
 * implementations differ in whether the value element has sub-elements.
 */
public interface ExtensionValueHelper {

  /**
   * Returns a string form all parameters used for the setValue method inside the extension class
   * @param importConsumer consumer to which all necessary imports are passed
   * @return a string form all parameters used for the setValue method inside the extension class
   */
  String createParameterString(Consumer<Set<Class<?>>> importConsumer);

  /**
   * Returns a string for constructing the setValue method inside the extension class. This
   * includes the the Fhir element (e. g. Period)
   */
  String createFhirElementConstructionString();

  /**
   * Returns the name of the parameter used in the setValue method of the extension class
   * @return the name of the parameter used in the setValue method of the extension class
   */
  String findFhirParameterName();

  /**
   * Returns the elements used as parameters in the setValue method of the extension class
   * @return the elements used as parameters in the setValue method of the extension class
   */
  List<FilteredStructureDefinitionElement> getBottomElements();

  /**
   * Returns the name of the parameters used for the given element
   * @param element element for which the parameter name should be used o find the parameter name
   * @return the name of the parameters used for the given element
   */
  String findParameterName(FilteredStructureDefinitionElement element);

}
