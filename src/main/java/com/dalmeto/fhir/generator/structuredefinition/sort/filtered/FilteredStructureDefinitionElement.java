/*
 * A node in a tree built over a profile's ElementDefinitions. Each node holds its definition, its
 * parent and its children, keyed by current name in insertion order. The optional, repeatable and
 * target-profile values are inherited from the parent when a child is constructed, so a parent
 * must exist before its children and these values never change afterwards. Subclasses override
 * hooks such as mayNotHaveFurtherSubelements and shouldBeTreatedAsBottomElement to change how
 * other classes treat them. The return-type helpers delegate to ReturnTypeFinder.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.generator.structuredefinition.FixedValue;
import com.dalmeto.fhir.generator.structuredefinition.sort.SortedStructureDefinitionElement;
import com.dalmeto.fhir.generator.util.FhirHierarchyUtils;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.hl7.fhir.r4.model.PrimitiveType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modifiziert ein SortedStructureDefinitionElement, um Enums in Coding-Feldern
 * zu nutzen.
 *
 */
public class FilteredStructureDefinitionElement {

	private static final Logger LOG = LoggerFactory.getLogger(FilteredStructureDefinitionElementFactory.class);

	/**
	 * Null only for the top-level node; getSuperElement throws there.
	 */
	private final FilteredStructureDefinitionElement superElement;
	/**
	 * Insertion order is kept for getSubElements. Adding a second child with the same current name
	 * replaces the first but keeps the first one's position.
	 */
	private final Map<String, FilteredStructureDefinitionElement> subElements = new LinkedHashMap<>();
	private final ElementDefinition element;
	private final boolean isOptional;
	private final boolean canBeMultiple;
	/**
	 * Index of this node's segment in the dot-separated id and path: 0 at the top level, otherwise
	 * the parent's level plus one.
	 */
	private final int hierarchyLevel;
	/**
	 * Union of the target profiles of this node and all of its ancestors.
	 */
	private final Set<String> targets;

	private FilteredStructureDefinitionElement(FilteredStructureDefinitionElement superElement,
			SortedStructureDefinitionElement fhirElement, boolean isOptional, boolean canBeMultiple,
			int hierarchyLevel, Set<String> targets) {
		this.superElement = superElement;
		this.element = Objects.requireNonNull(fhirElement.getElement(), "ElementDefinition may not be empty");
		this.isOptional = isOptional;
		this.canBeMultiple = canBeMultiple;
		this.hierarchyLevel = hierarchyLevel;
		this.targets = targets;
		LOG.debug("Instance created");
	}

	/**
	 * The root has no parent, is neither optional nor multiple, sits at level 0 and has no
	 * targets.
	 */
	static FilteredStructureDefinitionElement createTopLevelElement(SortedStructureDefinitionElement topLevelElement) {
		return new FilteredStructureDefinitionElement(null, topLevelElement, false, false, 0,
				Collections.emptySet());
	}

	protected FilteredStructureDefinitionElement(SortedStructureDefinitionElement fhirElement,
			FilteredStructureDefinitionElement superFilteredFhirElement) {
		// Example: under a parent with min 1 and max "1", a child with min 0 and max "*" is
		// optional and multiple. Under an optional parent, every child is optional whatever its
		// own min is.
		this(superFilteredFhirElement, fhirElement,
				// if a superelement is optional, this element must be optional, too
				superFilteredFhirElement.isOptional() ? true : (fhirElement.getElement().getMin() == 0),

				// if a superelement is repeatable, this element must be repeatable, too
				superFilteredFhirElement.canBeMultiple() ? true : (!fhirElement.getElement().getMax().equals("1")),

				superFilteredFhirElement.getHierarchyLevel() + 1,
				updateTargets(superFilteredFhirElement, fhirElement));
	}

	/**
	 * Wraps a sorted element as a plain node. The special subclasses instead pass an already built
	 * node to the protected overload.
	 */
	FilteredStructureDefinitionElement addSubElement(SortedStructureDefinitionElement fhirElement) {
		FilteredStructureDefinitionElement filteredFhirElement = new FilteredStructureDefinitionElement(fhirElement,
				this);

		addSubElement(filteredFhirElement);
		return filteredFhirElement;

	}

	protected void addSubElement(FilteredStructureDefinitionElement filteredFhirElement) {
		subElements.put(filteredFhirElement.getCurrentElementName(), filteredFhirElement);
	}

	private static Set<String> updateTargets(FilteredStructureDefinitionElement superFilteredFhirElement,
			SortedStructureDefinitionElement fhirElement) {
		// getTargets returns a copy, so adding to it leaves the parent's set unchanged. Only the
		// first type's target profiles are read.
		final Set<String> targets = superFilteredFhirElement.getTargets();
		final Set<String> newTargets = fhirElement.getElement().getTypeFirstRep().getTargetProfile().stream()
				.map(PrimitiveType::getValueAsString).collect(Collectors.toSet());
		targets.addAll(newTargets);
		return targets;
	}

	/**
	 * Base value; BindingCodableConceptElement returns true.
	 */
	public boolean mayNotHaveFurtherSubelements() {
		return false;
	}

	public ElementDefinition getElement() {
		// Returns a copy so that callers cannot change the stored definition; same-package code
		// that must change it uses getElementModifiable.
		return element.copy();
	}

	/*
	 * for access by object from same package, needs to be modifiable
	 */
	ElementDefinition getElementModifiable() {
		return element;
	}

	public List<FilteredStructureDefinitionElement> getSubElements() {
		return new ArrayList<>(subElements.values());
	}

	public boolean hasSubElements() {
		return !subElements.isEmpty();
	}

