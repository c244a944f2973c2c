package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.Claim;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceDefinition;
import org.hl7.fhir.r4.model.DeviceMetric;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.ExplanationOfBenefit;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Narrative;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.ProdCharacteristic;
import org.hl7.fhir.r4.model.ProductShelfLife;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.Resource;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Task;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.VisionPrescription;

/**
 * Maps FHIR resource element names to their subelement descriptions. The lookup tables for the
 * resource types are each built as an immutable map from element name to its subelement definition.
 */
public class HapiLookUpMap {

	/**
	 * Builds the Task table. The first number of each entry runs 0 to 30 in insertion order.
	 * ImmutableMap keeps insertion order, so iterating the map visits entries in index order. Keep
	 * both in step when inserting, removing or reordering a line.
	 */
	private static Map<String, Subelement> getTaskMap() {
		// Keys and field names match except "for", whose field name is "for_" because "for" is a
		// reserved word in Java. Copy that pattern for any other element named after a keyword.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
				.put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[] { CanonicalType.class }, 1, 0, 1, false, true))
				.put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[] { UriType.class }, 2, 0, 1, false, true))
				.put("basedOn", new Subelement("basedOn", "basedOn", new Class[] { Reference.class }, 3, 0, -1, false, true))
				.put("groupIdentifier", new Subelement("groupIdentifier", "groupIdentifier", new Class[] { Identifier.class }, 4, 0, 1, false, true))
				.put("partOf", new Subelement("partOf", "partOf", new Class[] { Task.class }, 5, 0, -1, false, true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 6, 1, 1, true, true))
				.put("statusReason", new Subelement("statusReason", "statusReason", new Class[] { CodeableConcept.class }, 7, 0, 1, false, true))
				.put("businessStatus", new Subelement("businessStatus", "businessStatus", new Class[] { CodeableConcept.class }, 8, 0, 1, false, true))
				.put("intent", new Subelement("intent", "intent", new Class[] { CodeType.class }, 9, 1, 1, false, true))
				.put("priority", new Subelement("priority", "priority", new Class[] { CodeType.class }, 10, 0, 1, false, false))
				.put("code", new Subelement("code", "code", new Class[] { CodeableConcept.class }, 11, 0, 1, false, true))
				.put("description", new Subelement("description", "description", new Class[] { StringType.class }, 12, 0, 1, false, true))
				.put("focus", new Subelement("focus", "focus", new Class[] { Reference.class }, 13, 0, 1, false, true))
				.put("for", new Subelement("for", "for_", new Class[] { Reference.class }, 14, 0, 1, false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 15, 0, 1, false, true))
				.put("executionPeriod", new Subelement("executionPeriod", "executionPeriod", new Class[] { Period.class }, 16, 0, 1, false, true))
				.put("authoredOn", new Subelement("authoredOn", "authoredOn", new Class[] { DateTimeType.class }, 17, 0, 1, false, false))
				.put("lastModified", new Subelement("lastModified", "lastModified", new Class[] { DateTimeType.class }, 18, 0, 1, false, true))
				.put("requester",
						new Subelement("requester", "requester",
								new Class[] { Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class,
										RelatedPerson.class },
								19, 0, 1, false, true))
				.put("performerType", new Subelement("performerType", "performerType", new Class[] { CodeableConcept.class }, 20, 0, -1, false, false))
				.put("owner", new Subelement("owner", "owner",
						new Class[] { Practitioner.class, PractitionerRole.class, Organization.class, CareTeam.class, HealthcareService.class,
								Patient.class, Device.class, RelatedPerson.class },
						21, 0, 1, false, true))
				.put("location", new Subelement("location", "location", new Class[] { Location.class }, 22, 0, 1, false, true))
				.put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[] { CodeableConcept.class }, 23, 0, 1, false, false))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[] { Reference.class }, 24, 0, 1, false, false))
				.put("insurance",
						new Subelement("insurance", "insurance",
								new Class[] { org.hl7.fhir.r4.model.Coverage.class, org.hl7.fhir.r4.model.ClaimResponse.class }, 25, 0, -1, false,
								false))
				.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 26, 0, -1, false, false))
				.put("relevantHistory", new Subelement("relevantHistory", "relevantHistory", new Class[] { Provenance.class }, 27, 0, -1, false, false))
				.put("restriction", new Subelement("restriction", "restriction", new Class[] {}, 28, 0, 1, false, false))
				.put("input", new Subelement("input", "input", new Class[] {}, 29, 0, -1, false, false))
				.put("output", new Subelement("output", "output", new Class[] {}, 30, 0, -1, false, false)).build();
	}

	/**
	 * Builds the QuestionnaireResponse table, with indices 0 to 10. item is the only entry with an
	 * empty type array.
	 */
	private static Map<String, Subelement> getQuestionnaireResponseMap() {
		// subject takes a plain Reference. author and source list concrete resource classes, and
		// both lists share Patient, Practitioner, PractitionerRole and RelatedPerson.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, 1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class[] { org.hl7.fhir.r4.model.CarePlan.class, ServiceRequest.class }, 1, 0, -1,
								false, true))
				.put("partOf", new Subelement("partOf", "partOf", new Class[] { Observation.class, org.hl7.fhir.r4.model.Procedure.class }, 2, 0, -1,
						false, true))
				.put("questionnaire", new Subelement("questionnaire", "questionnaire", new Class[] { CanonicalType.class }, 3, 0, 1, false, true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 4, 1, 1, true, true))
				.put("subject", new Subelement("subject", "subject", new Class[] { Reference.class }, 5, 0, 1, false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 6, 0, 1, false, true))
				.put("authored", new Subelement("authored", "authored", new Class[] { DateTimeType.class }, 7, 0, 1, false, true))
				.put("author", new Subelement("author", "author", new Class[] {Device.class, Practitioner.class, PractitionerRole.class,
						Patient.class, RelatedPerson.class, Organization.class }, 8, 0, 1, false, true))
				.put("source", new Subelement("source", "source", new Class[] { Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class }, 9, 0, 1, false, true))
				.put("item", new Subelement("item", "item", new Class[] {}, 10, 0, -1, false, false)).build();
	}

	/**
	 * Builds the ExplanationOfBenefit table, with indices 0 to 42. adjudication names a nested
	 * component class as its type, where the other structured entries (related, payee, careTeam,
	 * item, total and similar) pass an empty type array. insurance is the only entry here that
	 * pairs a lower number of 1 with an upper of -1.
	 */
	private static Map<String, Subelement> getExplanationOfBenefitMap() {
		// ImmutableMap.Builder.build() throws IllegalArgumentException on a repeated key. A pasted
		// line whose key already exists fails when the table is built, not silently.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
				.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 2, 1, 1, false, true))
				.put("subType", new Subelement("subType", "subType", new Class[] { CodeableConcept.class }, 3, 0, 1, false, false))
				.put("use", new Subelement("use", "use", new Class[] { CodeType.class }, 4, 1, 1, false, true))
				.put("patient", new Subelement("patient", "patient", new Class[] { Patient.class }, 5, 1, 1, false, true))
				.put("billablePeriod", new Subelement("billablePeriod", "billablePeriod", new Class[] { Period.class }, 6, 0, 1, false, true))
				.put("created", new Subelement("created", "created", new Class[] { DateTimeType.class }, 7, 1, 1, false, true))
				.put("enterer", new Subelement("enterer", "enterer", new Class[] { Practitioner.class, PractitionerRole.class }, 8, 0, 1, false, false))
				.put("insurer", new Subelement("insurer", "insurer", new Class[] { Organization.class }, 9, 1, 1, false, true))
				.put("provider", new Subelement("provider", "provider", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 10, 1, 1, false, true))
				.put("priority", new Subelement("priority", "priority", new Class[] { CodeableConcept.class }, 11, 0, 1, false, false))
				.put("fundsReserveRequested", new Subelement("fundsReserveRequested", "fundsReserveRequested", new Class[] { CodeableConcept.class }, 12, 0, 1, false, false))
				.put("fundsReserve", new Subelement("fundsReserve", "fundsReserve", new Class[] { CodeableConcept.class }, 13, 0, 1, false, false))
				.put("related", new Subelement("related", "related", new Class[] {}, 14, 0, -1, false, false))
				.put("prescription", new Subelement("prescription", "prescription", new Class[] {MedicationRequest.class, org.hl7.fhir.r4.model.VisionPrescription.class}, 15, 0, 1, false, false))
				.put("originalPrescription", new Subelement("originalPrescription", "originalPrescription", new Class[] { MedicationRequest.class}, 16, 0, 1, false,
						false))
				.put("payee", new Subelement("payee", "payee", new Class[] {}, 17, 0, 1, false, false))
				.put("referral", new Subelement("referral", "referral", new Class[] { ServiceRequest.class }, 18, 0, 1, false, false))
				.put("facility", new Subelement("facility", "facility", new Class[] { Location.class }, 19, 0, 1, false, false))
				.put("claim", new Subelement("claim", "claim", new Class[] { org.hl7.fhir.r4.model.Claim.class }, 20, 0, 1, false, false))
				.put("claimResponse", new Subelement("claimResponse", "claimResponse", new Class[] { ClaimResponse.class }, 21, 0, 1, false, false))
				.put("outcome", new Subelement("outcome", "outcome", new Class[] { CodeType.class }, 22, 1, 1, false, true))
				.put("disposition", new Subelement("disposition", "disposition", new Class[] { StringType.class }, 23, 0, 1, false, false))
				.put("preAuthRef", new Subelement("preAuthRef", "preAuthRef", new Class[] { StringType.class }, 24, 0, -1, false, false))
				.put("preAuthRefPeriod", new Subelement("preAuthRefPeriod", "preAuthRefPeriod", new Class[] { Period.class }, 25, 0, -1, false, false))
				.put("careTeam", new Subelement("careTeam", "careTeam", new Class[] {}, 26, 0, -1, false, false))
				.put("supportingInfo", new Subelement("supportingInfo", "supportingInfo", new Class[] {}, 27, 0, -1, false, false))
				.put("diagnosis", new Subelement("diagnosis", "diagnosis", new Class[] {}, 28, 0, -1, false, false))
				.put("procedure", new Subelement("procedure", "procedure", new Class[] {}, 29, 0, -1, false, false))
				.put("precedence", new Subelement("precedence", "precedence", new Class[] { PositiveIntType.class }, 30, 0, 1, false, false))
				.put("insurance", new Subelement("insurance", "insurance", new Class[] {}, 31, 1, -1, false, true))
				.put("accident", new Subelement("accident", "accident", new Class[] {}, 32, 0, 1, false, false))
				.put("item", new Subelement("item", "item", new Class[] {}, 33, 0, -1, false, false))
				.put("addItem", new Subelement("addItem", "addItem", new Class[] {}, 34, 0, -1, false, false))
				.put("adjudication", new Subelement("adjudication", "adjudication", new Class[] {ExplanationOfBenefit.AdjudicationComponent.class}, 35, 0, -1, false, false))
				.put("total", new Subelement("total", "total", new Class[] {}, 36, 0, -1, false, true))
				.put("payment", new Subelement("payment", "payment", new Class[] {}, 37, 0, 1, false, false))
				.put("formCode", new Subelement("formCode", "formCode", new Class[] { CodeableConcept.class}, 38, 0, 1, false, false))
				.put("form", new Subelement("form", "form", new Class[] { org.hl7.fhir.r4.model.Attachment.class}, 39, 0, 1, false, false))
				.put("processNote", new Subelement("processNote", "processNote", new Class[] {}, 40, 0, -1, false, false))
				.put("benefitPeriod", new Subelement("benefitPeriod", "benefitPeriod", new Class[] { Period.class }, 41, 0, 1, false, false))
				.put("benefitBalance", new Subelement("benefitBalance", "benefitBalance", new Class[] {}, 42, 0, -1, false, false)).build();
	}

	/**
	 * Builds the table for the four elements common to domain resources. Its indices start at 0,
	 * as every table here does. Numbering is per table and does not continue from a resource's own
	 * entries.
	 */
	private static Map<String, Subelement> getDomainResourceMap() {
		// modifierExtension and the status entries are the only ones in these tables whose first
		// flag is true.
		return new ImmutableMap.Builder()
				.put("text", new Subelement("text", "text", new Class[] { Narrative.class }, 0, 0, 1, false, false))
				.put("contained", new Subelement("contained", "contained", new Class[] { Resource.class }, 1, 0, -1, false, false))
				.put("extension", new Subelement("extension", "extension", new Class[] { Extension.class }, 2, 0, -1, false, false))
				.put("modifierExtension", new Subelement("modifierExtension", "modifierExtension", new Class[] { Extension.class }, 3, 0, -1, true, false))
				.build();
	}

	/**
	 * Builds the ValueSet table, with indices 0 to 5. compose and expansion carry empty type
	 * arrays.
	 */
	private static Map<String, Subelement> getValueSetMap() {
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("immutable", new Subelement("immutable", "immutable", new Class[] { BooleanType.class }, 1, 0, 1, false, true))
				.put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 3, 0, 1, false, false))
				.put("compose", new Subelement("compose", "compose", new Class[] {}, 4, 0, 1, false, false))
				.put("expansion", new Subelement("expansion", "expansion", new Class[] {}, 5, 0, 1, false, false)).build();
	}

	/**
	 * Builds the DeviceDefinition table, with indices 0 to 21. manufacturer is the one entry that
	 * mixes a primitive type (StringType) with a resource class (Organization).
	 */
	private static Map<String, Subelement> getDeviceDefinitionMap() {
		// Several entries here (udiDeviceIdentifier, deviceName, specialization, capability,
		// property, material) pass an empty type array. Callers must handle a zero-length array
		// and must not assume element 0 exists.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
				.put("udiDeviceIdentifier", new Subelement("udiDeviceIdentifier", "udiDeviceIdentifier", new Class[] {}, 1, 0, -1, false, false))
				.put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[] { StringType.class, Organization.class }, 2, 0, 1, false, false))
				.put("deviceName", new Subelement("deviceName", "deviceName", new Class[] {}, 3, 0, -1, false, false))
				.put("modelNumber", new Subelement("modelNumber", "modelNumber", new Class[] { StringType.class }, 4, 0, 1, false, false))
				.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 5, 0, 1, false, false))
				.put("specialization", new Subelement("specialization", "specialization", new Class[] {}, 6, 0, -1, false, false))
				.put("version", new Subelement("version", "version", new Class[] { StringType.class }, 7, 0, -1, false, false))
				.put("safety", new Subelement("safety", "safety", new Class[] { CodeableConcept.class }, 8, 0, -1, false, true))
				.put("shelfLifeStorage", new Subelement("shelfLifeStorage", "shelfLifeStorage", new Class[] { ProductShelfLife.class }, 9, 0, -1, false, false))
				.put("physicalCharacteristics", new Subelement("physicalCharacteristics", "physicalCharacteristics", new Class[] { ProdCharacteristic.class }, 10, 0, 1, false, false))
				.put("languageCode", new Subelement("languageCode", "languageCode", new Class[] { CodeableConcept.class }, 11, 0, -1, false, false))
				.put("capability", new Subelement("capability", "capability", new Class[] {}, 12, 0, -1, false, false))
				.put("property", new Subelement("property", "property", new Class[] {}, 13, 0, -1, false, false))
				.put("owner", new Subelement("owner", "owner", new Class[] { Organization.class }, 14, 0, 1, false, false))
				.put("contact", new Subelement("contact", "contact", new Class[] { org.hl7.fhir.r4.model.ContactPoint.class }, 15, 0, -1, false, false))
				.put("url", new Subelement("url", "url", new Class[] { UriType.class }, 16, 0, 1, false, false))
				.put("onlineInformation", new Subelement("onlineInformation", "onlineInformation", new Class[] { UriType.class }, 17, 0, 1, false, false))
				.put("note", new Subelement("note", "note", new Class[] { org.hl7.fhir.r4.model.Annotation.class }, 18, 0, -1, false, false))
				.put("quantity", new Subelement("quantity", "quantity", new Class[] { Quantity.class }, 19, 0, 1, false, false))
				.put("parentDevice", new Subelement("parentDevice", "parentDevice", new Class[] { DeviceDefinition.class }, 20, 0, 1, false, true))
				.put("material", new Subelement("material", "material", new Class[] {}, 21, 0, -1, false, false)).build();
	}

	/**
	 * Builds the Media table, with indices 0 to 21. created accepts either DateTimeType or Period.
	 * status and content are the only entries here whose lower and upper numbers are both 1.
	 * device lists Device twice, so its array holds three entries for two distinct classes.
	 */
	private static Map<String, Subelement> getMediaMap() {
		// partOf takes a plain Reference, while basedOn names concrete resource classes. Code that
		// reads the type array gets different shapes depending on the entry.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class[] { ServiceRequest.class, org.hl7.fhir.r4.model.CarePlan.class }, 1, 0, -1,
								false, true))
				.put("partOf", new Subelement("partOf", "partOf", new Class[] { Reference.class }, 2, 0, -1, false, true))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 3, 1, 1, true, true))
				.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 4, 0, 1, false, true))
				.put("modality", new Subelement("modality", "modality", new Class[] { CodeableConcept.class }, 5, 0, 1, false, true))
				.put("view", new Subelement("view", "view", new Class[] { CodeableConcept.class }, 6, 0, 1, false, true))
				.put("subject", new Subelement("subject", "subject", new Class[] { Patient.class, Practitioner.class, PractitionerRole.class,
						org.hl7.fhir.r4.model.Group.class, Device.class, Specimen.class, Location.class }, 7, 0, 1, false, true))
				.put("encounter", new Subelement("encounter", "encounter", new Class[] { Encounter.class }, 8, 0, 1, false, true))
				.put("created", new Subelement("created", "created", new Class[] { DateTimeType.class, Period.class }, 9, 0, 1, false, true))
				.put("issued", new Subelement("issued", "issued", new Class[] { InstantType.class }, 10, 0, 1, false, true))
				.put("operator", new Subelement("operator", "operator", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class,
						org.hl7.fhir.r4.model.CareTeam.class, Patient.class, Device.class, org.hl7.fhir.r4.model.RelatedPerson.class }, 11, 0, 1, false,
						true))
				.put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[] { CodeableConcept.class }, 12, 0, -1, false, true))
				.put("bodySite", new Subelement("bodySite", "bodySite", new Class[] { CodeableConcept.class }, 13, 0, 1, false, true))
				.put("deviceName", new Subelement("deviceName", "deviceName", new Class[] { StringType.class }, 14, 0, 1, false, true))
				.put("device", new Subelement("device", "device", new Class[] { Device.class, DeviceMetric.class, Device.class }, 15, 0, 1, false, true))
				.put("height", new Subelement("height", "height", new Class[] { PositiveIntType.class }, 16, 0, 1, false, true))
				.put("width", new Subelement("width", "width", new Class[] { PositiveIntType.class }, 17, 0, 1, false, true))
				.put("frames", new Subelement("frames", "frames", new Class[] { PositiveIntType.class }, 18, 0, 1, false, true))
				.put("duration", new Subelement("duration", "duration", new Class[] { DecimalType.class }, 19, 0, 1, false, true))
				.put("content", new Subelement("content", "content", new Class[] { Attachment.class }, 20, 1, 1, false, true))
				.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 21, 0, -1, false, false)).build();
	}

}
