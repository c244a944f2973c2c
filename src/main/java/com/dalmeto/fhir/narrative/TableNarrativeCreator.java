/*
 * Builds an XHTML div holding a bold header anchor followed by a table of narrative rows, then
 * serializes it. All construction happens in the constructor: the root div is created first, then
 * the header is appended, then the rows, so the header always precedes the table. toString can be
 * called repeatedly and prints the same document each time.
 */
package com.dalmeto.fhir.narrative;

import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.util.List;
import java.util.Objects;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class TableNarrativeCreator
{
    private static final String NAMESPACE = "http://www.w3.org/1999/xhtml";

    /**
     * Shared pretty-printing outputter, configured once when the class loads.
     */
    private static final XMLOutputter XML_OUTPUTTER = new XMLOutputter();

    static {
        XML_OUTPUTTER.setFormat(Format.getPrettyFormat());
    }

    private final Document doc;

    public TableNarrativeCreator(final String header,
                                 final String ref,
                                 final List<NarrativeElement> list)
    {
        // The header and reference must be non-null and the row list non-empty; otherwise
        // construction fails before any element is built.
        Objects.requireNonNull(header, "header may not be null");
        Objects.requireNonNull(ref, "ref may not be null");
        NullOrEmptyUtils.requireNonNullOrEmpty(list, "list may not be null or empty");

        final Element divElement = createNewDivElement();
        doc = new Document(divElement);
        addHeader(header, ref);

        addElements(list);
    }

    /**
     * Appends in this order: a br, then an anchor whose id is the reference and which wraps the
     * bold header, then another br.
     */
    private void addHeader(final String header, final String ref) {
        final Element root = doc.getRootElement();
        root.addContent(newLineElement());

        final Element headerElement = createNewAnchorElement();
        headerElement.setAttribute("id", ref);
        headerElement.addContent(makeBold(header));
        root.addContent(headerElement);
        root.addContent(newLineElement());
    }

    private void addElements(final List<NarrativeElement> list) {
        final Element tableElement = createTableElement();
        final Element tbodyElement = createTableBodyElement();
        for (final NarrativeElement ne : list) {
            ne.addToElement(tbodyElement);
        }
        tableElement.addContent(tbodyElement);
        doc.getRootElement()
            .addContent(tableElement);
    }

    @Override
    public String toString() {
        // Elements carry no namespace, so JDOM writes a bare div tag. The replace adds the XHTML
        // namespace to that tag, and also to any other bare div tag in the output.
        return XML_OUTPUTTER.outputString(doc)
            .replace("<div>", "<div xmlns=\"" + NAMESPACE + "\">");
    }

    private Element createTableElement() {
        return new Element("table");
    }

    private Element createTableBodyElement() {
        return new Element("tbody");
    }

    private Element newLineElement() {
        return new Element("br");
    }

    private Element makeBold(final String boldText) {
        return new Element("b").setText(boldText);
    }

    private Element createNewDivElement() {
        return new Element("div");
    }

    private Element createNewAnchorElement() {
        return new Element("a");
    }
}
