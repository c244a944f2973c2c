/*
 * Builds snapshots for many R4 StructureDefinitions at once. The definitions come from a given
 * collection, from listed XML files, or from the XML files of a folder, optionally only those
 * whose file name contains a given text. Every factory ends in a constructor that stores the
 * definitions and builds one validation support chain over core profiles, terminology supports,
 * the snapshot generator and the resources found under the dependency path. generate runs each
 * definition through generateSnapShot and returns the successful results in a list, while failed
 * ones are logged and left out.
 */
package com.dalmeto.fhir.generator;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.support.DefaultProfileValidationSupport;
import ca.uhn.fhir.context.support.IValidationSupport;
import ca.uhn.fhir.context.support.ValidationSupportContext;

import com.dalmeto.fhir.base.io.ResourceFileReader;
import com.dalmeto.fhir.util.FileUtils;
import com.dalmeto.fhir.validation.ivalidsupport.IValidSupportXmls;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hl7.fhir.common.hapi.validation.support.CommonCodeSystemsTerminologyService;
import org.hl7.fhir.common.hapi.validation.support.InMemoryTerminologyServerValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.SnapshotGeneratingValidationSupport;
import org.hl7.fhir.common.hapi.validation.support.ValidationSupportChain;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnapshotsGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(SnapshotsGenerator.class);

	/**
	 * When read from files this is a set, so the order of generate's output follows set iteration,
	 * not file order.
	 */
	private final Collection<StructureDefinition> sds;
	private final ValidationSupportContext validationSupportContext;
	private final ValidationSupportChain validationSupportChain;

	private static final FhirContext FHIR_CONTEXT = FhirContext.forR4Cached();

	private SnapshotsGenerator(Path pathToAllDependencies, Collection<StructureDefinition> differentials) {
		// Only null is rejected here. An empty collection is accepted and makes generate return an
		// empty list.
		this.sds = Objects.requireNonNull(differentials, "differentials may not be null");
		this.validationSupportChain = prepareValidationSupportChain(pathToAllDependencies);
		// The context wraps the chain, so the chain must be built first.
		this.validationSupportContext = new ValidationSupportContext(validationSupportChain);
	}

	private SnapshotsGenerator(Collection<Path> xmlFiles, Path pathToAllDependencies) {
		this(pathToAllDependencies, findDifferentials(xmlFiles));
	}

	private static Collection<StructureDefinition> findDifferentials(Collection<Path> xmlFiles) {
		// An empty file list throws, for instance when a folder holds no XML files or the name
		// filter matches none.
		if (xmlFiles == null || xmlFiles.isEmpty()) {
			throw new RuntimeException("No Xml-Files found!");
		}
		// Every file is parsed, and non-StructureDefinition resources and definitions whose kind
		// is not RESOURCE (primitive or complex types, logical models) are dropped without notice.
		// If three files hold two resource profiles and one ValueSet, the set ends up with two
		// entries.
		return xmlFiles.stream()
				.map(path -> new ResourceFileReader(path, FHIR_CONTEXT.newXmlParser()).readAndParse())
				.filter(res -> res instanceof StructureDefinition).map(StructureDefinition.class::cast)
				.filter(sd -> sd.getKind() == StructureDefinition.StructureDefinitionKind.RESOURCE).collect(Collectors.toSet());
	}

	/**
	 * Unlike the path-based factories, this one does not filter by kind, so every given definition
	 * is processed.
	 */
	public static SnapshotsGenerator forGivenDiffernetilas(Collection<StructureDefinition> sds,
			Path pathToAllDependencies) {
		return new SnapshotsGenerator(pathToAllDependencies, sds);
	}

	public static SnapshotsGenerator forGivenPaths(Collection<Path> xmlFiles, Path pathToAllDependencies) {
		return new SnapshotsGenerator(xmlFiles, pathToAllDependencies);
	}

	public static SnapshotsGenerator forAllInFolder(Path pathToStructureDefinitions, Path pathToAllDependencies) {
		// A path that is not a directory throws before any file search.
		if (!Files.isDirectory(pathToStructureDefinitions)) {
			throw new RuntimeException(pathToStructureDefinitions + " is no directory");
		}
		Collection<Path> xmlFiles = FileUtils.findXmlFiles(pathToStructureDefinitions);
		return new SnapshotsGenerator(xmlFiles, pathToAllDependencies);
	}

	public static SnapshotsGenerator forAllIfFileNameContains(Path pathToStructureDefinitions, Path pathToAllDependencies, String fileNameHasToContain) {
		if (!Files.isDirectory(pathToStructureDefinitions)) {
			throw new RuntimeException(pathToStructureDefinitions + " is no directory");
		}
		// The match is case-sensitive and tested on the file name alone, not the folders. With the
		// text Patient, MyPatient.xml is kept while patient-ext.xml and Observation.xml are
		// dropped.
		Collection<Path> xmlFiles = FileUtils.findXmlFiles(pathToStructureDefinitions).stream()
				.filter(path -> path.getFileName().toString().contains(fileNameHasToContain))
				.collect(Collectors.toList());
		return new SnapshotsGenerator(xmlFiles, pathToAllDependencies);
	}

	private ValidationSupportChain prepareValidationSupportChain(Path pathToAllDependencies) {
		IValidationSupport iValidationSupport = IValidSupportXmls.fromExternalPath(FHIR_CONTEXT,
				pathToAllDependencies);
		DefaultProfileValidationSupport defaultSupport = new DefaultProfileValidationSupport(FHIR_CONTEXT);
		SnapshotGeneratingValidationSupport snapshotGenerator = new SnapshotGeneratingValidationSupport(FHIR_CONTEXT);
		// The default profile support appears first and last. The snapshot generator resolves base
		// definitions through the context holding this chain, which includes the dependency
		// resources.
		ValidationSupportChain validationSupportChain = new ValidationSupportChain(
				new DefaultProfileValidationSupport(FHIR_CONTEXT),
				new InMemoryTerminologyServerValidationSupport(FHIR_CONTEXT),
				new CommonCodeSystemsTerminologyService(FHIR_CONTEXT), snapshotGenerator, iValidationSupport,
				defaultSupport);
		return validationSupportChain;
	}

	public StructureDefinition generateSnapShot(StructureDefinition derived) {
		// A definition that already has snapshot elements passes through unchanged, differential
		// included.
		if (!derived.getSnapshot().isEmpty()) {
			LOG.info("Already contains snapshot: {}", derived.getUrl());
			return derived;
		}

		try {
			// The null arguments leave URL, web URL and profile name unset. Clearing the
			// differential leaves only the snapshot in a successful result.
			StructureDefinition sd = (StructureDefinition) validationSupportChain.generateSnapshot(validationSupportContext, derived, null, null, null);
			sd.setDifferential(null);
			return sd;
		} catch (Exception e) {
			LOG.error("Could not generate snapshot for {}. Skipping", derived.getUrl());
			e.printStackTrace();
			return null;
		}
	}

	public List<StructureDefinition> generate() {
		// peek only logs. Null results from failed definitions are filtered out, so three inputs
		// with one failure give a list of two.
		return sds.stream()
				.peek(sd -> LOG.info("Generating snapshot for {}", sd.getUrl()))
				.map(this::generateSnapShot)
				.filter(sd -> sd != null)
				.collect(Collectors.toList());
	}
}
