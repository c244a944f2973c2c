/*
 * Contract for values that render as a JDOM element and report whether they are empty.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

public interface IOfferToXhtml
{
    default String toXhtml() {
        return new XMLOutputter().outputString(toElement());
    }

    Element toElement();

    boolean isEmpty();
}
