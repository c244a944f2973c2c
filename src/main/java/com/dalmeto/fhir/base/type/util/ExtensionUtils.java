/*
 * Writes typed values as FHIR extensions onto any element that can hold extensions, and reads them
 * back by URL. The add methods drop null, empty or blank values before anything is attached, so no
 * extension is created without a value. The typed wrappers (string, boolean, dates, money,
 * codings) convert a Java value and then call the central addExtension. Reading filters the
 * extensions by exact URL, and readExtension allows at most one match. The Class-taking variants
 * check or cast the value to the requested type, and the string and boolean readers unwrap the
 * primitive.
 */
package com.dalmeto.fhir.base.type.util;

import ca.uhn.fhir.model.api.TemporalPrecisionEnum;

import com.dalmeto.fhir.base.base.ExtensionUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.hl7.fhir.instance.model.api.IBaseDatatype;
import org.hl7.fhir.instance.model.api.IBaseExtension;
import org.hl7.fhir.instance.model.api.IBaseHasExtensions;
import org.hl7.fhir.instance.model.api.IPrimitiveType;
import org.hl7.fhir.r4.model.BaseDateTimeType;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for extensions.
 */
public final class ExtensionUtils {

    static final Logger LOG = LoggerFactory.getLogger(ExtensionUtils.class);

    private ExtensionUtils() {
    }

    /**
     * Unlike addExtension, this always returns a new Extension. When value is null or empty per
     * NullOrEmptyUtils, the result has neither url nor value.
     */
    public static Extension obtainExtension(String url, IBaseDatatype value) {
        Objects.requireNonNull(url, "url may not be null");
        Extension ext = new Extension();
        if (!NullOrEmptyUtils.isNullOrEmpty(value)) {
            return ext.setUrl(url)
                      .setValue(value);
        }
        return ext;
    }

    /**
     * Attaches a new extension only when value is neither null nor empty; otherwise base is left
     * untouched. The url check runs first, so a null url throws even when nothing would be added.
     */
    public static void addExtension(IBaseHasExtensions base, String url, @Nullable IBaseDatatype value) {
        Objects.requireNonNull(url, "url may not be null");

        if (!NullOrEmptyUtils.isNullOrEmpty(value)) {
            IBaseExtension<?, ?> ext = base.addExtension();
            ext.setUrl(url);
            ext.setValue(value);
        }
    }

    public static void addExtension(IBaseHasExtensions base, ExtensionUrl url, @Nullable IBaseDatatype value) {
        addExtension(base, url.getUrl(), value);
    }

    /**
     * Blank strings are dropped before wrapping, so whitespace-only text never becomes an
     * extension.
     */
    public static void addStringExtension(IBaseHasExtensions base, String url, @Nullable String string) {
        if (!NullOrEmptyUtils.isBlank(string)) {
            addExtension(base, url, new StringType(string));
        }
    }

    public static void addStringExtension(IBaseHasExtensions base, ExtensionUrl url, @Nullable String string) {
        addStringExtension(base, url.getUrl(), string);
    }

    /**
     * Boolean.FALSE is written like any other value; only null is skipped.
     */
    public static void addBooleanExtension(IBaseHasExtensions base, String url, @Nullable Boolean bool) {
        if (bool != null) {
            addExtension(base, url, new BooleanType(bool));
        }
    }

    public static void addBooleanExtension(IBaseHasExtensions base, ExtensionUrl url, @Nullable Boolean bool) {
        addBooleanExtension(base, url.getUrl(), bool);
    }

    public static void addDateExtension(IBaseHasExtensions base, String url, @Nullable Date date) {
        if (date != null) {
            addExtension(base, url, new DateType(date));
        }
    }

    public static void addDateTimeExtension(IBaseHasExtensions base, String url, @Nullable Date date) {
        if (date != null) {
            addExtension(base, url, new DateTimeType(date));
        }
    }

    /**
     * The date is stored with YEAR precision, so only its year is kept in the written value.
     */
    public static void addYearExtension(IBaseHasExtensions base, String url, @Nullable Date date) {
        if (date != null) {
            addExtension(base, url, new DateType(date, TemporalPrecisionEnum.YEAR));
        }
    }

    /**
     * MoneyUtils.prepareMoney wraps the amount and fixes the currency to EUR.
     */
    public static void addMoneyExtension(IBaseHasExtensions base, String url, @Nullable BigDecimal value) {
        if (value != null) {
            addExtension(base, url, MoneyUtils.prepareMoney(value));
        }
    }

    /**
     * A null system passes null down, which addExtension then skips.
     */
    public static void addCodingExtension(IBaseHasExtensions base, String url, @Nullable ICodeSystem system) {
        addExtension(base, url, system != null ? system.toCoding()
                                               : null);
    }

    public static void addCodeableConceptExtension(IBaseHasExtensions base, String url,
                                                   @Nullable ICodeSystem codeSystem) {
        addExtension(base, url, codeSystem == null ? null
                                                   : codeSystem.toCodeableConcept());
    }

