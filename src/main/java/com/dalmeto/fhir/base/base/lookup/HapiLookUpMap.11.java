package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.ChargeItem;
import org.hl7.fhir.r4.model.Claim;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.CommunicationRequest;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.MarketingStatus;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationDispense;
import org.hl7.fhir.r4.model.MedicinalProductPackaged;
import org.hl7.fhir.r4.model.MedicinalProductPharmaceutical;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.SupplyDelivery;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.TriggerDefinition;
import org.hl7.fhir.r4.model.UriType;

/**
 * Private factory methods that each build an immutable map from element names
 * to their Subelement descriptors, for several FHIR resource types.
 */
public class HapiLookUpMap {

	/**
	 * Builds a new map on every call; nothing is cached. Each key equals the first two constructor
	 * arguments, and all three must be changed together. The name, manufacturingBusinessOperation
	 * and specialDesignation entries pass an empty class array, so code reading the types cannot
	 * assume a first element. The name entry is the only one whose fifth argument is 1 rather than
	 * 0.
	 */
	private static Map<String, Subelement> getMedicinalProductMap() {
		// Guava's builder keeps insertion order, and build() throws IllegalArgumentException on a
		// repeated key, so every key here must stay unique. The fourth constructor argument counts
		// 0 through 19 in the same order as the put calls, so an entry added in the middle means
		// renumbering every entry after it.
		return new ImmutableMap.Builder()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 1, 0, 1, false, true))
				.put("domain", new Subelement("domain", "domain", new Class[] { Coding.class }, 2, 0, 1, false, true))
				.put("combinedPharmaceuticalDoseForm", new Subelement("combinedPharmaceuticalDoseForm", "combinedPharmaceuticalDoseForm",
						new Class[] { CodeableConcept.class }, 3, 0, 1, false, true))
				.put("legalStatusOfSupply", new Subelement("legalStatusOfSupply", "legalStatusOfSupply",
						new Class[] { CodeableConcept.class }, 4, 0, 1, false, true))
				.put("additionalMonitoringIndicator", new Subelement("additionalMonitoringIndicator", "additionalMonitoringIndicator",
						new Class[] { CodeableConcept.class }, 5, 0, 1, false, true))
				.put("specialMeasures",
						new Subelement("specialMeasures", "specialMeasures", new Class[] { StringType.class }, 6, 0, -1, false, true))
				.put("paediatricUseIndicator", new Subelement("paediatricUseIndicator", "paediatricUseIndicator",
						new Class[] { CodeableConcept.class }, 7, 0, 1, false, true))
				.put("productClassification", new Subelement("productClassification", "productClassification",
						new Class[] { CodeableConcept.class }, 8, 0, -1, false, true))
				.put("marketingStatus",
						new Subelement("marketingStatus", "marketingStatus", new Class[] { MarketingStatus.class }, 9, 0, -1, false, true))
				.put("pharmaceuticalProduct", new Subelement("pharmaceuticalProduct", "pharmaceuticalProduct",
						new Class[] { MedicinalProductPharmaceutical.class }, 10, 0, -1, false, true))
				.put("packagedMedicinalProduct", new Subelement("packagedMedicinalProduct", "packagedMedicinalProduct",
						new Class[] { MedicinalProductPackaged.class }, 11, 0, -1, false, true))
				.put("attachedDocument",
						new Subelement("attachedDocument", "attachedDocument", new Class[] { DocumentReference.class }, 12, 0, -1, false, true))
				.put("masterFile",
						new Subelement("masterFile", "masterFile", new Class[] { DocumentReference.class }, 13, 0, -1, false, true))
				.put("contact",
						new Subelement("contact", "contact", new Class[] { Organization.class, PractitionerRole.class }, 14, 0, -1, false, true))
				.put("clinicalTrial",
						new Subelement("clinicalTrial", "clinicalTrial", new Class[] { ResearchStudy.class }, 15, 0, -1, false, true))
				.put("name", new Subelement("name", "name", new Class[] {}, 16, 1, -1, false, true))
				.put("crossReference",
						new Subelement("crossReference", "crossReference", new Class[] { Identifier.class }, 17, 0, -1, false, true))
				.put("manufacturingBusinessOperation", new Subelement("manufacturingBusinessOperation", "manufacturingBusinessOperation",
						new Class[] {}, 18, 0, -1, false, true))
				.put("specialDesignation", new Subelement("specialDesignation", "specialDesignation", new Class[] {}, 19, 0, -1, false, true))
				.build();
	}


	/**
	 * EventDefinition descriptors, with indices 0 through 15. Most entries pass false as the last
	 * argument; only identifier, approvalDate, lastReviewDate, effectivePeriod and trigger pass
	 * true. The trigger entry is the only one whose fifth argument is 1. The subject entry accepts
	 * either CodeableConcept or Group.
	 */
	private static Map<String, Subelement> getEventDefinitionMap() {
		// Keys, names and indices follow the same rules as in the other maps: keys must be unique,
		// and indices run without gaps in insertion order.
		return new ImmutableMap.Builder()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("subtitle",
						new Subelement("subtitle", "subtitle", new Class[] { StringType.class }, 1, 0, 1, false, false))
				.put("subject",
						new Subelement("subject", "subject", new Class[] { CodeableConcept.class, Group.class }, 2, 0, 1, false, false))
				.put("purpose",
						new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 3, 0, 1, false, false))
				.put("usage",
						new Subelement("usage", "usage", new Class[] { StringType.class }, 4, 0, 1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 5, 0, 1, false, false))
				.put("approvalDate",
						new Subelement("approvalDate", "approvalDate", new Class[] { DateType.class }, 6, 0, 1, false, true))
				.put("lastReviewDate",
						new Subelement("lastReviewDate", "lastReviewDate", new Class[] { DateType.class }, 7, 0, 1, false, true))
				.put("effectivePeriod",
						new Subelement("effectivePeriod", "effectivePeriod", new Class[] { Period.class }, 8, 0, 1, false, true))
				.put("topic",
						new Subelement("topic", "topic", new Class[] { CodeableConcept.class }, 9, 0, -1, false, false))
				.put("author",
						new Subelement("author", "author", new Class[] { ContactDetail.class }, 10, 0, -1, false, false))
				.put("editor",
						new Subelement("editor", "editor", new Class[] { ContactDetail.class }, 11, 0, -1, false, false))
				.put("reviewer",
						new Subelement("reviewer", "reviewer", new Class[] { ContactDetail.class }, 12, 0, -1, false, false))
				.put("endorser",
						new Subelement("endorser", "endorser", new Class[] { ContactDetail.class }, 13, 0, -1, false, false))
				.put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[] { RelatedArtifact.class }, 14,
						0, -1, false, false))
				.put("trigger", new Subelement("trigger", "trigger", new Class[] { TriggerDefinition.class }, 15, 1, -1, false, true))

				.build();
	}

	/**
	 * ChargeItem descriptors, with indices 0 through 25. The status entry is the only one with the
	 * first boolean set, as in the ClaimResponse map. Entries that accept several types (subject,
	 * context, occurrence, enterer, service, product) list them all in one array. The product
	 * entry mixes resource classes with CodeableConcept, and performer passes an empty array.
	 */
	private static Map<String, Subelement> getChargeItemMap() {
		// The builder is a raw type, so the compiler does not check the values. Every value must
		// be a Subelement, or reading it through the returned Map fails with a ClassCastException.
		return new ImmutableMap.Builder()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("definitionUri",
						new Subelement("definitionUri", "definitionUri", new Class[] { UriType.class }, 1, 0, -1, false, false))
				.put("definitionCanonical",
						new Subelement("definitionCanonical", "definitionCanonical", new Class[] { CanonicalType.class }, 2, 0, -1, false,
								false))
				.put("status",
						new Subelement("status", "status", new Class[] { CodeType.class }, 3, 1, 1, true, true))
				.put("partOf",
						new Subelement("partOf", "partOf", new Class[] { ChargeItem.class }, 4, 0, -1, false, false))
				.put("code", new Subelement("code", "code", new Class[] { CodeableConcept.class }, 5, 1, 1, false, true))
				.put("subject",
						new Subelement("subject", "subject", new Class[] { Patient.class, Group.class }, 6, 1, 1, false, true))
				.put("context",
						new Subelement("context", "context", new Class[] { Encounter.class, EpisodeOfCare.class }, 7, 0, 1, false, true))
				.put("occurrence", new Subelement("occurrence", "occurrence", new Class[] { DateTimeType.class, Period.class, Timing.class },
						8, 0, 1, false, true))
				.put("performer",
						new Subelement("performer", "performer", new Class[] {}, 9, 0, -1, false, false))
				.put("performingOrganization", new Subelement("performingOrganization", "performingOrganization",
						new Class[] { Organization.class }, 10, 0, 1, false, false))
				.put("requestingOrganization", new Subelement("requestingOrganization", "requestingOrganization",
						new Class[] { Organization.class }, 11, 0, 1, false, false))
				.put("costCenter", new Subelement("costCenter", "costCenter", new Class[] { Organization.class }, 12, 0, 1, false, false))
				.put("quantity", new Subelement("quantity", "quantity", new Class[] { Quantity.class }, 13, 0, 1, false, true))
				.put("bodysite", new Subelement("bodysite", "bodysite", new Class[] { CodeableConcept.class }, 14, 0, -1, false, true))
				.put("factorOverride",
						new Subelement("factorOverride", "factorOverride", new Class[] { DecimalType.class }, 15, 0, 1, false, false))
				.put("priceOverride",
						new Subelement("priceOverride", "priceOverride", new Class[] { Money.class }, 16, 0, 1, false, false))
				.put("overrideReason",
						new Subelement("overrideReason", "overrideReason", new Class[] { StringType.class }, 17, 0, 1, false, false))
				.put("enterer", new Subelement("enterer", "enterer", new Class[] { Practitioner.class, PractitionerRole.class,
						Organization.class, Patient.class, Device.class, RelatedPerson.class }, 18, 0, 1, false, true))
				.put("enteredDate",
						new Subelement("enteredDate", "enteredDate", new Class[] { DateTimeType.class }, 19, 0, 1, false, true))
				.put("reason",
						new Subelement("reason", "reason", new Class[] { CodeableConcept.class }, 20, 0, -1, false, false))
				.put("service",
						new Subelement("service", "service",
								new Class[] { DiagnosticReport.class, ImagingStudy.class, Immunization.class,
										MedicationAdministration.class, MedicationDispense.class, Observation.class, Procedure.class,
										SupplyDelivery.class },
								21, 0, -1, false, false))
				.put("product",
						new Subelement("product", "product",
								new Class[] { Device.class, Medication.class, Substance.class, CodeableConcept.class }, 22, 0, 1, false, false))
				.put("account", new Subelement("account", "account", new Class[] { Account.class }, 23, 0, -1, false, true))
				.put("note", new Subelement("note", "note", new Class[] { Annotation.class }, 24, 0, -1, false, false))
				.put("supportingInformation", new Subelement("supportingInformation", "supportingInformation", new Class[] { Reference.class },
						25, 0, -1, false, false))
				.build();
	}


	/**
	 * ClaimResponse descriptors, with indices 0 through 26. The entries status, type, use,
	 * patient, created, insurer and outcome pass 1 as both the fifth and the sixth argument. Every
	 * other entry passes 0 as the fifth. The adjudication entry is the only one naming a nested
	 * component class, ClaimResponse.AdjudicationComponent. The entries item, addItem, total,
	 * payment, processNote, insurance and error leave the class array empty.
	 */
	private static Map<String, Subelement> getClaimResponseMap() {
		// Unlike the other maps, identifier here passes false as the last argument.
		return new ImmutableMap.Builder()
				.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
				.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
				.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 2, 1, 1, false, true))
				.put("subType", new Subelement("subType", "subType", new Class[] { CodeableConcept.class }, 3, 0, 1, false, false))
				.put("use",
						new Subelement("use", "use", new Class[] { CodeType.class }, 4, 1, 1, false, true))
				.put("patient",
						new Subelement("patient", "patient", new Class[] { Patient.class }, 5, 1, 1, false, true))
				.put("created",
						new Subelement("created", "created", new Class[] { DateTimeType.class }, 6, 1, 1, false, true))
				.put("insurer", new Subelement("insurer", "insurer", new Class[] { Organization.class }, 7, 1, 1, false, true))
				.put("requestor", new Subelement("requestor", "requestor",
						new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 8, 0, 1, false, false))
				.put("request", new Subelement("request", "request", new Class[] { Claim.class }, 9, 0, 1, false, true))
				.put("outcome", new Subelement("outcome", "outcome", new Class[] { CodeType.class }, 10, 1, 1, false, true))
				.put("disposition",
						new Subelement("disposition", "disposition", new Class[] { StringType.class }, 11, 0, 1, false, false))
				.put("preAuthRef",
						new Subelement("preAuthRef", "preAuthRef", new Class[] { StringType.class }, 12, 0, 1, false, false))
				.put("preAuthPeriod",
						new Subelement("preAuthPeriod", "preAuthPeriod", new Class[] { Period.class }, 13, 0, 1, false, false))
				.put("payeeType",
						new Subelement("payeeType", "payeeType", new Class[] { CodeableConcept.class }, 14, 0, 1, false, false))
				.put("item", new Subelement("item", "item", new Class[] {}, 15, 0, -1, false, false))
				.put("addItem", new Subelement("addItem", "addItem", new Class[] {}, 16, 0, -1, false, false))
				.put("adjudication", new Subelement("adjudication", "adjudication", new Class[] { ClaimResponse.AdjudicationComponent.class },
						17, 0, -1, false, false))
				.put("total", new Subelement("total", "total", new Class[] {}, 18, 0, -1, false, true))
				.put("payment", new Subelement("payment", "payment", new Class[] {}, 19, 0, 1, false, false))
				.put("fundsReserve", new Subelement("fundsReserve", "fundsReserve", new Class[] { CodeableConcept.class }, 20, 0, 1, false, false))
				.put("formCode", new Subelement("formCode", "formCode", new Class[] { CodeableConcept.class }, 21, 0, 1, false, false))
				.put("form", new Subelement("form", "form", new Class[] { Attachment.class }, 22, 0, 1, false, false))
				.put("processNote", new Subelement("processNote", "processNote", new Class[] {}, 23, 0, -1, false, false))
				.put("communicationRequest", new Subelement("communicationRequest", "communicationRequest",
						new Class[] { CommunicationRequest.class }, 24, 0, -1, false, false))
				.put("insurance", new Subelement("insurance", "insurance", new Class[] {}, 25, 0, -1, false, false))
				.put("error", new Subelement("error", "error", new Class[] {}, 26, 0, -1, false, false))
				.build();
	}

	/**
	 * Product characteristic descriptors, with indices 0 through 10. Every entry passes 0 as the
	 * fifth argument and true as the last. Only color, imprint and image pass -1 as the sixth
	 * argument; the rest pass 1. No entry here has an identifier key, unlike the other maps.
	 */
	private static Map<String, Subelement> getProdCharacteristicMap() {
		// All dimension entries (height through externalDiameter) share the Quantity class, so
		// changing that type means changing all six.
		return new ImmutableMap.Builder()
				.put("height", new Subelement("height", "height", new Class[] { Quantity.class }, 0, 0, 1, false, true))
				.put("width", new Subelement("width", "width", new Class[] { Quantity.class }, 1, 0, 1, false, true))
				.put("depth", new Subelement("depth", "depth", new Class[] { Quantity.class }, 2, 0, 1, false, true))
				.put("weight", new Subelement("weight", "weight", new Class[] { Quantity.class }, 3, 0, 1, false, true))
				.put("nominalVolume",
						new Subelement("nominalVolume", "nominalVolume", new Class[] { Quantity.class }, 4, 0, 1, false, true))
				.put("externalDiameter",
						new Subelement("externalDiameter", "externalDiameter", new Class[] { Quantity.class }, 5, 0, 1, false, true))
				.put("shape", new Subelement("shape", "shape", new Class[] { StringType.class }, 6, 0, 1, false, true))
				.put("color", new Subelement("color", "color", new Class[] { StringType.class }, 7, 0, -1, false, true))
				.put("imprint", new Subelement("imprint", "imprint", new Class[] { StringType.class }, 8, 0, -1, false, true))
				.put("image", new Subelement("image", "image", new Class[] { Attachment.class }, 9, 0, -1, false, true))
				.put("scoring", new Subelement("scoring", "scoring", new Class[] { CodeableConcept.class }, 10, 0, 1, false, true))
				.build();
	}

	/**
	 * ExampleScenario descriptors, with indices 0 through 6. The actor, instance and process
	 * entries pass an empty class array. Only identifier passes true as the last argument.
	 */
	private static Map<String, Subelement> getExampleScenarioMap() {
		// Keys must stay unique, since build() rejects duplicates. The index in the fourth
		// argument must keep matching the insertion order.
		return new ImmutableMap.Builder()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
				.put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 1, 0, 1, false, false))
				.put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("actor", new Subelement("actor", "actor", new Class[] {}, 3, 0, -1, false, false))
				.put("instance", new Subelement("instance", "instance", new Class[] {}, 4, 0, -1, false, false))
				.put("process", new Subelement("process", "process", new Class[] {}, 5, 0, -1, false, false))
				.put("workflow", new Subelement("workflow", "workflow", new Class[] { CanonicalType.class }, 6, 0, -1, false, false))
				.build();
	}

}
