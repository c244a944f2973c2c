/*
 * Tests TypeWrapper, which unwraps a FHIR type to plain values, and the extension helpers.
 * ExtensionWrapper builds nested extensions and adds them to an element, and ExtensionUtils adds
 * and reads string extensions by URL. The cases fix the behaviour for null types, wrong types,
 * blank values, duplicate URLs, empty children and extensions without URL.
 */
package com.dalmeto.fhir.base.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.base.base.ICodeSystem;
import com.dalmeto.fhir.base.type.util.ExtensionUtils;
import com.dalmeto.fhir.base.type.wrapper.ExtensionWrapper;
import com.dalmeto.fhir.base.type.wrapper.TypeWrapper;

import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.StringType;
import org.junit.jupiter.api.Test;

class TypeHelpersTest {

	@Test
	void typeWrapperObtainsValuesAndNullWithoutType() {
		// A wrapper around null answers null for references and strings instead of throwing.
		final TypeWrapper empty = TypeWrapper.from(null);

		assertEquals(FhirReference2.of("Patient/1"), TypeWrapper.from(new Reference("Patient/1")).obtainFhirReference());
		assertNull(empty.obtainFhirReference());
		assertNull(empty.obtainString());
		// Asking a string type for a reference throws.
		assertThrows(RuntimeException.class, () -> TypeWrapper.from(new StringType("x")).obtainFhirReference());
	}

	@Test
	void extensionsAreAddedReadAndPrinted() {
		final StringType element = new StringType("x");
		ExtensionWrapper.forString("https://example.org/a", "A").addExtension(ExtensionWrapper.forString("b", "B")).addTo(element);
		// The blank value " " is not added, which is why only one extension is counted next.
		ExtensionUtils.addStringExtension(element, "https://example.org/c", " ");

		assertEquals(1, element.getExtension().size());
		assertEquals("B", ExtensionUtils.readStringExtension(element.getExtension().get(0), "b"));
		// toString prints the title, then each field one tab in, and the nested extension one tab
		// deeper with its own fields.
		assertEquals(String.join(System.lineSeparator(), "Extension", "\turl: https://example.org/a", "\tvalue: A",
				"\tExtension", "\t\turl: b", "\t\tvalue: B"), ExtensionWrapper.readFrom(element, "https://example.org/a").toString());
		ExtensionUtils.addStringExtension(element, "https://example.org/a", "A2");
		// Two extensions under the same URL make the single-value read throw
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> ExtensionUtils.readStringExtension(element, "https://example.org/a"));
	}

	@Test
	void emptyChildrenAndUrlLessExtensionsAreSkipped() {
		final StringType element = new StringType("x");
		final ExtensionWrapper noCoding = ExtensionWrapper.forCoding("https://example.org/c", (ICodeSystem) null);
		final ExtensionWrapper noDate = ExtensionWrapper.forDate("https://example.org/d", (Date) null);

		// When every child is empty (coding and date both null), the parent extension is left out
		// altogether.
		ExtensionWrapper.from(() -> "https://example.org/p", List.of(noCoding, noDate)).addTo(element);
		assertTrue(element.getExtension().isEmpty());
		ExtensionWrapper.from(() -> "https://example.org/p", List.of(noCoding, ExtensionWrapper.forString("https://example.org/s", "S")))
				.addTo(element);
		// With one non-empty child, the parent is added and keeps only that child.
		assertEquals(1, element.getExtension().get(0).getExtension().size());
		// find skips the extension that has no URL and returns the one whose URL matches.
		assertEquals("S", ExtensionWrapper.find(List.of(new Extension(), element.getExtension().get(0).getExtension().get(0)),
				"https://example.org/s").getValue().primitiveValue());
	}

}