	/**
	 * Looks up by the raw current name, including any slice suffix. Unknown names throw instead of
	 * returning null.
	 */
	public FilteredStructureDefinitionElement get(String name) {
		FilteredStructureDefinitionElement foundElement = subElements.get(name);

		if (foundElement == null)
			throw new IllegalArgumentException("Could not find " + name);
		else
			return foundElement;
	}

	public FilteredStructureDefinitionElement getSuperElement() {
		if (superElement == null)
			throw new UnsupportedOperationException("Cannot call getSuperElement on top-level-element");
		else
			return superElement;
	}

	public boolean isOptional() {
		return isOptional;
	}

	public boolean canBeMultiple() {
		return canBeMultiple;
	}

	public int getHierarchyLevel() {
		return hierarchyLevel;
	}

	public String getCurrentElementName() {
		String[] parts = element.getId().split("\\.");

		// Example: id "Observation.code.coding" at level 2 gives "coding";
		// "Observation.code.coding:a" gives "coding:a". The id needs at least level plus one
		// segments.
		return parts[hierarchyLevel];
	}

	public String getCurrentElementNameFormatted() {
		String name = getCurrentElementName();
		// Example: "value[x]" becomes "value", and "coding:a" becomes "coding".
		name = name.replace("[x]", "");

		// id containing : (e.g. when filters are put)
		if (name.contains(":")) {
			int indexColon = name.indexOf(":");
			name = name.substring(0, indexColon);
		}

		return name;
	}

	public String getCurrentFhirPath() {
		// Same indexing as getCurrentElementName, but taken from the path, which carries no slice
		// names.
		String path = element.getPath();

		String parts[] = path.split("\\.");

		return parts[hierarchyLevel];

	}

	public Set<String> getTargets() {
		return new HashSet<>(targets);
	}

	public String getFhirHierarchySecond() {
		// Goes through getElement, so the definition is copied on every call.
		String fhirHierarchy = getElement().getId();
		return FhirHierarchyUtils.getFhirHierarchySecond(fhirHierarchy);
	}

	/**
	 * BottomElementFinder splits its results on this test.
	 */
	public boolean isFixed() {
		return element.getFixed() != null;
	}

	public FixedValue getFixedValue() {
		return FixedValue.from(element.getFixed());
	}

	/*
	 * --- Convenience coding utils ---
	 */
	public Class<?> findReturnType() {
		// A new finder is built on each call; nothing is cached.
		Class<?> returnType = new ReturnTypeFinder(this).findReturnType();
		return returnType;
	}

	public String findReturnString(Consumer<Set<Class<?>>> importConsumer) {
		String returnString = new ReturnTypeFinder(this).findReturnString(importConsumer);
		return returnString;
	}

	/**
	 * Depth-first and case-insensitive: returns true as soon as any descendant's name starts with
	 * "extension". Unlike isExtensionElement, the node itself is not checked.
	 */
	public boolean hasExtensionSubElements() {
		if (hasSubElements()) {
			// Element with subelements
			for (FilteredStructureDefinitionElement element : getSubElements()) {
				if (element.getCurrentElementName().toLowerCase().startsWith("extension"))
					return true;
				else {
					if (element.hasExtensionSubElements())
						return true;
				}
			}
			return false;
		} else {
			// Simple element without subelements: Definitely not extension
			return false;
		}

	}

	public boolean isExtensionElement() {
		return getCurrentElementName().toLowerCase().startsWith("extension");
	}

	/**
	 * Nimmt den fixed-Wert des Elements und generiert ein einzeiliges
	 * Erzeugungs-Statement der Form "Typ variableName = Wert".
	 * 
	 * @param variableName
	 *                               Gewollter (Java-)Name des Elements (typ.
	 *                               uncapitalized).
	 * @param importConsumer
	 *                               Consumer, der alle notwendigen Imports
	 *                               akzeptiert
	 * @return das generierte Statement
	 */
	public String createFixedValueString(String variableName, Consumer<Set<Class<?>>> importConsumer) {
		// Meant for nodes where isFixed holds. Example: a fixed value of type X with value string
		// V and variableName "system" yields "X system = V". V is inserted exactly as
		// getValueAsString returns it, and no semicolon is added.
		final FixedValue fixedValue = this.getFixedValue();

		final String value = fixedValue.getValueAsString();
		final Class<?> clazz = fixedValue.getType();

		// The value's type is reported for import before the statement text is built.
		importConsumer.accept(CollectionUtil.unmodifiableSetOf(clazz));

		return clazz.getSimpleName() + " " + variableName + " = " + value;
	}

	/**
	 * Base value; a subclass returning true is recorded by BottomElementFinder even when it has
	 * children.
	 */
	public boolean shouldBeTreatedAsBottomElement() {
		return false;
	}

	@Override
	public String toString() {
		return "[name=" + getCurrentElementName() + ", element=" + element + ", isOptional="
				+ isOptional + ", canBeMultiple=" + canBeMultiple + ", hierarchyLevel=" + hierarchyLevel + ", targets="
				+ targets + "]";
	}

	@Override
	public int hashCode() {
		// Equality covers the parent and children as well as the node's own fields. The hash leaves
		// the parent out, as the parent's hash takes in its children again.
		return Objects.hash(canBeMultiple, element, hierarchyLevel, isOptional, subElements, targets);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes means a subclass node never equals a base node with the same fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FilteredStructureDefinitionElement other = (FilteredStructureDefinitionElement) obj;
		return (canBeMultiple == other.canBeMultiple) && Objects.equals(element, other.element)
				&& (hierarchyLevel == other.hierarchyLevel) && (isOptional == other.isOptional)
				&& Objects.equals(subElements, other.subElements) && Objects.equals(superElement, other.superElement)
				&& Objects.equals(targets, other.targets);
	}
}
