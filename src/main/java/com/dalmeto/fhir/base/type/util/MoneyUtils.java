/*
 * Wraps a BigDecimal amount as an R4 Money with the currency fixed to EUR; a null amount gives an
 * empty Money.
 */
package com.dalmeto.fhir.base.type.util;

import java.math.BigDecimal;

import org.hl7.fhir.r4.model.Money;

public final class MoneyUtils {
    private MoneyUtils() {
    }

    public static Money prepareMoney(BigDecimal value) {
        Money money = new Money();
        if (value != null) {
            money.setValue(value);
            money.setCurrency("EUR");
        }
        return money;
    }
}
