/*
 * Shows one image as an img tag with an inline Base64 data URI. It can be built from raw bytes,
 * which are encoded here, or from text already in Base64, which is checked. A null payload is
 * allowed and simply suppresses the row. Equality and hashing include the payload alongside
 * whatever the superclass compares.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.util.FileUtils;

import java.util.Objects;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Element;

final class ImageNarrativeElement extends TwoColumnTableNarrativeElement
{
    private final String encodedAsBase64;

    protected ImageNarrativeElement(final String key, final String encodedAsBase64)
    {
        super(key);
        // Non-null text that commons-codec does not accept as Base64 is rejected with an
        // IllegalArgumentException naming the text; null passes through.
        if (encodedAsBase64 != null && !Base64.isBase64(encodedAsBase64)) {
            throw new IllegalArgumentException(encodedAsBase64
                + " ist nicht Base64 encodiert");
        }
        this.encodedAsBase64 = encodedAsBase64;
    }

    public static ImageNarrativeElement fromBytes(final String key, final byte[] bytes) {
        // Null or zero-length bytes become a null payload, so shouldAdd is false.
        if (bytes == null || bytes.length == 0) {
            return new ImageNarrativeElement(key, null);
        }

        return new ImageNarrativeElement(key, Base64.encodeBase64String(bytes));
    }

    public static ImageNarrativeElement fromBase64(final String key,
                                                   final String encodedAsBase64)
    {
        return new ImageNarrativeElement(key, encodedAsBase64);
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        // Expects a non-null payload, which shouldAdd reports. The payload is decoded only to
        // detect the MIME type, and the encoded text itself is reused in the URI.
        final Element imageElement = new Element("img");
        imageElement.setAttribute("style", "display:block; width:100px;height:100px;");
        final String mimeType = FileUtils.findMimeType(Base64.decodeBase64(
            encodedAsBase64));
        imageElement.setAttribute("src",
            "data:" + mimeType + ";base64," + encodedAsBase64);
        tdElement.addContent(imageElement);
    }

    @Override
    boolean shouldAdd() {
        return encodedAsBase64 != null && !encodedAsBase64.isEmpty();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", encodedAsBase64=");
        builder.append(encodedAsBase64);
        return builder.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Objects.hash(encodedAsBase64);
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
        final ImageNarrativeElement other = (ImageNarrativeElement)obj;
        return Objects.equals(encodedAsBase64, other.encodedAsBase64);
    }
}
