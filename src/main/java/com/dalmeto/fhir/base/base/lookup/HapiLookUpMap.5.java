package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Base64BinaryType;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceDefinition;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.UrlType;

// Static factory methods, each building an immutable map from element names to their
// Subelement descriptors for one FHIR resource or datatype.
public class HapiLookUpMap {

	/**
	 * Signature descriptors. After the class array, each Subelement takes a 0-based position that
	 * rises with put order (type 0 through data 6, so a new entry takes 7), then a lower and an
	 * upper count where -1 stands for no upper limit, then two flags. "type" is 1, -1, meaning one
	 * or more Codings. "when" and "who" are 1, 1, exactly one each.
	 */
	private static Map<String, Subelement> getSignatureMap() {
		// Guava's builder throws NullPointerException on a null key or value, and build() throws
		// IllegalArgumentException if a name is put twice. A copied line that keeps the old key
		// therefore fails on the first call instead of overwriting. Iteration follows put order.
		return new ImmutableMap.Builder<String, Subelement>()
			.put("type", new Subelement("type", "type", new Class[] { Coding.class }, 0, 1, -1, false, true))
			.put("when", new Subelement("when", "when", new Class[] { InstantType.class }, 1, 1, 1, false, true))
			.put("who", new Subelement("who", "who",
				new Class[] { Practitioner.class, PractitionerRole.class, RelatedPerson.class, Patient.class,
					Device.class, Organization.class }, 2, 1, 1, false, true))
			.put("onBehalfOf", new Subelement("onBehalfOf", "onBehalfOf",
				new Class[] { Practitioner.class, PractitionerRole.class, RelatedPerson.class, Patient.class,
					Device.class, Organization.class }, 3, 0, 1, false, true))
			.put("targetFormat", new Subelement("targetFormat", "targetFormat", new Class[] { CodeType.class }, 4, 0,
				1, false, false))
			.put("sigFormat", new Subelement("sigFormat", "sigFormat", new Class[] { CodeType.class }, 5, 0, 1, false,
				false))
			.put("data",
				new Subelement("data", "data", new Class[] { Base64BinaryType.class }, 6, 0, 1, false, false))
			.build();
	}

