/*
 * Writes one Java class that nests a NamingSystem interface and up to three enums, one per kind,
 * built from HAPI NamingSystem resources. The JavaClassGenerator hooks drive it: the class header
 * comes first, then addFieldsOrEnums writes the interface and the enums, while constructors,
 * factories and methods stay empty. Each enum constant is named from the last segment of the
 * resource name and carries one chosen unique id.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.io.ResourcesFilesReader;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.NamingSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates enums based on given Hapi NamingSystem resources.<br>
 * Also generates an interface called NamingSystem<br>
 *
 * <br>> The interface NamingSystem defines only one method: String getUniqueId()<br>
 * It gets implemented by all generated enums<br>
 *
 *<br> > The enums are grouped by their kind into the enums IdentifierType, CodeSystemType and RootType
 */
public class NamingSystemGenerator extends JavaClassGenerator implements FhirGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(NamingSystemGenerator.class);

	private final Collection<NamingSystem> namingSystems;

	private static final String INTERFACE_NAME = "NamingSystem";

	public NamingSystemGenerator(final Collection<NamingSystem> namingSystems, final Path pathToTargetFolder,
			final String className) {
		super(pathToTargetFolder, className);
		// Stored without a null check; a null collection fails only when addEnums streams it.
		this.namingSystems = namingSystems;
		LOG.debug("Starting to generate NamingSystems to {}", pathToTargetFolder);
	}

	public NamingSystemGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder,
			final String className) {
		this(reader.find(NamingSystem.class), pathToTargetFolder, className);
	}

	@Override
	protected void addClassDefinition() {
		writeLine(0, "// ACHTUNG: generierter Code, bitte nicht editieren");
		writeLine(0, "// => siehe  NamingSystemGenerator()");
		writeLine(0, "public class ", getClassName(), " {");
		addEmptyLines(1);
	}

	@Override
	protected void addFieldsOrEnums() {
		addInterface();
		addEnums();
	}

	private void addInterface() {
		writeLine(1, "public interface ", INTERFACE_NAME, " {");
		addEmptyLines(1);
		writeLine(2, "public String getUniqueId();");
		addBodyFinished(1);
	}

	private void addEnums() {

		// Groups by kind; a kind with no resources has no key, so map.get returns null and
		// parseEnum writes nothing for it.
		final Map<NamingSystem.NamingSystemType, List<NamingSystem>> map = namingSystems.stream()
				.collect(Collectors.groupingBy(namingSystem -> namingSystem.getKind()));

		parseEnum("IdentifierType", map.get(NamingSystem.NamingSystemType.IDENTIFIER));
		parseEnum("CodeSystemType", map.get(NamingSystem.NamingSystemType.CODESYSTEM));
		parseEnum("RootType", map.get(NamingSystem.NamingSystemType.ROOT));
	}

	private void parseEnum(final String name, final List<NamingSystem> list) {

		// Null or empty lists are skipped entirely, so the generated class may contain fewer than
		// three enums.
		if ((list != null) && !list.isEmpty()) {

			writeLine(1, "public enum ", name, " implements ", INTERFACE_NAME, " {");

			for (final NamingSystem namingSystem : list) {
				addSingleEnum(namingSystem);
			}
			// Every constant line ends with a comma, and a lone semicolon closes the constant
			// list, which Java accepts after a trailing comma.
			writeLine(2, ";");
			addEnumMethods(name);
		}

	}

	@Override
	protected void addConstructors() {
		// constructors not needed
	}

	@Override
	protected void addStaticFactories() {
		// static factories not needed
	}

	@Override
	protected void addMethods() {
		// no separately written methods required
	}

	private void addSingleEnum(final NamingSystem namingSystem) {

		// Writes a line like NAME("uniqueId"), using the constant name from obtainName and the id
		// from obtainValue.
		writeLine(2, obtainName(namingSystem), "(\"", obtainValue(namingSystem) + "\"),");
	}

	private void addEnumMethods(final String name) {

		writeLine(2, "private final String uniqueId;");
		writeLine(2, "private ", name, "(final String uniqueId) { this.uniqueId = uniqueId;}");
		writeLine(2, "@Override");
		writeLine(2, "public String getUniqueId() {return uniqueId;}");
		addBodyFinished(1);

	}

	private String obtainName(final NamingSystem namingSystem) {

		// Only the text after the last slash is used; a name without a slash is used whole.
		final String[] strings = namingSystem.getName().split("/");

		return formatToEnumString(strings[strings.length - 1]);
	}

	/**
	 * The result is the input with every character outside A-Z, a-z, 0-9 and underscore removed,
	 * then upper-cased; for example bar-Baz becomes BARBAZ.
	 */
	private String formatToEnumString(final String string) {

		String formatted = string.replaceAll("([A-Z])", "_$1");
		formatted = string.replaceAll("[^A-Za-z0-9_]", "");
		return formatted.toUpperCase();

	}

	/**
	 * Picks one id in priority order: the only id if there is exactly one, else the first whose
	 * value starts with a fixed URL prefix, else the first marked preferred; with no ids or no
	 * match it throws, which aborts generation.
	 */
	private String obtainValue(final NamingSystem namingSystem) {

		// falls es exakt einen unique Id gibt, nimm diesen
		final List<NamingSystem.NamingSystemUniqueIdComponent> list = namingSystem.getUniqueId();
		if (list.size() == 1) {
			return list.get(0).getValue();
		}

		// falls einer der unique IDs mit https://fhir.kbv.de anfängt, nimm diesen
		for (final NamingSystem.NamingSystemUniqueIdComponent component : namingSystem.getUniqueId()) {
			if (component.getValue().startsWith("https://fhir.kbv.de/")) {
				return component.getValue();
			}
		}

		// nimm falls vorhanden ID mit preferred=true
		for (final NamingSystem.NamingSystemUniqueIdComponent component : namingSystem.getUniqueId()) {
			if (component.getPreferred()) {
				return component.getValue();
			}
		}

		throw new RuntimeException(
				"Could not find preferred Id for " + namingSystem.getName() + ". Something went wrong");
	}

}
