/*
 * Fills a cell with the XHTML element that each item of a collection renders for itself, in
 * iteration order.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import java.util.Collection;

import org.jdom2.Element;

final class CollectionWithReferencesNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final Collection<? extends IOfferToXhtml> collection;

    protected CollectionWithReferencesNarrativeElement(final String key,
                                                       final Collection<? extends IOfferToXhtml> collection)
    {
        super(key);
        this.collection = collection;
    }

    public static CollectionWithReferencesNarrativeElement of(final String key,
                                                              final Collection<? extends IOfferToXhtml> collection)
    {
        return new CollectionWithReferencesNarrativeElement(key, collection);
    }

    /**
     * Expects a non-null collection, which shouldAdd reports.
     */
    @Override
    void fillSecondColumn(final Element tdElement) {
        for (final IOfferToXhtml item : collection) {
            addSingleElement(tdElement, item);
        }
    }

    /**
     * Null items and items reporting isEmpty add nothing to the cell.
     */
    private void addSingleElement(final Element tdElement, final IOfferToXhtml item) {
        if (item == null || item.isEmpty()) {
            return;
        }

        tdElement.addContent(item.toElement());
    }

    /**
     * Only the collection itself is checked, so a collection of empty items still yields a row
     * with an empty cell.
     */
    @Override
    boolean shouldAdd() {
        return collection != null && !collection.isEmpty();
    }
}
