/*
 * Builds the snapshot for one R4 StructureDefinition, given in memory or read from an XML file, by
 * resolving its base profiles through a validation support chain that also holds the resources
 * found under a dependency path. The constructors check the input and build the chain once.
 * generate then runs the snapshot step for the stored definition and returns one of three things:
 * the new result, the input unchanged if it already has a snapshot, or null on failure.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.support.DefaultProfileValidationSupport;
import ca.uhn.fhir.context.support.IValidationSupport;
import ca.uhn.fhir.context.support.ValidationSupportContext;

import com.dalmeto.fhir.base.io.ResourceFileReader;
import com.dalmeto.fhir.validation.ivalidsupport.IValidSupportXmls;

import java.nio.file.Files;
import java.nio.file.Path;

import org.hl7.fhir.common.hapi.validation.support.CommonCodeSystemsTerminologyService;
import org.hl7.fhir.common.hapi.validation.support.InMemoryTerminologyServerValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.SnapshotGeneratingValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.ValidationSupportChain;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SingleSnapshotGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(SingleSnapshotGenerator.class);

	private final StructureDefinition derived;
	private final ValidationSupportContext validationSupportContext;
	private final ValidationSupportChain validationSupportChain;
	
	private static final FhirContext FHIR_CONTEXT = FhirContext.forR4Cached();
	
	public SingleSnapshotGenerator(StructureDefinition derived, Path pathToAllDependencies) {
		// Rejects a missing definition or one whose differential is empty, since there would be
		// nothing to apply onto the base.
		if (derived == null || derived.getDifferential().isEmpty()) {
			throw new RuntimeException("derived is null or has no differential elements");
		}
		this.derived = derived;
		// The chain has to exist before the context, because the context wraps it and is passed to
		// every snapshot call.
		validationSupportChain = prepareValidationSupportChain(pathToAllDependencies);
		validationSupportContext = new ValidationSupportContext(validationSupportChain);
	}

	public SingleSnapshotGenerator(Path pathToSingleXml, Path pathToAllDependencies) {
		this(loadStructureDefinition(pathToSingleXml), pathToAllDependencies);
	}
	
	

	private static StructureDefinition loadStructureDefinition(Path pathToSingleXml) {
		// Only a regular file whose name ends in .xml passes, so a directory or a .json file
		// throws before any parsing.
		if (!Files.isRegularFile(pathToSingleXml) || !pathToSingleXml.toString().endsWith(".xml")) {
			throw new RuntimeException(pathToSingleXml + " is no .xml file");
		}
		return new ResourceFileReader(pathToSingleXml, FHIR_CONTEXT.newXmlParser())
				.readParseAndCast(StructureDefinition.class);
		
	}
	
	private  ValidationSupportChain prepareValidationSupportChain(Path pathToAllDependencies) {
		IValidationSupport iValidationSupport =IValidSupportXmls.fromExternalPath(FHIR_CONTEXT, pathToAllDependencies);
		DefaultProfileValidationSupport defaultSupport = new DefaultProfileValidationSupport(FHIR_CONTEXT);
		SnapshotGeneratingValidationSupport snapshotGenerator = new SnapshotGeneratingValidationSupport(FHIR_CONTEXT);
		// The default profile support is listed both first and last. The snapshot generator
		// resolves base definitions through the context, which holds this whole chain, so it can
		// reach core profiles as well as those loaded from the dependency path.
		ValidationSupportChain validationSupportChain = new ValidationSupportChain(
				new DefaultProfileValidationSupport(FHIR_CONTEXT),
				new InMemoryTerminologyServerValidationSupport(FHIR_CONTEXT),
				new CommonCodeSystemsTerminologyService(FHIR_CONTEXT), snapshotGenerator, iValidationSupport,defaultSupport);
		return validationSupportChain;
	}
	
	public StructureDefinition generateSnapShot(StructureDefinition derived) {
		// A definition that already has snapshot elements is returned as is, with its differential
		// kept, and no lookup is done.
		if (!derived.getSnapshot().isEmpty()) {
			LOG.info("Already contains snapshot: {}", derived.getUrl());
			return derived;
		}
		
		try {
			// The three null arguments leave URL, web URL and profile name unset for the
			// generator. The differential is cleared afterwards, so a successful result carries
			// only the snapshot.
			StructureDefinition sd = (StructureDefinition) validationSupportChain.generateSnapshot(validationSupportContext, derived, null, null, null);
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
		return generateSnapShot(derived);
	}
	
}
