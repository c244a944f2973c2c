/*
 * Builds a snapshot for a single Extension StructureDefinition, loaded from an XML file or passed
 * in directly. All instances share one static validation support chain and context created at
 * class load. generateSnapShot returns the input unchanged when it already has a snapshot;
 * otherwise it asks the chain to expand the differential and returns a new definition without the
 * differential. Failures yield null rather than an exception.
 */
package com.dalmeto.fhir.generator.extension;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.support.DefaultProfileValidationSupport;
import ca.uhn.fhir.context.support.ValidationSupportContext;

import com.dalmeto.fhir.base.io.ResourceFileReader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.hl7.fhir.common.hapi.validation.support.CommonCodeSystemsTerminologyService;
import org.hl7.fhir.common.hapi.validation.support.InMemoryTerminologyServerValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.SnapshotGeneratingValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.ValidationSupportChain;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensionSingleSnapshotGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(ExtensionSingleSnapshotGenerator.class);

	/**
	 * Must stay declared before VALIDATION_SUPPORT_CHAIN: static initializers run in textual
	 * order, and prepareValidationSupportChain reads this field.
	 */
	private static final FhirContext FHIR_CONTEXT = FhirContext.forR4Cached();

	private static final ValidationSupportChain VALIDATION_SUPPORT_CHAIN = prepareValidationSupportChain();

	private static final ValidationSupportContext VALIDATION_SUPPORT_CONTEXT = new ValidationSupportContext(
	        ExtensionSingleSnapshotGenerator.VALIDATION_SUPPORT_CHAIN);

	private final StructureDefinition derived;

	private ExtensionSingleSnapshotGenerator(StructureDefinition derived) {
		this.derived = Objects.requireNonNull(derived, "Differential structure definition is null");
	}

	public static ExtensionSingleSnapshotGenerator fromPath(Path pathToSingleXml) {
		// The .xml suffix check is case-sensitive, so FILE.XML is rejected.
		if (!Files.isRegularFile(pathToSingleXml) || !pathToSingleXml.toString().endsWith(".xml")) {
			throw new RuntimeException(pathToSingleXml + " is no .xml file");
		}
		StructureDefinition derived = loadStructureDefinition(pathToSingleXml);
		return new ExtensionSingleSnapshotGenerator(derived);

	}

	private static StructureDefinition loadStructureDefinition(Path pathToSingleXml) {
		StructureDefinition sd = new ResourceFileReader(pathToSingleXml, FHIR_CONTEXT.newXmlParser())
		        .readParseAndCast(StructureDefinition.class);
		// Definitions of any other type are rejected here, whereas using does no type check, only
		// a null check.
		if (!sd.getType().equals("Extension")) {
			throw new RuntimeException(pathToSingleXml + " is no extension structureDefiniton");
		}
		return sd;
	}

	public static ExtensionSingleSnapshotGenerator using(StructureDefinition derived) {
		return new ExtensionSingleSnapshotGenerator(derived);
	}

	public StructureDefinition generateSnapShot() {
		// An existing snapshot is returned as the same object, with its differential kept.
		if (!derived.getSnapshot().isEmpty()) {
			LOG.info("Already contains snapshot: {}", derived.getUrl());
			return derived;
		}
		try {
			// The three null arguments leave the url, web URL and profile name unset.
			StructureDefinition sd = (StructureDefinition) VALIDATION_SUPPORT_CHAIN
			        .generateSnapshot(VALIDATION_SUPPORT_CONTEXT, derived, null, null, null);
			// No need for differential
			sd.setDifferential(null);
			return sd;
		} catch (Exception e) {
			LOG.error("Could not generate snapshot for {}. Skipping", derived.getUrl());
			e.printStackTrace();
			return null;
		}
	}

	public StructureDefinition generate() {
		LOG.info("Generating snapshot for {}", derived.getUrl());
		return generateSnapShot();
	}

	/**
	 * The chain combines core definitions, in-memory and common code system terminology, and the
	 * snapshot generator that does the expansion.
	 */
	private static ValidationSupportChain prepareValidationSupportChain() {
		DefaultProfileValidationSupport defaultSupport = new DefaultProfileValidationSupport(FHIR_CONTEXT);
		SnapshotGeneratingValidationSupport snapshotGenerator = new SnapshotGeneratingValidationSupport(FHIR_CONTEXT);

		// Validation support
		ValidationSupportChain validationSupportChain = new ValidationSupportChain(
		        new DefaultProfileValidationSupport(FHIR_CONTEXT),
		        new InMemoryTerminologyServerValidationSupport(FHIR_CONTEXT),
		        new CommonCodeSystemsTerminologyService(FHIR_CONTEXT), snapshotGenerator, defaultSupport);
		return validationSupportChain;
	}
}
