/*
 * Holds, as an immutable value, the metadata of the HAPI @Child annotation on a model field
 * together with the Java field's name. The static factory reads a reflected Field and copies each
 * annotation attribute, and callers then read cardinality through the derived multiple and
 * required checks. Equality and hashing cover every field and compare the type array by content.
 */
package com.dalmeto.fhir.base.base.lookup;

import ca.uhn.fhir.model.api.annotation.Child;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Objects;

public class Subelement {

	private final String fhirName;
	private final String hapiName;
	private final Class<?>[] type;
	private final int order;
	private final int min;
	private final int max;
	private final boolean modifier;
	private final boolean summary;

	Subelement(final String fhirName, final String hapiName, final Class<?>[] type, final int order,
			final int min, final int max, final boolean modifier, final boolean summary) {
		this.fhirName = fhirName;
		this.hapiName = hapiName;
		this.type = type;
		this.order = order;
		this.min = min;
		this.max = max;
		this.modifier = modifier;
		this.summary = summary;
	}

	static Subelement from(final Field field) {
		Objects.requireNonNull(field, "Field is null");
		if (!field.isAnnotationPresent(Child.class)) {
			throw new RuntimeException("There is no child annotation for: " + field.getName());
		}
		final Child child = field.getAnnotation(Child.class);
		final String fhirName = child.name();
		final String hapiName = field.getName();
		final Class<?>[] type = child.type();
		final int order = child.order();
		final int min = child.min();
		final int max = child.max();
		final boolean modifier = child.modifier();
		final boolean summary = child.summary();
		return new Subelement(fhirName, hapiName, type, order, min, max, modifier, summary);
	}

	public String getFhirName() {
		return this.fhirName;
	}

	public String getHapiName() {
		return this.hapiName;
	}

	public Class<?>[] getType() {
		return this.type;
	}

	public int getOrder() {
		return this.order;
	}

	public int getMin() {
		return this.min;
	}

	public int getMax() {
		return this.max;
	}

	public boolean isModifier() {
		return this.modifier;
	}

	public boolean isSummary() {
		return this.summary;
	}

	/**
	 * True whenever max is anything but 1: a max of 1 gives false, while -1, as used for an
	 * unbounded child, or 5 gives true.
	 */
	public boolean canBeMultiple() {
		return this.max != 1;
	}

	/**
	 * Any nonzero min counts as required: min 0 gives false and min 1 gives true.
	 */
	public boolean isRequired() {
		return this.min != 0;
	}

	@Override
	public String toString() {
		return "Subelement [fhirName=" + this.fhirName + ", hapiName=" + this.hapiName + ", type="
				+ Arrays.toString(this.type) + ", order=" + this.order + ", min=" + this.min
				+ ", max=" + this.max + ", modifier=" + this.modifier + ", summary=" + this.summary
				+ "]";
	}

	/**
	 * Combines a content hash of the type array with a hash of the other fields, matching equals,
	 * which also compares the array by content.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(this.type);
		result = prime * result
				+ Objects.hash(this.fhirName, this.hapiName, this.max, this.min, this.modifier, this.order, this.summary);
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Subelement other = (Subelement) obj;
		return Objects.equals(this.fhirName, other.fhirName)
				&& Objects.equals(this.hapiName, other.hapiName) && this.max == other.max
				&& this.min == other.min && this.modifier == other.modifier
				&& this.order == other.order && this.summary == other.summary
				&& Arrays.equals(this.type, other.type);
	}

}
