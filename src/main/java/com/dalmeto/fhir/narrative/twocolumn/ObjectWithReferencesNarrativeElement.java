/*
 * Puts one value's own XHTML element into the value cell of a two-column row labelled by the key.
 * fillSecondColumn calls value.toElement() without a null check, so it can only run for a value
 * that shouldAdd accepted.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import org.jdom2.Element;

/**
 * Renders the value's own XHTML element into the value cell; the single-value counterpart of
 * {@link CollectionWithReferencesNarrativeElement}.
 */
final class ObjectWithReferencesNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final IOfferToXhtml value;

    protected ObjectWithReferencesNarrativeElement(final String key, final IOfferToXhtml value)
    {
        super(key);
        this.value = value;
    }

    public static ObjectWithReferencesNarrativeElement of(final String key, final IOfferToXhtml value)
    {
        return new ObjectWithReferencesNarrativeElement(key, value);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        tdElement.addContent(value.toElement());
    }

    @Override
    boolean shouldAdd() {
        // A null value, or one that reports itself empty, adds no row. Without this check,
        // fillSecondColumn would fail on a null value.
        return value != null && !value.isEmpty();
    }
}
