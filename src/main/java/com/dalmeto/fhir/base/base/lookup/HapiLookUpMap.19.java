package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.CoverageEligibilityRequest;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceMetric;
import org.hl7.fhir.r4.model.DeviceRequest;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Media;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationDispense;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.MedicationStatement;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MolecularSequence;
import org.hl7.fhir.r4.model.NutritionOrder;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.QuestionnaireResponse;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Ratio;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.SampledData;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.SupplyDelivery;
import org.hl7.fhir.r4.model.SupplyRequest;
import org.hl7.fhir.r4.model.TimeType;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UriType;

/**
 * Builds the static lookup maps that pair each FHIR resource element name with its Subelement descriptor.
 */
public class HapiLookUpMap {

	/**
	 * Every call builds a new immutable map with new Subelement instances, and nothing here caches
	 * it. In each entry both strings repeat the map key, and the integer after the class array is
	 * the entry's position, counting 0, 1, 2 … in insertion order. If an entry is inserted or
	 * moved, the later positions no longer match map order unless they are renumbered.
	 */
	private static Map<String, Subelement> getObservationMap(){
		// Guava's builder keeps insertion order, so iterating the map returns the elements in
		// position order. A repeated key makes build() throw IllegalArgumentException, and a null
		// key or value throws NullPointerException. The raw Builder is converted to Map<String,
		// Subelement> without a check, so a value of another type would compile and only fail
		// where it is read.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				true
			))
			.put("basedOn", new Subelement(
				"basedOn",
				"basedOn",
				new Class[]{CarePlan.class, DeviceRequest.class, ImmunizationRecommendation.class, MedicationRequest.class, NutritionOrder.class, ServiceRequest.class},
				1,
				0,
				-1,
				false,
				true
			))
			.put("partOf", new Subelement(
				"partOf",
				"partOf",
				new Class[]{MedicationAdministration.class, MedicationDispense.class, MedicationStatement.class, Procedure.class, Immunization.class, ImagingStudy.class},
				2,
				0,
				-1,
				false,
				true
			))
			.put("status", new Subelement(
				"status",
				"status",
				new Class[]{CodeType.class},
				3,
				1,
				1,
				true,
				true
			))
			.put("category", new Subelement(
				"category",
				"category",
				new Class[]{CodeableConcept.class},
				4,
				0,
				-1,
				false,
				false
			))
			.put("code", new Subelement(
				"code",
				"code",
				new Class[]{CodeableConcept.class},
				5,
				1,
				1,
				false,
				true
			))
			.put("subject", new Subelement(
				"subject",
				"subject",
				new Class[]{Patient.class, Group.class, Device.class, Location.class},
				6,
				0,
				1,
				false,
				true
			))
			.put("focus", new Subelement(
				"focus",
				"focus",
				new Class[]{Reference.class},
				7,
				0,
				-1,
				false,
				true
			))
			.put("encounter", new Subelement(
				"encounter",
				"encounter",
				new Class[]{Encounter.class},
				8,
				0,
				1,
				false,
				true
			))
			.put("effective", new Subelement(
				"effective",
				"effective",
				new Class[]{DateTimeType.class, Period.class, Timing.class, InstantType.class},
				9,
				0,
				1,
				false,
				true
			))
			.put("issued", new Subelement(
				"issued",
				"issued",
				new Class[]{InstantType.class},
				10,
				0,
				1,
				false,
				true
			))
			.put("performer", new Subelement(
				"performer",
				"performer",
				new Class[]{Practitioner.class, PractitionerRole.class, Organization.class, CareTeam.class, Patient.class, RelatedPerson.class},
				11,
				0,
				-1,
				false,
				true
			))
			.put("value", new Subelement(
				"value",
				"value",
				new Class[]{Quantity.class, CodeableConcept.class, StringType.class, BooleanType.class, IntegerType.class, Range.class, Ratio.class, SampledData.class, TimeType.class, DateTimeType.class, Period.class},
				12,
				0,
				1,
				false,
				true
			))
			.put("dataAbsentReason", new Subelement(
				"dataAbsentReason",
				"dataAbsentReason",
				new Class[]{CodeableConcept.class},
				13,
				0,
				1,
				false,
				false
			))
			.put("interpretation", new Subelement(
				"interpretation",
				"interpretation",
				new Class[]{CodeableConcept.class},
				14,
				0,
				-1,
				false,
				false
			))
			.put("note", new Subelement(
				"note",
				"note",
				new Class[]{Annotation.class},
				15,
				0,
				-1,
				false,
				false
			))
			.put("bodySite", new Subelement(
				"bodySite",
				"bodySite",
				new Class[]{CodeableConcept.class},
				16,
				0,
				1,
				false,
				false
			))
			.put("method", new Subelement(
				"method",
				"method",
				new Class[]{CodeableConcept.class},
				17,
				0,
				1,
				false,
				false
			))
			.put("specimen", new Subelement(
				"specimen",
				"specimen",
				new Class[]{Specimen.class},
				18,
				0,
				1,
				false,
				false
			))
			.put("device", new Subelement(
				"device",
				"device",
				new Class[]{Device.class, DeviceMetric.class},
				19,
				0,
				1,
				false,
				false
			))
			.put("referenceRange", new Subelement(
				"referenceRange",
				"referenceRange",
				new Class[]{},
				20,
				0,
				-1,
				false,
				false
			))
			.put("hasMember", new Subelement(
				"hasMember",
				"hasMember",
				new Class[]{Observation.class, QuestionnaireResponse.class, MolecularSequence.class},
				21,
				0,
				-1,
				false,
				true
			))
			.put("derivedFrom", new Subelement(
				"derivedFrom",
				"derivedFrom",
				new Class[]{DocumentReference.class, ImagingStudy.class, Media.class, QuestionnaireResponse.class, Observation.class, MolecularSequence.class},
				22,
				0,
				-1,
				false,
				true
			))
			.put("component", new Subelement(
				"component",
				"component",
				new Class[]{},
				23,
				0,
				-1,
				false,
				true
			))
			.build();
	}

	/**
	 * code is the only required entry (1..1) and the only one whose first flag is true. subject
	 * lists Reference.class instead of target resources, as it does for focus in the Observation
	 * map.
	 */
	private static Map<String, Subelement> getBasicMap(){
		// Positions start again at 0, so a position is only meaningful within one map.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				true
			))
			.put("code", new Subelement(
				"code",
				"code",
				new Class[]{CodeableConcept.class},
				1,
				1,
				1,
				true,
				true
			))
			.put("subject", new Subelement(
				"subject",
				"subject",
				new Class[]{Reference.class},
				2,
				0,
				1,
				false,
				true
			))
			.put("created", new Subelement(
				"created",
				"created",
				new Class[]{DateType.class},
				3,
				0,
				1,
				false,
				true
			))
			.put("author", new Subelement(
				"author",
				"author",
				new Class[]{Practitioner.class, PractitionerRole.class, Patient.class, RelatedPerson.class, Organization.class},
				4,
				0,
				1,
				false,
				true
			))
			.build();
	}

	/**
	 * Only comment has a type. gene, geneElement, classification and target have empty class
	 * arrays and are 0..*, so a caller that takes types from the array gets nothing for them.
	 */
	private static Map<String, Subelement> getSubstanceReferenceInformationMap(){
		// All five entries carry false/true for the two flags.
		return new ImmutableMap.Builder()
			.put("comment", new Subelement(
				"comment",
				"comment",
				new Class[]{StringType.class},
				0,
				0,
				1,
				false,
				true
			))
			.put("gene", new Subelement(
				"gene",
				"gene",
				new Class[]{},
				1,
				0,
				-1,
				false,
				true
			))
			.put("geneElement", new Subelement(
				"geneElement",
				"geneElement",
				new Class[]{},
				2,
				0,
				-1,
				false,
				true
			))
			.put("classification", new Subelement(
				"classification",
				"classification",
				new Class[]{},
				3,
				0,
				-1,
				false,
				true
			))
			.put("target", new Subelement(
				"target",
				"target",
				new Class[]{},
				4,
				0,
				-1,
				false,
				true
			))
			.build();
	}

	/**
	 * subject is unbounded and accepts three kinds of target: MedicinalProduct, Medication and
	 * Substance. interactant has no listed class, like the other nested elements.
	 */
	private static Map<String, Subelement> getMedicinalProductInteractionMap(){
		// All entries except subject and interactant are 0..1.
		return new ImmutableMap.Builder()
			.put("subject", new Subelement(
				"subject",
				"subject",
				new Class[]{MedicinalProduct.class, Medication.class, Substance.class},
				0,
				0,
				-1,
				false,
				true
			))
			.put("description", new Subelement(
				"description",
				"description",
				new Class[]{StringType.class},
				1,
				0,
				1,
				false,
				true
			))
			.put("interactant", new Subelement(
				"interactant",
				"interactant",
				new Class[]{},
				2,
				0,
				-1,
				false,
				true
			))
			.put("type", new Subelement(
				"type",
				"type",
				new Class[]{CodeableConcept.class},
				3,
				0,
				1,
				false,
				true
			))
			.put("effect", new Subelement(
				"effect",
				"effect",
				new Class[]{CodeableConcept.class},
				4,
				0,
				1,
				false,
				true
			))
			.put("incidence", new Subelement(
				"incidence",
				"incidence",
				new Class[]{CodeableConcept.class},
				5,
				0,
				1,
				false,
				true
			))
			.put("management", new Subelement(
				"management",
				"management",
				new Class[]{CodeableConcept.class},
				6,
				0,
				1,
				false,
				true
			))
			.build();
	}

	/**
	 * The builder has no entries, so the map is empty. ImmutableMap.get returns null for every
	 * name, which is also what an unknown name in any other map returns.
	 */
	private static Map<String, Subelement> getDurationMap(){
		// An empty ImmutableMap still builds without error. Callers must treat a null lookup as
		// "no element" here.
		return new ImmutableMap.Builder()
			.build();
	}

	/**
	 * identifier is 0..1 here, while the other maps use 0..-1. role is the only required entry.
	 */
	private static Map<String, Subelement> getMedicinalProductIngredientMap(){
		// specifiedSubstance (0..*) and substance (0..1) have empty class arrays. Their
		// cardinalities differ even though neither lists a type.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				1,
				false,
				true
			))
			.put("role", new Subelement(
				"role",
				"role",
				new Class[]{CodeableConcept.class},
				1,
				1,
				1,
				false,
				true
			))
			.put("allergenicIndicator", new Subelement(
				"allergenicIndicator",
				"allergenicIndicator",
				new Class[]{BooleanType.class},
				2,
				0,
				1,
				false,
				true
			))
			.put("manufacturer", new Subelement(
				"manufacturer",
				"manufacturer",
				new Class[]{Organization.class},
				3,
				0,
				-1,
				false,
				true
			))
			.put("specifiedSubstance", new Subelement(
				"specifiedSubstance",
				"specifiedSubstance",
				new Class[]{},
				4,
				0,
				-1,
				false,
				true
			))
			.put("substance", new Subelement(
				"substance",
				"substance",
				new Class[]{},
				5,
				0,
				1,
				false,
				true
			))
			.build();
	}

	/**
	 * status has minimum 0 but its first flag is true, so that flag does not follow from an
	 * element being required. intent, code and subject are 1..1.
	 */
	private static Map<String, Subelement> getDeviceRequestMap(){
		// code is a choice between a Device reference and a CodeableConcept, so its array mixes a
		// resource class with a data type. occurrence offers DateTimeType, Period and Timing.
		// basedOn, priorRequest and supportingInfo list Reference.class for unrestricted targets.
		// performer is 0..1 but lists eight possible target classes.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				true
			))
			.put("instantiatesCanonical", new Subelement(
				"instantiatesCanonical",
				"instantiatesCanonical",
				new Class[]{CanonicalType.class},
				1,
				0,
				-1,
				false,
				true
			))
			.put("instantiatesUri", new Subelement(
				"instantiatesUri",
				"instantiatesUri",
				new Class[]{UriType.class},
				2,
				0,
				-1,
				false,
				true
			))
			.put("basedOn", new Subelement(
				"basedOn",
				"basedOn",
				new Class[]{Reference.class},
				3,
				0,
				-1,
				false,
				true
			))
			.put("priorRequest", new Subelement(
				"priorRequest",
				"priorRequest",
				new Class[]{Reference.class},
				4,
				0,
				-1,
				false,
				true
			))
			.put("groupIdentifier", new Subelement(
				"groupIdentifier",
				"groupIdentifier",
				new Class[]{Identifier.class},
				5,
				0,
				1,
				false,
				true
			))
			.put("status", new Subelement(
				"status",
				"status",
				new Class[]{CodeType.class},
				6,
				0,
				1,
				true,
				true
			))
			.put("intent", new Subelement(
				"intent",
				"intent",
				new Class[]{CodeType.class},
				7,
				1,
				1,
				true,
				true
			))
			.put("priority", new Subelement(
				"priority",
				"priority",
				new Class[]{CodeType.class},
				8,
				0,
				1,
				false,
				true
			))
			.put("code", new Subelement(
				"code",
				"code",
				new Class[]{Device.class, CodeableConcept.class},
				9,
				1,
				1,
				false,
				true
			))
			.put("parameter", new Subelement(
				"parameter",
				"parameter",
				new Class[]{},
				10,
				0,
				-1,
				false,
				false
			))
			.put("subject", new Subelement(
				"subject",
				"subject",
				new Class[]{Patient.class, Group.class, Location.class, Device.class},
				11,
				1,
				1,
				false,
				true
			))
			.put("encounter", new Subelement(
				"encounter",
				"encounter",
				new Class[]{Encounter.class},
				12,
				0,
				1,
				false,
				true
			))
			.put("occurrence", new Subelement(
				"occurrence",
				"occurrence",
				new Class[]{DateTimeType.class, Period.class, Timing.class},
				13,
				0,
				1,
				false,
				true
			))
			.put("authoredOn", new Subelement(
				"authoredOn",
				"authoredOn",
				new Class[]{DateTimeType.class},
				14,
				0,
				1,
				false,
				true
			))
			.put("requester", new Subelement(
				"requester",
				"requester",
				new Class[]{Device.class, Practitioner.class, PractitionerRole.class, Organization.class},
				15,
				0,
				1,
				false,
				true
			))
			.put("performerType", new Subelement(
				"performerType",
				"performerType",
				new Class[]{CodeableConcept.class},
				16,
				0,
				1,
				false,
				true
			))
			.put("performer", new Subelement(
				"performer",
				"performer",
				new Class[]{Practitioner.class, PractitionerRole.class, Organization.class, CareTeam.class, HealthcareService.class, Patient.class, Device.class, RelatedPerson.class},
				17,
				0,
				1,
				false,
				true
			))
			.put("reasonCode", new Subelement(
				"reasonCode",
				"reasonCode",
				new Class[]{CodeableConcept.class},
				18,
				0,
				-1,
				false,
				true
			))
			.put("reasonReference", new Subelement(
				"reasonReference",
				"reasonReference",
				new Class[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class},
				19,
				0,
				-1,
				false,
				true
			))
			.put("insurance", new Subelement(
				"insurance",
				"insurance",
				new Class[]{Coverage.class, ClaimResponse.class},
				20,
				0,
				-1,
				false,
				false
			))
			.put("supportingInfo", new Subelement(
				"supportingInfo",
				"supportingInfo",
				new Class[]{Reference.class},
				21,
				0,
				-1,
				false,
				false
			))
			.put("note", new Subelement(
				"note",
				"note",
				new Class[]{Annotation.class},
				22,
				0,
				-1,
				false,
				false
			))
			.put("relevantHistory", new Subelement(
				"relevantHistory",
				"relevantHistory",
				new Class[]{Provenance.class},
				23,
				0,
				-1,
				false,
				false
			))
			.build();
	}

	/**
	 * The map starts at identifier and skips straight to subtitle. So a name not listed here, such
	 * as url or status, returns null from this map.
	 */
	private static Map<String, Subelement> getPlanDefinitionMap(){
		// subject is a choice between CodeableConcept and a Group reference. goal and action have
		// empty class arrays. author, editor, reviewer and endorser share ContactDetail and are
		// 0..*.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				true
			))
			.put("subtitle", new Subelement(
				"subtitle",
				"subtitle",
				new Class[]{StringType.class},
				1,
				0,
				1,
				false,
				false
			))
			.put("type", new Subelement(
				"type",
				"type",
				new Class[]{CodeableConcept.class},
				2,
				0,
				1,
				false,
				true
			))
			.put("subject", new Subelement(
				"subject",
				"subject",
				new Class[]{CodeableConcept.class, Group.class},
				3,
				0,
				1,
				false,
				false
			))
			.put("purpose", new Subelement(
				"purpose",
				"purpose",
				new Class[]{MarkdownType.class},
				4,
				0,
				1,
				false,
				false
			))
			.put("usage", new Subelement(
				"usage",
				"usage",
				new Class[]{StringType.class},
				5,
				0,
				1,
				false,
				false
			))
			.put("copyright", new Subelement(
				"copyright",
				"copyright",
				new Class[]{MarkdownType.class},
				6,
				0,
				1,
				false,
				false
			))
			.put("approvalDate", new Subelement(
				"approvalDate",
				"approvalDate",
				new Class[]{DateType.class},
				7,
				0,
				1,
				false,
				false
			))
			.put("lastReviewDate", new Subelement(
				"lastReviewDate",
				"lastReviewDate",
				new Class[]{DateType.class},
				8,
				0,
				1,
				false,
				false
			))
			.put("effectivePeriod", new Subelement(
				"effectivePeriod",
				"effectivePeriod",
				new Class[]{Period.class},
				9,
				0,
				1,
				false,
				true
			))
			.put("topic", new Subelement(
				"topic",
				"topic",
				new Class[]{CodeableConcept.class},
				10,
				0,
				-1,
				false,
				false
			))
			.put("author", new Subelement(
				"author",
				"author",
				new Class[]{ContactDetail.class},
				11,
				0,
				-1,
				false,
				false
			))
			.put("editor", new Subelement(
				"editor",
				"editor",
				new Class[]{ContactDetail.class},
				12,
				0,
				-1,
				false,
				false
			))
			.put("reviewer", new Subelement(
				"reviewer",
				"reviewer",
				new Class[]{ContactDetail.class},
				13,
				0,
				-1,
				false,
				false
			))
			.put("endorser", new Subelement(
				"endorser",
				"endorser",
				new Class[]{ContactDetail.class},
				14,
				0,
				-1,
				false,
				false
			))
			.put("relatedArtifact", new Subelement(
				"relatedArtifact",
				"relatedArtifact",
				new Class[]{RelatedArtifact.class},
				15,
				0,
				-1,
				false,
				false
			))
			.put("library", new Subelement(
				"library",
				"library",
				new Class[]{CanonicalType.class},
				16,
				0,
				-1,
				false,
				false
			))
			.put("goal", new Subelement(
				"goal",
				"goal",
				new Class[]{},
				17,
				0,
				-1,
				false,
				false
			))
			.put("action", new Subelement(
				"action",
				"action",
				new Class[]{},
				18,
				0,
				-1,
				false,
				false
			))
			.build();
	}

	/**
	 * lensSpecification is 1..-1: at least one entry, with no upper bound. It lists no class.
	 */
	private static Map<String, Subelement> getVisionPrescriptionMap(){
		// status is the only entry whose first flag is true. created, patient, dateWritten and
		// prescriber are all 1..1.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				false
			))
			.put("status", new Subelement(
				"status",
				"status",
				new Class[]{CodeType.class},
				1,
				1,
				1,
				true,
				true
			))
			.put("created", new Subelement(
				"created",
				"created",
				new Class[]{DateTimeType.class},
				2,
				1,
				1,
				false,
				true
			))
			.put("patient", new Subelement(
				"patient",
				"patient",
				new Class[]{Patient.class},
				3,
				1,
				1,
				false,
				true
			))
			.put("encounter", new Subelement(
				"encounter",
				"encounter",
				new Class[]{Encounter.class},
				4,
				0,
				1,
				false,
				false
			))
			.put("dateWritten", new Subelement(
				"dateWritten",
				"dateWritten",
				new Class[]{DateTimeType.class},
				5,
				1,
				1,
				false,
				true
			))
			.put("prescriber", new Subelement(
				"prescriber",
				"prescriber",
				new Class[]{Practitioner.class, PractitionerRole.class},
				6,
				1,
				1,
				false,
				true
			))
			.put("lensSpecification", new Subelement(
				"lensSpecification",
				"lensSpecification",
				new Class[]{},
				7,
				1,
				-1,
				false,
				true
			))
			.build();
	}

	/**
	 * status has minimum 0 but its first flag is still true. suppliedItem lists no class even
	 * though it is 0..1.
	 */
	private static Map<String, Subelement> getSupplyDeliveryMap(){
		// occurrence is a choice element with the same three types as occurrence in the
		// DeviceRequest map. basedOn accepts only SupplyRequest, and partOf accepts SupplyDelivery
		// or Contract.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				false
			))
			.put("basedOn", new Subelement(
				"basedOn",
				"basedOn",
				new Class[]{SupplyRequest.class},
				1,
				0,
				-1,
				false,
				true
			))
			.put("partOf", new Subelement(
				"partOf",
				"partOf",
				new Class[]{SupplyDelivery.class, Contract.class},
				2,
				0,
				-1,
				false,
				true
			))
			.put("status", new Subelement(
				"status",
				"status",
				new Class[]{CodeType.class},
				3,
				0,
				1,
				true,
				true
			))
			.put("patient", new Subelement(
				"patient",
				"patient",
				new Class[]{Patient.class},
				4,
				0,
				1,
				false,
				false
			))
			.put("type", new Subelement(
				"type",
				"type",
				new Class[]{CodeableConcept.class},
				5,
				0,
				1,
				false,
				false
			))
			.put("suppliedItem", new Subelement(
				"suppliedItem",
				"suppliedItem",
				new Class[]{},
				6,
				0,
				1,
				false,
				false
			))
			.put("occurrence", new Subelement(
				"occurrence",
				"occurrence",
				new Class[]{DateTimeType.class, Period.class, Timing.class},
				7,
				0,
				1,
				false,
				true
			))
			.put("supplier", new Subelement(
				"supplier",
				"supplier",
				new Class[]{Practitioner.class, PractitionerRole.class, Organization.class},
				8,
				0,
				1,
				false,
				false
			))
			.put("destination", new Subelement(
				"destination",
				"destination",
				new Class[]{Location.class},
				9,
				0,
				1,
				false,
				false
			))
			.put("receiver", new Subelement(
				"receiver",
				"receiver",
				new Class[]{Practitioner.class, PractitionerRole.class},
				10,
				0,
				-1,
				false,
				false
			))
			.build();
	}

	/**
	 * purpose is 1..-1 and typed CodeType, so at least one code is required and more are allowed.
	 * serviced is a choice between DateType and Period.
	 */
	private static Map<String, Subelement> getCoverageEligibilityResponseMap(){
		// status, purpose, patient, created, request, outcome and insurer are required, and each
		// has a true second flag. insurance and error list no class and are 0..*.
		return new ImmutableMap.Builder()
			.put("identifier", new Subelement(
				"identifier",
				"identifier",
				new Class[]{Identifier.class},
				0,
				0,
				-1,
				false,
				false
			))
			.put("status", new Subelement(
				"status",
				"status",
				new Class[]{CodeType.class},
				1,
				1,
				1,
				true,
				true
			))
			.put("purpose", new Subelement(
				"purpose",
				"purpose",
				new Class[]{CodeType.class},
				2,
				1,
				-1,
				false,
				true
			))
			.put("patient", new Subelement(
				"patient",
				"patient",
				new Class[]{Patient.class},
				3,
				1,
				1,
				false,
				true
			))
			.put("serviced", new Subelement(
				"serviced",
				"serviced",
				new Class[]{DateType.class, Period.class},
				4,
				0,
				1,
				false,
				false
			))
			.put("created", new Subelement(
				"created",
				"created",
				new Class[]{DateTimeType.class},
				5,
				1,
				1,
				false,
				true
			))
			.put("requestor", new Subelement(
				"requestor",
				"requestor",
				new Class[]{Practitioner.class, PractitionerRole.class, Organization.class},
				6,
				0,
				1,
				false,
				false
			))
			.put("request", new Subelement(
				"request",
				"request",
				new Class[]{CoverageEligibilityRequest.class},
				7,
				1,
				1,
				false,
				true
			))
			.put("outcome", new Subelement(
				"outcome",
				"outcome",
				new Class[]{CodeType.class},
				8,
				1,
				1,
				false,
				true
			))
			.put("disposition", new Subelement(
				"disposition",
				"disposition",
				new Class[]{StringType.class},
				9,
				0,
				1,
				false,
				false
			))
			.put("insurer", new Subelement(
				"insurer",
				"insurer",
				new Class[]{Organization.class},
				10,
				1,
				1,
				false,
				true
			))
			.put("insurance", new Subelement(
				"insurance",
				"insurance",
				new Class[]{},
				11,
				0,
				-1,
				false,
				false
			))
			.put("preAuthRef", new Subelement(
				"preAuthRef",
				"preAuthRef",
				new Class[]{StringType.class},
				12,
				0,
				1,
				false,
				false
			))
			.put("form", new Subelement(
				"form",
				"form",
				new Class[]{CodeableConcept.class},
				13,
				0,
				1,
				false,
				false
			))
			.put("error", new Subelement(
				"error",
				"error",
				new Class[]{},
				14,
				0,
				-1,
				false,
				false
			))
			.build();
	}
}