    /**
     * Adds multiple extensions (with the same url) at once from the collection
     *
     * @param collection must have one type of implementation of IBaseDatatype
     */
    public static void addMultipleExtensions(IBaseHasExtensions base, String url,
                                             @Nullable Collection<? extends IBaseDatatype> collection) {
        // A null or empty collection adds nothing. A mix of runtime classes is rejected before any
        // extension is added, so a failing call never leaves base partly filled.
        if (!NullOrEmptyUtils.isNullOrEmpty(collection)) {
            if (moreThanOneTypeInCollection(collection)) {
                throw new IllegalArgumentException(
                        "There are different types in the collection, which does not make sense");
            }
            for (IBaseDatatype iBaseDatatype : collection) {
                addExtension(base, url, iBaseDatatype);
            }
        }
    }

    /**
     * Exact runtime classes are compared, so a type and a subclass of it count as two different
     * types.
     */
    private static boolean moreThanOneTypeInCollection(Collection<? extends IBaseDatatype> collection) {
        return collection.stream()
                         .map(Object::getClass)
                         .distinct()
                         .count() > 1;
    }


    /**
     * @return list of extensions with the given url, if there are no such extensions, an empty list is returned
     */
    public static List<IBaseDatatype> readExtensions(IBaseHasExtensions base, String url) {
        // The url check comes before the base check, so a null url throws even when base is null.
        Objects.requireNonNull(url, "url may not be null");

        if (base == null) {
            return Collections.emptyList();
        }

        // Matching uses String.equals, so it is exact and case-sensitive, and the results follow
        // the order of base's extension list.
        return base.getExtension()
                   .stream()
                   .filter(ext -> ext.getUrl()
                                     .equals(url))
                   .map(ext -> ext.getValue())
                   .collect(Collectors.toList());
    }

    /**
     * Returns only one extension with the specific url if it is available or null or throws an exception
     */
    @Nullable
    public static IBaseDatatype readExtension(IBaseHasExtensions base, String url) {
        // Zero matches give null and one match gives its value. Two or more throw
        // IllegalArgumentException naming the url.
        List<IBaseDatatype> foundTypes = readExtensions(base, url);
        if (foundTypes.size() == 0) {
            return null;
        }
        else if (foundTypes.size() > 1) {
            throw new IllegalArgumentException("There is more than one extension with the url: " + url);
        }
        else {
            return foundTypes.get(0);
        }
    }

    /**
     * Each value goes through clazz.cast, so a value of another type throws ClassCastException.
     * Unlike the single-value reader, any number of matches is allowed.
     */
    public static <T extends Type> List<T> readExtensions(Class<T> clazz, IBaseHasExtensions base, String url) {
        return readExtensions(base, url).stream()
                                        .map(type -> clazz.cast(type))
                                        .collect(Collectors.toList());
    }

    public static <T extends Type> List<T> readExtensions(Class<T> clazz, IBaseHasExtensions base,
                                                          ExtensionUrl url) {
        return readExtensions(clazz, base, url.getUrl());
    }

    /**
     * If there are more than one extension with the given url, an exception is thrown
     *
     * @return the requested type or null
     */
    @Nullable
    public static <T extends IBaseDatatype> T readExtension(Class<T> clazz, IBaseHasExtensions base, String url) {

        // Duplicate matches already throw inside readExtension(base, url), before any type check.
        IBaseDatatype type = readExtension(base, url);

        if (base == null || type == null) {
            return null;
        }
        else {
            // isAssignableFrom also accepts subclasses; for example, asking for BaseDateTimeType
            // accepts a stored DateType or DateTimeType. Any other type raises
            // IllegalArgumentException naming both classes, not ClassCastException.
            if (!clazz.isAssignableFrom(type.getClass())) {
                throw new IllegalArgumentException(
                        "Cannot cast " + type.getClass()
                                             .getName() + " to " + clazz.getName());
            }
            return clazz.cast(type);
        }
    }

    public static <T extends Type> T readExtension(Class<T> clazz, IBaseHasExtensions base, ExtensionUrl url) {
        return readExtension(clazz, base, url.getUrl());
    }

    @Nullable
    public static String readStringExtension(IBaseHasExtensions base, String url) {
        // toValueOrNull unwraps the StringType and gives null when no extension was found.
        return IPrimitiveType.toValueOrNull(readExtension(StringType.class, base, url));
    }

    @Nullable
    public static Boolean readBooleanExtension(IBaseHasExtensions base, String url) {
        return IPrimitiveType.toValueOrNull(readExtension(BooleanType.class, base, url));
    }

    @Nullable
    public static String readCodeCodingExtension(IBaseHasExtensions base, String url) {
        Coding coding = readExtension(Coding.class, base, url);
        return coding == null ? null
                              : coding.getCode();
    }

    @Nullable
    public static String readCodeCodeableConceptExtension(IBaseHasExtensions base, String url) {
        // Only the first coding's code is returned, whatever its system.
        CodeableConcept cc = readExtension(CodeableConcept.class, base, url);
        return cc == null ? null
                          : cc.getCodingFirstRep()
                              .getCode();
    }

    public static Date readDateExtension(IBaseHasExtensions base, String url) {
        // Reading through BaseDateTimeType accepts both DateType and DateTimeType values,
        // including the year-precision ones written by addYearExtension.
        BaseDateTimeType type = readExtension(BaseDateTimeType.class, base, url);
        return type == null ? null
                            : type.getValue();
    }
}