	/**
	 * Identifier descriptors. Every element is 0, 1, optional and single. "use" is the only entry
	 * with the first flag true; all six have the second flag true. "assigner" lists Organization,
	 * the resource it points at.
	 */
	private static Map<String, Subelement> getIdentifierMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("use", new Subelement("use", "use", new Class[] { CodeType.class }, 0, 0, 1, true, true))
			.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 1, 0, 1, false, true))
			.put("system", new Subelement("system", "system", new Class[] { UriType.class }, 2, 0, 1, false, true))
			.put("value", new Subelement("value", "value", new Class[] { StringType.class }, 3, 0, 1, false, true))
			.put("period", new Subelement("period", "period", new Class[] { Period.class }, 4, 0, 1, false, true))
			.put("assigner",
				new Subelement("assigner", "assigner", new Class[] { Organization.class }, 5, 0, 1, false, true))
			.build();
	}

	/**
	 * MessageHeader descriptors. "event" lists two classes, a choice between Coding and UriType.
	 * destination, source and response list none; "source" is still 1, 1, exactly one. "focus"
	 * lists Reference itself, while sender, enterer, author and responsible list the resource
	 * classes they may point at.
	 */
	private static Map<String, Subelement> getMessageHeaderMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("event", new Subelement("event", "event", new Class[] { Coding.class, UriType.class }, 0, 1, 1, false, true))
			.put("destination", new Subelement("destination", "destination", new Class[] {}, 1, 0, -1, false, true))
			.put("sender", new Subelement("sender", "sender", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 2, 0, 1, false, true))
			.put("enterer", new Subelement("enterer", "enterer", new Class[] { Practitioner.class, PractitionerRole.class }, 3, 0, 1, false, true))
			.put("author", new Subelement("author", "author", new Class[] { Practitioner.class, PractitionerRole.class }, 4, 0, 1, false, true))
			.put("source", new Subelement("source", "source", new Class[] {}, 5, 1, 1, false, true))
			.put("responsible", new Subelement("responsible", "responsible", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 6, 0, 1, false, true))
			.put("reason", new Subelement("reason", "reason", new Class[] { CodeableConcept.class }, 7, 0, 1, false, true))
			.put("response", new Subelement("response", "response", new Class[] {}, 8, 0, 1, false, true))
			.put("focus", new Subelement("focus", "focus", new Class[] { Reference.class }, 9, 0, -1, false, true))
			.put("definition", new Subelement("definition", "definition", new Class[] { CanonicalType.class }, 10, 0, 1, false, true))
			.build();
	}

	/**
	 * Attachment descriptors, all 0, 1. "data" and "hash" both use Base64BinaryType, but only
	 * "data" has the second flag false.
	 */
	private static Map<String, Subelement> getAttachmentMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("contentType", new Subelement("contentType", "contentType", new Class[] { CodeType.class }, 0, 0, 1, false, true))
			.put("language", new Subelement("language", "language", new Class[] { CodeType.class }, 1, 0, 1, false, true))
			.put("data", new Subelement("data", "data", new Class[] { Base64BinaryType.class }, 2, 0, 1, false, false))
			.put("url", new Subelement("url", "url", new Class[] { UrlType.class }, 3, 0, 1, false, true))
			.put("size", new Subelement("size", "size", new Class[] { UnsignedIntType.class }, 4, 0, 1, false, true))
			.put("hash", new Subelement("hash", "hash", new Class[] { Base64BinaryType.class }, 5, 0, 1, false, true))
			.put("title", new Subelement("title", "title", new Class[] { StringType.class }, 6, 0, 1, false, true))
			.put("creation", new Subelement("creation", "creation", new Class[] { DateTimeType.class }, 7, 0, 1, false, true))
			.build();
	}

	/**
	 * ResearchElementDefinition descriptors, positions 0 to 20. Only "type" (1, 1) and
	 * "characteristic" (1, -1, at least one) have a lower count of 1. "characteristic" lists no
	 * classes. "subject" is a choice of CodeableConcept or Group.
	 */
	private static Map<String, Subelement> getResearchElementDefinitionMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
			.put("shortTitle", new Subelement("shortTitle", "shortTitle", new Class[] { StringType.class }, 1, 0, 1, false, true))
			.put("subtitle", new Subelement("subtitle", "subtitle", new Class[] { StringType.class }, 2, 0, 1, false, false))
			.put("subject", new Subelement("subject", "subject", new Class[] { CodeableConcept.class, Group.class }, 3, 0, 1, false, false))
			.put("comment", new Subelement("comment", "comment", new Class[] { StringType.class }, 4, 0, -1, false, false))
			.put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 5, 0, 1, false, false))
			.put("usage", new Subelement("usage", "usage", new Class[] { StringType.class }, 6, 0, 1, false, false))
			.put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 7, 0, 1, false, false))
			.put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[] { DateType.class }, 8, 0, 1, false, false))
			.put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[] { DateType.class }, 9, 0, 1, false, false))
			.put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[] { Period.class }, 10, 0, 1, false, true))
			.put("topic", new Subelement("topic", "topic", new Class[] { CodeableConcept.class }, 11, 0, -1, false, false))
			.put("author", new Subelement("author", "author", new Class[] { ContactDetail.class }, 12, 0, -1, false, false))
			.put("editor", new Subelement("editor", "editor", new Class[] { ContactDetail.class }, 13, 0, -1, false, false))
			.put("reviewer", new Subelement("reviewer", "reviewer", new Class[] { ContactDetail.class }, 14, 0, -1, false, false))
			.put("endorser", new Subelement("endorser", "endorser", new Class[] { ContactDetail.class }, 15, 0, -1, false, false))
			.put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[] { RelatedArtifact.class }, 16, 0, -1, false, false))
			.put("library", new Subelement("library", "library", new Class[] { CanonicalType.class }, 17, 0, -1, false, false))
			.put("type", new Subelement("type", "type", new Class[] { CodeType.class }, 18, 1, 1, false, true))
			.put("variableType", new Subelement("variableType", "variableType", new Class[] { CodeType.class }, 19, 0, 1, false, false))
			.put("characteristic", new Subelement("characteristic", "characteristic", new Class[] {}, 20, 1, -1, false, true))
			.build();
	}

	/**
	 * Practitioner descriptors. Identifier, name, telecom, address, photo, qualification and
	 * communication repeat (0, -1). "qualification" lists no classes. photo, qualification and
	 * communication have the second flag false.
	 */
	private static Map<String, Subelement> getPractitionerMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
			.put("active", new Subelement("active", "active", new Class[] { BooleanType.class }, 1, 0, 1, false, true))
			.put("name", new Subelement("name", "name", new Class[] { HumanName.class }, 2, 0, -1, false, true))
			.put("telecom", new Subelement("telecom", "telecom", new Class[] { ContactPoint.class }, 3, 0, -1, false, true))
			.put("address", new Subelement("address", "address", new Class[] { Address.class }, 4, 0, -1, false, true))
			.put("gender", new Subelement("gender", "gender", new Class[] { CodeType.class }, 5, 0, 1, false, true))
			.put("birthDate", new Subelement("birthDate", "birthDate", new Class[] { DateType.class }, 6, 0, 1, false, true))
			.put("photo", new Subelement("photo", "photo", new Class[] { Attachment.class }, 7, 0, -1, false, false))
			.put("qualification", new Subelement("qualification", "qualification", new Class[] {}, 8, 0, -1, false, false))
			.put("communication", new Subelement("communication", "communication", new Class[] { CodeableConcept.class }, 9, 0, -1, false, false))
			.build();
	}

	/**
	 * Questionnaire descriptors, positions 0 to 9. "subjectType" and "code" repeat but keep the
	 * second flag true. "item" lists no classes.
	 */
	private static Map<String, Subelement> getQuestionnaireMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
			.put("derivedFrom", new Subelement("derivedFrom", "derivedFrom", new Class[] { CanonicalType.class }, 1, 0, -1, false, false))
			.put("subjectType", new Subelement("subjectType", "subjectType", new Class[] { CodeType.class }, 2, 0, -1, false, true))
			.put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 3, 0, 1, false, false))
			.put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 4, 0, 1, false, false))
			.put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[] { DateType.class }, 5, 0, 1, false, false))
			.put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[] { DateType.class }, 6, 0, 1, false, false))
			.put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[] { Period.class }, 7, 0, 1, false, true))
			.put("code", new Subelement("code", "code", new Class[] { Coding.class }, 8, 0, -1, false, true))
			.put("item", new Subelement("item", "item", new Class[] {}, 9, 0, -1, false, false))
			.build();
	}

	/**
	 * Subscription descriptors. status, reason, criteria and channel are 1, 1, so each is required
	 * and single. "status" alone carries the first flag. "channel" lists no classes.
	 */
	private static Map<String, Subelement> getSubscriptionMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 0, 1, 1, true, true))
			.put("contact", new Subelement("contact", "contact", new Class[] { ContactPoint.class }, 1, 0, -1, false, true))
			.put("end", new Subelement("end", "end", new Class[] { InstantType.class }, 2, 0, 1, false, true))
			.put("reason", new Subelement("reason", "reason", new Class[] { StringType.class }, 3, 1, 1, false, true))
			.put("criteria", new Subelement("criteria", "criteria", new Class[] { StringType.class }, 4, 1, 1, false, true))
			.put("error", new Subelement("error", "error", new Class[] { StringType.class }, 5, 0, 1, false, true))
			.put("channel", new Subelement("channel", "channel", new Class[] {}, 6, 1, 1, false, true))
			.build();
	}

	/**
	 * SpecimenDefinition descriptors. Here "identifier" is 0, 1, a single value, unlike the 0, -1
	 * repeating identifier in the other maps. "typeTested" lists no classes.
	 */
	private static Map<String, Subelement> getSpecimenDefinitionMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, 1, false, true))
			.put("typeCollected", new Subelement("typeCollected", "typeCollected", new Class[] { CodeableConcept.class }, 1, 0, 1, false, true))
			.put("patientPreparation", new Subelement("patientPreparation", "patientPreparation", new Class[] { CodeableConcept.class }, 2, 0, -1, false, true))
			.put("timeAspect", new Subelement("timeAspect", "timeAspect", new Class[] { StringType.class }, 3, 0, 1, false, true))
			.put("collection", new Subelement("collection", "collection", new Class[] { CodeableConcept.class }, 4, 0, -1, false, true))
			.put("typeTested", new Subelement("typeTested", "typeTested", new Class[] {}, 5, 0, -1, false, false))
			.build();
	}

	/**
	 * DataRequirement descriptors. "type" is the only required entry (1, 1). "subject" is a choice
	 * of CodeableConcept or Group. codeFilter, dateFilter and sort repeat (0, -1) and list no
	 * classes.
	 */
	private static Map<String, Subelement> getDataRequirementMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("type", new Subelement("type", "type", new Class[] { CodeType.class }, 0, 1, 1, false, true))
			.put("profile", new Subelement("profile", "profile", new Class[] { CanonicalType.class }, 1, 0, -1, false, true))
			.put("subject", new Subelement("subject", "subject", new Class[] { CodeableConcept.class, Group.class }, 2, 0, 1, false, true))
			.put("mustSupport", new Subelement("mustSupport", "mustSupport", new Class[] { StringType.class }, 3, 0, -1, false, true))
			.put("codeFilter", new Subelement("codeFilter", "codeFilter", new Class[] {}, 4, 0, -1, false, true))
			.put("dateFilter", new Subelement("dateFilter", "dateFilter", new Class[] {}, 5, 0, -1, false, true))
			.put("limit", new Subelement("limit", "limit", new Class[] { PositiveIntType.class }, 6, 0, 1, false, true))
			.put("sort", new Subelement("sort", "sort", new Class[] {}, 7, 0, -1, false, true))
			.build();
	}

	/**
	 * Built with no puts, so this is an empty immutable map. get() on any name returns null, the
	 * same as for an unknown name in the other maps.
	 */
	private static Map<String, Subelement> getSimpleQuantityMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.build();
	}

	/**
	 * Range descriptors. "low" at position 0 and "high" at position 1 are both optional single
	 * Quantity values.
	 */
	private static Map<String, Subelement> getRangeMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("low", new Subelement("low", "low", new Class[] { Quantity.class }, 0, 0, 1, false, true))
			.put("high", new Subelement("high", "high", new Class[] { Quantity.class }, 1, 0, 1, false, true))
			.build();
	}

	/**
	 * Device descriptors, positions 0 to 25, so the next entry takes 26. "status" is the only
	 * entry with the first flag true. Only udiCarrier, status and safety have the second flag
	 * true. Several nested parts (udiCarrier, deviceName, specialization, version, property) list
	 * no classes.
	 */
	private static Map<String, Subelement> getDeviceMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
			.put("definition", new Subelement("definition", "definition", new Class[] { DeviceDefinition.class }, 1, 0, 1, false, false))
			.put("udiCarrier", new Subelement("udiCarrier", "udiCarrier", new Class[] {}, 2, 0, -1, false, true))
			.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 3, 0, 1, true, true))
			.put("statusReason", new Subelement("statusReason", "statusReason", new Class[] { CodeableConcept.class }, 4, 0, -1, false, false))
			.put("distinctIdentifier", new Subelement("distinctIdentifier", "distinctIdentifier", new Class[] { StringType.class }, 5, 0, 1, false, false))
			.put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[] { StringType.class }, 6, 0, 1, false, false))
			.put("manufactureDate", new Subelement("manufactureDate", "manufactureDate", new Class[] { DateTimeType.class }, 7, 0, 1, false, false))
			.put("expirationDate", new Subelement("expirationDate", "expirationDate", new Class[] { DateTimeType.class }, 8, 0, 1, false, false))
			.put("lotNumber", new Subelement("lotNumber", "lotNumber", new Class[] { StringType.class }, 9, 0, 1, false, false))
			.put("serialNumber", new Subelement("serialNumber", "serialNumber", new Class[] { StringType.class }, 10, 0, 1, false, false))
			.put("deviceName", new Subelement("deviceName", "deviceName", new Class[] {}, 11, 0, -1, false, false))
			.put("modelNumber", new Subelement("modelNumber", "modelNumber", new Class[] { StringType.class }, 12, 0, 1, false, false))
			.put("partNumber", new Subelement("partNumber", "partNumber", new Class[] { StringType.class }, 13, 0, 1, false, false))
			.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 14, 0, 1, false, false))
			.put("specialization", new Subelement("specialization", "specialization", new Class[] {}, 15, 0, -1, false, false))
			.put("version", new Subelement("version", "version", new Class[] {}, 16, 0, -1, false, false))
			.put("property", new Subelement("property", "property", new Class[] {}, 17, 0, -1, false, false))
			.put("patient", new Subelement("patient", "patient", new Class[] { Patient.class }, 18, 0, 1, false, false))
			.put("owner", new Subelement("owner", "owner", new Class[] { Organization.class }, 19, 0, 1, false, false))
			.put("contact", new Subelement("contact", "contact", new Class[] { ContactPoint.class }, 20, 0, -1, false, false))
			.put("location", new Subelement("location", "location", new Class[] { Location.class }, 21, 0, 1, false, false))
			.put("url", new Subelement("url", "url", new Class[] { UriType.class }, 22, 0, 1, false, false))
			.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 23, 0, -1, false, false))
			.put("safety", new Subelement("safety", "safety", new Class[] { CodeableConcept.class }, 24, 0, -1, false, true))
			.put("parent", new Subelement("parent", "parent", new Class[] { Device.class }, 25, 0, 1, false, false))
			.build();
	}

	/**
	 * Narrative descriptors. Both entries are 1, 1 and both flags are false. "div" lists no
	 * classes.
	 */
	private static Map<String, Subelement> getNarrativeMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 0, 1, 1, false, false))
			.put("div", new Subelement("div", "div", new Class[] {}, 1, 1, 1, false, false))
			.build();
	}

	/**
	 * InsurancePlan descriptors, positions 0 to 13. "status" carries the first flag. contact,
	 * coverage and plan repeat and list no classes. Reference elements list their target resource
	 * classes (Organization, Location, Endpoint).
	 */
	private static Map<String, Subelement> getInsurancePlanMap() {
		return new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
			.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 0, 1, true, true))
			.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 2, 0, -1, false, true))
			.put("name", new Subelement("name", "name", new Class[] { StringType.class }, 3, 0, 1, false, true))
			.put("alias", new Subelement("alias", "alias", new Class[] { StringType.class }, 4, 0, -1, false, false))
			.put("period", new Subelement("period", "period", new Class[] { Period.class }, 5, 0, 1, false, false))
			.put("ownedBy", new Subelement("ownedBy", "ownedBy", new Class[] { Organization.class }, 6, 0, 1, false, true))
			.put("administeredBy", new Subelement("administeredBy", "administeredBy", new Class[] { Organization.class }, 7, 0, 1, false, true))
			.put("coverageArea", new Subelement("coverageArea", "coverageArea", new Class[] { Location.class }, 8, 0, -1, false, true))
			.put("contact", new Subelement("contact", "contact", new Class[] {}, 9, 0, -1, false, false))
			.put("endpoint", new Subelement("endpoint", "endpoint", new Class[] { Endpoint.class }, 10, 0, -1, false, false))
			.put("network", new Subelement("network", "network", new Class[] { Organization.class }, 11, 0, -1, false, false))
			.put("coverage", new Subelement("coverage", "coverage", new Class[] {}, 12, 0, -1, false, false))
			.put("plan", new Subelement("plan", "plan", new Class[] {}, 13, 0, -1, false, false))
			.build();
	}


}
