/*
 * Wraps an R4 Quantity so the wrapped value is never null, and builds one from a number plus a
 * unit and code, or reads one from a Type or an Extension value. The factories fall back to an
 * empty Quantity when their required inputs are missing. The getters read the wrapped object,
 * while getQuantity and toRatio hand out copies.
 */
package com.dalmeto.fhir.base.type.wrapper;

import com.dalmeto.fhir.base.base.ExtensionUrl;
import com.dalmeto.fhir.util.NullOrEmptyUtils;
import com.dalmeto.fhir.util.stringbuilder.TabStringBuilder;

import java.math.BigDecimal;

import javax.annotation.Nullable;

import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Ratio;
import org.hl7.fhir.r4.model.Type;

public final class QuantityWrapper {

    /**
     * Never null: the constructor puts an empty Quantity in place of a null argument.
     */
    private final Quantity quantity;

    private QuantityWrapper(final Quantity quantity) {
        if (quantity == null) {
            this.quantity = new Quantity();
        } else {
            this.quantity = quantity;
        }
    }

    public static QuantityWrapper of(final Quantity quantity) {
        return new QuantityWrapper(quantity);
    }

    /**
     * Fills the Quantity only when value is non-null and code is not blank, otherwise it returns
     * an empty one; unit may be null. For example (5, "mg", "mg") sets value 5, the
     * unitsofmeasure.org system, code mg and unit mg, but (5, "mg", " ") gives an empty Quantity.
     */
    public static QuantityWrapper of(final BigDecimal value, final String unit, final String code) {
        if (value != null && !NullOrEmptyUtils.isBlank(code)) {
            final Quantity qu = new Quantity();
            qu.setValue(value).setSystem("http://unitsofmeasure.org").setCode(code);
            qu.setUnit(unit);
            return new QuantityWrapper(qu);
        }
        return new QuantityWrapper(new Quantity());
    }

    /**
     * Converts through toString so a Double 0.1 becomes BigDecimal 0.1, not the long binary
     * expansion that new BigDecimal(double) would give.
     */
    public static QuantityWrapper of(final Number value, final String unit, final String code) {
        final BigDecimal bigDecimal = (value == null ? null : new BigDecimal(value.toString()));
        return QuantityWrapper.of(bigDecimal, unit, code);
    }

    /**
     * Unlike of, the unit is required here and the code is optional; the system is set only
     * together with a code. A unit longer than 12 characters throws, so "milligrams/L" (12) passes
     * and "milligrams/dL" (13) fails.
     */
    public static QuantityWrapper withOptionalCode(final BigDecimal value, final String unit, final String code) {
        if (value != null && !NullOrEmptyUtils.isBlank(unit)) {
            if (unit.length() > 12) {
                throw new RuntimeException("unit length is limited to 12 chars");
            }
            final Quantity qu = new Quantity();
            qu.setValue(value).setUnit(unit);
            if (!NullOrEmptyUtils.isBlank(code)) {
                qu.setSystem("http://unitsofmeasure.org").setCode(code);
            }
            return new QuantityWrapper(qu);
        }
        return new QuantityWrapper(new Quantity());
    }

    /**
     * A Type that is not a Quantity fails the cast with ClassCastException; a null Type yields an
     * empty wrapper.
     */
    public static QuantityWrapper from(final Type type) {
        return new QuantityWrapper((Quantity) type);
    }

    /**
     * The extension itself must be non-null; an extension without a value gives an empty wrapper.
     */
    public static QuantityWrapper from(final Extension extension) {
        return QuantityWrapper.from(extension.getValue());
    }

    /**
     * Returns a copy, so changes by the caller do not reach the wrapped Quantity.
     */
    public Quantity getQuantity() {
        return quantity.copy();
    }

    public Ratio toRatio() {
        final Ratio ratio = new Ratio();
        // An empty quantity gives a Ratio with neither numerator nor denominator set.
        if (quantity.isEmpty()) {
            return ratio;
        }
        // Expresses the quantity as quantity/1, e.g. 5 mg becomes numerator 5 mg over denominator
        // 1; the numerator is a copy, as with getQuantity.
        ratio.setNumerator(quantity.copy()).setDenominator(new Quantity().setValue(1L));
        return ratio;
    }

    public @Nullable BigDecimal getValue() {
        return quantity.getValue();
    }

    public @Nullable String getUnit() {
        return quantity.getUnit();
    }

    public @Nullable String getCode() {
        return quantity.getCode();
    }

    /**
     * intValue drops the fraction, so 2.7 gives 2.
     */
    public @Nullable Integer getValueAsInteger() {
        return quantity.getValue() == null ? null : quantity.getValue().intValue();
    }

    public @Nullable String getValueAsString() {
        return quantity.getValue() == null ? null : quantity.getValue().toString();
    }

    /**
     * Passes the wrapped instance itself, not a copy as getQuantity does.
     */
    public ExtensionWrapper toExtensionWrapper(final ExtensionUrl url) {
        return ExtensionWrapper.from(url, quantity);
    }

    @Override
    public String toString() {
        final TabStringBuilder sb = new TabStringBuilder("Quantity");
        sb.add("value", getValue());
        sb.add("Unit", getUnit());
        sb.add("Code", getCode());

        return sb.toString();
    }

}
