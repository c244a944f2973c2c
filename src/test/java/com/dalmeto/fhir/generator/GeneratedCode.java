package com.dalmeto.fhir.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalmeto.fhir.util.FileUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Test helper: generators take the package from a target folder src/main/java/&lt;package&gt;, so
 * tests write there, into packages under generator.junit (src/main/java/generator/ is not
 * tracked). The sources are compiled into target/test-classes, where Class.forName finds them,
 * and delete() removes both again.
 */
public final class GeneratedCode {

	private static final Path SOURCES = Paths.get("src/main/java");
	private static final Path CLASSES = Paths.get("target/test-classes");

	private final List<Path> roots = new ArrayList<>();

	/**
	 * Creates and returns the source folder of a package; use a package no other test uses.
	 */
	public Path folder(String packageName) {
		Path folder = SOURCES.resolve(packageName.replace('.', '/'));
		roots.add(folder);
		return FileUtils.createFolder(folder);
	}

	/**
	 * Registers one class that a generator writes into an existing package, and returns its folder.
	 */
	public Path file(String className) {
		Path file = SOURCES.resolve(className.replace('.', '/') + ".java");
		roots.add(file);
		return file.getParent();
	}

	/**
	 * Compiles every registered source against the test classpath.
	 */
	public void compile() {
		List<String> arguments = new ArrayList<>(List.of("-proc:none", "-nowarn", "-d", CLASSES.toString(),
				"-classpath", System.getProperty("java.class.path")));
		roots.forEach(root -> FileUtils.findJavaFiles(root).forEach(path -> arguments.add(path.toString())));
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		assertEquals(0, compiler.run(null, null, null, arguments.toArray(new String[0])),
				"generated code does not compile");
	}

	public void delete() {
		for (Path root : roots) {
			deleteTree(root);
			deleteTree(CLASSES.resolve(SOURCES.relativize(root).toString().replaceAll("\\.java$", ".class")));
		}
	}

	private static void deleteTree(Path root) {
		if (!Files.exists(root)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(root)) {
			paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
