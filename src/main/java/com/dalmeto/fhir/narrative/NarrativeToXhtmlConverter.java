/*
 * Turns a resource and its narrative rows into an XHTML string. The header comes from the injected
 * HeaderFinder, and an anchor reference is derived from the resource id. The rows are then sorted
 * and handed to TableNarrativeCreator for layout.
 */
package com.dalmeto.fhir.narrative;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.util.UUIDUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NarrativeToXhtmlConverter
{
    private final HeaderFinder headerFinder;

    public NarrativeToXhtmlConverter(final HeaderFinder headerFinder)
    {
        this.headerFinder = Objects.requireNonNull(headerFinder,
            "headerFinder may not be null");
    }

    public String generateXhtml(final FhirInterface converter,
                                final List<NarrativeElement> nes)
    {
        final String header = headerFinder.findHeader(converter);

        final String resourceRef = findReference(converter);

        // Sorts the caller's list in place, so the list must be mutable; after sorting, any id row
        // comes first.
        Collections.sort(nes);
        final TableNarrativeCreator narrativeCreator = new TableNarrativeCreator(
            header, resourceRef, nes);
        return narrativeCreator.toString();
    }

    private String findReference(final FhirInterface converter)
    {
        final String id = converter.getId();

        // A UUID id gives an absolute reference; any other id is made relative using the
        // resource's profile.
        if (UUIDUtils.isValidUUID(id)) {
            return FhirReference2.absoluteUsingUUID(id)
                .getReferenceString();
        }
        return FhirReference2.relativeUsingProfile(converter.getProfile(), id)
            .getReferenceString();
    }
}
