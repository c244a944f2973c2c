/*
 * Generates snapshots for every Extension StructureDefinition found as XML under a directory. The
 * constructor checks the directory and builds a per-instance validation support chain. generate
 * loads and filters the files, expands each differential through the chain and drops definitions
 * whose expansion failed.
 */
package com.dalmeto.fhir.generator.extension;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.support.DefaultProfileValidationSupport;
import ca.uhn.fhir.context.support.ValidationSupportContext;

import com.dalmeto.fhir.base.io.ResourceFileReader;
import com.dalmeto.fhir.util.FileUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.common.hapi.validation.support.CommonCodeSystemsTerminologyService;
import org.hl7.fhir.common.hapi.validation.support.InMemoryTerminologyServerValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.SnapshotGeneratingValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.ValidationSupportChain;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensionSnapshotsGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(ExtensionSnapshotsGenerator.class);

	private final Path pathToStructureDefinitions;

	private final ValidationSupportContext validationSupportContext;

	private final ValidationSupportChain validationSupportChain;

	private static final FhirContext FHIR_CONTEXT = FhirContext.forR4Cached();

	/**
	 * FHIR_CONTEXT is static and set at class load, so it is ready when the constructor builds the
	 * chain.
	 */
	public ExtensionSnapshotsGenerator(Path pathToStructureDefinitions) {
		if (!Files.isDirectory(pathToStructureDefinitions)) {
			throw new RuntimeException(pathToStructureDefinitions + " is no directory");
		}
		this.pathToStructureDefinitions = pathToStructureDefinitions;
		this.validationSupportChain = prepareValidationSupportChain();
		this.validationSupportContext = new ValidationSupportContext(validationSupportChain);
	}

	/**
	 * Files that parse to other resource types, or to non-Extension definitions, are skipped.
	 * Results go into a Set, so the output order isn't tied to file order.
	 */
	private Collection<StructureDefinition> loadStructureDefinitions() {
		// Load StructureDefinitions of extension
		return FileUtils.findXmlFiles(pathToStructureDefinitions)
		        .stream()
		        .map(path -> new ResourceFileReader(path, FHIR_CONTEXT.newXmlParser()))
		        .map(ResourceFileReader::readAndParse)
		        .filter(res -> res instanceof StructureDefinition)
		        .map(StructureDefinition.class::cast)
		        .filter(sd -> sd.getType().equals("Extension"))
		        .collect(Collectors.toSet());
	}

	/**
	 * The chain combines core definitions, in-memory and common code system terminology, and the
	 * snapshot generator that does the expansion.
	 */
	private ValidationSupportChain prepareValidationSupportChain() {
		DefaultProfileValidationSupport defaultSupport = new DefaultProfileValidationSupport(FHIR_CONTEXT);
		SnapshotGeneratingValidationSupport snapshotGenerator = new SnapshotGeneratingValidationSupport(FHIR_CONTEXT);

		// Validation support
		ValidationSupportChain validationSupportChain = new ValidationSupportChain(
		        new DefaultProfileValidationSupport(FHIR_CONTEXT),
		        new InMemoryTerminologyServerValidationSupport(FHIR_CONTEXT),
		        new CommonCodeSystemsTerminologyService(FHIR_CONTEXT), snapshotGenerator, defaultSupport);
		return validationSupportChain;
	}

	/**
	 * Public so a single definition can be expanded with this instance's chain. Input that already
	 * has a snapshot returns unchanged with its differential kept, and a failure returns null.
	 */
	public StructureDefinition generateSnapShot(StructureDefinition derived) {
		if (!derived.getSnapshot().isEmpty()) {
			LOG.info("Already contains snapshot: {}", derived.getUrl());
			return derived;
		}
		try {
			StructureDefinition sd = (StructureDefinition) validationSupportChain
			        .generateSnapshot(validationSupportContext, derived, null, null, null);
			// No need for differential
			sd.setDifferential(null);
			return sd;
		} catch (Exception e) {
			LOG.error("Could not generate snapshot for {}. Skipping", derived.getUrl());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike the single-file generator, this drops null results from failed expansions, so the
	 * list can be shorter than the number of extensions found.
	 */
	public List<StructureDefinition> generate() {
		Collection<StructureDefinition> sds = loadStructureDefinitions();
		return sds
		        .stream()
		        .peek(sd -> LOG.info("Generating snapshot for {}", sd.getUrl()))
		        .map(this::generateSnapShot)
		        .filter(sd -> sd != null)
		        .collect(Collectors.toList());
	}
}
