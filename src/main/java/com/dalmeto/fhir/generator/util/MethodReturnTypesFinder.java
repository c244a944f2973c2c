/*
 * Lists the non-primitive classes a method's return type refers to, namely the type itself, its
 * array component type, or its first type argument, and leaves out any class whose name starts
 * with "java.lang.".
 */
package com.dalmeto.fhir.generator.util;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class MethodReturnTypesFinder {

    private final Method method;

    public MethodReturnTypesFinder(final Method method) {
        this.method = Objects.requireNonNull(method);
    }

    public Set<Class<?>> find() {

        final Set<Class<?>> set = new HashSet<>();

        final Class<?> returnType = method.getReturnType();

        // void and primitive returns such as int give an empty set.
        if (returnType.isPrimitive()) {
            return set;
        } else if (returnType.isArray()) {
            addArrayComponentType(set, returnType);
        } else {
            set.add(returnType);
            // e.g. List<Coding> gives {List, Coding}; java.util.List survives the java.lang
            // filter.
            addGenericTypeIfPresent(set);
        }

        return set.stream()
                  .filter(clazz -> !clazz.getName()
                                         .startsWith("java.lang."))
                  .collect(Collectors.toSet());
    }

    private void addGenericTypeIfPresent(final Set<Class<?>> set) {
        if (method.getGenericReturnType() instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) method.getGenericReturnType();
            // Only the first argument is taken, and it must be a plain class for this cast to
            // succeed.
            final Class<?> actualTypeArguments = (Class<?>) parameterizedType.getActualTypeArguments()[0];
            set.add(actualTypeArguments);
        }
    }

    private void addArrayComponentType(final Set<Class<?>> set, final Class<?> returnType) {
        final Class<?> componentType = returnType.getComponentType();
        if (!componentType.isPrimitive()) {
            set.add(componentType);
        }
    }

}
