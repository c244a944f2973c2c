/*
 * Shows several images in one cell. The factory stores them Base64-encoded, and filling the cell
 * turns each one into an img tag with an inline data URI.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.util.FileUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Element;

final class ImageCollectionNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final Collection<String> base64Encodeds;

    protected ImageCollectionNarrativeElement(final String key,
                                              final Collection<String> base64Encodeds)
    {
        super(key);
        this.base64Encodeds = base64Encodeds;
    }

    /**
     * Null or empty input yields an empty set, so no row is shown. Null arrays are dropped, so a
     * collection holding only nulls also yields no row.
     */
    public static ImageCollectionNarrativeElement of(final String key,
                                                     final Collection<byte[]> images)
    {
        if (images == null || images.isEmpty()) {
            return new ImageCollectionNarrativeElement(key, Collections.emptySet());
        }

        final List<String> encoded = images.stream()
            .filter(e -> e != null)
            .map(Base64::encodeBase64String)
            .collect(Collectors.toList());

        return new ImageCollectionNarrativeElement(key, encoded);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        for (final String base64 : base64Encodeds) {
            final Element imageElement = new Element("img");
            // Every image gets the same fixed size of 100 by 100 pixels.
            imageElement.setAttribute("style", "display:block; width:100px;height:100px;");
            // Each string is decoded back to bytes only so FileUtils can find the MIME type,
            // giving a source such as data:<type>;base64,<text>.
            final String mimeType = FileUtils.findMimeType(Base64.decodeBase64(base64));
            imageElement.setAttribute("src", "data:" + mimeType + ";base64," + base64);
            tdElement.addContent(imageElement);
        }
    }

    @Override
    boolean shouldAdd() {
        return base64Encodeds != null && !base64Encodeds.isEmpty();
    }

}
