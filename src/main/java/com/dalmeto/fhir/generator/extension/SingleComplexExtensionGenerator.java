/*
 * Generates Java source for a wrapper class around an extension built from several sub-extensions,
 * one per ExtensionParameter found in the StructureDefinition. The constructor computes the
 * parameter list once, and that list drives all three overridden sections. The first is a static
 * from factory that null-checks required arguments and passes them on to a private
 * createExtension. The second is one getter per parameter that reads through ExtensionUtils. The
 * third is createExtension, which adds each argument as a sub-extension under its URL.
 */
package com.dalmeto.fhir.generator.extension;

import com.dalmeto.fhir.base.type.util.ExtensionUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.StructureDefinition;

public class SingleComplexExtensionGenerator extends SingleExtensionGenerator {
	private final List<ExtensionParameter> params;

	public SingleComplexExtensionGenerator(final StructureDefinition sd, final Path pathToTargetFolder) {
		super(sd, pathToTargetFolder);
		// The sorter fixes the parameter order, and every later section iterates this same list,
		// so the factory's declared parameters and its createExtension call line up position by
		// position.
		this.params = new ExtensionParameterSorter(sd).findExtensionParameters();
		addRequiredImports();
	}

	private void addRequiredImports() {
		addImport(ExtensionUtils.class);
	}

	@Override
	protected void addFromFactory() {
		writeLine(1, "public static ", getClassName(), " from(", findFromFactoryParameters(), "){");
		addNullChecksFromFactory();
		// findFromFactoryListing passes the bare parameter names in the same order as
		// createExtension's declared parameters, which reuse findFromFactoryParameters.
		writeLine(2, "Extension ext = createExtension(", findFromFactoryListing(), ");");
		writeLine(2, "return new ", getClassName(), "(ext);");

		addBodyFinished(1);
	}

	private String findFromFactoryParameters() {
		return params.stream().map(this::findFromFactorySingleParameter).collect(Collectors.joining(", "));
	}

	private String findFromFactorySingleParameter(final ExtensionParameter param) {
		// Each parameter's value type is imported as it is written, and List is imported only when
		// a parameter may repeat.
		addImport("org.hl7.fhir.r4.model." + param.getValueType());

		final String returnType = param.findReturnTypeString();

		if (param.canBeMultiple()) {
			addImport(List.class);
		}
		return returnType + " " + param.getName();
	}

	private void addNullChecksFromFactory() {
		// Objects is imported only when at least one parameter is required, because peek runs only
		// for elements that pass the filter.
		params.stream() //
				.filter(param -> param.isRequired()) //
				.peek(param -> addImport(Objects.class)) //
				.forEach(param -> {
					writeLine(2, "Objects.requireNonNull(", param.getName(), ");");
				});
	}

	private String findFromFactoryListing() {
		return params.stream() //
				.map(param -> param.getName()) //
				.collect(Collectors.joining(", "));
	}

	@Override
	protected void addValueGetters() {
		for (final ExtensionParameter param : params) {
			addSingleValueGetter(param);
		}
	}

	private void addSingleValueGetter(final ExtensionParameter param) {
		addValueGetterMethodDeclaration(param);
		addValueGetterMethodBody(param);
		addBodyFinished(1);
	}

	private void addValueGetterMethodDeclaration(final ExtensionParameter param) {
		final String returnType = param.findReturnTypeString();
		final String methodName = param.findGetMethodName();

		writeLine(1, "public ", returnType, " ", methodName);
	}

	private void addValueGetterMethodBody(final ExtensionParameter param) {
		// Repeating parameters read through readExtensions and single ones through readExtension;
		// for value type Coding and URL u this yields ExtensionUtils.readExtensions(Coding.class,
		// extension, "u").
		final String pluralS = param.canBeMultiple() ? "s" : "";
		final String read = ExtensionUtils.class.getSimpleName() + ".readExtension" + pluralS + "("
				+ param.getValueType() + ".class, extension, \"" + param.getUrl() + "\")";

		writeLine(2, "return ", param.findGetValueString(read, importName -> addImport(importName)), ";");
	}

	@Override
	protected void addCreateExtensionMethod() {
		addCreateExtensionMethodHeader();
		addCreateExtensionMethodBody();
		addBodyFinished(1);
	}

	private void addCreateExtensionMethodHeader() {
		writeLine(1, "private static Extension createExtension(", findFromFactoryParameters(), ") {");
	}

	private void addCreateExtensionMethodBody() {
		// The sub-extensions are attached to a parent extension created with the class's URL
		// constant, e.g. ExtensionUtils.addExtension(ext, "<url>", <variable>); for a
		// single-valued parameter.
		writeLine(2, "Extension ext = new Extension(URL);");

		for (final ExtensionParameter param : params) {
			adCreateExtensionMethodBodySingleParameter(param);
		}

		writeLine(2, "return ext;");
	}

	private void adCreateExtensionMethodBodySingleParameter(final ExtensionParameter param) {
		final String utilMethod = param.canBeMultiple()
				? ExtensionUtils.class.getSimpleName() + ".addMultipleExtensions"
				: ExtensionUtils.class.getSimpleName() + ".addExtension";

		final String variableName = param.findVariableName();

		writeLine(2, utilMethod, "(ext, \"", param.getUrl(), "\", ", variableName + ");");
	}
}
