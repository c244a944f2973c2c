/*
 * Shows a Boolean as the text from BooleanStringMapper, delegating visibility and cell content to
 * a TextNarrativeElement built from that text.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.util.mapper.BooleanStringMapper;

import org.jdom2.Element;

final class BooleanNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final TextNarrativeElement textElement;

    private BooleanNarrativeElement(final String key, final Boolean value)
    {
        super(key);
        textElement = TextNarrativeElement.of(key, BooleanStringMapper.mapToJaOrNein(value));
    }

    public static BooleanNarrativeElement of(final String key, final Boolean bool) {
        return new BooleanNarrativeElement(key, bool);
    }

    /**
     * The row is shown only if the mapped text is non-null and non-empty.
     */
    @Override
    boolean shouldAdd() {
        return textElement.shouldAdd();
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        textElement.fillSecondColumn(tdElement);
    }
}
