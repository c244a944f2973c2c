package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Age;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.AppointmentResponse;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.Media;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductIndication;
import org.hl7.fhir.r4.model.NutritionOrder;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Population;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Ratio;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Task;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.UrlType;

/**
 * Static lookup tables keyed by R4 element name, one private builder method per structure. Every
 * entry repeats its key as the first two Subelement arguments, so keep all three strings equal
 * when adding or renaming an entry.
 */
public class HapiLookUpMap {

	/**
	 * DiagnosticReport elements. After the class array come a running index and two ints that
	 * follow the element's R4 cardinality. status and code are 1..1, so they pass 1, 1. identifier
	 * is 0..*, so it passes 0, -1, with -1 standing where the standard allows any number.
	 */
	private static Map<String, Subelement> getDiagnosticReportMap() {
		// ImmutableMap.Builder keeps insertion order when iterating, and build() throws
		// IllegalArgumentException on a repeated key. A copy-pasted put that reuses an existing
		// name therefore fails only when this method runs, not at compile time. Each call builds a
		// new map.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class[] { CarePlan.class,
								ImmunizationRecommendation.class, MedicationRequest.class, NutritionOrder.class,
								ServiceRequest.class }, 1, 0, -1, false, false))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 2, 1, 1, true, true))
				.put("category",
						new Subelement("category", "category", new Class[] { CodeableConcept.class }, 3, 0, -1, false,
								true))
				.put("code",
						new Subelement("code", "code", new Class[] { CodeableConcept.class }, 4, 1, 1, false, true))
				.put("subject",
						new Subelement("subject", "subject",
								new Class[] { Patient.class, Group.class, Device.class, Location.class }, 5, 0, 1,
								false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 6, 0, 1,
						false, true))
				.put("effective",
						new Subelement("effective", "effective", new Class[] { DateTimeType.class, Period.class }, 7, 0,
								1, false, true))
				.put("issued", new Subelement("issued", "issued", new Class[] { InstantType.class }, 8, 0, 1, false,
						true))
				.put("performer",
						new Subelement("performer", "performer", new Class[] { Practitioner.class,
								PractitionerRole.class, Organization.class, CareTeam.class }, 9, 0, -1, false, true))
				.put("resultsInterpreter",
						new Subelement("resultsInterpreter", "resultsInterpreter",
								new Class[] { Practitioner.class, PractitionerRole.class, Organization.class,
										CareTeam.class },
								10, 0, -1, false, true))
				.put("specimen", new Subelement("specimen", "specimen", new Class[] { Specimen.class }, 11, 0, -1,
						false, false))
				.put("result",
						new Subelement("result", "result", new Class[] { Observation.class }, 12, 0, -1, false, false))
				.put("imagingStudy", new Subelement("imagingStudy", "imagingStudy", new Class[] { ImagingStudy.class },
						13, 0, -1, false, false))
				.put("media", new Subelement("media", "media", new Class[] {}, 14, 0, -1, false, true))
				.put("conclusion",
						new Subelement("conclusion", "conclusion", new Class[] { StringType.class }, 15, 0, 1, false,
								false))
				.put("conclusionCode", new Subelement("conclusionCode", "conclusionCode",
						new Class[] { CodeableConcept.class }, 16, 0, -1, false, false))
				.put("presentedForm", new Subelement("presentedForm", "presentedForm",
						new Class[] { Attachment.class }, 17, 0, -1, false, false))
				.build();
	}

	/**
	 * ServiceRequest elements, indexed 0 to 32 in put order. In every map the index equals the
	 * entry's position, so inserting an element in the middle means renumbering every entry after
	 * it.
	 */
	private static Map<String, Subelement> getServiceRequestMap() {
		// The seventh argument is true only for status, intent and doNotPerform, the elements R4
		// marks as modifiers on this resource. Choice elements such as occurrence, quantity and
		// asNeeded are keyed without the "[x]" suffix and list every allowed type. For example,
		// occurrence takes DateTimeType, Period or Timing. supportingInfo lists Reference itself
		// because R4 allows any resource there.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical",
						new Class[] { CanonicalType.class }, 1, 0, -1, false, true))
				.put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri",
						new Class[] { UriType.class }, 2, 0, -1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class[] { CarePlan.class, ServiceRequest.class,
								MedicationRequest.class }, 3, 0, -1, false, true))
				.put("replaces", new Subelement("replaces", "replaces", new Class[] { ServiceRequest.class }, 4, 0, -1,
						false, true))
				.put("requisition", new Subelement("requisition", "requisition", new Class[] { Identifier.class }, 5, 0,
						1, false, true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 6, 1, 1, true, true))
				.put("intent", new Subelement("intent", "intent", new Class[] { CodeType.class }, 7, 1, 1, true, true))
				.put("category",
						new Subelement("category", "category", new Class[] { CodeableConcept.class }, 8, 0, -1, false,
								true))
				.put("priority",
						new Subelement("priority", "priority", new Class[] { CodeType.class }, 9, 0, 1, false, true))
				.put("doNotPerform", new Subelement("doNotPerform", "doNotPerform", new Class[] { BooleanType.class },
						10, 0, 1, true, true))
				.put("code",
						new Subelement("code", "code", new Class[] { CodeableConcept.class }, 11, 0, 1, false, true))
				.put("orderDetail",
						new Subelement("orderDetail", "orderDetail", new Class[] { CodeableConcept.class }, 12, 0, -1,
								false, true))
				.put("quantity", new Subelement("quantity", "quantity",
						new Class[] { Quantity.class, Ratio.class, Range.class }, 13, 0, 1, false, true))
				.put("subject",
						new Subelement("subject", "subject",
								new Class[] { Patient.class, Group.class, Location.class, Device.class }, 14, 1, 1,
								false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 15, 0, 1,
						false, true))
				.put("occurrence",
						new Subelement("occurrence", "occurrence",
								new Class[] { DateTimeType.class, Period.class, Timing.class }, 16, 0, 1, false, true))
				.put("asNeeded",
						new Subelement("asNeeded", "asNeeded", new Class[] { BooleanType.class, CodeableConcept.class },
								17, 0, 1, false, true))
				.put("authoredOn",
						new Subelement("authoredOn", "authoredOn", new Class[] { DateTimeType.class }, 18, 0, 1, false,
								true))
				.put("requester",
						new Subelement("requester", "requester",
								new Class[] { Practitioner.class, PractitionerRole.class, Organization.class,
										Patient.class, RelatedPerson.class, Device.class },
								19, 0, 1, false, true))
				.put("performerType", new Subelement("performerType", "performerType",
						new Class[] { CodeableConcept.class }, 20, 0, 1, false, true))
				.put("performer",
						new Subelement("performer", "performer",
								new Class[] { Practitioner.class, PractitionerRole.class, Organization.class,
										CareTeam.class, HealthcareService.class, Patient.class, Device.class,
										RelatedPerson.class },
								21, 0, -1, false, true))
				.put("locationCode", new Subelement("locationCode", "locationCode",
						new Class[] { CodeableConcept.class }, 22, 0, -1, false, true))
				.put("locationReference", new Subelement("locationReference", "locationReference",
						new Class[] { Location.class }, 23, 0, -1, false, true))
				.put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[] { CodeableConcept.class }, 24,
						0, -1, false, true))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class[] { Condition.class, Observation.class, DiagnosticReport.class,
								DocumentReference.class },
						25, 0, -1, false, true))
				.put("insurance", new Subelement("insurance", "insurance",
						new Class[] { Coverage.class, ClaimResponse.class }, 26, 0, -1, false, false))
				.put("supportingInfo", new Subelement("supportingInfo", "supportingInfo",
						new Class[] { Reference.class }, 27, 0, -1, false, false))
				.put("specimen",
						new Subelement("specimen", "specimen", new Class[] { Specimen.class }, 28, 0, -1, false, true))
				.put("bodySite", new Subelement("bodySite", "bodySite", new Class[] { CodeableConcept.class }, 29, 0,
						-1, false, true))
				.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 30, 0, -1, false, false))
				.put("patientInstruction", new Subelement("patientInstruction", "patientInstruction",
						new Class[] { StringType.class }, 31, 0, 1, false, true))
				.put("relevantHistory", new Subelement("relevantHistory", "relevantHistory",
						new Class[] { Provenance.class }, 32, 0, -1, false, false))
				.build();
	}

	/**
	 * Group elements. type and actual are the only required entries, with 1, 1. characteristic and
	 * member pass an empty class array, so anything reading the types must accept an array of
	 * length zero.
	 */
	private static Map<String, Subelement> getGroupMap() {
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("active",
						new Subelement("active", "active", new Class[] { BooleanType.class }, 1, 0, 1, false, true))
				.put("type", new Subelement("type", "type", new Class[] { CodeType.class }, 2, 1, 1, false, true))
				.put("actual", new Subelement("actual", "actual", new Class[] { BooleanType.class }, 3, 1, 1, false,
						true))
				.put("code",
						new Subelement("code", "code", new Class[] { CodeableConcept.class }, 4, 0, 1, false, true))
				.put("name", new Subelement("name", "name", new Class[] { StringType.class }, 5, 0, 1, false, true))
				.put("quantity", new Subelement("quantity", "quantity", new Class[] { UnsignedIntType.class }, 6, 0, 1,
						false, true))
				.put("managingEntity", new Subelement("managingEntity", "managingEntity",
						new Class[] { Organization.class, RelatedPerson.class, Practitioner.class,
								PractitionerRole.class },
						7, 0, 1, false, true))
				.put("characteristic", new Subelement("characteristic", "characteristic", new Class[] {}, 8, 0, -1,
						false, false))
				.put("member", new Subelement("member", "member", new Class[] {}, 9, 0, -1, false, false)).build();
	}

	/**
	 * Condition elements. clinicalStatus and verificationStatus carry true as the seventh
	 * argument, matching their R4 modifier status, yet both stay optional at 0, 1. subject is the
	 * only required entry.
	 */
	private static Map<String, Subelement> getConditionMap() {
		// onset and abatement list the same five types, from DateTimeType through StringType, and
		// differ only in the last flag. stage and evidence pass empty class arrays.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("clinicalStatus", new Subelement("clinicalStatus", "clinicalStatus",
						new Class[] { CodeableConcept.class }, 1, 0, 1, true, true))
				.put("verificationStatus", new Subelement("verificationStatus", "verificationStatus",
						new Class[] { CodeableConcept.class }, 2, 0, 1, true, true))
				.put("category",
						new Subelement("category", "category", new Class[] { CodeableConcept.class }, 3, 0, -1, false,
								false))
				.put("severity",
						new Subelement("severity", "severity", new Class[] { CodeableConcept.class }, 4, 0, 1, false,
								false))
				.put("code",
						new Subelement("code", "code", new Class[] { CodeableConcept.class }, 5, 0, 1, false, true))
				.put("bodySite", new Subelement("bodySite", "bodySite", new Class[] { CodeableConcept.class }, 6, 0,
						-1, false, true))
				.put("subject", new Subelement("subject", "subject", new Class[] { Patient.class, Group.class }, 7, 1, 1,
						false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 8, 0, 1,
						false, true))
				.put("onset",
						new Subelement("onset", "onset", new Class[] { DateTimeType.class, Age.class, Period.class,
								Range.class, StringType.class }, 9, 0, 1, false, true))
				.put("abatement",
						new Subelement("abatement", "abatement", new Class[] { DateTimeType.class, Age.class,
								Period.class, Range.class, StringType.class }, 10, 0, 1, false, false))
				.put("recordedDate", new Subelement("recordedDate", "recordedDate", new Class[] { DateTimeType.class },
						11, 0, 1, false, true))
				.put("recorder", new Subelement("recorder", "recorder",
						new Class[] { Practitioner.class, PractitionerRole.class, Patient.class, RelatedPerson.class },
						12, 0, 1, false, true))
				.put("asserter", new Subelement("asserter", "asserter",
						new Class[] { Practitioner.class, PractitionerRole.class, Patient.class, RelatedPerson.class },
						13, 0, 1, false, true))
				.put("stage", new Subelement("stage", "stage", new Class[] {}, 14, 0, -1, false, false))
				.put("evidence", new Subelement("evidence", "evidence", new Class[] {}, 15, 0, -1, false, false))
				.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 16, 0, -1, false, false))
				.build();
	}

	/**
	 * ImagingStudy elements. status and subject are the required entries. modality is typed as
	 * Coding, not CodeableConcept, so a lookup that matches on type must not assume every coded
	 * element is a concept.
	 */
	private static Map<String, Subelement> getImagingStudyMap() {
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
				.put("modality",
						new Subelement("modality", "modality", new Class[] { Coding.class }, 2, 0, -1, false, true))
				.put("subject",
						new Subelement("subject", "subject", new Class[] { Patient.class, Device.class, Group.class }, 3,
								1, 1, false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 4, 0, 1,
						false, true))
				.put("started",
						new Subelement("started", "started", new Class[] { DateTimeType.class }, 5, 0, 1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn",
								new Class[] { CarePlan.class, ServiceRequest.class, Appointment.class,
										AppointmentResponse.class, Task.class }, 6, 0, -1, false, true))
				.put("referrer", new Subelement("referrer", "referrer",
						new Class[] { Practitioner.class, PractitionerRole.class }, 7, 0, 1, false, true))
				.put("interpreter",
						new Subelement("interpreter", "interpreter",
								new Class[] { Practitioner.class, PractitionerRole.class }, 8, 0, -1, false, true))
				.put("endpoint",
						new Subelement("endpoint", "endpoint", new Class[] { Endpoint.class }, 9, 0, -1, false, true))
				.put("numberOfSeries", new Subelement("numberOfSeries", "numberOfSeries",
						new Class[] { UnsignedIntType.class }, 10, 0, 1, false, true))
				.put("numberOfInstances", new Subelement("numberOfInstances", "numberOfInstances",
						new Class[] { UnsignedIntType.class }, 11, 0, 1, false, true))
				.put("procedureReference", new Subelement("procedureReference", "procedureReference",
						new Class[] { Procedure.class }, 12, 0, 1, false, true))
				.put("procedureCode", new Subelement("procedureCode", "procedureCode",
						new Class[] { CodeableConcept.class }, 13, 0, -1, false, true))
				.put("location",
						new Subelement("location", "location", new Class[] { Location.class }, 14, 0, 1, false, true))
				.put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[] { CodeableConcept.class }, 15,
						0, -1, false, true))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class[] { Condition.class, Observation.class, Media.class, DiagnosticReport.class,
								DocumentReference.class },
						16, 0, -1, false, true))
				.put("note",
						new Subelement("note", "note", new Class[] { Annotation.class }, 17, 0, -1, false, true))
				.put("description", new Subelement("description", "description", new Class[] { StringType.class }, 18,
						0, 1, false, true))
				.put("series", new Subelement("series", "series", new Class[] {}, 19, 0, -1, false, true)).build();
	}

	/**
	 * Endpoint elements. payloadType is the only entry with 1, -1: at least one value is required
	 * and any number is allowed. address uses UrlType rather than UriType, unlike instantiatesUri
	 * in the ServiceRequest map, so the class array cannot be swapped between the two.
	 */
	private static Map<String, Subelement> getEndpointMap() {
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false,
								true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
				.put("connectionType",
						new Subelement("connectionType", "connectionType", new Class[] { Coding.class }, 2, 1, 1, false,
								true))
				.put("name", new Subelement("name", "name", new Class[] { StringType.class }, 3, 0, 1, false, true))
				.put("managingOrganization",
						new Subelement("managingOrganization", "managingOrganization",
								new Class[] { Organization.class }, 4, 0, 1, false, true))
				.put("contact",
						new Subelement("contact", "contact", new Class[] { ContactPoint.class }, 5, 0, -1, false, false))
				.put("period", new Subelement("period", "period", new Class[] { Period.class }, 6, 0, 1, false, true))
				.put("payloadType",
						new Subelement("payloadType", "payloadType", new Class[] { CodeableConcept.class }, 7, 1, -1,
								false, true))
				.put("payloadMimeType",
						new Subelement("payloadMimeType", "payloadMimeType", new Class[] { CodeType.class }, 8, 0, -1,
								false, true))
				.put("address", new Subelement("address", "address", new Class[] { UrlType.class }, 9, 1, 1, false,
						true))
				.put("header", new Subelement("header", "header", new Class[] { StringType.class }, 10, 0, -1, false,
						false))
				.build();
	}

	/**
	 * HumanName is an R4 datatype, not a resource, so its indices start at 0 with use rather than
	 * identifier. use is the only entry with true as its seventh argument, consistent with its
	 * modifier status in R4.
	 */
	private static Map<String, Subelement> getHumanNameMap() {
		return new ImmutableMap.Builder<String, Subelement>()
				.put("use", new Subelement("use", "use", new Class[] { CodeType.class }, 0, 0, 1, true, true))
				.put("text", new Subelement("text", "text", new Class[] { StringType.class }, 1, 0, 1, false, true))
				.put("family", new Subelement("family", "family", new Class[] { StringType.class }, 2, 0, 1, false, true))
				.put("given", new Subelement("given", "given", new Class[] { StringType.class }, 3, 0, -1, false, true))
				.put("prefix", new Subelement("prefix", "prefix", new Class[] { StringType.class }, 4, 0, -1, false,
						true))
				.put("suffix", new Subelement("suffix", "suffix", new Class[] { StringType.class }, 5, 0, -1, false,
						true))
				.put("period", new Subelement("period", "period", new Class[] { Period.class }, 6, 0, 1, false, true))
				.build();
	}

	/**
	 * MedicinalProductContraindication elements. Every minimum is 0, so no entry here is required.
	 * subject accepts MedicinalProduct or Medication, and otherTherapy passes an empty class
	 * array.
	 */
	private static Map<String, Subelement> getMedicinalProductContraindicationMap() {
		return new ImmutableMap.Builder<String, Subelement>()
				.put("subject",
						new Subelement("subject", "subject",
								new Class[] { MedicinalProduct.class, Medication.class }, 0, 0, -1, false, true))
				.put("disease",
						new Subelement("disease", "disease", new Class[] { CodeableConcept.class }, 1, 0, 1, false,
								true))
				.put("diseaseStatus", new Subelement("diseaseStatus", "diseaseStatus",
						new Class[] { CodeableConcept.class }, 2, 0, 1, false, true))
				.put("comorbidity", new Subelement("comorbidity", "comorbidity", new Class[] { CodeableConcept.class },
						3, 0, -1, false, true))
				.put("therapeuticIndication",
						new Subelement("therapeuticIndication", "therapeuticIndication",
								new Class[] { MedicinalProductIndication.class }, 4, 0, -1, false, true))
				.put("otherTherapy", new Subelement("otherTherapy", "otherTherapy", new Class[] {}, 5, 0, -1, false,
						true))
				.put("population",
						new Subelement("population", "population", new Class[] { Population.class }, 6, 0, -1, false,
								true))
				.build();
	}
}
