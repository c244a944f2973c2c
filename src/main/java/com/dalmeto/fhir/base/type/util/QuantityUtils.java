/*
 * Converts between an R4 Quantity and Java numbers. The readers accept a null quantity or a
 * missing value and return null. create builds a UCUM-coded Quantity only when it has a non-zero
 * value and a non-blank code.
 */
package com.dalmeto.fhir.base.type.util;

import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.math.BigDecimal;

import org.hl7.fhir.r4.model.Quantity;

public final class QuantityUtils {
    private QuantityUtils() {
    }

    /**
     * Return the value as an Integer or null, if value is null
     * If the value is for example a BigDecimal, this method will truncate its fractional part.
     */
    public static Integer retrieveValueAsInteger(Quantity qu) {
        // BigDecimal.intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. Magnitudes
        // beyond the int range keep only the low 32 bits.
        if (qu != null && qu.getValue() != null) {
            return qu.getValue()
                     .intValue();
        }
        else {
            return null;
        }
    }

    public static String retrieveValueAsString(Quantity qu) {
        // BigDecimal.toString can use exponent notation; a value with negative scale, for example,
        // prints as 1E+3.
        if (qu != null && qu.getValue() != null) {
            return qu.getValue()
                     .toString();
        }
        else {
            return null;
        }
    }

    public static Quantity create(Number value,
                                  String unit,
                                  String code)
    {
        Quantity qu = new Quantity();
        // A null or zero value, or a blank code, returns an empty Quantity with no system, code or
        // unit.
        if (!NullOrEmptyUtils.isNullOrZero(value) && !NullOrEmptyUtils.isBlank(code)) {
            BigDecimal bigDecimal = convertNumberToBigDecimal(value);
            qu.setValue(bigDecimal)
              .setSystem("http://unitsofmeasure.org")
              .setCode(code)
              //Wenn keine Unit mitgegeben wurde, wird "1" gesetzt
              .setUnit(unit != null ? unit
                                    : "1");
        }
        return qu;
    }

    private static BigDecimal convertNumberToBigDecimal(Number value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        else {
            // Going through toString turns a Double 0.1 into exactly 0.1 instead of its binary
            // expansion. A Number whose toString is not numeric throws NumberFormatException.
            return new BigDecimal(value.toString());
        }
    }

}
