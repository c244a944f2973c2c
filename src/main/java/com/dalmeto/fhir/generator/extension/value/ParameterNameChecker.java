/*
 * Replaces two parameter names with short forms; boolean is a Java keyword and cannot name a
 * parameter.
 */
package com.dalmeto.fhir.generator.extension.value;

class ParameterNameChecker {

   String renameIfNecessary(String parameterName) {
    String paramName = parameterName;
    if (paramName.equals("reference")) {
      paramName = "ref";
    } else if (paramName.equals("boolean")) {
      paramName = "bool";
    }
    return paramName;
  }
}
