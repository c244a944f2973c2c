/*
 * Converts whole collections between ContactPoint and KontaktDaten, skipping null elements and
 * returning an empty collection for a null input.
 */
package com.dalmeto.fhir.container;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.ContactPoint;

public class KontaktdatenUtils {

	public static Set<KontaktDaten> mapContactPointsToKontaktDaten(final Collection<ContactPoint> contactpoints) {
		if (contactpoints != null) {
			// Collecting into a Set merges entries equal in all five fields, so duplicate contact
			// points collapse into one.
			return contactpoints.stream().filter(c -> c != null).map(KontaktDaten::from).collect(Collectors.toSet());
		}
		return Collections.emptySet();
	}

	public static List<ContactPoint> mapToContactPoints(final Collection<KontaktDaten> collection) {
		if (collection != null) {
			return collection.stream().filter(kd -> kd != null).map(KontaktDaten::toContactPoint)
					.collect(Collectors.toList());
		}
		return Collections.emptyList();
	}

}
