/*
 * Generates a wrapper class for an extension that carries one value[x]. The constructor builds a
 * snapshot and derives the value type and value element from it. These feed a from(<value type>)
 * factory and a getValue getter. They also feed, where the value type has at most five leaf
 * elements, a second factory taking one argument per leaf. That second factory constructs the FHIR
 * element, fills it by recursive descent, and then delegates to the first factory. No
 * createExtension method is emitted.
 */
package com.dalmeto.fhir.generator.extension;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.extension.value.ExtensionValueHelper;
import com.dalmeto.fhir.generator.extension.value.ExtensionValueHelperFactory;
import com.dalmeto.fhir.generator.structuredefinition.sort.StructureDefinitionElementAnalyzer;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.FilteredStructureDefinitionElement;
import com.dalmeto.fhir.generator.structuredefinition.sort.filtered.SpecialCodingElement;
import com.dalmeto.fhir.util.StringUtils;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Objects;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;

public class SingleSimpleExtensionGenerator extends SingleExtensionGenerator {
	/**
	 * Upper bound on leaf elements for which the flattened from overload is written; above it only
	 * the single-value factory exists.
	 */
	private static final int MAX_PARAMETER = 5;

	private final String valueType;
	private final FilteredStructureDefinitionElement valueElement;
	private final StructureDefinition snapshot;
	private final ReturnTypeHelper returnTypeHelper = new ReturnTypeHelper();

	public SingleSimpleExtensionGenerator(final StructureDefinition sd, final Path pathToTargetFolder,
			final FhirRegister fhirRegister) {
		super(sd, pathToTargetFolder);

		// The snapshot must exist before findValueType and findValueElement run, since both read
		// it.
		this.snapshot = ExtensionSingleSnapshotGenerator.using(structureDefinition).generate();
		this.valueType = findValueType();
		this.valueElement = findValueElement(fhirRegister);
		addRequiredImports();
	}

	protected void addRequiredImports() {
		addImport("org.hl7.fhir.r4.model." + valueType);
	}

	@Override
	protected void addFromFactory() {
		addFromFhirFactory();
		addIndividualParametersOfFactory();
	}

	private void addFromFhirFactory() {
		// example:
		// public static SexExtension from(Coding value) {
		// Extension ext = new Extension();
		// if(value != null && ! value.isEmpty()) ext.setUrl(URL).setValue(value);
		// return new SexExtension(ext);
		// }

		final String type = valueType;
		final String value = "value";

		writeLine(1, "public static ", getClassName(), " from(", type, " value) {");
		writeLine(2, "Extension ext = new Extension();");
		// A null or empty value yields an Extension with neither URL nor value, which is still
		// wrapped and returned.
		writeLine(2, "if(value != null && ! value.isEmpty()) ext.setUrl(URL).setValue(", value, ");");
		writeLine(2, "return new " + getClassName() + "(ext);");

		addBodyFinished(1);
	}

	private void addIndividualParametersOfFactory() {
		final ExtensionValueHelper helper = new ExtensionValueHelperFactory(valueElement, valueType).create();
		if (helper.getBottomElements().size() <= MAX_PARAMETER) {
			final String paramString = helper.createParameterString(importName -> addImports(importName));
			// A single parameter of the value type itself, e.g. "Coding coding", "Period period" or
			// "Reference ref", would duplicate the from(<value type>) signature written above, so
			// that overload is skipped.
			if (!paramString.matches(valueType + " \\w+")) {// hier könnte man Ausnahmen reinhauen, um Ergebnisse zu
														// ersetzen.
				addMethodDeclaration(paramString);
				addNullSanityChecks(helper);
				addFhirElementConstruction(helper);
				// Recursion starts at the value element's children, using the FHIR variable
				// created by the construction line as the root path.
				addFhirElementFillingRecursively(helper, paramString, valueElement.getSubElements(),
						helper.findFhirParameterName());
				// The filled element is handed to the from(<value type>) factory, so URL setting
				// and the emptiness check happen only there.
				addReturnLine(helper);
				addBodyFinished(1);
			}
		}
	}

	private void addMethodDeclaration(final String paramString) {
		writeLine(1, "public static ", getClassName(), " from(" + paramString + ") {");
	}

	private void addNullSanityChecks(final ExtensionValueHelper helper) {
		// example: Objects.requireNonNull(system, "system may not be null!");
		for (final FilteredStructureDefinitionElement element : helper.getBottomElements()) {
			if (!element.isOptional()) {
				final String paramName = helper.findParameterName(element);

				writeLine(2, "Objects.requireNonNull(", paramName, ", \"", paramName, " may not be null!\");");
				addImport(Objects.class);
			}
		}
	}

	private void addFhirElementConstruction(final ExtensionValueHelper helper) {
		writeLine(2, helper.createFhirElementConstructionString());
	}

