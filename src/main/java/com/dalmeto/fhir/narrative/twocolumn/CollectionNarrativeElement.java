/*
 * Renders any collection as a single text cell: it converts the collection to one string and
 * delegates to a TextNarrativeElement.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.jdom2.Element;

final class CollectionNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final TextNarrativeElement textElement;

    protected CollectionNarrativeElement(final String key, final Collection<?> collection)
    {
        super(key);
        textElement = TextNarrativeElement.of(key, convertCollectionToListing(collection));
    }

    public static CollectionNarrativeElement of(final String key,
                                                final Collection<?> collection)
    {
        return new CollectionNarrativeElement(key, collection);
    }

    /**
     * Null or empty input gives null, so no row is shown. Null elements and elements whose
     * toString is empty are dropped. One survivor is shown bare and several as a bracketed list,
     * e.g. x, null, empty, y gives [x, y]. If none survive, the text is [] and the row still
     * shows.
     */
    private static String convertCollectionToListing(final Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }

        final List<String> list = collection.stream()
            .filter(e -> e != null)
            .map(e -> e.toString())
            .filter(e -> !isNullOrEmpty(e))
            .collect(Collectors.toList());
        if (list.size() == 1) {
            return list.get(0);
        }
        return list.toString();
    }

    private static boolean isNullOrEmpty(final String string) {
        return string == null || string.equals("") || string.isEmpty();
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
