/*
 * Helpers for finding, reading and creating files. Most searches walk a tree with Files.find and
 * keep the paths whose string ends with an extension. Some of them turn a failure into an empty
 * collection, while others throw. findFilesAlsoInJar also reaches inside a jar by opening a zip
 * file system when the URI does not belong to the default one. All methods are static and share
 * only the logger.
 */
package com.dalmeto.fhir.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util class around files.
 *
 */
public class FileUtils {

	static final Logger LOG = LoggerFactory.getLogger(FileUtils.class);

	private FileUtils() {
		//only static methods
	}

	public static Collection<Path> findJavaFiles(Path path) {
		// Depth 999 walks subdirectories down to that level. The match is on the whole path
		// string, so a directory named x.java would match too. The stream is closed by
		// try-with-resources because Files.find keeps directory handles open.
		try (Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".java"))) {
			return files.collect(Collectors.toList());
		} catch (IOException e) {
			LOG.warn("{} is no directory", path);
			e.printStackTrace();
			return Collections.emptySet();
		}
	}

	public static Collection<Path> findXmlFiles(Path path) {
		try (Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".xml"))) {
			return files.collect(Collectors.toList());
		} catch (IOException e) {
			LOG.warn("{} is no directory", path);
			e.printStackTrace();
			return Collections.emptySet();
		}
	}

	public static Collection<Path> findJsonFiles(Path path) {
		try (Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".json"))) {
			return files.collect(Collectors.toList());
		} catch (IOException e) {
			LOG.warn("{} is no directory", path);
			e.printStackTrace();
			return Collections.emptySet();
		}
	}

	/**
	 * Will search recursively.
	 *
	 * @param directory Directory to search.
	 */
	public static Collection<File> findXmlFiles(String directory) {
		return findAllFilesWithASpecificExtension(directory, "xml");
	}

	/**
	 * Takes the extension without a dot, e.g. "xml", and searches recursively because the last
	 * argument of listFiles is true. A missing path or a plain file gives an empty set.
	 */
	public static Collection<File> findAllFilesWithASpecificExtension(String directory, String extension) {
		var file = new File(directory);
		if (file.isDirectory()) {
			return org.apache.commons.io.FileUtils.listFiles(file, new String[] { extension }, true);
		}
		LOG.warn("{} is no directory", directory);
		return Collections.emptySet();
	}

	public static Path createFolder(Path path) {
		try {
			//will create parent folders if needed
			Files.createDirectories(path);
			return path;

		} catch (IOException e1) {
			LOG.error("Cannot create folder " + path);
			throw new RuntimeException(e1);
		}
	}

	public static String findMimeType(byte[] byteArray) {
		InputStream is = new ByteArrayInputStream(byteArray);
		String mimeType = "";
		try {
			// Reads the first bytes and compares them with known signatures. It returns null when
			// none matches, so "" remains only when reading fails.
			mimeType = URLConnection.guessContentTypeFromStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (mimeType);
	}

	public static Path mapUrlToPath(URL url) {

		try {
			// Paths.get can also throw FileSystemNotFoundException, e.g. for a jar: URL whose file
			// system is not open; that is not caught here.
			return Paths.get(url.toURI());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		throw new RuntimeException("Cannot map " + url + " to Path");
	}

	public static String readFile(Path path) throws IOException {
		// Decodes the whole file as UTF-8 into memory.
		return org.apache.commons.io.FileUtils.readFileToString(path.toFile(), "UTF-8");
	}

	public static <T> T processFile(Path path, Function<InputStreamReader, T> function) throws Exception {
		// A directory is refused before anything is opened.
		if (Files.isDirectory(path)) {
			throw new IOException(path + " is a directory and not a file");
		}
		try (var inputStream = Files.newInputStream(path)) {
			// No charset is given, so the reader uses the platform default encoding, unlike
			// readFile.
			try (var inputStreamReader = new InputStreamReader(inputStream)) {
				return function.apply(inputStreamReader);
			} catch (Exception e) {
				// A failure in function is wrapped here and then wrapped again by the outer catch.
				throw new Exception(e);
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Takes the extension with its dot, e.g. ".xml". A file: URI resolves on the first try. For a
	 * jar: URI whose file system is not open yet, Paths.get throws FileSystemNotFoundException,
	 * and the jar is opened as its own file system. Any IOException leaves an empty list.
	 */
	public static Collection<Path> findFilesAlsoInJar(URI uri, String fileExtensionWithDot) {
		try {
			Path path = Paths.get(uri);
			return findFilesWithExtension(path, fileExtensionWithDot);
		} catch (FileSystemNotFoundException e) {
			try {
				// The file system stays open, so the returned paths can still be read.
				var fs = FileSystems.newFileSystem(uri, Collections.emptyMap());
				// Resolves the entry path inside the jar just opened, so Files.find can walk it
				// like a folder.
				var path = fs.provider().getPath(uri);
				return findFilesWithExtension(path, fileExtensionWithDot);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Collections.emptyList();
	}

	public static Collection<Path> findXmlFilesAlsoInJar(URI uri) {
		return findFilesAlsoInJar(uri, ".xml");
	}

	public static Collection<Path> findJsonFilesAlsoInJar(URI uri) {
		return findFilesAlsoInJar(uri, ".json");
	}

	private static Collection<Path> findFilesWithExtension(Path path, String extensionWithDot) throws IOException {
		try (Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(extensionWithDot))) {
			return files.collect(Collectors.toList());
		}
	}

	/**
	 * Unlike findJavaFiles, a failure here is rethrown as RuntimeException instead of giving an
	 * empty collection.
	 */
	public static Collection<Path> findFiles(Path path) {
		try (Stream<Path> files = Files.find(path, 999, (p, attr) -> isNoDirectoryAndNotHidden(p))) {
			return files.collect(Collectors.toList());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Will not work on Windows.
	 */
	private static boolean isNoDirectoryAndNotHidden(Path path) {
		// A file counts as hidden when its name starts with a dot, e.g. ".DS_Store".
		return !Files.isDirectory(path) && !path.getFileName().toString().startsWith(".");
	}

	//just for quick testing...
	public static void main(String[] args) {
		// Compares file names only, not their folders, and prints each name found under the first
		// tree but not under the second.
		var filesInExport = findFiles(Paths.get("/Users/user/Documents/Projekte/AWSST/dumps/practice_00000/Korrektur_081122/20221108_121457_V_AW")).stream()
				.map(Path::getFileName)
				.map(Object::toString)
				.collect(Collectors.toSet());
		var filesInImport = findFiles(Paths.get("/Users/user/tomedo_server/files_awsst_leer/awsst/import/221203")).stream()
				.map(Path::getFileName)
				.map(Object::toString)
				.collect(Collectors.toSet());
		for (var file : filesInExport) {
			if (!filesInImport.contains(file)) {
				System.out.println(file);
			}
		}
	}
}
