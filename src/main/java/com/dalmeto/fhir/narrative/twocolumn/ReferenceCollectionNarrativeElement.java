/*
 * Fills a cell with one link for each FhirReference2 in a collection, each link pointing at the
 * in-page anchor for the referenced resource.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.base.base.FhirReference2;

import java.util.Collection;

import org.jdom2.Element;

final class ReferenceCollectionNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final Collection<FhirReference2> references;

    protected ReferenceCollectionNarrativeElement(final String key,
                                                  final Collection<FhirReference2> references)
    {
        super(key);
        this.references = references;
    }

    public static ReferenceCollectionNarrativeElement of(final String key,
                                                         final Collection<FhirReference2> collection)
    {
        return new ReferenceCollectionNarrativeElement(key, collection);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        // Expects a non-null collection, which shouldAdd reports. Links are added in iteration
        // order, with no separator between them.
        for (final FhirReference2 ref : references) {
            addSingleElement(tdElement, ref);
        }
    }

    private void addSingleElement(final Element tdElement, final FhirReference2 ref) {
        // Null references and those reporting isEmpty are skipped.
        if (ref == null || ref.isEmpty()) {
            return;
        }

        final Element refElement = new Element("a");
        // The link target is "#" plus the reference without its history part, which matches the
        // header anchor id set in TableNarrativeCreator.
        refElement.setAttribute("href", "#" + ReferenceNarrativeElement.stripHistory(ref.getReferenceString()));
        // The visible text keeps the full reference, history included: for Patient/1/_history/2
        // the href is #Patient/1 and the text is Patient/1/_history/2.
        refElement.setText(ref.getReferenceString());
        tdElement.addContent(refElement);
    }

    @Override
    boolean shouldAdd() {
        return references != null && !references.isEmpty();
    }
}
