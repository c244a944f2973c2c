/*
 * Reads a FhirInterface once, at construction, keeping only its methods that carry @FhirHierarchy,
 * and groups them by the second hierarchy segment. The stored list and grouping do not change
 * afterwards; the getters hand out copies, fresh MethodWrapper objects, the union of referenced
 * return classes from MethodReturnTypesFinder, or generated toString source built from the
 * wrappers' variable names.
 */
package com.dalmeto.fhir.generator.util;

import com.dalmeto.fhir.annotation.FhirHierarchy;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirReader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class FhirInterfaceAnalyzer {

    /**
     * Compares names only, so overloads compare as equal and keep their stream order in the stable
     * sort.
     */
    public static Comparator<? super Method> ALPHABETIC_ORDERER = (m1, m2) -> m1.getName().compareTo(m2.getName());

    private final Class<? extends FhirInterface> interfaceClass;
    private final List<Method> methods;
    /**
     * Keys are the capitalised second segments from FhirHierarchyUtils; MethodWrapper does not
     * override equals, so every method gets its own entry in its set.
     */
    private final Map<String, Set<MethodWrapper>> methodAssignment;

    public FhirInterfaceAnalyzer(final Class<? extends FhirInterface> interfaceClass) {
        this.interfaceClass = interfaceClass;
        // The method list must be loaded before assignMethods runs, since the grouping is built
        // from it.
        methods = loadMethods();
        methodAssignment = assignMethods(methods);
    }

    public FhirInterfaceAnalyzer(final Class<? extends FhirInterface> interfaceClass, final Class<?> superInterface) {
        this.interfaceClass = interfaceClass;
        // Names declared directly on FhirReader are removed by name alone, so any overload sharing
        // such a name is dropped as well.
        final Set<String> superInterfaceMethodNames = Stream.of(FhirReader.class.getDeclaredMethods())
                                                            .map(m -> m.getName())
                                                            .collect(Collectors.toSet());
        methods = loadMethods().stream()
                               .filter(m -> !superInterfaceMethodNames.contains(m.getName()))//remove super interface methods
                               .collect(Collectors.toList());
        methodAssignment = assignMethods(methods);
    }

    private List<Method> loadMethods() {
        // getMethods includes public methods inherited from super-interfaces, so their annotated
        // methods are kept too; the JDK gives no fixed order.
        return Stream.of(interfaceClass.getMethods())
                     .filter(m -> m.isAnnotationPresent(FhirHierarchy.class))
                     .collect(Collectors.toList());
    }

    private Map<String, Set<MethodWrapper>> assignMethods(final Collection<Method> methods) {

        final Map<String, Set<MethodWrapper>> methodAssignment = new HashMap<>();

        for (final Method method : methods) {
            final String fhirHierarchy = getFhirHierarchy(method);
            // A hierarchy value with only one segment makes this throw, so construction fails for
            // the whole interface.
            final String hierarchy = FhirHierarchyUtils.getFhirHierarchySecond(fhirHierarchy);
            final MethodWrapper methodWrapper = new MethodWrapper(method);
            methodAssignment.computeIfAbsent(hierarchy, k -> new HashSet<>())
                            .add(methodWrapper);
        }

        return methodAssignment;

    }

    public Class<? extends FhirInterface> getInterfaceClass() {
        return interfaceClass;
    }

    public String getInterfaceName() {
        return interfaceClass.getName();
    }

    public String getInterfaceSimpleName() {
        return interfaceClass.getSimpleName();
    }

    public List<Method> getMethods() {
        // Copy, so callers cannot alter the analyzer's list.
        return new ArrayList<>(methods);
    }

    public List<MethodWrapper> getMethodWrappers() {
        // Builds new wrappers on every call, in the order the methods were loaded.
        return methods.stream()
                      .map(MethodWrapper::new)
                      .collect(Collectors.toList());
    }

    public List<MethodWrapper> getMethodWrappersAlphabeticOrdering() {
        return methods.stream()
                      .sorted(ALPHABETIC_ORDERER)
                      .map(MethodWrapper::new)
                      .collect(Collectors.toList());
    }

    public Map<String, Set<MethodWrapper>> getMethodsAssignment() {
        // Shallow copy: the map is new but the sets inside it are the analyzer's own.
        return new HashMap<>(methodAssignment);
    }

    public Set<Class<?>> getReturnTypes() {
        // Union over all methods; the same class referenced by several getters appears once.
        return methods.stream()
                      .map(MethodReturnTypesFinder::new)
                      .flatMap(finder -> finder.find()
                                               .stream())
                      .collect(Collectors.toSet());
    }

    private String getFhirHierarchy(final Method method) {
        // Never null here, because loadMethods kept only methods with this annotation.
        final FhirHierarchy fhirHierarchy = method.getAnnotation(FhirHierarchy.class);
        return fhirHierarchy.value();
    }

    /**
     * Emits Java source text, not a string value: a tab-indented toString override meant for a
     * generated class body.
     */
    public String generateToStringMethod() {
        final StringBuilder sb = new StringBuilder();

        sb.append("\t@Override\n");
        sb.append("\tpublic String toString() {\n");
        sb.append("\t\tStringBuilder sb = new StringBuilder();\n");

        addAllFields(sb);

        sb.append("\t\treturn sb.toString();\n");
        sb.append("\t}\n\n");

        return sb.toString();
    }

    private void addAllFields(final StringBuilder sb) {
        for (final MethodWrapper methodWrapper : getMethodWrappers()) {
            final String fieldName = methodWrapper.findVariableName();
            final String methodName = methodWrapper.getMethod()
                                                   .getName();
            // For getName with variable name "name" this emits: sb.append("name:
            // ").append(getName()).append(",\n");
            sb.append("\t\tsb.append(\"" + fieldName + ": \").append(" + methodName + "()).append(\",\\n\");\n");
        }
    }

}
