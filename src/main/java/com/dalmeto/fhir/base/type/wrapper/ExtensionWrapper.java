/*
 * Builds, finds and attaches FHIR R4 extensions through one wrapper that never holds null.
 * Factories build an Extension from a url and a typed value, from nested child extensions, or look
 * one up in a list, element or resource. A lookup that finds nothing yields an empty wrapper. The
 * addTo methods attach the wrapped extension only when it has a non-empty value or child
 * extensions, so empty results from any factory are silently skipped. The getters return copies,
 * while addTo attaches the wrapped instance itself.
 */
package com.dalmeto.fhir.base.type.wrapper;

import ca.uhn.fhir.model.api.TemporalPrecisionEnum;

import com.dalmeto.fhir.base.base.ExtensionUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.type.util.MoneyUtils;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.Base64BinaryType;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DomainResource;
import org.hl7.fhir.r4.model.Element;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Type;

public final class ExtensionWrapper {

    private final Extension extension;

    /**
     * A null extension becomes an empty Extension with no url or value, which getExtension and
     * addTo then treat as absent.
     */
    private ExtensionWrapper(Extension extension) {
        if (extension == null) {
            this.extension = new Extension();
        } else {
            this.extension = extension;
        }
    }

    public static ExtensionWrapper of(Extension extension) {
        return new ExtensionWrapper(extension);
    }

    /**
     * Returns the first extension whose url equals the argument. With no match the wrapper is
     * empty, so addTo adds nothing.
     */
    public static ExtensionWrapper find(List<Extension> extensions, String url) {
        for (Extension ext : extensions) {
            if (ext.hasUrl() && ext.getUrl().equals(url)) {
                return new ExtensionWrapper(ext);
            }
        }
        return new ExtensionWrapper(new Extension());
    }

    /**
     * Takes the first list entry regardless of its url. An empty list yields an empty wrapper.
     */
    public static ExtensionWrapper findFirst(List<Extension> extensions) {
        if (extensions.size() > 0) {
            return new ExtensionWrapper(extensions.get(0));
        }
        return new ExtensionWrapper(new Extension());
    }

    public static ExtensionWrapper from(String url, Type type) {
        // Every value-bearing factory funnels through here, so each one throws RuntimeException
        // for a blank url.
        if (NullOrEmptyUtils.isBlank(url)) {
            throw new RuntimeException("Extension is required to have an url");
        }
        Extension ext = new Extension(url)
                .setValue(type);


        return new ExtensionWrapper(ext);
    }

    public static ExtensionWrapper from(ExtensionUrl url, Type type) {
        return from(url.getUrl(), type);
    }

    /**
     * Each child goes through getExtension; a child that addTo would skip, with neither a value
     * nor children, is left out.
     */
    public static ExtensionWrapper from(ExtensionUrl url, List<ExtensionWrapper> extensions) {
        if (url == null) {
            throw new RuntimeException("Extension is required to have an url");
        }
        Extension ext = new Extension(url.getUrl());
        ext.setExtension(
                extensions
                        .stream()
                        .filter(child -> child.valueNotEmpty() || child.extension.hasExtension())
                        .map(ExtensionWrapper::getExtension)
                        .collect(Collectors.toList())
        );

        return new ExtensionWrapper(ext);
    }

    public static ExtensionWrapper readFrom(Element element, String url) {
        // A missing url gives null here, which the constructor turns into an empty wrapper.
        Extension ext = element.getExtensionByUrl(url);
        return new ExtensionWrapper(ext);
    }

    public static ExtensionWrapper readFrom(Element element, ExtensionUrl url) {
        return readFrom(element, url.getUrl());
    }

    public static ExtensionWrapper readFrom(DomainResource res, String url) {
        Extension ext = res.getExtensionByUrl(url);
        return new ExtensionWrapper(ext);
    }

    public static ExtensionWrapper readFrom(DomainResource res, ExtensionUrl url) {
        return readFrom(res, url.getUrl());
    }

    //
    // FHIR Types
    //

    public static ExtensionWrapper forString(String url, String string) {
        return ExtensionWrapper.from(url, new StringType(string));
    }

    public static ExtensionWrapper forString(ExtensionUrl url, String string) {
        return forString(url.getUrl(), string);
    }


    public static ExtensionWrapper forBoolean(String url, Boolean bool) {
        return ExtensionWrapper.from(url, new BooleanType(bool));
    }

    public static ExtensionWrapper forBoolean(ExtensionUrl url, Boolean bool) {
        return forBoolean(url.getUrl(), bool);
    }


    public static ExtensionWrapper forInteger(String url, Integer i) {
        return ExtensionWrapper.from(url, new IntegerType(i));
    }

    public static ExtensionWrapper forInteger(ExtensionUrl url, Integer i) {
        return forInteger(url.getUrl(), i);
    }


    public static ExtensionWrapper forCode(String url, String code) {
        return ExtensionWrapper.from(url, new CodeType(code));
    }

    public static ExtensionWrapper forCode(ExtensionUrl url, String code) {
        return forCode(url.getUrl(), code);
    }


    public static ExtensionWrapper forCoding(String url, ICodeSystem sc) {
        // A null code system returns an empty Extension without even checking the url. Because it
        // has no value, addTo will skip it.
        if (sc == null) { return new ExtensionWrapper(new Extension()); }
        return ExtensionWrapper.from(url, sc.toCoding());
    }

