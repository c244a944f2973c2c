/*
 * Writes a fixed String, or a FHIR resource serialized by a supplied parser, to a file path. The
 * text is settled at construction, so create() only makes any missing parent directories and then
 * writes the text as UTF-8. Both steps turn an IOException into a logged RuntimeException.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.parser.IParser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.hl7.fhir.instance.model.api.IBaseResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileCreator {

	private static final Logger LOG = LoggerFactory.getLogger(FileCreator.class);

	private final Path path;
	private final String text;

	/**
	 * 
	 * @param path
	 *            The path including the filename existing in a regular file
	 *            system
	 * @param text
	 *            The file will be filled with this String object
	 */
	public FileCreator(final Path path, final String text) {
		this.path = Objects.requireNonNull(path, "path may not be null");
		this.text = Objects.requireNonNull(text, "text may not be null");
	}

	/**
	 * 
	 * @param path
	 *            The path including the filename existing in a regular file
	 *            system
	 * @param resource
	 *            The resource to be written to a file
	 * @param parser
	 *            Parser to serialize the resource
	 */
	public FileCreator(final Path path, final IBaseResource resource, final IParser parser) {
		// The resource is encoded here, so later changes to it do not reach the file.
		this(path, parser.encodeResourceToString(resource));
	}

	public void create() {
		this.createDirectories();
		// Files.newBufferedWriter with no open options creates the file or truncates an existing
		// one, so earlier content is replaced.
		try (BufferedWriter writer =
				Files.newBufferedWriter(this.path, Charset.forName("UTF-8"))) {
			writer.write(this.text);
		} catch (final IOException e) {
			LOG.error("Cannot create file " + this.path);
			throw new RuntimeException(e);
		}
	}

	private void createDirectories() {
		// a bare file name has no parent directory to create
		if (this.path.getParent() == null) {
			return;
		}
		try {
			Files.createDirectories(this.path.getParent());
		} catch (final IOException e) {
			LOG.error("Could not create directory " + this.path.getParent());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lets subclasses read the stored path, which already carries any extension they added before
	 * calling the super constructor.
	 */
	protected Path getPath() {
		return this.path;
	}

}
