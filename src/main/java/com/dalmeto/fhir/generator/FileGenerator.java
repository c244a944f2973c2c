/*
 * Builds a source text in memory and writes it to a file in a target folder, named after the given
 * name plus an extension. The constructor appends the package line. Later calls append lines, and
 * generateFile inserts the collected imports just after the package line before writing. Most
 * mutators return this, so calls can be chained.
 */
package com.dalmeto.fhir.generator;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utils class which simplifies generating java-files. Takes the name
 * of a file and a path to the folder to which the file should be written
 * into; then can write lines into a layout which is simulating (java)
 * code writing behaviour
 */
public class FileGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(FileGenerator.class);
	private static final String END_OF_PACKAGE_LINE = ";\n\n";

	/**
	 * Holds the whole file text; every writer appends to it, and only addImports inserts text in
	 * the middle.
	 */
	private final StringBuilder sb = new StringBuilder();
	private final String name;
	private final Path pathToTargetFolder;
	/**
	 * A set, so adding the same import twice writes it once; its iteration order decides the order
	 * of the import lines.
	 */
	private final Set<String> imports = new HashSet<>();



	public FileGenerator(final String nameWithoutExtension, final Path pathToTargetFolder) {

		this.name = Objects.requireNonNull(nameWithoutExtension, "nameWithoutExtension may not be null"); ;
		this.pathToTargetFolder = Objects.requireNonNull(pathToTargetFolder,"pathToTargetFolder may not be null");

		addPackage();
	}

	private void addPackage()  {
			// Uses the path elements after the first three as the package name, with slashes
			// turned into dots; subpath throws if the folder has three or fewer elements.
			final String packageName = pathToTargetFolder.subpath(3, pathToTargetFolder.getNameCount())
					.toString().replace("/", ".");
			sb.append("package ").append(packageName).append(END_OF_PACKAGE_LINE);
	}

	/**
	 * Imports are inserted only here, so they may be added at any point before this call; calling
	 * it twice inserts the import block twice.
	 */
	public void generateFile(final String fileExtensionIncludingDot) {
		addImports();
		final Path filePath = pathToTargetFolder.resolve(name + fileExtensionIncludingDot);
		writeFile(filePath);
	}

	private void writeFile(final Path filePath) {
		try (OutputStream outputStream = Files.newOutputStream(filePath)){

			// getBytes without a charset encodes with the platform default charset.
			final byte[] strToBytes = sb.toString().getBytes();
			outputStream.write(strToBytes);
			outputStream.close();

			LOG.info("Finsihed writing file to {}", filePath);

		} catch (final Exception e) {
			// Any failure, including a missing folder, is logged and swallowed, so the caller
			// carries on without knowing the file was not written.
			LOG.error("Generation of file {} did not work. Skipping", filePath);
			e.printStackTrace();

		}
	}

	private void addImports() {
		// Drops every name starting with java.lang. and turns the rest into import lines.
		final String importsString = imports.stream()
				.filter(s -> !s.startsWith("java.lang."))
				.map(i -> "import " + i + ";\n")
				.collect(Collectors.joining());
		// The first semicolon followed by two newlines ends the package line, because the
		// constructor appended that line before anything else.
		final int indexAfterPackageLine = sb.indexOf(END_OF_PACKAGE_LINE, 0);
		sb.insert(indexAfterPackageLine + END_OF_PACKAGE_LINE.length(),
				importsString + "\n");
	}


	public FileGenerator addImport(final String packagePath) {
		imports.add(packagePath);
		return this;
	}

	public FileGenerator addImport(final Class<?> clazz) {
		// Primitives are skipped and arrays resolve to their element type, so int[] adds nothing
		// and String[][] adds java.lang.String; nested classes use dots, so a.B$C becomes a.B.C.
		if(!clazz.isPrimitive()) {
			if(clazz.isArray()) {
				addImport(clazz.getComponentType());
			} else {
				imports.add(clazz.getName().replace("$", "."));
			}
		}
		return this;
	}

	public FileGenerator addImports(final Collection<? extends Class<?>> classes) {
		classes.forEach(this::addImport);
		return this;
	}

	public FileGenerator addToLine(final String string) {

		sb.append(string);
		return this;

	}

	public FileGenerator writeLine(final int tabs, final String line) {

		for(int i = 0; i < tabs; i++) {
			sb.append("\t");
		}
		sb.append(line).append("\n");

		return this;
	}

	/**
	 * Concatenates the parts with no separator after the tab indent; a call with a single string
	 * resolves to the non-varargs overload, which gives the same output.
	 */
	public FileGenerator writeLine(final int tabs, final String... parts) {

		for(int i = 0; i < tabs; i++) {
			sb.append("\t");
		}

		for(final String string: parts) {
			sb.append(string);
		}
		sb.append("\n");

		return this;
	}

	public FileGenerator addBodyFinished(final int tabs) {
		writeLine(tabs, "}");
		addEmptyLines(1);
		return this;
	}

	public FileGenerator addAtOverrideLine(final int tabs) {
		return writeLine(tabs, "@Override");
	}

	public FileGenerator addLogger() {

		addImport(Logger.class);
		addImport(LoggerFactory.class);

		writeLine(1,
				"private static final Logger LOG = LoggerFactory.getLogger(",
				getFileName(), ".class);");
		addEmptyLines(1);
		return this;
	}

	public FileGenerator addEmptyLines(final int numberOfEmptyLines) {

		// Negative counts throw; zero appends nothing.
		if(numberOfEmptyLines < 0) {
			throw new RuntimeException("Number of empty lines cannot be smaller than zero");
		}

		for(int i = 0; i < numberOfEmptyLines; i++) {
			sb.append("\n");
		}
		return this;
	}

	public String getFileName() {
		return name;
	}

}
