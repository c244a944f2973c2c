/*
 * Works out the Java type for one filtered structure-definition element and turns it into
 * declaration text, reporting the classes that text needs imported. findReturnType maps the
 * element's first type code, forcing base64Binary to byte[] and turning unmapped codes into Void.
 * findReturnString asks the element for its type and may narrow it to primitive boolean or
 * FhirReference2. It then wraps multi-valued elements in Set and hands the import set to the
 * caller's consumer before returning the text.
 */
package com.dalmeto.fhir.generator.structuredefinition.sort.filtered;

import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.generator.structuredefinition.returntype.StructureDefinitionTypeMapper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import org.hl7.fhir.r4.model.ElementDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ReturnTypeFinder {

	private static final Logger LOG = LoggerFactory.getLogger(ReturnTypeFinder.class);

	/**
	 * Wrapper type for elements that can occur more than once; both the generated text and its
	 * import come from this one constant.
	 */
	private static final Class<? extends Collection> COLLECTION_TYPE = Set.class;

	private final FilteredStructureDefinitionElement fhirElement;

	public ReturnTypeFinder(final FilteredStructureDefinitionElement fhirElement) {
		this.fhirElement = Objects.requireNonNull(fhirElement, "FhirElement is null");
	}

	public Class<?> findReturnType() {
		final ElementDefinition element = fhirElement.getElement();
		// The null check guards the equals call; base64Binary is tested before the mapper runs, so
		// it always becomes byte[].
		if(element.getTypeFirstRep().getCode() != null) {
			if(element.getTypeFirstRep().getCode().equals("base64Binary")) {
				return byte[].class;
			}
		}

		final Class<?> clazz = new StructureDefinitionTypeMapper().map(element);
		if(clazz == null) {
			LOG.error("No mapping for {} in {}", element.getTypeFirstRep().getCode(), element.getId());
			// Unmapped types are logged and yield Void.class, so callers of this method always get
			// a non-null class.
			return Void.class;
		}

		return clazz;
	}

	public String findReturnString(final Consumer<Set<Class<?>>> importConsumer) {
		final Set<Class<?>> set = new HashSet<>();
		final Class<?> returnType = fhirElement.findReturnType();
		if(returnType == null) {
			LOG.error("Could not find a return type for " + fhirElement);
		}

		String stringValue = findSpecificReturnString(returnType, set);

		// Example: a Boolean element that can be multiple skips the primitive branch and becomes
		// "Set<Boolean>" with imports {Boolean, Set}.
		if(fhirElement.canBeMultiple()) {
			stringValue = COLLECTION_TYPE.getSimpleName() + "<" + stringValue + ">";
			set.add(COLLECTION_TYPE);
		}

		importConsumer.accept(set);
		return stringValue;
	}

	private String findSpecificReturnString(final Class<?> returnType, final Set<Class<?>> set) {
		// Only a required, single-valued Boolean becomes primitive, and nothing is added to the
		// import set because a primitive needs no import.
		if(returnType == Boolean.class && !fhirElement.isOptional() && !fhirElement.canBeMultiple()) {
			return "boolean";
		} else if(returnType == String.class && !fhirElement.getTargets().isEmpty()
				&& fhirElement.getElement().getId().endsWith(".reference")) {
			// Targets are inherited by every child of a Reference, but only its reference element
			// is the reference itself; display and type stay String.
			set.add(FhirReference2.class);
			return FhirReference2.class.getSimpleName();
		} else {
			set.add(returnType);
			return returnType.getSimpleName();
		}
	}
}
