/*
 * Builds Java source text for a random value of a given type, used as a generated getter's return
 * expression, and records the classes that text needs imported. generate dispatches on the type:
 * primitives, Boolean, String, Number, enums, Set and List, Date, byte[], KontaktDaten and
 * FhirReference2;
 * anything else yields null. Collections recurse into a new generator for the element type and
 * merge its imports. They fall back to an empty collection when the element type has no generator.
 * Each instance owns its own Random and import set, so callers read getRequiredImports after
 * generate.
 */
package com.dalmeto.fhir.generator.test;

import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.container.KontaktDaten;
import com.dalmeto.fhir.util.group.CollectionUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.hl7.fhir.r4.model.ContactPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RandomReturnValueGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(RandomReturnValueGenerator.class);

	private final Class<?> returnType;
	/**
	 * Element type used for collections; may be null for non-collection types.
	 */
	private final Class<?> genericType;
	private final Set<Class<?>> requiredImports;
	private final Random rand;

	RandomReturnValueGenerator(final Class<?> returnType) {
		this(returnType, null);
	}

	RandomReturnValueGenerator(final Class<?> returnType, final Class<?> genericType) {
		this.returnType = Objects.requireNonNull(returnType, "returnType may not be null");
		this.genericType = genericType;
		this.requiredImports = new HashSet<>();
		this.rand = new Random();
	}

	String generate() {
		// Primitives are handled first, because their classes match none of the wrapper checks
		// below.
		if(returnType.isPrimitive()) {
			return generateRandomPrimitive();
		}

		if(Boolean.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextBoolean());
		} else if(String.class.isAssignableFrom(returnType)) {
			return "\"" + new RandomStringGenerator().generate() + "\"";
		} else if(Number.class.isAssignableFrom(returnType)) {
			return generateRandomNumber();
		} else if(returnType.isEnum()) {
			return generateRandomEnumValue();
		} else if(Collection.class.isAssignableFrom(returnType)) {
			return generateRandomCollection();
		} else if(Date.class.isAssignableFrom(returnType)) {
			// Dividing before Math.abs keeps the millisecond value non-negative, because Math.abs
			// alone would leave Long.MIN_VALUE negative, while Long.MIN_VALUE / 1000 has a
			// positive absolute value.
			return "new Date(" + Math.abs(rand.nextLong() / 1000) + "L)";
		} else if(byte[].class.isAssignableFrom(returnType)) {
			return "\"" + new RandomStringGenerator().generate() + "\".getBytes()";
		} else if(KontaktDaten.class.isAssignableFrom(returnType)) {
			// Nested generators produce the enum constant and the quoted string; the enum class is
			// imported because the text uses its simple name, ContactPointSystem.
			final String enumValue = new RandomReturnValueGenerator(ContactPoint.ContactPointSystem.class).generate();
			final String value = new RandomReturnValueGenerator(String.class).generate();
			requiredImports.add(ContactPoint.ContactPointSystem.class);
			return "KontaktDaten.of(" + enumValue + ", " + value + ")";
		} else if(FhirReference2.class.isAssignableFrom(returnType)) {
			requiredImports.add(FhirReference2.class);
			return "FhirReference2.absoluteUsingUUID(\"" + UUID.randomUUID() + "\")";
		} else {
			LOG.warn("No generator for type {} present at the moment. Return value is null!", returnType);
			// Null means no generator exists; the set and list builders turn it into an empty
			// collection.
			return null;
		}
	}

	public Set<Class<?>> getRequiredImports() {
		// Returns a copy, so callers cannot change this generator's own set.
		return new HashSet<>(requiredImports);
	}

	private String generateRandomPrimitive() {
		if(!returnType.isPrimitive()) {
			throw new RuntimeException("Programming error");
		}

		if(boolean.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextBoolean());
		} else if(int.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextInt());
		} else if(long.class.isAssignableFrom(returnType)) {
			// For example, 42 becomes "42L"; floats get "F" so that the literal compiles as float.
			return String.valueOf(rand.nextLong()) + 'L';
		} else if(double.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextDouble());
		} else if(float.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextFloat()) + 'F';
		} else if(char.class.isAssignableFrom(returnType)) {
			return "'" + new RandomStringGenerator().generate(1) + "'";
		} else if(byte.class.isAssignableFrom(returnType)) {
			// The bound is exclusive, so bytes fall in 0..126 and shorts in 0..32766, and the
			// literal always fits its type.
			return String.valueOf(rand.nextInt(Byte.MAX_VALUE));
		} else if(short.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextInt(Short.MAX_VALUE));
		} else {
			throw new RuntimeException("Programming error!");
		}
	}

	private String generateRandomNumber() {
		if(!Number.class.isAssignableFrom(returnType)) {
			throw new RuntimeException("Programming error");
		}

		if(Integer.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextInt());
		} else if(Long.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextLong()) + 'L';
		} else if(Double.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextDouble());
		} else if(Float.class.isAssignableFrom(returnType)) {
			return String.valueOf(rand.nextFloat()) + 'F';
		} else if(BigDecimal.class.isAssignableFrom(returnType)) {
			return "new BigDecimal(" + rand.nextInt() + ")";
		} else if(BigInteger.class.isAssignableFrom(returnType)) {
			return "new BigInteger(" + rand.nextInt() + ")";
		} else {
			LOG.warn("Not yet implemented subclass of number {}. Using null as return value", returnType.getName());
			return null;
		}
	}

	private String generateRandomEnumValue() {
		final Class<? extends Enum<?>> enumClass = (Class<? extends Enum<?>>) returnType;
		try {
			final Enum<?>[] enumConstants = enumClass.getEnumConstants();
			// An enum with no constants makes nextInt(0) throw, which is caught and turned into
			// null.
			final int index = rand.nextInt(enumConstants.length);
			// Text takes the form SimpleName.CONSTANT, relying on the type's simple name being
			// imported.
			return returnType.getSimpleName() + "." + enumConstants[index].name();
		} catch(final Exception e) {
			LOG.warn("Could not find an enum value in {}. Returning null", returnType.getName());
			return null;
		}
	}

	private String generateRandomCollection() {
		if(!Collection.class.isAssignableFrom(returnType)) {
			throw new RuntimeException("Programming error");
		}

		// Set is tested before List; other collection types give null.
		if(Set.class.isAssignableFrom(returnType)) {
			return generateRandomSet();
		} else if(List.class.isAssignableFrom(returnType)) {
			return generateRandomList();
		} else {
			LOG.warn("Not yet implemented subclass of Collection {}. Using null as return value", returnType.getName());
			return null;
		}
	}

	private String generateRandomSet() {
		// Needs a non-null genericType, because the nested constructor rejects null; nested
		// imports are merged before Collections or CollectionUtil is added.
		final RandomReturnValueGenerator randomReturnValueGenerator = new RandomReturnValueGenerator(genericType);
		final String element = randomReturnValueGenerator.generate();
		requiredImports.addAll(randomReturnValueGenerator.getRequiredImports());
		if(element == null) {
			requiredImports.add(Collections.class);
			return "Collections.emptySet()";
		} else {
			requiredImports.add(CollectionUtil.class);
			// For example, an element "\"abc\"" gives CollectionUtil.setOf("abc").
			return "CollectionUtil.setOf(" + element + ")";
		}
	}

	private String generateRandomList() {
		final RandomReturnValueGenerator randomReturnValueGenerator = new RandomReturnValueGenerator(genericType);
		final String element = randomReturnValueGenerator.generate();
		requiredImports.addAll(randomReturnValueGenerator.getRequiredImports());
		if(element == null) {
			requiredImports.add(Collections.class);
			return "Collections.emptyList()";
		} else {
			requiredImports.add(CollectionUtil.class);
			return "CollectionUtil.listOf(" + element + ")";
		}
	}
}
