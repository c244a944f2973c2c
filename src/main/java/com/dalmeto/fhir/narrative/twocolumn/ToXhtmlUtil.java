package com.dalmeto.fhir.narrative.twocolumn;

import com.dalmeto.fhir.util.mapper.BooleanStringMapper;

import java.util.Collection;
import java.util.Optional;

import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

/**
 * Util class for {@link IOfferToXhtml}
 *
 */
public class ToXhtmlUtil {
	
	/**
	 * Returns the text "null" rather than failing when the collection yields no element, because
	 * XMLOutputter cannot write a null root. Callers should check toElement first if that matters.
	 */
	public static String toXhtml(Collection<? extends IOfferToXhtml> collection) {
		var element = toElement(collection);
		return element == null ? "null" : new XMLOutputter().outputString(element);
	}

	/**
	 *
	 * @param collection Will not be added to XML if null
	 * @return <code>null</code> if collection is empty or all items are empty
	 */
	public static Element toElement(Collection<? extends IOfferToXhtml> collection) {
		// A null or empty collection and a collection whose items are all null or empty both end
		// as null, so callers can leave the value out of the XHTML.
		if (collection == null || collection.isEmpty()) {
			return null;
		}
		// All non-empty items become children of one span, in the iteration order of the
		// collection.
		var el = new Element("span");
		var nonTrivial = false;
		for (var item : collection) {
			if (item != null && !item.isEmpty()) {
				el.addContent(item.toElement());
				nonTrivial = true;
			}
		}
		// Returning the span only when something was added keeps an empty span out of the output.
		if (nonTrivial) {
			return el;
		}
		return null;
	}

	public static void addChildElement(String key, boolean value , Element parentEl) {
		addChildElement(key, Boolean.valueOf(value), parentEl);
	}

	/**
	 *
	 * @param key Will not be added to XML if null
	 * @param value Will not be added to XML if null
	 */
	public static void addChildElement(String key, Boolean value, Element parentEl) {
		// Without a key there is no label, so nothing is added.
		if (key == null) {
			return;
		}
		var valueEl = prepareValueElement(value);
		if (valueEl.isPresent()) {
			parentEl.addContent(prepareElement(key).addContent(valueEl.get()));
		}
	}

	private static Optional<Element> prepareValueElement(Boolean value) {
		if (value != null) {
			// The boolean is rendered through BooleanStringMapper.mapToJaOrNein instead of Java's
			// "true" or "false".
			var valueContent = BooleanStringMapper.mapToJaOrNein(value);
			return Optional.of(new Element("span").addContent(valueContent));
		}
		return Optional.empty();
	}
	
	/**
	 * 
	 * @param key Will not be added to XML if null
	 * @param value Will not be added to XML if null or {@link IOfferToXhtml#isEmpty()}
	 */
	public static void addChildElement(String key, IOfferToXhtml value, Element parentEl) {
		if (key == null) {
			return;
		}
		// Empty IOfferToXhtml values are dropped in the same way as null values, so no key appears
		// without a value.
		var valueEl = prepareValueElement(value);
		if (valueEl.isPresent()) {
			parentEl.addContent(prepareElement(key).addContent(valueEl.get()));
		}
	}

	private static Optional<Element> prepareValueElement(IOfferToXhtml value) {
		if (value == null) {
			return Optional.empty();
		}
		if (value.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(value.toElement());
	}

	/**
	 * Will convert the given value into a string which will be used as the text of a span element
	 *
	 * @param key Should be human readable, rather not camelCase
	 * @param value Will not be added to XML if null
	 */
	public static void addChildElement(String key, Object value, Element parentEl) {
		if (key != null) {
			var valueEl = prepareValueElement(value);
			if (valueEl.isPresent()) {
				parentEl.addContent(prepareElement(key).addContent(valueEl.get()));
			}
		}
	}

	private static Optional<Element> prepareValueElement(Object value) {
		if (value == null) {
			return Optional.empty();
		}
		var valueContent = String.valueOf(value);
		// Blank text such as "   " counts as absent, so a key is never written with only
		// whitespace after it.
		if (valueContent.isEmpty() || valueContent.trim().isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(new Element("span").addContent(valueContent));
	}

	/**
	 * Will convert the given {@code value} into a string which will be used as the text of a span element.
	 *
	 * @param key
	 *            Will not be added to XML if null.
	 * @param value
	 *            Will not be added to XML if null or empty,
	 *			  or all items are null
	 */
	public static void addChildElement(String key, Collection<?> value, Element parentEl) {
		// Items are rendered with the Object overload, so null or blank items are skipped one by
		// one. The key is written only if at least one item survives.
		if (key == null || value == null || value.isEmpty()) {
			return;
		}
		var childEl = prepareElement(key);
		var anyItemPresent = false;
		for (var item : value) {
			var itemEl = prepareValueElement(item);
			if (itemEl.isPresent()) {
				childEl.addContent(itemEl.get());
				anyItemPresent = true;
			}
		}
		if (anyItemPresent) {
			parentEl.addContent(childEl);
		}
	}

	/**
	 * Every entry has the shape li > span("key:") followed by the value span or spans.
	 */
	private static Element prepareElement(String key) {
		var newEl = new Element("li");
		var keyEl = new Element("span").addContent(key + ":");
		newEl.addContent(keyEl);
		return newEl;
	}
	
}
