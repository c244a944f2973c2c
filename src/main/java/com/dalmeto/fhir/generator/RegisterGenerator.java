/*
 * Generates a FhirRegister class that maps FHIR URLs to Java classes. When fields are written, it
 * scans every Java source file under the given folders and loads each class with Class.forName.
 * Each class annotated with FhirUrl is recorded under the annotation's value. The records collect
 * in the shared mapping field and are written, sorted by URL, as a static ImmutableMap, which the
 * generated getJavaClass, contains and getUrls methods read.
 */
package com.dalmeto.fhir.generator;

import com.google.common.collect.ImmutableMap;
import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.util.FileUtils;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class RegisterGenerator extends JavaClassGenerator implements FhirGenerator {

  private static final Class<?> INTERFACE_CLASS = FhirRegister.class;

  private static final String MAP_NAME = "MAP";

  private final Set<Path> packagesToScan;
  /**
   * Filled by scanPackages during addFieldsOrEnums. A later class with the same URL replaces an
   * earlier one.
   */
  private final Map<String, Class<?>> mapping = new HashMap<>();

  public RegisterGenerator(final Path pathToTargetFolder, final String className,
      final Set<Path> packagesToScan) {
    super(pathToTargetFolder, className);

    this.packagesToScan = Objects.requireNonNull(packagesToScan,
        "packagesToScan may not be null");

    addAlwaysRequiredImports();
  }

  public RegisterGenerator(final Path pathToTargetFolder, final String className,
      final Path packageToScan) {
    super(pathToTargetFolder, className);
    Objects.requireNonNull(packageToScan, "packagesToScan may not be null");

    // The single-folder variant wraps the path in a set, so both constructors scan the same way.
    this.packagesToScan = CollectionUtil.setOf(packageToScan);
    addAlwaysRequiredImports();
  }

  private void addAlwaysRequiredImports() {
    addImport(INTERFACE_CLASS);

    addImport(Map.class);
    addImport(ImmutableMap.class);

    addImport(Set.class);
    addImport(HashSet.class);
  }

  @Override
  protected void addClassDefinition() {
    writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
    writeLine(0, "// => siehe  " + getClass().getSimpleName());
    writeLine(0, "public class ", getClassName(), " implements ", INTERFACE_CLASS.getSimpleName(),
        " {");
    addEmptyLines(1);
  }

  @Override
  protected void addFieldsOrEnums() {
    addStaticMap();
    new ImmutableMap.Builder<String, Class<?>>();
  }

  private void addStaticMap() {
    // Scanning runs right before the map is written, so mapping is complete when addMapping reads
    // it.
    scanPackages();

    writeLine(1, "private static final Map<String, Class<?>> ", MAP_NAME,
        " = new ImmutableMap.Builder<String, Class<?>>()");
    addMapping();
    writeLine(2, ".build();");
    addEmptyLines(1);
  }

  private void addMapping() {
    // Sorted by URL, so the generated source does not depend on HashMap iteration order.
    final List<Map.Entry<String, Class<?>>> list = mapping.entrySet().stream()
        .sorted((e1, e2) -> (e1.getKey()).compareTo(e2.getKey())).collect(Collectors.toList());

    for (final Map.Entry<String, Class<?>> entry : list) {
      // Values are written as fully qualified class names, as in .put("url", com.x.Foo.class), so
      // no import is needed for each class.
      writeLine(2, ".put(\"", entry.getKey(), "\", ", entry.getValue().getName(), ".class)");
    }
  }

  @Override
  protected void addConstructors() {
  }

  @Override
  protected void addStaticFactories() {
  }

  @Override
  protected void addMethods() {
    addGetJavaClass();
    addContains();
    addGetUrls();
  }

  private void addGetJavaClass() {
    addAtOverrideLine(1);
    writeLine(1, "public Class<?> getJavaClass(String url) {return ", MAP_NAME, ".get(url);}");
  }

  private void addContains() {
    addAtOverrideLine(1);
    writeLine(1, "public boolean contains(String url) {return ", MAP_NAME,
        ".containsKey(url);}");
  }

  private void addGetUrls() {
    addAtOverrideLine(1);
    // getUrls returns a new HashSet, so callers can change the set without touching the immutable
    // map.
    writeLine(1, "public Set<String> getUrls() {return new HashSet<>(", MAP_NAME,
        ".keySet());}");
  }

  private void scanPackages() {
    for (final Path path : packagesToScan) {
      scanSinglePackage(path);
    }
  }

  private void scanSinglePackage(final Path path) {
    final Collection<Path> allJavaFiles = FileUtils.findJavaFiles(path);

    for (final Path path2 : allJavaFiles) {
      addIfContainsFhirUrlAnnotation(path2);
    }
  }

  private void addIfContainsFhirUrlAnnotation(final Path path) {
    final Class<?> clazz = findClass(path);
    // Classes without FhirUrl are skipped. An annotated class with an empty URL stops generation
    // with a RuntimeException naming the file.
    if (clazz.isAnnotationPresent(FhirUrl.class)) {
      final FhirUrl fhirUrl = clazz.getAnnotation(FhirUrl.class);
      final String url = fhirUrl.value();

      if (url == null || url.isEmpty()) {
        throw new RuntimeException("URL missing for: " + path);
      }
      mapping.put(url, clazz);
    }
  }

  private Class<?> findClass(final Path path) {
    final String pathString = path.toString();
    // Everything after the first "/java/" is taken as the package path. A path without that
    // segment throws ArrayIndexOutOfBoundsException.
    final String relativePart = pathString.split("/java/")[1];

    final String packagePath = relativePart.replaceAll("/", ".");
    // Drops the last five characters, the ".java" extension. Traced: src/main/java/com/x/Foo.java
    // becomes com/x/Foo.java, then com.x.Foo.java, then com.x.Foo.
    final String finalPath = packagePath.substring(0, packagePath.length() - 5);
    try {
      // The class must be on the generator's classpath, and Class.forName also initializes it.
      final Class<?> clazz = Class.forName(finalPath);
      return clazz;
    } catch (final ClassNotFoundException e) {
      // A class that cannot be loaded is reported as an unchecked exception carrying the file
      // path, without the original exception attached.
      throw new RuntimeException("Class not found: " + path);
    }
  }

}
