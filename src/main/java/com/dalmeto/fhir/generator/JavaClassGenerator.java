/*
 * Base for generators that emit one Java class file into a folder whose path ends in the package
 * directories. generate is a template: it writes the package line, calls the five abstract hooks
 * in a fixed order and closes the class. It then inserts the collected imports after the package
 * line and writes ClassName.java. Subclasses only append text through the protected helpers, which
 * share one buffer and the import sets.
 */
package com.dalmeto.fhir.generator;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supertype for all java class generators
 */
public abstract class JavaClassGenerator implements FhirGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(JavaClassGenerator.class);
	private static final String END_OF_PACKAGE_LINE = ";\n\n";

	private final Path pathToTargetFolder;
	private final String className;

	private final StringBuilder sb = new StringBuilder();
	private final Set<String> imports = new HashSet<>();
	private final Set<String> staticImports = new HashSet<>();

	/**
	 * Fails fast if the folder does not exist or if the class name is null or empty; the folder is
	 * not created here.
	 */
	protected JavaClassGenerator(final Path pathToTargetFolder, final String className) {

		if(!Files.exists(pathToTargetFolder)) {
			throw new RuntimeException("Ordner " + pathToTargetFolder + " existiert nicht");
		}
		this.pathToTargetFolder = pathToTargetFolder;

		if((className == null) || (className.length() == 0)){
			throw new RuntimeException("Class name has to be specified");
		}
		this.className = className;


	}

	@Override
	public void generate() {

		// Order matters: addImports searches for the package line, so addPackage must come first,
		// and imports go in last so hooks can register them while writing.
		addPackage();
		addClassDefinition();
		addFieldsOrEnums();
		addConstructors();
		addStaticFactories();
		addMethods();
		addClosingBracket();

		addImports();

		generateFile();
	}

	protected void addPackage()  {
		// Drops the first three path elements, as FileGenerator does, so "src/main/java/a/b"
		// becomes "a.b". A path with three or fewer elements throws.
		final String packageName = pathToTargetFolder.subpath(3, pathToTargetFolder.getNameCount())
				.toString().replace("/", ".");
		sb.append("package ").append(packageName).append(END_OF_PACKAGE_LINE);
	}

	protected abstract void addClassDefinition();

	protected abstract void addFieldsOrEnums();

	protected abstract void addConstructors();

	protected abstract void addStaticFactories();

	protected abstract void addMethods();

	/**
	 * Closes the class body opened by addClassDefinition, so hooks leave the final brace to this
	 * step.
	 */
	private void addClosingBracket()  {
		sb.append("\n}");
	}

	/**
	 * Names starting with java.lang. are skipped; plain imports come first, then each
	 * static-import class as a wildcard import static Name.*; line, and each block is followed by
	 * a blank line.
	 */
	private void addImports() {
		final String importsString = imports.stream()
				.filter(s -> !s.startsWith("java.lang."))
				.map(i -> "import " + i + ";\n")
				.collect(Collectors.joining());

		final String staticImportsString = staticImports.stream()
				.filter(s -> !s.startsWith("java.lang."))
				.map(i -> "import static " + i + ".*;\n")
				.collect(Collectors.joining());

		// The first semicolon followed by two newlines is the package line written by addPackage,
		// so the imports land right after it.
		final int indexAfterPackageLine = sb.indexOf(END_OF_PACKAGE_LINE, 0);
		sb.insert(indexAfterPackageLine + END_OF_PACKAGE_LINE.length(),
				importsString + "\n" + staticImportsString + "\n");
	}

	protected void generateFile() {
		final Path filePath = pathToTargetFolder.resolve(className + ".java");
		writeFile(filePath);
	}

	private void writeFile(final Path filePath) {
		// Files.newOutputStream with no options creates the file or truncates an existing one, so
		// a rerun overwrites earlier output; failures are logged and swallowed.
		try (OutputStream outputStream = Files.newOutputStream(filePath)){

			final byte[] strToBytes = sb.toString().getBytes();
			outputStream.write(strToBytes);
			outputStream.close();

			LOG.info("Finsihed writing file to {}", filePath);

		} catch (final Exception e) {
			LOG.error("Generation of file {} did not work. Skipping", filePath);
			e.printStackTrace();

		}
	}


	protected String getClassName() {
		return className;
	}

	protected void addStaticImport(final Class<?> clazz) {
		// Stores the binary name, so a nested class keeps its $ here, unlike in addImport.
		this.staticImports.add(clazz.getName());
	}

	protected void addImport(final String packagePath) {
		imports.add(packagePath);
	}

	protected void addImport(final Class<?> clazz) {
		if(!clazz.isPrimitive()) {
			if(clazz.isArray()) {
				addImport(clazz.getComponentType());
			} else {
				imports.add(clazz.getName().replace("$", "."));
			}
		}
	}

	protected void addImports(final Collection<? extends Class<?>> classes) {
		classes.forEach(this::addImport);
	}

	protected void addToLine(final String string) {

		sb.append(string);

	}

	/**
	 * Joins the three strings with single spaces, e.g. private, int, x gives "private int x".
	 */
	protected String concatenate(final String string1, final String string2, final String string3) {
		final StringBuilder localSb = new StringBuilder();
		return localSb.append(string1).append(" ").append(string2).append(" ").append(string3).toString();
	}

	protected void writeLine(final int tabs, final String line) {

		for(int i = 0; i < tabs; i++) {
			sb.append("\t");
		}
		sb.append(line).append("\n");

	}

	protected void writeLine(final int tabs, final String... parts) {

		for(int i = 0; i < tabs; i++) {
			sb.append("\t");
		}

		for(final String string: parts) {
			sb.append(string);
		}
		sb.append("\n");

	}

	protected void addBodyFinished(final int tabs) {
		writeLine(tabs, "}");
		addEmptyLines(1);
	}

	protected void addAtOverrideLine(final int tabs) {
		writeLine(tabs, "@Override");
	}

	/**
	 * Registers the SLF4J imports and writes a static LOG field named after the generated class.
	 */
	protected void addLogger() {

		addImport(Logger.class);
		addImport(LoggerFactory.class);

		writeLine(1,
				"private static final Logger LOG = LoggerFactory.getLogger(",
				getClassName(), ".class);");
		addEmptyLines(1);
	}

	protected void addEmptyLines(final int numberOfEmptyLines) {

		if(numberOfEmptyLines < 0) {
			throw new RuntimeException("Number of empty lines cannot be smaller than zero");
		}

		for(int i = 0; i < numberOfEmptyLines; i++) {
			sb.append("\n");
		}
	}




}
