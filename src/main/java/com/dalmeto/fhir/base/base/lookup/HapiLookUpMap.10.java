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
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.DetectedIssue;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.UriType;

// Builder methods that create maps from FHIR element names to their Subelement descriptions
// for several resource types.
public class HapiLookUpMap {
	
	/**
	 * Each builder returns a new Guava ImmutableMap on every call, so callers get a map that
	 * throws UnsupportedOperationException on put or remove and iterates in insertion order.
	 * build() throws IllegalArgumentException if a key is added twice, so every element name may
	 * appear only once per map.
	 */
	private static Map<String, Subelement> getMedicationRequestMap() {
		// The integer after the type array runs 0, 1, 2 … without gaps in the same order as the
		// put calls, so it matches the map's iteration order. An entry inserted in the middle
		// means renumbering every entry after it. The next two integers line up with the FHIR R4
		// cardinality of the element, with -1 standing for "*": identifier is 0..-1 (0..*), status
		// and intent are 1..1. The two booleans line up with the R4 modifier and summary flags:
		// status, intent and doNotPerform are the only modifiers here.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("identifier", new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, false))
			.put("status", new Subelement("status", "status", new Class[] {CodeType.class}, 1, 1, 1, true, true))
			.put("statusReason", new Subelement("statusReason", "statusReason", new Class[] {CodeableConcept.class}, 2, 0, 1, false, false))
			.put("intent", new Subelement("intent", "intent", new Class[] {CodeType.class}, 3, 1, 1, true, true))
			.put("category", new Subelement("category", "category", new Class[] {CodeableConcept.class}, 4, 0, -1, false, false))
			.put("priority", new Subelement("priority", "priority", new Class[] {CodeType.class}, 5, 0, 1, false, true))
			.put("doNotPerform", new Subelement("doNotPerform", "doNotPerform", new Class[] {BooleanType.class}, 6, 0, 1, true, true))
			.put("reported", new Subelement("reported", "reported", new Class[] {BooleanType.class, Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Organization.class}, 7, 0, 1, false, true))
			.put("medication", new Subelement("medication", "medication", new Class[] {CodeableConcept.class, Medication.class}, 8, 1, 1, false, true))
			.put("subject", new Subelement("subject", "subject", new Class[] {Patient.class, Group.class}, 9, 1, 1, false, true))
			.put("encounter", new Subelement("encounter", "encounter", new Class[] {Encounter.class}, 10, 0, 1, false, false))
			.put("supportingInformation", new Subelement("supportingInformation", "supportingInformation", new Class[] {Reference.class}, 11, 0, -1, false, false))
			.put("authoredOn", new Subelement("authoredOn", "authoredOn", new Class[] {DateTimeType.class}, 12, 0, 1, false, true))
			.put("requester", new Subelement("requester", "requester", new Class[] {Practitioner.class, PractitionerRole.class, Organization.class, Patient.class, RelatedPerson.class, Device.class}, 13, 0, 1, false, true))
			.put("performer", new Subelement("performer", "performer", new Class[] {Practitioner.class, PractitionerRole.class, Organization.class, Patient.class, Device.class, RelatedPerson.class, CareTeam.class}, 14, 0, 1, false, false))
			.put("performerType", new Subelement("performerType", "performerType", new Class[] {CodeableConcept.class}, 15, 0, 1, false, true))
			.put("recorder", new Subelement("recorder", "recorder", new Class[] {Practitioner.class, PractitionerRole.class}, 16, 0, 1, false, false))
			.put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[] {CodeableConcept.class}, 17, 0, -1, false, false))
			.put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[] {Condition.class, Observation.class}, 18, 0, -1, false, false))
			.put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[] {CanonicalType.class}, 19, 0, -1, false, true))
			.put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[] {UriType.class}, 20, 0, -1, false, true))
			.put("basedOn", new Subelement("basedOn", "basedOn", new Class[] {CarePlan.class, MedicationRequest.class, ServiceRequest.class, ImmunizationRecommendation.class}, 21, 0, -1, false, true))
			.put("groupIdentifier", new Subelement("groupIdentifier", "groupIdentifier", new Class[] {Identifier.class}, 22, 0, 1, false, true))
			.put("courseOfTherapyType", new Subelement("courseOfTherapyType", "courseOfTherapyType", new Class[] {CodeableConcept.class}, 23, 0, 1, false, false))
			.put("insurance", new Subelement("insurance", "insurance", new Class[] {Coverage.class, ClaimResponse.class}, 24, 0, -1, false, false))
			.put("note", new Subelement("note", "note", new Class[] {Annotation.class}, 25, 0, -1, false, false))
			.put("dosageInstruction", new Subelement("dosageInstruction", "dosageInstruction", new Class[] {Dosage.class}, 26, 0, -1, false, false))
			.put("dispenseRequest", new Subelement("dispenseRequest", "dispenseRequest", new Class[] {}, 27, 0, 1, false, false))
			.put("substitution", new Subelement("substitution", "substitution", new Class[] {}, 28, 0, 1, false, false))
			.put("priorPrescription", new Subelement("priorPrescription", "priorPrescription", new Class[] {MedicationRequest.class}, 29, 0, 1, false, false))
			.put("detectedIssue", new Subelement("detectedIssue", "detectedIssue", new Class[] {DetectedIssue.class}, 30, 0, -1, false, false))
			.put("eventHistory", new Subelement("eventHistory", "eventHistory", new Class[] {Provenance.class}, 31, 0, -1, false, false))
			.build();
		
		// Reference elements list their allowed target resource classes rather than Reference
		// itself, for example subject → Patient or Group. Choice elements mix data types and
		// targets, as reported does with BooleanType plus five resource classes. An empty type
		// array marks a nested backbone part such as dispenseRequest or substitution, which has no
		// standalone class in this list.
		return map;
	}
	
	/**
	 * Builds the Schedule lookup. actor is the only required element (1..-1); every other entry
	 * has a lower bound of 0.
	 */
	private static Map<String, Subelement> getScheduleMap() {
		// active is flagged as a modifier, and every entry except comment is flagged as summary.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("identifier", new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
			.put("active", new Subelement("active", "active", new Class[] {BooleanType.class}, 1, 0, 1, true, true))
			.put("serviceCategory", new Subelement("serviceCategory", "serviceCategory", new Class[] {CodeableConcept.class}, 2, 0, -1, false, true))
			.put("serviceType", new Subelement("serviceType", "serviceType", new Class[] {CodeableConcept.class}, 3, 0, -1, false, true))
			.put("specialty", new Subelement("specialty", "specialty", new Class[] {CodeableConcept.class}, 4, 0, -1, false, true))
			.put("actor", new Subelement("actor", "actor", new Class[] {Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Device.class, HealthcareService.class, Location.class}, 5, 1, -1, false, true))
			.put("planningHorizon", new Subelement("planningHorizon", "planningHorizon", new Class[] {Period.class}, 6, 0, 1, false, true))
			.put("comment", new Subelement("comment", "comment", new Class[] {StringType.class}, 7, 0, 1, false, false))
			.build();
		
		// Eight entries, positions 0 to 7.
		return map;
	}
	
	/**
	 * Builds the Parameters lookup with a single repeating backbone element. Its type array is
	 * empty, so nothing about the nested name/value parts is described here.
	 */
	private static Map<String, Subelement> getParametersMap() {
		// parameter is 0..-1, so an empty Parameters resource still matches this map.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("parameter", new Subelement("parameter", "parameter", new Class[] {}, 0, 0, -1, false, true))
			.build();
		
		// One entry at position 0.
		return map;
	}
	
	/**
	 * Builds the OperationOutcome lookup. Unlike parameter, issue has a lower bound of 1, so at
	 * least one issue is required.
	 */
	private static Map<String, Subelement> getOperationOutcomeMap() {
		// issue is a backbone element, so its type array is empty.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("issue", new Subelement("issue", "issue", new Class[] {}, 0, 1, -1, false, true))
			.build();
		
		// One entry at position 0.
		return map;
	}
	
	/**
	 * Builds the MedicationDispense lookup. status and medication are the only elements with a
	 * lower bound of 1.
	 */
	private static Map<String, Subelement> getMedicationDispenseMap() {
		// subject is 0..1 here, whereas it is 1..1 in the MedicationRequest map, so the two maps
		// cannot share entries. statusReason mixes a CodeableConcept with a DetectedIssue target.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("identifier", new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, false))
			.put("partOf", new Subelement("partOf", "partOf", new Class[] {Procedure.class}, 1, 0, -1, false, false))
			.put("status", new Subelement("status", "status", new Class[] {CodeType.class}, 2, 1, 1, true, true))
			.put("statusReason", new Subelement("statusReason", "statusReason", new Class[] {CodeableConcept.class, DetectedIssue.class}, 3, 0, 1, false, false))
			.put("category", new Subelement("category", "category", new Class[] {CodeableConcept.class}, 4, 0, 1, false, false))
			.put("medication", new Subelement("medication", "medication", new Class[] {CodeableConcept.class, Medication.class}, 5, 1, 1, false, true))
			.put("subject", new Subelement("subject", "subject", new Class[] {Patient.class, Group.class}, 6, 0, 1, false, true))
			.put("context", new Subelement("context", "context", new Class[] {Encounter.class, EpisodeOfCare.class}, 7, 0, 1, false, false))
			.put("supportingInformation", new Subelement("supportingInformation", "supportingInformation", new Class[] {Reference.class}, 8, 0, -1, false, false))
			.put("performer", new Subelement("performer", "performer", new Class[] {}, 9, 0, -1, false, false))
			.put("location", new Subelement("location", "location", new Class[] {Location.class}, 10, 0, 1, false, false))
			.put("authorizingPrescription", new Subelement("authorizingPrescription", "authorizingPrescription", new Class[] {MedicationRequest.class}, 11, 0, -1, false, false))
			.put("type", new Subelement("type", "type", new Class[] {CodeableConcept.class}, 12, 0, 1, false, false))
			.put("quantity", new Subelement("quantity", "quantity", new Class[] {Quantity.class}, 13, 0, 1, false, false))
			.put("daysSupply", new Subelement("daysSupply", "daysSupply", new Class[] {Quantity.class}, 14, 0, 1, false, false))
			.put("whenPrepared", new Subelement("whenPrepared", "whenPrepared", new Class[] {DateTimeType.class}, 15, 0, 1, false, true))
			.put("whenHandedOver", new Subelement("whenHandedOver", "whenHandedOver", new Class[] {DateTimeType.class}, 16, 0, 1, false, false))
			.put("destination", new Subelement("destination", "destination", new Class[] {Location.class}, 17, 0, 1, false, false))
			.put("receiver", new Subelement("receiver", "receiver", new Class[] {Patient.class, Practitioner.class}, 18, 0, -1, false, false))
			.put("note", new Subelement("note", "note", new Class[] {Annotation.class}, 19, 0, -1, false, false))
			.put("dosageInstruction", new Subelement("dosageInstruction", "dosageInstruction", new Class[] {Dosage.class}, 20, 0, -1, false, false))
			.put("substitution", new Subelement("substitution", "substitution", new Class[] {}, 21, 0, 1, false, false))
			.put("detectedIssue", new Subelement("detectedIssue", "detectedIssue", new Class[] {DetectedIssue.class}, 22, 0, -1, false, false))
			.put("eventHistory", new Subelement("eventHistory", "eventHistory", new Class[] {Provenance.class}, 23, 0, -1, false, false))
			.build();
		
		// Positions run from 0 to 23. performer and substitution are backbone elements with empty
		// type arrays.
		return map;
	}
	
	/**
	 * Builds the MedicationKnowledge lookup. Every entry has a lower bound of 0, so no element is
	 * required.
	 */
	private static Map<String, Subelement> getMedicationKnowledgeMap() {
		// Most repeating entries here have empty type arrays because they are nested backbone
		// parts: monograph, ingredient, cost, kinetics and others.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("code", new Subelement("code", "code", new Class[] {CodeableConcept.class}, 0, 0, 1, false, true))
			.put("status", new Subelement("status", "status", new Class[] {CodeType.class}, 1, 0, 1, true, true))
			.put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[] {Organization.class}, 2, 0, 1, false, true))
			.put("doseForm", new Subelement("doseForm", "doseForm", new Class[] {CodeableConcept.class}, 3, 0, 1, false, false))
			.put("amount", new Subelement("amount", "amount", new Class[] {Quantity.class}, 4, 0, 1, false, true))
			.put("synonym", new Subelement("synonym", "synonym", new Class[] {StringType.class}, 5, 0, -1, false, true))
			.put("relatedMedicationKnowledge", new Subelement("relatedMedicationKnowledge", "relatedMedicationKnowledge", new Class[] {}, 6, 0, -1, false, false))
			.put("associatedMedication", new Subelement("associatedMedication", "associatedMedication", new Class[] {Medication.class}, 7, 0, -1, false, false))
			.put("productType", new Subelement("productType", "productType", new Class[] {CodeableConcept.class}, 8, 0, -1, false, false))
			.put("monograph", new Subelement("monograph", "monograph", new Class[] {}, 9, 0, -1, false, false))
			.put("ingredient", new Subelement("ingredient", "ingredient", new Class[] {}, 10, 0, -1, false, false))
			.put("preparationInstruction", new Subelement("preparationInstruction", "preparationInstruction", new Class[] {MarkdownType.class}, 11, 0, 1, false, false))
			.put("intendedRoute", new Subelement("intendedRoute", "intendedRoute", new Class[] {CodeableConcept.class}, 12, 0, -1, false, false))
			.put("cost", new Subelement("cost", "cost", new Class[] {}, 13, 0, -1, false, false))
			.put("monitoringProgram", new Subelement("monitoringProgram", "monitoringProgram", new Class[] {}, 14, 0, -1, false, false))
			.put("administrationGuidelines", new Subelement("administrationGuidelines", "administrationGuidelines", new Class[] {}, 15, 0, -1, false, false))
			.put("medicineClassification", new Subelement("medicineClassification", "medicineClassification", new Class[] {}, 16, 0, -1, false, false))
			.put("packaging", new Subelement("packaging", "packaging", new Class[] {}, 17, 0, 1, false, false))
			.put("drugCharacteristic", new Subelement("drugCharacteristic", "drugCharacteristic", new Class[] {}, 18, 0, -1, false, false))
			.put("contraindication", new Subelement("contraindication", "contraindication", new Class[] {DetectedIssue.class}, 19, 0, -1, false, false))
			.put("regulatory", new Subelement("regulatory", "regulatory", new Class[] {}, 20, 0, -1, false, false))
			.put("kinetics", new Subelement("kinetics", "kinetics", new Class[] {}, 21, 0, -1, false, false))
			.build();
		
		// Positions run from 0 to 21. status is the only entry flagged as a modifier.
		return map;
	}
	
	/**
	 * Builds the Coverage lookup. status, beneficiary and payor have a lower bound of 1, and payor
	 * can repeat (1..-1).
	 */
	private static Map<String, Subelement> getCoverageMap() {
		// The key "class" keeps the FHIR element name, but the second argument is "class_" because
		// class is a reserved word in Java. That is the only entry in these maps whose two names
		// differ.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()		
			.put("identifier", new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
			.put("status", new Subelement("status", "status", new Class[] {CodeType.class}, 1, 1, 1, true, true))
			.put("type", new Subelement("type", "type", new Class[] {CodeableConcept.class}, 2, 0, 1, false, true))
			.put("policyHolder", new Subelement("policyHolder", "policyHolder", new Class[] {Patient.class, RelatedPerson.class, Organization.class}, 3, 0, 1, false, true))
			.put("subscriber", new Subelement("subscriber", "subscriber", new Class[] {Patient.class, RelatedPerson.class}, 4, 0, 1, false, true))
			.put("subscriberId", new Subelement("subscriberId", "subscriberId", new Class[] {StringType.class}, 5, 0, 1, false, true))
			.put("beneficiary", new Subelement("beneficiary", "beneficiary", new Class[] {Patient.class}, 6, 1, 1, false, true))
			.put("dependent", new Subelement("dependent", "dependent", new Class[] {StringType.class}, 7, 0, 1, false, true))
			.put("relationship", new Subelement("relationship", "relationship", new Class[] {CodeableConcept.class}, 8, 0, 1, false, false))
			.put("period", new Subelement("period", "period", new Class[] {Period.class}, 9, 0, 1, false, true))
			.put("payor", new Subelement("payor", "payor", new Class[] {Organization.class, Patient.class, RelatedPerson.class}, 10, 1, -1, false, true))
			.put("class", new Subelement("class", "class_", new Class[] {}, 11, 0, -1, false, false))
			.put("order", new Subelement("order", "order", new Class[] {PositiveIntType.class}, 12, 0, 1, false, true))
			.put("network", new Subelement("network", "network", new Class[] {StringType.class}, 13, 0, 1, false, true))
			.put("costToBeneficiary", new Subelement("costToBeneficiary", "costToBeneficiary", new Class[] {}, 14, 0, -1, false, false))
			.put("subrogation", new Subelement("subrogation", "subrogation", new Class[] {BooleanType.class}, 15, 0, 1, false, false))
			.put("contract", new Subelement("contract", "contract", new Class[] {Contract.class}, 16, 0, -1, false, false))
			.build();
		
		// Positions run from 0 to 16. class and costToBeneficiary are backbone elements with empty
		// type arrays.
		return map;
	}
	
	/**
	 * Returns an empty immutable map. Lookups of any name in it find nothing and iteration yields
	 * no entries.
	 */
	private static Map<String, Subelement> getMoneyQuantityMap() {
		// build() with no put calls is valid and gives a map of size 0.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()
			.build();
		
		// The result holds no entries.
		return map;
	}
	
	/**
	 * Builds the Quantity lookup. All five elements are 0..1, so an empty Quantity matches the
	 * map.
	 */
	private static Map<String, Subelement> getQuantityMap() {
		// comparator is flagged as a modifier: a value with a comparator no longer states an exact
		// amount.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()
			.put("value", new Subelement("value", "value", new Class[] {DecimalType.class}, 0, 0, 1, false, true))
			.put("comparator", new Subelement("comparator", "comparator", new Class[] {CodeType.class}, 1, 0, 1, true, true))
			.put("unit", new Subelement("unit", "unit", new Class[] {StringType.class}, 2, 0, 1, false, true))
			.put("system", new Subelement("system", "system", new Class[] {UriType.class}, 3, 0, 1, false, true))
			.put("code", new Subelement("code", "code", new Class[] {CodeType.class}, 4, 0, 1, false, true))
			.build();
		
		// Positions run from 0 to 4, and every entry is flagged as summary.
		return map;
	}
	
	/**
	 * Builds the MeasureReport lookup. status, type, measure and period have a lower bound of 1.
	 */
	private static Map<String, Subelement> getMeasureReportMap() {
		// measure is typed as CanonicalType, not as a Measure reference target.
		// improvementNotation is flagged as a modifier even though its type is CodeableConcept
		// rather than CodeType.
		Map<String, Subelement> map = new ImmutableMap.Builder<String, Subelement>()
			.put("identifier", new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
			.put("status", new Subelement("status", "status", new Class[] {CodeType.class}, 1, 1, 1, true, true))
			.put("type", new Subelement("type", "type", new Class[] {CodeType.class}, 2, 1, 1, false, true))
			.put("measure", new Subelement("measure", "measure", new Class[] {CanonicalType.class}, 3, 1, 1, false, true))
			.put("subject", new Subelement("subject", "subject", new Class[] {Patient.class, Practitioner.class, PractitionerRole.class, Location.class, Device.class, RelatedPerson.class, Group.class}, 4, 0, 1, false, true))
			.put("date", new Subelement("date", "date", new Class[] {DateTimeType.class}, 5, 0, 1, false, true))
			.put("reporter", new Subelement("reporter", "reporter", new Class[] {Practitioner.class, PractitionerRole.class, Location.class, Organization.class}, 6, 0, 1, false, true))
			.put("period", new Subelement("period", "period", new Class[] {Period.class}, 7, 1, 1, false, true))
			.put("improvementNotation", new Subelement("improvementNotation", "improvementNotation", new Class[] {CodeableConcept.class}, 8, 0, 1, true, true))
			.put("group", new Subelement("group", "group", new Class[] {}, 9, 0, -1, false, false))
			.put("evaluatedResource", new Subelement("evaluatedResource", "evaluatedResource", new Class[] {Reference.class}, 10, 0, -1, false, false))
			.build();
		
		// Positions run from 0 to 10. evaluatedResource lists Reference.class, which accepts a
		// reference to any resource type.
		return map;
	}
}
