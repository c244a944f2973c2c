package com.dalmeto.fhir.base.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalmeto.fhir.base.base.FhirReference2;
import com.dalmeto.fhir.base.type.util.ExtensionUtils;
import com.dalmeto.fhir.base.type.wrapper.ExtensionWrapper;
import com.dalmeto.fhir.base.type.wrapper.TypeWrapper;

import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.StringType;
import org.junit.jupiter.api.Test;

class TypeHelpersTest {

	@Test
	void typeWrapperObtainsValuesAndNullWithoutType() {
		final TypeWrapper empty = TypeWrapper.from(null);

		assertEquals(FhirReference2.of("Patient/1"), TypeWrapper.from(new Reference("Patient/1")).obtainFhirReference());
		assertNull(empty.obtainFhirReference());
		assertNull(empty.obtainString());
		assertThrows(RuntimeException.class, () -> TypeWrapper.from(new StringType("x")).obtainFhirReference());
	}

	@Test
	void extensionsAreAddedReadAndPrinted() {
		final StringType element = new StringType("x");
		ExtensionWrapper.forString("https://example.org/a", "A").addExtension(ExtensionWrapper.forString("b", "B")).addTo(element);
		ExtensionUtils.addStringExtension(element, "https://example.org/c", " ");

		assertEquals(1, element.getExtension().size());
		assertEquals("B", ExtensionUtils.readStringExtension(element.getExtension().get(0), "b"));
		assertEquals(String.join(System.lineSeparator(), "Extension", "\turl: https://example.org/a", "\tvalue: A",
				"\tExtension", "\t\turl: b", "\t\tvalue: B"), ExtensionWrapper.readFrom(element, "https://example.org/a").toString());
		ExtensionUtils.addStringExtension(element, "https://example.org/a", "A2");
		assertThrows(IllegalArgumentException.class, () -> ExtensionUtils.readStringExtension(element, "https://example.org/a"));
	}

}
