/*
 * Round-trips three value containers to their HAPI types and back. Contact data becomes a
 * ContactPoint, a family name with prefix parts becomes the family element, and a LOINC code with
 * an optional German display becomes a Coding. Each test checks that reading back equals the
 * original, and covers normalising, emptiness or leaving parts out.
 */
package com.dalmeto.fhir.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.fhir.base.type.util.ExtensionUtils;
import com.dalmeto.fhir.container.extension.KbvExBaseTerminologyGerman;
import com.dalmeto.fhir.container.name.Familienname;
import com.dalmeto.fhir.container.specialcodesystem.Loinc;

import java.time.Instant;
import java.util.List;

import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointSystem;
import org.hl7.fhir.r4.model.ContactPoint.ContactPointUse;
import org.junit.jupiter.api.Test;

class ContainersTest {

	@Test
	void kontaktDatenGoToContactPointAndBack() {
		final Periode periode = Periode.of(Instant.ofEpochSecond(1000), Instant.ofEpochSecond(2000));
		final ContactPoint cp = KontaktDaten.of(ContactPointSystem.PHONE, "+49 (30) 123", ContactPointUse.WORK, 2, periode)
				.toContactPoint();

		// Only the digits of a phone number are kept: "+49 (30) 123" becomes "4930123". Reading
		// back then gives the normalised value, not the input.
		assertEquals("4930123", cp.getValue());
		assertEquals(KontaktDaten.of(ContactPointSystem.PHONE, "4930123", ContactPointUse.WORK, 2, periode), KontaktDaten.from(cp));
		// A contact without value or other fields counts as empty, but a period with only a begin
		// makes it non-empty.
		assertTrue(KontaktDaten.of(ContactPointSystem.EMAIL, null).isEmpty());
		assertFalse(KontaktDaten.of(ContactPointSystem.EMAIL, null, null, null, Periode.onlyBeginn(Instant.EPOCH)).isEmpty());
	}

	@Test
	void familiennameGoesToFamilyElementAndBack() {
		final Familienname name = Familienname.of("Dr.", "von", "Berg");

		// The parts are joined with single spaces, so Dr., von and Berg give "Dr. von Berg".
		// Reading splits them back into the same three parts.
		assertEquals("Dr. von Berg", name.toFamilyElement().getValue());
		assertEquals(name, Familienname.fromFamilyElement(name.toFamilyElement()));
	}

	@Test
	void loincGoesToCodingAndBackWithAndWithoutGermanName() {
		final Loinc german = Loinc.of("2.74", "1234-5", "Blood pressure", "Blutdruck");
		final Loinc plain = Loinc.of(null, "1234-5", "Blood pressure");
		final Coding plainCoding = plain.toCoding();

		assertEquals(german, Loinc.from(german.toCoding()));
		assertEquals(plain, Loinc.from(plainCoding));
		// Without a German name, the display gets no extension under the
		// KbvExBaseTerminologyGerman URL.
		assertEquals(List.of(), ExtensionUtils.readExtensions(plainCoding.getDisplayElement(), KbvExBaseTerminologyGerman.EXTENSION_URL));
	}

}
