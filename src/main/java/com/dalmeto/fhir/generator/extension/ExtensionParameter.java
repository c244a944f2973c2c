/*
 * Describes one sub-extension of an extension definition and renders the Java source fragments a
 * generator needs for it: return type, getter header, value unwrapping and constructor
 * expressions. Instances are built by of from the slice's base element and its value element. Type
 * text goes through ReturnTypeHelper, which maps StringType, BooleanType and CodeType to plain
 * Java types, and every fragment depends on that mapping and on the max cardinality.
 */
package com.dalmeto.fhir.generator.extension;

import com.dalmeto.fhir.util.StringUtils;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.instance.model.api.IPrimitiveType;
import org.hl7.fhir.r4.model.ElementDefinition;

public class ExtensionParameter {

	private final String url;

	private final String valueType;

	private final int min;

	private final String max;

	private final String name;

	private final ReturnTypeHelper returnTypeHelper = new ReturnTypeHelper();

	private ExtensionParameter(String url, String valueType, int min, String max, String name) {
		this.url = url;
		this.valueType = valueType;
		this.min = min;
		this.max = max;
		this.name = name;
	}

	/**
	 * valueType is whatever TypeFinder reports for the value element; min, max and sliceName come
	 * from the base element, and a null sliceName makes findValueName throw.
	 */
	public static ExtensionParameter of(String url, ElementDefinition base, ElementDefinition value) {
		String valueType = new TypeFinder().find(value);
		int min = base.getMin();
		String max = base.getMax();
		String name = findValueName(base.getSliceName());
		return new ExtensionParameter(url, valueType, min, max, name);
	}

	/**
	 * Splits on _, strips non-alphanumerics from each part, runs each part through
	 * StringUtils.capitalize, then joins and decapitalizes; for slice a_b-c the parts become a and
	 * bc before joining.
	 */
	private static String findValueName(String sliceName) {
		String[] parts = sliceName.split("_");
		String formatted = Stream.of(parts)
		        .map(p -> StringUtils.capitalize(p.replaceAll("[^A-Za-z0-9]", "")))
		        .collect(Collectors.joining());
		return StringUtils.decapitalize(formatted);
	}

	public String getUrl() {
		return url;
	}

	public String getValueType() {
		return valueType;
	}

	public boolean isRequired() {
		return min > 0;
	}

	/**
	 * Anything but an exact "1" counts as multiple, including *, 0 and a null max.
	 */
	public boolean canBeMultiple() {
		return !"1".equals(max);
	}

	public String getName() {
		return name;
	}

	/**
	 * Example: StringType with max * gives List<String>; an unmapped type such as Coding passes
	 * through as Coding or List<Coding>.
	 */
	public String findReturnTypeString() {
		String type = returnTypeHelper.findType(valueType);
		if (canBeMultiple()) {
			type = "List<" + type + ">";
		}
		return type;
	}

	public String findGetMethodName() {
		return "getValue" + StringUtils.capitalize(name) + "() {";
	}

	/**
	 * Mapped types need unwrapping of the read expression: a single value goes through
	 * IPrimitiveType.toValueOrNull, so a missing one gives null, and a list gets a stream map. Both
	 * register their class for import through the consumer. Other types return the read expression
	 * as is, the wrapper object.
	 */
	public String findGetValueString(String read, Consumer<Class<?>> toImport) {
		if (returnTypeHelper.isSpecialType(valueType) && canBeMultiple()) {
			toImport.accept(Collectors.class);
			return read + ".stream().map(e -> e.getValue()).collect(Collectors.toList())";
		} else if (returnTypeHelper.isSpecialType(valueType)) {
			toImport.accept(IPrimitiveType.class);
			return "IPrimitiveType.toValueOrNull(" + read + ")";
		}
		return read;
	}

	public String findVariableName() {
		if (returnTypeHelper.isSpecialType(valueType)) {
			return getValueTypeConstruction();
		} else {
			return name;
		}
	}

	/**
	 * For valueType StringType and name foo, a single value gives new StringType(foo), and a
	 * multiple value gives foo == null ? null : foo.stream().map(e -> new
	 * StringType(e)).collect(Collectors.toList()).
	 */
	private String getValueTypeConstruction() {
		StringBuilder sb = new StringBuilder();
		if (!canBeMultiple()) {
			sb.append("new ").append(valueType).append("(").append(name).append(")");
		} else {
			sb.append(name).append(" == null ? null : ").append(name).append(".stream().map(e -> new ").append(valueType)
			        .append("(e)).collect(Collectors.toList())");
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return "ExtensionParameter [url=" + url + ", valueType=" + valueType + ", min=" + min + ", max=" + max
		        + ", name=" + name + "]";
	}

	/**
	 * Equality and hash use the five descriptive fields; returnTypeHelper holds no state and is
	 * left out.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(max, min, name, url, valueType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ExtensionParameter other = (ExtensionParameter) obj;
		return Objects.equals(max, other.max) && min == other.min && Objects.equals(name, other.name)
		        && Objects.equals(url, other.url) && Objects.equals(valueType, other.valueType);
	}

}