	private void addFhirElementFillingRecursively(final ExtensionValueHelper helper, final String paramString,
			final Collection<FilteredStructureDefinitionElement> elements, final String path) {
		// The guard tests the top-level value element rather than the current one, so nested calls
		// continue as long as the value element has children.
		if (valueElement.hasSubElements()) {
			for (final FilteredStructureDefinitionElement element : elements) {
				final String parameterName = helper.findParameterName(element);
				final String fhirParamterType = StringUtils.capitalize(element.getCurrentElementNameFormatted());

				if (!element.hasSubElements()) {
					fillSingleElement(parameterName, path, element, fhirParamterType, paramString);
				} else {
					newRecursionRun(path, element, paramString);
				}
			}
		}
	}

	private void fillSingleElement(final String parameterName, final String path,
			final FilteredStructureDefinitionElement element, final String fhirParamterType, final String paramString) {
		if (!element.isFixed()) {// fixed fields should not be exposed in the method call
			// Special coding leaves are added rather than set, converting the argument with
			// toCoding using the element's version and display flags.
			if (element instanceof final SpecialCodingElement sce) {
				writeLine(2, path, ".add", fhirParamterType, "(", parameterName, ".toCoding(",
						String.valueOf(sce.includesVersion()), ", ", String.valueOf(sce.includesDisplay()), "));");
			} else if (paramString.startsWith("FhirReference")) {
				writeLine(2, path, ".set", fhirParamterType, "(", parameterName, ".getReferenceString());");
			} else {
				writeLine(2, path, ".set", fhirParamterType, "(", parameterName, ");");
			}
		} else {
			// A fixed element's value is written verbatim as the setter argument, using its string
			// form.
			writeLine(2, path, ".set", fhirParamterType, "(", element.getFixedValue().getValueAsString(), ");");
		}
	}

	private void newRecursionRun(final String path, final FilteredStructureDefinitionElement element,
			final String paramString) {
		final ExtensionValueHelper helper = new ExtensionValueHelperFactory(element, "test").create();
		// Each nested level extends the path with a getter call, for example period.getStart(), so
		// setters act on the child object.
		String newPath = path + ".get" + StringUtils.capitalize(element.getCurrentFhirPath()) + "()";

		// When the current path is exactly codeableConcept, descent goes into the first coding
		// instead of a getter named after the child.
		if (path.equals("codeableConcept")) {
			newPath = path + ".getCodingFirstRep()";
		}

		addFhirElementFillingRecursively(helper, paramString, element.getSubElements(), newPath);
	}

	private void addReturnLine(final ExtensionValueHelper helper) {
		writeLine(2, "return from(" + helper.findFhirParameterName() + ");");
	}

	@Override
	protected void addValueGetters() {
		final String type = returnTypeHelper.findType(valueType);

		final String value = findValueGetter();

		writeLine(1, "public ", type, " getValue() {");
		// The opening parenthesis pairs with findValueGetter's text, giving for example return
		// (Coding) extension.getValue(); or, for a special type like StringType, return
		// ((StringType) extension.getValue()).getValue();.
		writeLine(2, "return (", value, ";");
		addBodyFinished(1);
	}

	private String findValueGetter() {
		return !returnTypeHelper.isSpecialType(valueType) //
				? valueType + ") extension.getValue()" //
				: "(" + valueType + ") extension.getValue()).getValue()";
	}

	@Override
	protected void addCreateExtensionMethod() {
		// the from-factory is complete and uses all parameters
	}

	private FilteredStructureDefinitionElement findValueElement(final FhirRegister fhirRegister) {
		final FilteredStructureDefinitionElement topLevelElement = new StructureDefinitionElementAnalyzer(fhirRegister)
				.sortAndFilter(snapshot.getSnapshot());

		for (final FilteredStructureDefinitionElement element : topLevelElement.getSubElements()) {
			// The first direct child named value[x] or starting with value[x]:value is used, and
			// if none matches an exception is thrown.
			if (element.getCurrentElementName().startsWith("value[x]:value")
					|| element.getCurrentElementName().equals("value[x]")) {
				return element;
			}
		}

		throw new RuntimeException("No value element found for " + structureDefinition.getUrl());
	}

	private String findValueType() {
		// Meistens hängt das Element value an, so dass es Extension.value[x] heißt
		// In wenigen fällen wird es aber auch value[x]:value genannt. Dann holen wir
		// uns den type aus dem Differential
		final String valueString = "Extension.value[x]";
		ElementDefinition ed = snapshot.getSnapshot().getElement().stream() //
				.filter(e -> e.getId().equals(valueString)) //
				.findFirst() //
				.orElseThrow(() -> new RuntimeException("Could not find element with id " + valueString));

		// A missing type code on the snapshot's value[x] triggers the differential fallback; an
		// exception is thrown if no sliced value element exists there either.
		if (ed.getTypeFirstRep().getCode() == null) {
			ed = structureDefinition.getDifferential().getElement().stream() //
					.filter(e -> e.getId().startsWith("Extension.value[x]:value")) //
					.findFirst() //
					.orElseThrow(() -> new RuntimeException("no value found"));
		}

		return new TypeFinder().find(ed);
	}
}
