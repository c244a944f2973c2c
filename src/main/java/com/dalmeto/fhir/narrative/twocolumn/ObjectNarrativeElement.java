/*
 * Shows any value by its toString text, delegating to a TextNarrativeElement; a null value gives
 * null text and no row.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import org.jdom2.Element;

class ObjectNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final TextNarrativeElement textElement;

    protected ObjectNarrativeElement(final String key, final Object value)
    {
        super(key);
        textElement = TextNarrativeElement.of(key, value == null ? null : value.toString());
    }

    public static ObjectNarrativeElement of(final String key, final Object value) {
        // Converts the value to a String first, so the constructor's own toString call returns the
        // same text.
        return new ObjectNarrativeElement(key, value == null ? null : value.toString());
    }

    @Override
    boolean shouldAdd() {
        return textElement.shouldAdd();
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        textElement.fillSecondColumn(tdElement);
    }
}
