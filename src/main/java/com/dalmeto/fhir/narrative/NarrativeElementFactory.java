/*
 * Declares one factory method for each kind of value that can become a narrative row. It also
 * declares a static helper that picks which of those methods suits a getter, going by the getter's
 * return type and annotation. The helper returns only a method name, always one of the methods
 * declared here, so a caller can look that method up by name.
 */
package com.dalmeto.fhir.narrative;

import com.dalmeto.fhir.annotation.Base64Image;
import com.dalmeto.fhir.generator.util.MethodWrapper;
import com.dalmeto.fhir.narrative.twocolumn.IOfferToXhtml;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;

public interface NarrativeElementFactory
{
    NarrativeElement fromString(String key, String value);

    NarrativeElement fromDate(final String key, final Date value);

    NarrativeElement fromBoolean(final String key, final Boolean value);

    NarrativeElement fromCollection(final String key, final Collection<?> value);

    NarrativeElement fromCollectionWithReferences(final String key,
                                                  final Collection<? extends IOfferToXhtml> value);

    NarrativeElement fromImage(String key, byte[] value);

    NarrativeElement fromImageCollection(String key, Collection<byte[]> value);

    NarrativeElement usingToString(String key, Object value);

    NarrativeElement fromObjectWithReferences(String key, IOfferToXhtml value);

    /**
     * Checks run in order and the first match wins. A Base64Image annotation beats every type
     * test, and IOfferToXhtml beats Collection. Anything unmatched, such as an int or an Integer,
     * falls back to usingToString.
     */
    static String findFactoryMethod(final Method method) {
        final Class<?> returnType = method.getReturnType();

        final Base64Image base64Image = method.getAnnotation(Base64Image.class);
        if (base64Image != null) {
            if (Collection.class.isAssignableFrom(returnType)) {
                return "fromImageCollection";
            }
            return "fromImage";
        }

        if (String.class.isAssignableFrom(returnType)) {
            return "fromString";
        }
        if (Date.class.isAssignableFrom(returnType)) {
            return "fromDate";
        }
        if (Boolean.class.isAssignableFrom(returnType) || returnType == boolean.class) {
            return "fromBoolean";
        }

        if (IOfferToXhtml.class.isAssignableFrom(returnType)) {
            return "fromObjectWithReferences";
        }
        if (Collection.class.isAssignableFrom(returnType)) {
            // For collections, the element type found by MethodWrapper decides between the two
            // collection methods.
            final Class<?> genericType = new MethodWrapper(method).findGenericType();
            if (IOfferToXhtml.class.isAssignableFrom(genericType)) {
                return "fromCollectionWithReferences";
            }
            return "fromCollection";
        }
        return "usingToString";
    }
}
