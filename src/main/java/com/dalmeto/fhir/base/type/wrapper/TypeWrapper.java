/*
 * Wraps a possibly null FHIR Type and reads it as a chosen subtype. Every accessor goes through
 * cast, which returns null when nothing is wrapped and throws when the runtime class does not fit.
 * castOrElse, castOrNewInstance and castAndDo add a fallback or a mapping on top of cast. The
 * obtain methods apply castAndDo to common R4 types and return null when no value is present.
 */
package com.dalmeto.fhir.base.type.wrapper;

import com.dalmeto.fhir.base.base.FhirReference2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.BaseDateTimeType;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.PrimitiveType;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TypeWrapper {

    private static final Logger LOG = LoggerFactory.getLogger(TypeWrapper.class);

    /**
     * Null when built from a null Type or from an extension without a value.
     */
    private final @Nullable Type type;

    private TypeWrapper(final Type type) {
        this.type = type;
    }

    public static TypeWrapper from(final Type type) {
        return new TypeWrapper(type);
    }

    public static TypeWrapper fromExtension(final Extension extension) {
        Objects.requireNonNull(extension, "Extension may not be null");
        return new TypeWrapper(extension.getValue());
    }

    public Type getType() {
        return type;
    }

    /**
     * Uses isAssignableFrom, so subclasses pass: a DateTimeType is accepted for BaseDateTimeType.
     * A mismatch is logged and then thrown, never returned as null.
     */
    public @Nullable <T extends Type> T cast(final Class<T> clazz) {
        if (type != null) {
            if (clazz.isAssignableFrom(type.getClass())) {
                return clazz.cast(type);
            }
            LOG.error("Tried casting to " + clazz + ", but is " + type.getClass());
            throw new RuntimeException("Tried casting to " + clazz + ", but is " + type.getClass());
        }
        return null;
    }

    /**
     * The supplier runs only when no type is wrapped; a wrong type still throws from cast.
     */
    public <T extends Type> T castOrElse(final Class<T> clazz, final Supplier<T> supplier) {
        T t = cast(clazz);
        if (t == null) {
            t = supplier.get();
        }
        return t;
    }

    /**
     * Creates the instance through its public no-arg constructor and returns null if reflection
     * fails.
     */
    public <T extends Type> T castOrNewInstance(final Class<T> clazz) {
        T t = cast(clazz);
        if (t == null) {
            try {
                return clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return null;
            }
        }
        return t;
    }

    /**
     * The function never receives null; with no wrapped type the result is null without calling
     * it.
     */
    public <T extends Type, R> R castAndDo(final Class<T> clazz, final Function<T, R> function) {
        final T t = cast(clazz);
        if (t == null) {
            return null;
        } else {
            return function.apply(t);
        }
    }

    public String obtainString() {
        return castAndDo(StringType.class, PrimitiveType::getValueAsString);
    }

    public Boolean obtainBoolean() {
        return castAndDo(BooleanType.class, PrimitiveType::getValue);
    }

    public String obtainReferenceReference() {
        return castAndDo(Reference.class, Reference::getReference);
    }

    public FhirReference2 obtainFhirReference() {
        return castAndDo(Reference.class, FhirReference2::fromFhir);
    }

    public Date obtainDate() {
        return castAndDo(BaseDateTimeType.class, PrimitiveType::getValue);
    }

    public String obtainCodingCode() {
        return castAndDo(Coding.class, Coding::getCode);
    }

    public String obtainCodeableConceptCode() {
        // Only the first coding is read; with no codings the code is normally null.
        return castAndDo(CodeableConcept.class, cc -> cc.getCodingFirstRep().getCode());
    }

    public BigDecimal obtainQuantityValue() {
        return castAndDo(Quantity.class, Quantity::getValue);
    }
}
