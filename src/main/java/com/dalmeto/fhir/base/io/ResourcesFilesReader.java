/*
 * Parses a set of resource files with one shared parser and filters the results. Instances come
 * from an explicit path collection or from all XML or JSON files found in a directory. Every query
 * method parses the whole set again through parseAll, so nothing is cached between calls. Each
 * file is read by a ResourceFileReader, so its per-file checks and error wrapping apply.
 */
package com.dalmeto.fhir.base.io;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.parser.IParser;

import com.dalmeto.fhir.util.FileUtils;
import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.StructureDefinition;

public class ResourcesFilesReader {

	private final IParser parser;
	private final Collection<Path> paths;

	private ResourcesFilesReader(final IParser parser, final Collection<Path> paths) {
		this.parser = Objects.requireNonNull(parser, "parser may not be null");
		this.paths = NullOrEmptyUtils.requireNonNullOrEmpty(paths, "paths may not be null or empty");
	}

	public static ResourcesFilesReader of(final IParser parser, final Collection<Path> paths) {
		return new ResourcesFilesReader(parser, paths);
	}

	public static ResourcesFilesReader allXmlInFolder(final FhirContext ctx,
			final Path pathOfFolderWithXmlFiles) {
		// Only a directory is accepted; a file path or a missing path throws before any search.
		if (!Files.isDirectory(pathOfFolderWithXmlFiles)) {
			throw new RuntimeException(pathOfFolderWithXmlFiles + " is not a directory");
		}
		final IParser parser = ctx.newXmlParser();
		final Collection<Path> paths = FileUtils.findXmlFiles(pathOfFolderWithXmlFiles);
		return new ResourcesFilesReader(parser, paths);
	}

	public static ResourcesFilesReader allJsonInFolder(final FhirContext ctx,
			final Path pathOfFolderWithJsonFiles) {
		if (!Files.isDirectory(pathOfFolderWithJsonFiles)) {
			throw new RuntimeException(pathOfFolderWithJsonFiles + " is not a directory");
		}
		final IParser parser = ctx.newJsonParser();
		final Collection<Path> paths = FileUtils.findJsonFiles(pathOfFolderWithJsonFiles);
		return new ResourcesFilesReader(parser, paths);
	}

	public List<IBaseResource> parseAll() {
		final List<IBaseResource> resources = new ArrayList<IBaseResource>();
		// A file whose reader cannot be constructed or that fails to parse is skipped after its
		// stack trace is printed, so the returned list can be shorter than paths.
		for (final Path path : this.paths) {
			try {
				final ResourceFileReader reader = new ResourceFileReader(path, this.parser);
				resources.add(reader.readAndParse());
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return resources;
	}

	public List<IBaseResource> find(final Predicate<IBaseResource> filter) {
		return this.parseAll().stream().filter(filter).collect(Collectors.toList());
	}

	public <T> List<T> find(final Class<T> toFind) {
		// isAssignableFrom keeps instances of subclasses of toFind as well, and each kept resource
		// is then cast to that type.
		return this.parseAll().stream().filter(res -> toFind.isAssignableFrom(res.getClass()))
				.map(res -> toFind.cast(res)).collect(Collectors.toList());
	}

	public List<StructureDefinition> findStructureDefinitions() {
		return this.find(StructureDefinition.class);
	}

	public List<StructureDefinition> findExtensions() {
		// Keeps definitions whose type equals extension ignoring case, for example Extension.
		return this.findStructureDefinitions().stream()
				.filter(sd -> sd.getType().toLowerCase().equals("extension"))
				.collect(Collectors.toList());
	}

	public List<StructureDefinition> findProfiles() {
		// Definitions of any other kind, such as complex types, are left out.
		return this.findStructureDefinitions().stream()
				.filter(sd -> sd.getKind() == StructureDefinition.StructureDefinitionKind.RESOURCE)
				.collect(Collectors.toList());
	}

}
