/*
 * Shows a single FhirReference2 as a link to its in-page anchor, with the full reference string as
 * the link text. The static helper that strips the history part is shared with the collection
 * variant.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.base.base.FhirReference2;

import java.util.Objects;

import org.jdom2.Element;

final class ReferenceNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final FhirReference2 ref;

    protected ReferenceNarrativeElement(final String key, final FhirReference2 ref)
    {
        super(key);
        this.ref = ref;
    }

    public static ReferenceNarrativeElement of(final String key, final FhirReference2 ref) {
        return new ReferenceNarrativeElement(key, ref);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        // Precondition, reported by shouldAdd: ref and its reference string are non-null.
        final Element refElement = new Element("a");
        refElement.setAttribute("href", "#" + stripHistory(ref.getReferenceString()));
        refElement.setText(ref.getReferenceString());
        tdElement.addContent(refElement);
    }

    /**
     * Keeps the text before the first /_history/ marker, or the whole string if there is none; for
     * a/_history/b/_history/c it returns a. A null id fails on the contains call.
     */
    static String stripHistory(final String id) {
        String idTmp = id;
        if (id.contains("/_history/")) {
            idTmp = id.split("/_history/")[0];
        }
        return idTmp;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", ref=");
        builder.append(ref);
        return builder.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Objects.hash(ref);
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
        final ReferenceNarrativeElement other = (ReferenceNarrativeElement)obj;
        return Objects.equals(ref, other.ref);
    }

    /**
     * A null ref, a null reference string or an empty reference string all suppress the row.
     */
    @Override
    boolean shouldAdd() {
        return ref != null && ref.getReferenceString() != null
            && !ref.getReferenceString().isEmpty();
    }
}
