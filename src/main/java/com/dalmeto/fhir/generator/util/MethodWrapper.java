/*
 * Wraps one getter and derives from its name, return type and @NarrativeName the text a code
 * generator needs: a variable name, a type string with its first generic argument, a display
 * label, and source snippets for a field declaration or an assignment to a type default. Every
 * call recomputes from the Method; nothing is cached.
 */
package com.dalmeto.fhir.generator.util;

import com.dalmeto.fhir.annotation.NarrativeName;
import com.dalmeto.fhir.util.StringUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MethodWrapper {
    private static final Logger LOG = LoggerFactory.getLogger(MethodWrapper.class);

    private final Method method;

    public MethodWrapper(final Method method) {
        this.method = Objects.requireNonNull(method, "Method may not be null");
    }

    public Method getMethod() {
        return method;
    }

    /**
     * Takes the name from its first uppercase letter on, decapitalised: "getFamilyName" gives
     * "familyName"; a name with no uppercase, e.g. "value", falls back to the return type's simple
     * name.
     */
    public String findVariableName() {
        final String methodName = method.getName();

        for (int i = 0; i < methodName.length(); i++) {
            if (Character.isUpperCase(methodName.charAt(i))) {
                return StringUtils.decapitalize(methodName.substring(i));
            }
        }

        return StringUtils.decapitalize(method.getReturnType()
                                              .getSimpleName());
    }

    public String findTypeIncludingGeneric() {
        String returnType = method.getReturnType()
                                  .getSimpleName();

        // e.g. a List<Coding> return gives "List<Coding>"; a raw or non-generic type stays as its
        // simple name.
        if (method.getGenericReturnType() instanceof ParameterizedType) {
            final ParameterizedType type = (ParameterizedType) method.getGenericReturnType();
            final Class<?> genericClass = (Class<?>) type.getActualTypeArguments()[0];
            returnType += "<" + genericClass.getSimpleName() + ">";
        }

        return returnType;
    }

    /**
     * Callers must know the return type is parameterized, as this throws otherwise.
     */
    public Class<?> findGenericType() {
        if (method.getGenericReturnType() instanceof ParameterizedType) {
            final ParameterizedType type = (ParameterizedType) method.getGenericReturnType();
            final Class<?> genericClass = (Class<?>) type.getActualTypeArguments()[0];
            return genericClass;
        }

        throw new RuntimeException("Method return type is not generic!!");
    }

    public boolean isReturnTypeCollection() {
        final Class<?> returnType = method.getReturnType();

        // Checks the erased return type, so any Collection subtype counts, while arrays and Map do
        // not.
        if (Collection.class.isAssignableFrom(returnType)) {
            return true;
        }

        return false;
    }

    public String findPrintName() {
        final NarrativeName narrativeName = method.getAnnotation(NarrativeName.class);

        if (narrativeName != null) {
            return narrativeName.value();
        }

        final String provisional = findVariableName();
        // Zero-width split before each uppercase letter: "familyName" becomes "family" and "Name",
        // joined with a space and passed to capitalize.
        final String[] parts = provisional.split("(?=\\p{Upper})");
        return StringUtils.capitalize(String.join(" ", parts));
    }

    public String generateFieldDefinition() {

        final StringBuilder sb = new StringBuilder();

        // e.g. "private List<Coding> coding = new java.util.ArrayList<>();"
        sb.append("private ")
          .append(findTypeIncludingGeneric())
          .append(" ")
          .append(findVariableName());

        addCollectionInitializationIfApplicable(sb);

        sb.append(";");

        return sb.toString();
    }

    private void addCollectionInitializationIfApplicable(final StringBuilder sb) {
        if (isReturnTypeCollection()) {
            final Class<?> returnType = method.getReturnType();

            // Set is tested before List; the initialisers are fully qualified so the generated
            // code needs no import for them. Any other collection type gets no initialiser and is
            // only logged.
            if (Set.class.isAssignableFrom(returnType)) {
                sb.append(" = new java.util.HashSet<>()");
            } else if (List.class.isAssignableFrom(returnType)) {
                sb.append(" = new java.util.ArrayList<>()");
            } else {
                LOG.info("unknown collection: " + returnType.getName());
            }
        }
    }

    public String generateVariableAssignment() {

        final StringBuilder sb = new StringBuilder();

        sb.append(findTypeIncludingGeneric())
          .append(" ")
          .append(findVariableName())
          .append(" = ")
          .append(findDefault())
          .append(";");

        return sb.toString();
    }

    /**
     * Same as generateVariableAssignment but without the type, for reassigning a variable that
     * already exists.
     */
    public String generateVariableAssignmentWithoutType() {

        final StringBuilder sb = new StringBuilder();

        sb.append(findVariableName())
          .append(" = ")
          .append(findDefault())
          .append(";");

        return sb.toString();
    }

    private String findDefault() {
        // boolean gives "false", any other primitive "0", and every reference type "null".
        if (method.getReturnType()
                  .isPrimitive()) {
            if (method.getReturnType()
                      .isAssignableFrom(boolean.class)) {
                return "false";
            } else {
                return "0";
            }
        }

        return "null";
    }
}
