/*
 * Scans a source directory for .java files, turns each path into a fully qualified class name,
 * loads that class, and keeps the interfaces that extend FhirInterface and lack @ParentInterface.
 * find returns the loaded classes, findPaths the matching source paths; both load the class of
 * every scanned file, so each file must correspond to a class on the classpath.
 */
package com.dalmeto.fhir.generator.util;

import com.dalmeto.fhir.annotation.ParentInterface;
import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.util.FileUtils;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class FhirInterfacesFinder {

    protected final Path pathToInterfaces;

    public FhirInterfacesFinder(final Path pathToInterfaces) {
        this.pathToInterfaces = pathToInterfaces;
    }

    public List<Class<? extends FhirInterface>> find() {
        final Collection<Path> paths = FileUtils.findJavaFiles(pathToInterfaces);
        return paths.stream()
                    .map(this::findClass)
                    .filter(this::isFhirInterface)
                    .map(clazz -> (Class<? extends FhirInterface>) clazz)
                    .collect(Collectors.toList());
    }

    public List<Path> findPaths() {
        final Collection<Path> paths = FileUtils.findJavaFiles(pathToInterfaces);
        return paths.stream()
                    .filter(path -> isFhirInterface(findClass(path)))
                    .collect(Collectors.toList());
    }

    private Class<?> findClass(final Path path) {
        //find class
        final String pathString = path.toString();

        // The path must contain "/java/" with forward slashes, e.g. "src/main/java/com/a/Foo.java"
        // becomes "com/a/Foo.java", then "com.a.Foo.java", then "com.a.Foo" after the last five
        // characters are cut.
        final String relativePart = pathString.split("/java/")[1];
        final String packagePath = relativePart.replaceAll("/", ".");
        final String finalPath = packagePath.substring(0, packagePath.length() - 5);

        try {
            // Class.forName also initialises the class, running its static initialisers.
            final Class<?> clazz = Class.forName(finalPath);
            return clazz;
        } catch (final ClassNotFoundException e) {
            // One unloadable file aborts the whole scan.
            throw new RuntimeException("Class not found: " + path);
        }
    }

    private boolean isFhirInterface(final Class<?> clazz) {

        if (clazz.isInterface() && FhirInterface.class.isAssignableFrom(clazz) && !clazz.isAnnotationPresent(ParentInterface.class)) {
            return true;
        }

        return false;
    }
}
