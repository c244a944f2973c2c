/*
 * Finds files under directory trees by extension or visibility, including inside archives reached
 * through a URI, and wraps file reading, folder creation and content-type sniffing. Each
 * Path-based finder walks with Files.find to a depth of 999 and collects the matches into a list,
 * while the String-based finder lists through Commons IO. Error handling differs by method: some
 * log and return an empty collection, some throw unchecked exceptions, and readFile and
 * processFile pass checked exceptions to the caller.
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
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtil {
    static final Logger LOG = LoggerFactory.getLogger(FileUtil.class);

    private FileUtil() {
    }

    public static Collection<Path> findJavaFiles(final Path path) {
        // Matching tests the end of the whole path string, so any entry ending in ".java",
        // directory or not, is returned. Closing the stream with try-with-resources releases the
        // directory handles that Files.find holds open.
        try (final Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".java"))) {
            return files.collect(Collectors.toList());
        } catch (final IOException e) {
            LOG.warn("{} is no directory", path);
            e.printStackTrace();
            return Collections.emptySet();
        }
    }

    public static Collection<Path> findXmlFiles(final Path path) {
        try (final Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".xml"))) {
            return files.collect(Collectors.toList());
        } catch (final IOException e) {
            LOG.warn("{} is no directory", path);
            e.printStackTrace();
            return Collections.emptySet();
        }
    }

    public static Collection<Path> findJsonFiles(final Path path) {
        try (final Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(".json"))) {
            return files.collect(Collectors.toList());
        } catch (final IOException e) {
            LOG.warn("{} is no directory", path);
            e.printStackTrace();
            return Collections.emptySet();
        }
    }

    /**
     * Unlike the Path overload, this one returns File objects.
     */
    public static Collection<File> findXmlFiles(final String directory) {
        return findAllFilesWithASpecificExtension(directory, "xml");
    }

    public static Collection<File> findAllFilesWithASpecificExtension(final String directory,
        final String extension) {
        final File file = new File(directory);
        if (file.isDirectory()) {
            // Commons IO expects the extension without its dot, for example "xml", and the true
            // flag makes the listing recurse into subdirectories.
            return FileUtils.listFiles(file, new String[] {extension}, true);
        } else {
            LOG.warn("{} is no directory", directory);
            return Collections.emptySet();
        }
    }

    public static Path createFolder(final Path path) {
        try {
            // Creates any missing parent folders and does not fail if the folder already exists.
            Files.createDirectories(path);
        } catch (final IOException e) {
            LOG.error("Cannot create folder " + path);
            throw new RuntimeException(e);
        }
        return path;
    }

    public static String findMimeType(final byte[] byteArray) {

        final InputStream is = new ByteArrayInputStream(byteArray);
        String mimeType = "";
        try {
            // ByteArrayInputStream supports mark and reset, which this guess needs so it can read
            // the leading bytes. The result is null when the type is not recognised, and the empty
            // string is returned only after an IOException.
            mimeType = URLConnection.guessContentTypeFromStream(is);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return mimeType;
    }

    public static Path mapUrlToPath(final URL url) {

        try {
            // Paths.get needs an already installed provider for the URI scheme, so a jar URI whose
            // file system is not open throws an unchecked FileSystemNotFoundException, which is
            // not caught here.
            return Paths.get(url.toURI());
        } catch (final URISyntaxException e) {
            e.printStackTrace();
            throw new RuntimeException("Cannot map " + url + " to Path");
        }
    }

    /**
     * Reads a file to a String. It uses UTF-8 by default.
     * @param path
     *            the file to read
     * @return the content of the file as String
     * @throws IOException
     *             if the file cannot be read
     */
    public static String readFile(final Path path) throws IOException {
        return FileUtils.readFileToString(path.toFile(), "UTF-8");
    }

    /**
     * Process a file with the platform default charset.
     * @param function
     *            the function that is executed on the InputStreamReader
     */
    public static <T> T processFile(final Path path,
        final Function<InputStreamReader, T> function) throws Exception {
        // The check runs before any stream is opened, so passing a directory gives a clear message
        // instead of a failure partway through the read.
        if (Files.isDirectory(path)) {
            throw new IOException(path + " is a directory and not a file");
        }
        try (final InputStream inputStream = Files.newInputStream(path)) {
            // No charset is given, so bytes are decoded with the platform default.
            try (final InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
                return function.apply(inputStreamReader);
            } catch (final Exception e) {
                // A failure inside the function is wrapped twice: once here and again by the outer
                // catch, so the original cause sits two levels down.
                throw new Exception(e);
            }
        } catch (final Exception e) {
            throw new Exception(e);
        }
    }

    public static Collection<Path> findFilesAlsoInJar(final URI uri, final String fileExtensionWithDot) {
        try {
            // A file URI resolves directly, but a jar URI whose zip file system is not yet open
            // fails and falls to the catch below.
            final Path path = Paths.get(uri);
            return findFilesWithExtension(path, fileExtensionWithDot);
        } catch (final FileSystemNotFoundException e) {
            // The file system opened here stays open, so the returned paths can still be read.
            try {
                final FileSystem fs = FileSystems.newFileSystem(uri, Collections.emptyMap());
                // Resolves the URI inside the file system just opened, so the search runs over
                // entries in the archive.
                final Path path = fs.provider().getPath(uri);
                return findFilesWithExtension(path, fileExtensionWithDot);
            } catch (final IOException e1) {
                e1.printStackTrace();
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException in either branch.
        return Collections.emptyList();
    }

    public static Collection<Path> findXmlFilesAlsoInJar(final URI uri) {
        return findFilesAlsoInJar(uri, ".xml");
    }

    public static Collection<Path> findJsonFilesAlsoInJar(final URI uri) {
        return findFilesAlsoInJar(uri, ".json");
    }

    private static Collection<Path> findFilesWithExtension(final Path path, final String extensionWithDot) throws IOException {
        // The caller passes the dot, for example ".xml", so a name such as "fooxml" does not
        // match.
        try (final Stream<Path> files = Files.find(path, 999, (p, attr) -> p.toString().endsWith(extensionWithDot))) {
            return files.collect(Collectors.toList());
        }
    }

    public static Collection<Path> findFiles(final Path path) {
        // Unlike the other finders, any failure here is rethrown unchecked instead of returning an
        // empty collection.
        try (final Stream<Path> files = Files.find(path, 999, (p, attr) -> isNoDirectoryAndNotHidden(p))) {
            return files.collect(Collectors.toList());
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isNoDirectoryAndNotHidden(final Path path) {
        // The directory test comes first, so getFileName is never called on a root path, whose
        // file name is null.
        return !Files.isDirectory(path) && !path.getFileName().toString().startsWith(".");
    }

    /**
     * Prints the names of files under the first hard-coded folder that do not occur anywhere under
     * the second.
     */
    public static void main(final String[] args) {

        final Set<String> filesInExport = FileUtil
            .findFiles(Paths.get("/Users/user/Documents/Projekte/AWSST/dumps/client_12400/Korrektur_081122/20221108_121457_V_AW"))
            .stream().map(Path::getFileName).map(Object::toString).collect(Collectors.toSet());
        final Set<String> filesInImport = FileUtil
            .findFiles(Paths.get("/Users/user/tomedo_server/files_awsst_leer/awsst/import/221203"))
            .stream().map(Path::getFileName).map(Object::toString).collect(Collectors.toSet());
        // Only bare file names are compared, so the same name in different subfolders counts once,
        // and content is not checked.
        for (final String file : filesInExport) {
            if (!filesInImport.contains(file)) {
                System.out.println(file);
            }
        }
    }

}
