/*
 * Generates a Java enum with one constant per FHIR StructureDefinition, each holding that
 * definition's profile URL and resource type. The constructors take the definitions directly or
 * from a resources reader, plus an optional namer that turns each definition into a constant name.
 * During generation, addFieldsOrEnums writes the sorted constants, then a static
 * profile-to-constant lookup map and the two fields. addConstructors and addMethods then add the
 * private constructor, the getters required by FhirProfile and a static fromProfile lookup.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;

import com.dalmeto.fhir.base.base.FhirProfile;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.base.type.util.StructureDefinitionUtils;
import com.dalmeto.fhir.generator.enumvaluenamer.ProfileEnumValueNamer;
import com.dalmeto.fhir.generator.enumvaluenamer.ProfileEnumValueNamerDefault;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.StructureDefinition;

public class ProfileGenerator extends JavaClassGenerator implements FhirGenerator {

  private static final Class<?> INTERFACE_CLASS = FhirProfile.class;

  private final Collection<StructureDefinition> profiles;
  /**
   * Extra constants merged into the written list; every constructor sets it to an empty map.
   */
  private final Map<String, Properties> additionalProfiles;
  private final ProfileEnumValueNamer namer;

  public ProfileGenerator(final Collection<StructureDefinition> profiles,
      final Path pathToTargetFolder, final String className,
      final ProfileEnumValueNamer namer) {
    super(pathToTargetFolder, Objects.requireNonNull(className));

    this.profiles = profiles;
    this.additionalProfiles = Collections.emptyMap();
    this.namer = namer;
    addRequiredImports();
  }

  public ProfileGenerator(final Collection<StructureDefinition> profiles,
      final Path pathToTargetFolder, final String className) {
    // Uses ProfileEnumValueNamerDefault when no namer is given.
    this(profiles, pathToTargetFolder, className, new ProfileEnumValueNamerDefault());
  }

  public ProfileGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder,
      final String className, final ProfileEnumValueNamer namer) {
    this(reader.findProfiles(), pathToTargetFolder, className, namer);
  }

  public ProfileGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder,
      final String className) {
    this(reader, pathToTargetFolder, className, new ProfileEnumValueNamerDefault());
  }

  /**
   * Profile URL and resource type, written as the two string arguments of one generated enum
   * constant.
   */
  private class Properties {
    public final String profile;
    public final String type;

    public Properties(final String profile, final String type) {
      this.profile = profile;
      this.type = type;
    }

  }

  private void addRequiredImports() {
    addImport(Map.class);
    addImport(Stream.class);
    addImport(INTERFACE_CLASS);
    addImport(Collectors.class);
  }

  @Override
  protected void addClassDefinition() {
    writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
    writeLine(0, "// => siehe  " + getClass().getSimpleName());

    writeLine(0, "public enum ", getClassName(), " implements ", INTERFACE_CLASS.getSimpleName(),
        " {");
    addEmptyLines(1);
  }

  @Override
  protected void addFieldsOrEnums() {
    final Map<String, Properties> map = findProfileProperties();
    parseConstants(map);
    addFields();
  }

  private Map<String, Properties> findProfileProperties() {
    // Keys are the constant names from the namer, and when two definitions yield the same name the
    // first in stream order is kept. The TreeMap orders the constants by name, so names B and A
    // are written as A, then B.
    final Map<String, Properties> map = profiles.stream()
        .collect(Collectors.toMap(namer::getEnumName, this::findProperties, (key1, key2) -> key1,
            TreeMap::new));
    return map;
  }

  private Properties findProperties(final StructureDefinition sd) {
    // The profile URL comes from StructureDefinitionUtils, and the type is the definition's base
    // resource type.
    final String profile = StructureDefinitionUtils.findProfile(sd);
    return new Properties(profile, sd.getType());
  }

  private void parseConstants(final Map<String, Properties> map) {
    if (additionalProfiles != null) {
      // putAll lets an additional entry replace a scanned one that has the same constant name.
      map.putAll(additionalProfiles);
    }
    // Each constant is written as NAME("profileUrl", "Type"), with a trailing comma even after the
    // last one.
    map.forEach((key, properties) -> writeLine(1, key + "(\"" + properties.profile + "\", \""
        + properties.type + "\"),"));
    // The lone semicolon ends the constant list. Java accepts it after a trailing comma and also
    // when there are no constants, so the fields that follow stay valid.
    writeLine(1, ";");
    addEmptyLines(1);
  }

  private void addFields() {
    addProfileToEnum();
    addEmptyLines(1);
    writeLine(1, "private final String profile;");
    writeLine(1, "private final String type;");
    addEmptyLines(1);
  }

  private void addProfileToEnum() {
    // The generated map is built when the enum class initializes. Collectors.toMap there throws
    // IllegalStateException if two constants share a profile URL, even though constant names were
    // deduplicated here.
    writeLine(1, "private static final Map<String, ", getClassName(), "> profileToEnum = ",
        "Stream.of(values()).collect(Collectors.toMap(e -> e.getProfile(), e -> e));");
  }



  @Override
  protected void addConstructors() {
    // This constructor matches the two-argument constant form written in parseConstants.
    writeLine(1, "private " + getClassName()
        + "(final String profile, final String type) { this.profile = profile; this.type = type;}");
    addEmptyLines(1);
  }

  @Override
  protected void addStaticFactories() {
  }

  @Override
  protected void addMethods() {
    addGetProfileMethod();
    addGetTypeMathod();
    addFromProfileMethod();
  }

  private void addGetProfileMethod() {
    writeLine(1, "@Override");
    writeLine(1, "public String getProfile() {return profile;}");
  }

  private void addGetTypeMathod() {
    writeLine(1, "@Override");
    writeLine(1, "public String getType() {return type;}");
  }

  private void addFromProfileMethod() {
    // The generated fromProfile returns null for a URL that is not a key of profileToEnum.
    writeLine(1, "public static ", getClassName(),
        " fromProfile(String profile) {return " + "profileToEnum.get(profile);}");
  }

  /**
   * Entry point that reads every XML file in a fixed test folder with a cached R4 context and
   * writes an enum named TestProfiles into a fixed source folder.
   */
  public static void main(final String[] args) {
    final Path pathToProfiles = Paths.get("src/test/resources/mio/miomutterpass10/");
    final Path pathToTargetFolder = Paths.get("src/main/java/generator/test");

    new ProfileGenerator(
        ResourcesFilesReader.allXmlInFolder(FhirContext.forR4Cached(), pathToProfiles),
        pathToTargetFolder, "TestProfiles").generate();
  }
}
