/*
 * Base for coding elements whose Java type comes from a FhirRegister lookup by URL rather than
 * from the element's own types. It records whether version and display are allowed and judges
 * fixedness from the "code" child's fixed value. A fixed value is rendered as a fromCode call on
 * the registered class. Elements of this kind are treated as leaves that take no further
 * sub-elements. The static appendExtensions helper attaches extensions to a newly built element
 * and then sets a fixed value on each resulting sub-element's "value" child.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirRegister;
import com.dalmeto.fhir.generator.structuredefinition.FixedValue;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpecialCodingElement extends FilteredStructureDefinitionElement {

	private static final Logger LOG = LoggerFactory.getLogger(SpecialCodingElement.class);

	private final SortedStructureDefinitionElement fhirElement;
	private final FhirRegister fhirRegister;
	private final String url;

	/**
	 * Computed once in the constructor from the sorted element's children.
	 */
	private final boolean includesVersion;
	private final boolean includesDisplay;

	SpecialCodingElement(final SortedStructureDefinitionElement fhirElement,
			final FilteredStructureDefinitionElement superFilteredFhirElement,
			final FhirRegister fhirRegister, final String url)
	{
		super(fhirElement, superFilteredFhirElement);
		this.fhirElement = fhirElement;
		this.fhirRegister = Objects.requireNonNull(fhirRegister, "FhirRegister may not be null");
		this.url = Objects.requireNonNull(url, "Url may not be null");

		// Must run after fhirElement is assigned, since shouldInclude reads that field.
		includesVersion = shouldInclude("version");
		includesDisplay = shouldInclude("display");
	}

	private boolean shouldInclude(final String elementName) {
		// A child counts as included when it is present and its max cardinality is not "0"; for
		// example, a version child with max "0" sets includesVersion to false.
		return fhirElement.get(elementName) != null
				&& !fhirElement.get(elementName).getElement().getMax().equals("0");
	}

	@Override
	public boolean isFixed() {
		// Fixedness is judged on the "code" child only; a null or empty fixed value means not
		// fixed.
		final SortedStructureDefinitionElement codeElement = fhirElement.get("code");
		final Type fixed = codeElement.getElement().getFixed();
		if(fixed != null && !fixed.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public FixedValue getFixedValue() {
		final SortedStructureDefinitionElement codeElement = fhirElement.get("code");
		final Type fixed = codeElement.getElement().getFixed();
		return FixedValue.from(fixed);
	}

	@Override
	public boolean mayNotHaveFurtherSubelements() {
		return true;
	}

	@Override
	public Class<?> findReturnType() {
		// A missing registration is logged and then thrown, so callers never receive null from
		// this override.
		final Class<?> returnType = fhirRegister.getJavaClass(url);
		if(returnType == null) {
			LOG.error("Cannot find " + url + " in " + fhirRegister.getClass().getName());
			throw new RuntimeException("Cannot find " + url + " in " + fhirRegister.getClass().getName());
		}

		return returnType;
	}

	public boolean includesVersion() {
		return includesVersion;
	}

	public boolean includesDisplay() {
		return includesDisplay;
	}

	@Override
	public boolean shouldBeTreatedAsBottomElement() {
		return true;
	}

	@Override
	public String createFixedValueString(final String variableName, final Consumer<Set<Class<?>>> importConsumer) {
		final Class<?> returnType = findReturnType();
		final String returnString = returnType.getSimpleName();
		// Example: registered class Foo and variable x give "Foo x = Foo.fromCode(<value>)", with
		// the value inserted exactly as getValueAsString returns it; Foo is reported for import.
		final String value = getFixedValue().getValueAsString();

		importConsumer.accept(CollectionUtil.unmodifiableSetOf(returnType));

		return returnString + " " + variableName + " = " + returnString + ".fromCode(" + value + ")";
	}

	protected static void appendExtensions(final SortedStructureDefinitionElement sortedSdElement,
			final FilteredStructureDefinitionElement newElement)
	{
		final ExtensionAppender extensionAppender = new ExtensionAppender(newElement, sortedSdElement);
		extensionAppender.append();

		// Runs after ExtensionAppender, so it covers the sub-elements that the appender just
		// added.
		fixSubElements(newElement);
	}

	private static void fixSubElements(final FilteredStructureDefinitionElement element) {
		for(final FilteredStructureDefinitionElement subElement : element.getSubElements()) {
			subElement.get("value").getElementModifiable().setFixed(new StringType(""));
		}
	}
}
