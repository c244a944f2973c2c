/*
 * One keyed row that appends itself to a narrative table body.
 */
package com.dalmeto.fhir.narrative;

import org.jdom2.Element;

public interface NarrativeElement extends Comparable<NarrativeElement>
{
    String getKey();

    void addToElement(Element tbodyElement);

    /**
     * An id key, in any case, sorts first; other keys compare case-sensitively, so Zeta precedes
     * alpha.
     */
    @Override
    default int compareTo(final NarrativeElement o) {
        if (getKey().toLowerCase()
            .equals("id")) {
            return -1;
        }
        if (o.getKey()
            .toLowerCase()
            .equals("id")) {
            return +1;
        }
        return getKey().compareTo(o.getKey());

    }
}
