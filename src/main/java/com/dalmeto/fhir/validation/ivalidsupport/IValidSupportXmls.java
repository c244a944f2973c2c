package com.dalmeto.fhir.validation.ivalidsupport;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.support.IValidationSupport;

import com.dalmeto.fhir.base.io.ResourcesFilesReader;

import java.nio.file.Path;

import org.hl7.fhir.common.hapi.validation.support.PrePopulatedValidationSupport;
import org.hl7.fhir.r4.model.CodeSystem;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.hl7.fhir.r4.model.ValueSet;

/**
 * Validation support that serves the conformance resources found in the XML files of a folder.
 */
public interface IValidSupportXmls {

	/**
	 * Every StructureDefinition, ValueSet and CodeSystem of the XML files under the folder is
	 * served; other resources are left out.
	 */
	static IValidationSupport fromExternalPath(FhirContext ctx, Path folder) {
		final PrePopulatedValidationSupport support = new PrePopulatedValidationSupport(ctx);
		ResourcesFilesReader.allXmlInFolder(ctx, folder)
				.find(res -> res instanceof StructureDefinition || res instanceof ValueSet
						|| res instanceof CodeSystem)
				.forEach(support::addResource);
		return support;
	}

}
