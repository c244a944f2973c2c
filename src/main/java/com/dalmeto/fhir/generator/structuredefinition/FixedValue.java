/*
 * Holds a fixed value from a structure definition element as a Java type plus the text that
 * generated source uses for it. from() maps StringType and UriType to String, BooleanType to
 * boolean and DecimalType to a BigDecimal constructor expression. Any other type, or null, is
 * logged and yields the shared EMPTY instance. getValueAsString() returns text ready to paste into
 * generated code.
 */
package com.dalmeto.fhir.generator.structuredefinition;

import com.dalmeto.fhir.util.StringUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;
import org.hl7.fhir.r4.model.UriType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FixedValue {

	private static final Logger LOG = LoggerFactory.getLogger(FixedValue.class);
	/**
	 * Shared marker for absent or unsupported values, with type Void and a null value; empty()
	 * returns this same instance.
	 */
	private static final FixedValue EMPTY = new FixedValue(Void.class, null);

	private final Class<?> type;
	private final String value;

	private FixedValue(final Class<?> type, final String value) {
		this.type = type;
		this.value = value;
	}

	public static FixedValue from(final Type type) {
		if (type instanceof StringType) {
			final StringType fixedType = (StringType) type;
			return new FixedValue(String.class, fixedType.getValue());
		} else if (type instanceof UriType) {
			final UriType fixedType = (UriType) type;
			return new FixedValue(String.class, fixedType.getValue());
		} else if (type instanceof BooleanType) {
			final BooleanType fixedType = (BooleanType) type;
			// Stored as the literal text true or false, which is already valid boolean source.
			return new FixedValue(boolean.class, fixedType.getValueAsString());
		} else if (type instanceof DecimalType) {
			final DecimalType fixedType = (DecimalType) type;
			// Stored as a source expression with a string literal, so a decimal 1.5 becomes
			// new BigDecimal("1.5") and keeps its exact value.
			final String string = "new BigDecimal(\"" + fixedType.getValueAsString() + "\")";
			return new FixedValue(BigDecimal.class, string);
		} else {
			LOG.info("Not yet considered type found {}", type != null ? type.getClass() : null);
			return EMPTY;
		}
	}

	public static FixedValue empty() {
		return EMPTY;
	}

	public Class<?> getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getValueAsString() {
		// Only String values get quotes, with their content escaped, e.g. abc becomes "abc".
		// Boolean and BigDecimal values are already source text.
		if (type == String.class) {
			return "\"" + StringUtils.escapeForJavaString(value) + "\"";
		} else {
			return value;
		}
	}

	@Override
	public String toString() {
		return "FixedValue [type=" + type + ", value=" + value + "]";
	}

	@Override
	public int hashCode() {
		// Type and value together decide equality and hash, matching equals below.
		return Objects.hash(type, value);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final FixedValue other = (FixedValue) obj;
		return Objects.equals(type, other.type) && Objects.equals(value, other.value);
	}
}
