/*
 * Reads one file and parses it into a FHIR resource with the parser it was given. The constructor
 * demands a regular file, and each read checks again that the path exists and is not a directory
 * before opening it. Failures from opening or parsing are wrapped, logged with their stack trace
 * and rethrown as a RuntimeException naming the path.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.parser.IParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceFileReader {

	private static final Logger LOG =
			LoggerFactory.getLogger(ResourceFileReader.class);

	protected final IParser parser;

	protected final Path path;

	public ResourceFileReader(final Path path, final IParser parser) {
		this.parser = Objects.requireNonNull(parser, "parser may not be null");
		if (!Files.isRegularFile(path)) {
			throw new RuntimeException(path + " is not a file");
		}
		this.path = Objects.requireNonNull(path, "path may not be null");
	}

	public IBaseResource readAndParse() {
		try {
			return this.processFile(reader -> this.parser.parseResource(reader));
		} catch (final Exception e) {
			LOG.error(ExceptionUtils.getStackTrace(e));
			throw new RuntimeException(this.path + " could not be parsed to a HAPI FHIR resource: "
					+ e.getLocalizedMessage());
		}
	}

	/**
	 * The cast runs outside readAndParse's handler, so a resource of another type surfaces as a
	 * ClassCastException rather than the wrapped parse error.
	 */
	public <T extends IBaseResource> T readParseAndCast(final Class<T> theResourceType) {
		return theResourceType.cast(this.readAndParse());
	}

	public Bundle readAndParseBundle() {
		return this.readParseAndCast(Bundle.class);
	}

	protected Path getPath() {
		return this.path;
	}

	private <T> T processFile(final Function<InputStreamReader, T> function) throws Exception {
		// The file may have been removed or replaced after construction, so existence is checked
		// again at read time.
		this.sanityCheckPath();
		try (InputStream inputStream = Files.newInputStream(this.path)) {
			// FHIR resource files are UTF-8, whatever the platform default charset.
			try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
				return function.apply(inputStreamReader);
			} catch (final Exception e) {
				throw new Exception("Could not parse xml from " + this.path + " to a resource", e);
			}
		} catch (final Exception e) {
			throw new Exception(e);
		}
	}

	private void sanityCheckPath() throws IOException {
		if (!Files.exists(this.path)) {
			throw new IOException(this.path + " does not exist");
		}
		if (Files.isDirectory(this.path)) {
			throw new IOException(this.path + " is a directory and not a file");
		}
	}

}
