/*
 * The basic text cell that the other text-based rows delegate to. Filling the cell splits the
 * value at StringUtils.NEWLINE into lines joined by br elements. Each line is added as JDOM text,
 * with a fallback for characters XML cannot hold. Null or empty values produce no row.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.util.StringUtils;

import java.util.Objects;

import org.jdom2.Element;
import org.jdom2.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class TextNarrativeElement extends TwoColumnTableNarrativeElement
{
    private static final Logger LOG = LoggerFactory.getLogger(TextNarrativeElement.class);

    private final String value;

    private TextNarrativeElement(final String key, final String value)
    {
        super(key);
        this.value = value;
    }

    public static TextNarrativeElement of(final String key, final String value) {
        return new TextNarrativeElement(key, value);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        // The limit of -1 keeps trailing empty parts, so a value ending in NEWLINE ends with a br
        // followed by empty text; a value without NEWLINE gives one part and no br. split treats
        // NEWLINE as a regular expression. The value must be non-null, which shouldAdd reports.
        final String[] parts = value.split(StringUtils.NEWLINE, -1);
        for (int i = 0; i < parts.length; i++) {
            if (i != 0) {
                tdElement.addContent(createNewLineElement());
            }
            tryAddingText(tdElement, parts[i]);
        }
    }

    /**
     * JDOM's Text constructor rejects characters not allowed in XML, so the line is then retried
     * after StringUtils.removeInvalidXml10Characters. If that also throws, setText replaces the
     * cell's whole content, earlier lines included, with a fixed marker string, and an error is
     * logged.
     */
    private void tryAddingText(final Element tdElement, final String string) {
        try {
            tdElement.addContent(new Text(string));
        } catch (final Exception e) {
            LOG.warn("Found problem in {} from {}!. Trying to remove invalid chars", string,
                value);
            try {
                final String nowHopefullyValid = StringUtils.removeInvalidXml10Characters(
                    string);
                tdElement.addContent(new Text(nowHopefullyValid));
                LOG.info("Could replace it with: " + nowHopefullyValid);
            } catch (final Exception e2) {
                tdElement.setText("TODO");
                LOG.error("Cannot add {} from {} to XML!", string, value);
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", value=");
        builder.append(value);
        return builder.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Objects.hash(value);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TextNarrativeElement other = (TextNarrativeElement)obj;
        return Objects.equals(value, other.value);
    }

    @Override
    boolean shouldAdd() {
        return value != null && !value.isEmpty();
    }

}