    public static ExtensionWrapper forCoding(ExtensionUrl url, ICodeSystem sc) {
        if (sc == null) { return new ExtensionWrapper(new Extension()); }
        return ExtensionWrapper.from(url.getUrl(), sc.toCoding());
    }

    public static ExtensionWrapper forCoding(ExtensionUrl url, ICodeSystem sc, boolean includeDisplay) {
        if (sc == null) { return new ExtensionWrapper(new Extension()); }
        return ExtensionWrapper.from(url.getUrl(), sc.toCoding(includeDisplay));
    }


    public static ExtensionWrapper forCodeableConcept(String url, ICodeSystem sc) {
        if (sc == null) { return new ExtensionWrapper(new Extension()); }
        return ExtensionWrapper.from(url, sc.toCodeableConcept());
    }

    public static ExtensionWrapper forCodeableConcept(ExtensionUrl url, ICodeSystem sc) {
        if (sc == null) { return new ExtensionWrapper(new Extension()); }
        return ExtensionWrapper.from(url.getUrl(), sc.toCodeableConcept());
    }


    public static ExtensionWrapper forDate(String url, Date date) {
        return ExtensionWrapper.from(url, new DateType(date));
    }

    /**
     * The Long is read as epoch milliseconds. Null gives a date type with no value, so addTo skips
     * it.
     */
    public static ExtensionWrapper forDate(String url, Long date) {
        Date date2 = date != null ? new Date(date) : null;
        return forDate(url, date2);
    }

    public static ExtensionWrapper forDate(ExtensionUrl url, Date date) {
        return forDate(url.getUrl(), date);
    }


    public static ExtensionWrapper forDateTime(String url, Date date) {
        return ExtensionWrapper.from(url, new DateTimeType(date));
    }

    public static ExtensionWrapper forDateTime(String url, Long date) {
        Date date2 = date != null ? new Date(date) : null;
        return ExtensionWrapper.from(url, new DateTimeType(date2));
    }

    public static ExtensionWrapper forDateTime(String url, Date date, TemporalPrecisionEnum precision) {
        return ExtensionWrapper.from(url, new DateTimeType(date, precision));
    }

    public static ExtensionWrapper forDateTime(ExtensionUrl url, Date date) {
        return forDateTime(url.getUrl(), date);
    }

    public static ExtensionWrapper forDateTime(ExtensionUrl url, Date date, TemporalPrecisionEnum precision) {
        return forDateTime(url.getUrl(), date, precision);
    }


    public static ExtensionWrapper forMoney(String url, BigDecimal inEuro) {
        return ExtensionWrapper.from(url, MoneyUtils.prepareMoney(inEuro));
    }

    public static ExtensionWrapper forMoney(ExtensionUrl url, BigDecimal inEuro) {
        return forMoney(url.getUrl(), inEuro);
    }


    public static ExtensionWrapper forQuantity(String url, BigDecimal value, String unit, String code) {
        Quantity quantity = QuantityWrapper.of(value, unit, code).getQuantity();
        return ExtensionWrapper.from(url, quantity);
    }


    public static ExtensionWrapper forBase64(String url, byte[] bytes) {
        return ExtensionWrapper.from(url, new Base64BinaryType(bytes));
    }

    public static ExtensionWrapper forBase64(ExtensionUrl url, byte[] bytes) {
        return forBase64(url.getUrl(), bytes);
    }


    //
    // Getters
    //

    public Extension getExtension() {
        // With no value and no children, a fresh Extension is returned and the url is dropped.
        // Otherwise a copy is returned. For example, find(list, "u") with no match yields an
        // Extension that has no url.
        if (extension.getValue() == null && !extension.hasExtension()) { return new Extension(); }
        return extension.copy();
    }

    public String getUrl() {
        return extension.getUrl();
    }


    /**
     * The value is copied, so editing it does not change the wrapped extension.
     */
    public Type getValue() {
        Type type = extension.getValue();
        if (type == null) { return null; }
        return type.copy();
    }

    public TypeWrapper getTypeWrapper() {
        return TypeWrapper.fromExtension(extension);
    }


    //
    // Extension Adder
    //

    public ExtensionWrapper addExtension(ExtensionWrapper extensionWrapper) {
        // The child is attached only if its own addTo check passes, so empty children are skipped.
        // Returns this so calls can be chained.
        if (extensionWrapper != null) {
            extensionWrapper.addTo(extension);
        }
        return this;
    }


    //
    // Builders
    //

    public ExtensionWrapper addTo(Element element) {
        // The wrapped instance itself is added, not a copy. A later addExtension on this wrapper
        // therefore also changes the extension already attached to the element.
        if (valueNotEmpty() || extension.hasExtension()) {
            element.addExtension(extension);
        }
        return this;
    }

    /**
     * A value counts only when it exists and its isEmpty() is false. A primitive value holding
     * nothing therefore makes the extension be skipped.
     */
    private boolean valueNotEmpty() {
        return getValue() != null && !getValue().isEmpty();
    }

    public ExtensionWrapper addTo(DomainResource res) {
        if (valueNotEmpty() || extension.hasExtension()) {
            res.addExtension(extension);
        }
        return this;
    }


    @Override
    public String toString() {
        TabStringBuilder sb = new TabStringBuilder("Extension");
        sb.add("url", getUrl())
                .add("value", getValue());

        // Child extensions are rendered recursively through their own wrappers, after url and
        // value.
        for (Extension ext : extension.getExtension()) {
            ExtensionWrapper ew = of(ext);
            sb.addWithoutBezeichnung(ew);
        }

        return sb.toString();
    }
}
