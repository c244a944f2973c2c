/*
 * Generates one Java class per extension StructureDefinition and picks the writer by the
 * extension's shape. An extension whose differential has any element id starting with
 * "Extension.extension:", a sub-extension slice, counts as complex and goes to
 * SingleComplexExtensionGenerator. All others go to SingleSimpleExtensionGenerator along with the
 * FhirRegister. A failure on the simple path is logged and skipped so the loop goes on, while a
 * failure on the complex path ends the whole run.
 */
package com.dalmeto.fhir.generator;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.base.io.ResourcesFilesReader;
import com.dalmeto.fhir.generator.extension.SingleComplexExtensionGenerator;
import com.dalmeto.fhir.generator.extension.SingleSimpleExtensionGenerator;

import java.nio.file.Path;
import java.util.List;

import org.hl7.fhir.r4.model.StructureDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This generator writes FhirExtensions from {@link StructureDefinition}s to
 * java classes.</br>
 * There are two possible Types which are simple and complex.</br>
 * Simple Extensions have a value, for example, an int or a string.</br>
 * Complex Extensions have sub-Extensions.</br>
 * Complex Extensions are written by {@link SingleComplexExtensionGenerator},
 * simple ones by {@link SingleSimpleExtensionGenerator}.
 */
public class ExtensionsGenerator implements FhirGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(ExtensionsGenerator.class);

	private final List<StructureDefinition> extensions;
	private final Path pathToTargetFolder;
	/**
	 * Passed only to the simple generators.
	 */
	private final FhirRegister fhirRegister;

	public ExtensionsGenerator(final List<StructureDefinition> extensions, final Path pathToTargetFolder,
			final FhirRegister fhirRegister) {

		this.extensions = extensions;
		this.pathToTargetFolder = pathToTargetFolder;
		this.fhirRegister = fhirRegister;
	}

	public ExtensionsGenerator(final ResourcesFilesReader reader, final Path pathToTargetFolder,
			final FhirRegister fhirRegister) {

		this(reader.findExtensions(), pathToTargetFolder, fhirRegister);
	}

	@Override
	public void generate() {
		for (final StructureDefinition sd : extensions) {
			LOG.info("Starting with {}", sd.getUrl());
			final boolean complex = isComplex(sd);
			if (complex)
				new SingleComplexExtensionGenerator(sd, pathToTargetFolder).generate();
			else {
				// The error is logged with the extension URL and the stack trace goes to standard
				// error; then the next extension is processed.
				try {
					new SingleSimpleExtensionGenerator(sd, pathToTargetFolder, fhirRegister).generate();
				} catch (final Exception e) {
					LOG.error("SingleSimpleExtensionGeneration did not work for " + sd.getUrl());
					e.printStackTrace();
				}
			}
		}

		LOG.info("Finished writing all FhirExtensions");
	}

	/**
	 * iterates over every ElementDefinition. If an id starts with
	 * "Extension.extension:", the Extension is a complex Extension, otherwise it is
	 * simple.
	 * 
	 * @param sd the StructureDefinition to test for complexity.
	 * @return true if Extension is complex.
	 */
	private boolean isComplex(final StructureDefinition sd) {
		// findAny stops at the first matching id; an extension with an empty differential counts
		// as simple.
		final boolean complex = sd.getDifferential().getElement().stream() //
				.map(e -> e.getId()) //
				.filter(id -> id.startsWith("Extension.extension:")) // There is a subExtension
				.findAny().isPresent();
		return complex;
	}

}
