package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Supplier;
import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.ActivityDefinition;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Age;
import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.AppointmentResponse;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Base64BinaryType;
import org.hl7.fhir.r4.model.Binary;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.ChargeItem;
import org.hl7.fhir.r4.model.Claim;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.ClinicalImpression;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Communication;
import org.hl7.fhir.r4.model.CommunicationRequest;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.Consent;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.CoverageEligibilityRequest;
import org.hl7.fhir.r4.model.DataRequirement;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.DetectedIssue;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceDefinition;
import org.hl7.fhir.r4.model.DeviceMetric;
import org.hl7.fhir.r4.model.DeviceRequest;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Duration;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.EnrollmentRequest;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.EvidenceVariable;
import org.hl7.fhir.r4.model.ExplanationOfBenefit;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Goal;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.InsurancePlan;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Invoice;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.MarketingStatus;
import org.hl7.fhir.r4.model.Media;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationDispense;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.MedicationStatement;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductAuthorization;
import org.hl7.fhir.r4.model.MedicinalProductIndication;
import org.hl7.fhir.r4.model.MedicinalProductIngredient;
import org.hl7.fhir.r4.model.MedicinalProductPackaged;
import org.hl7.fhir.r4.model.MedicinalProductPharmaceutical;
import org.hl7.fhir.r4.model.MedicinalProductUndesirableEffect;
import org.hl7.fhir.r4.model.Meta;
import org.hl7.fhir.r4.model.MolecularSequence;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.Narrative;
import org.hl7.fhir.r4.model.NutritionOrder;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.ObservationDefinition;
import org.hl7.fhir.r4.model.OperationOutcome;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.ParameterDefinition;
import org.hl7.fhir.r4.model.Parameters;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.PaymentReconciliation;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.Population;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.ProdCharacteristic;
import org.hl7.fhir.r4.model.ProductShelfLife;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.QuestionnaireResponse;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Ratio;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.RequestGroup;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.Resource;
import org.hl7.fhir.r4.model.RiskAssessment;
import org.hl7.fhir.r4.model.SampledData;
import org.hl7.fhir.r4.model.Schedule;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Signature;
import org.hl7.fhir.r4.model.Slot;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.SpecimenDefinition;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.SubstanceNucleicAcid;
import org.hl7.fhir.r4.model.SubstancePolymer;
import org.hl7.fhir.r4.model.SubstanceProtein;
import org.hl7.fhir.r4.model.SubstanceReferenceInformation;
import org.hl7.fhir.r4.model.SubstanceSourceMaterial;
import org.hl7.fhir.r4.model.SubstanceSpecification;
import org.hl7.fhir.r4.model.SupplyDelivery;
import org.hl7.fhir.r4.model.SupplyRequest;
import org.hl7.fhir.r4.model.Task;
import org.hl7.fhir.r4.model.TestScript;
import org.hl7.fhir.r4.model.TimeType;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.TriggerDefinition;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.UrlType;
import org.hl7.fhir.r4.model.ValueSet;
import org.hl7.fhir.r4.model.VisionPrescription;

/**
 * Lookup from a FHIR R4 type name to the table of its elements. All state is static and immutable,
 * and instances hold no fields, so any instance returns the same answers and can be shared between
 * threads.
 */
public class HapiLookUpMap {

	/**
	 * Keys are exact, case-sensitive type names, so "ListResource" must be asked for by that
	 * spelling and "patient" is not found. Values are suppliers, so a type's element map is built
	 * only when that type is requested, and it is built again on every request; nothing here
	 * caches it. A repeated key makes build() throw IllegalArgumentException during static
	 * initialisation, which leaves the whole class unusable, so each type name may appear only
	 * once.
	 */
	private static final Map<String, Supplier<Map<String, Subelement>>> SUPER_MAP = new ImmutableMap.Builder<String, Supplier<Map<String, Subelement>>>()
					.put("Library", () -> getLibraryMap())
					.put("ResearchSubject", () -> getResearchSubjectMap())
					.put("Communication", () -> getCommunicationMap())
					.put("HealthcareService", () -> getHealthcareServiceMap())
					.put("NamingSystem", () -> getNamingSystemMap())
					.put("BodyStructure", () -> getBodyStructureMap())
					.put("MedicinalProductAuthorization", () -> getMedicinalProductAuthorizationMap())
					.put("ConceptMap", () -> getConceptMapMap())
					.put("RequestGroup", () -> getRequestGroupMap())
					.put("TerminologyCapabilities", () -> getTerminologyCapabilitiesMap())
					.put("Flag", () -> getFlagMap())
					.put("CodeSystem", () -> getCodeSystemMap())
					.put("MedicinalProductPackaged", () -> getMedicinalProductPackagedMap())
					.put("Contract", () -> getContractMap())
					.put("Binary", () -> getBinaryMap())
					.put("DocumentManifest", () -> getDocumentManifestMap())
					.put("Goal", () -> getGoalMap())
					.put("Expression", () -> getExpressionMap())
					.put("RiskAssessment", () -> getRiskAssessmentMap())
					.put("RelatedArtifact", () -> getRelatedArtifactMap())
					.put("PaymentReconciliation", () -> getPaymentReconciliationMap())
					.put("DeviceUseStatement", () -> getDeviceUseStatementMap())
					.put("ResearchDefinition", () -> getResearchDefinitionMap())
					.put("StructureDefinition", () -> getStructureDefinitionMap())
					.put("MetadataResource", () -> getMetadataResourceMap())
					.put("AdverseEvent", () -> getAdverseEventMap())
					.put("RiskEvidenceSynthesis", () -> getRiskEvidenceSynthesisMap())
					.put("TestScript", () -> getTestScriptMap())
					.put("Count", () -> getCountMap())
					.put("ContactDetail", () -> getContactDetailMap())
					.put("FamilyMemberHistory", () -> getFamilyMemberHistoryMap())
					.put("BiologicallyDerivedProduct", () -> getBiologicallyDerivedProductMap())
					.put("TriggerDefinition", () -> getTriggerDefinitionMap())
					.put("Signature", () -> getSignatureMap())
					.put("Identifier", () -> getIdentifierMap())
					.put("MessageHeader", () -> getMessageHeaderMap())
					.put("Attachment", () -> getAttachmentMap())
					.put("ResearchElementDefinition", () -> getResearchElementDefinitionMap())
					.put("Practitioner", () -> getPractitionerMap())
					.put("Questionnaire", () -> getQuestionnaireMap())
					.put("Subscription", () -> getSubscriptionMap())
					.put("SpecimenDefinition", () -> getSpecimenDefinitionMap())
					.put("DataRequirement", () -> getDataRequirementMap())
					.put("SimpleQuantity", () -> getSimpleQuantityMap())
					.put("Range", () -> getRangeMap())
					.put("Device", () -> getDeviceMap())
					.put("Narrative", () -> getNarrativeMap())
					.put("InsurancePlan", () -> getInsurancePlanMap())
					.put("DiagnosticReport", () -> getDiagnosticReportMap())
					.put("ServiceRequest", () -> getServiceRequestMap())
					.put("Group", () -> getGroupMap())
					.put("Condition", () -> getConditionMap())
					.put("ImagingStudy", () -> getImagingStudyMap())
					.put("Endpoint", () -> getEndpointMap())
					.put("HumanName", () -> getHumanNameMap())
					.put("MedicinalProductContraindication", () -> getMedicinalProductContraindicationMap())
					.put("ActivityDefinition", () -> getActivityDefinitionMap())
					.put("CarePlan", () -> getCarePlanMap())
					.put("BackboneElement", () -> getBackboneElementMap())
					.put("Substance", () -> getSubstanceMap())
					.put("SubstanceProtein", () -> getSubstanceProteinMap())
					.put("ResearchStudy", () -> getResearchStudyMap())
					.put("ObservationDefinition", () -> getObservationDefinitionMap())
					.put("EnrollmentResponse", () -> getEnrollmentResponseMap())
					.put("ImmunizationRecommendation", () -> getImmunizationRecommendationMap())
					.put("Bundle", () -> getBundleMap())
					.put("SubstanceSourceMaterial", () -> getSubstanceSourceMaterialMap())
					.put("TestReport", () -> getTestReportMap())
					.put("ProductShelfLife", () -> getProductShelfLifeMap())
					.put("Distance", () -> getDistanceMap())
					.put("CareTeam", () -> getCareTeamMap())
					.put("Evidence", () -> getEvidenceMap())
					.put("Immunization", () -> getImmunizationMap())
					.put("MedicationStatement", () -> getMedicationStatementMap())
					.put("ContactPoint", () -> getContactPointMap())
					.put("ParameterDefinition", () -> getParameterDefinitionMap())
					.put("ElementDefinition", () -> getElementDefinitionMap())
					.put("Location", () -> getLocationMap())
					.put("CoverageEligibilityRequest", () -> getCoverageEligibilityRequestMap())
					.put("Period", () -> getPeriodMap())
					.put("EvidenceVariable", () -> getEvidenceVariableMap())
					.put("MedicinalProductUndesirableEffect", () -> getMedicinalProductUndesirableEffectMap())
					.put("Coding", () -> getCodingMap())
					.put("Procedure", () -> getProcedureMap())
					.put("MedicationRequest", () -> getMedicationRequestMap())
					.put("Schedule", () -> getScheduleMap())
					.put("Parameters", () -> getParametersMap())
					.put("OperationOutcome", () -> getOperationOutcomeMap())
					.put("MedicationDispense", () -> getMedicationDispenseMap())
					.put("MedicationKnowledge", () -> getMedicationKnowledgeMap())
					.put("Coverage", () -> getCoverageMap())
					.put("MoneyQuantity", () -> getMoneyQuantityMap())
					.put("Quantity", () -> getQuantityMap())
					.put("MeasureReport", () -> getMeasureReportMap())
					.put("MedicinalProduct", () -> getMedicinalProductMap())
					.put("EventDefinition", () -> getEventDefinitionMap())
					.put("ChargeItem", () -> getChargeItemMap())
					.put("ClaimResponse", () -> getClaimResponseMap())
					.put("ProdCharacteristic", () -> getProdCharacteristicMap())
					.put("ExampleScenario", () -> getExampleScenarioMap())
					.put("Task", () -> getTaskMap())
					.put("QuestionnaireResponse", () -> getQuestionnaireResponseMap())
					.put("ExplanationOfBenefit", () -> getExplanationOfBenefitMap())
					.put("DomainResource", () -> getDomainResourceMap())
					.put("ValueSet", () -> getValueSetMap())
					.put("DeviceDefinition", () -> getDeviceDefinitionMap())
					.put("Media", () -> getMediaMap())
					.put("Ratio", () -> getRatioMap())
					.put("ImmunizationEvaluation", () -> getImmunizationEvaluationMap())
					.put("MedicinalProductIndication", () -> getMedicinalProductIndicationMap())
					.put("ImplementationGuide", () -> getImplementationGuideMap())
					.put("SearchParameter", () -> getSearchParameterMap())
					.put("OperationDefinition", () -> getOperationDefinitionMap())
					.put("UsageContext", () -> getUsageContextMap())
					.put("OrganizationAffiliation", () -> getOrganizationAffiliationMap())
					.put("MarketingStatus", () -> getMarketingStatusMap())
					.put("MedicinalProductPharmaceutical", () -> getMedicinalProductPharmaceuticalMap())
					.put("Annotation", () -> getAnnotationMap())
					.put("ClinicalImpression", () -> getClinicalImpressionMap())
					.put("Address", () -> getAddressMap())
					.put("CompartmentDefinition", () -> getCompartmentDefinitionMap())
					.put("MedicinalProductManufactured", () -> getMedicinalProductManufacturedMap())
					.put("Medication", () -> getMedicationMap())
					.put("Resource", () -> getResourceMap())
					.put("CodeableConcept", () -> getCodeableConceptMap())
					.put("Organization", () -> getOrganizationMap())
					.put("EnrollmentRequest", () -> getEnrollmentRequestMap())
					.put("Provenance", () -> getProvenanceMap())
					.put("DocumentReference", () -> getDocumentReferenceMap())
					.put("PractitionerRole", () -> getPractitionerRoleMap())
					.put("Dosage", () -> getDosageMap())
					.put("DeviceMetric", () -> getDeviceMetricMap())
					.put("Money", () -> getMoneyMap())
					.put("Measure", () -> getMeasureMap())
					.put("PaymentNotice", () -> getPaymentNoticeMap())
					.put("ListResource", () -> getListResourceMap())
					.put("Linkage", () -> getLinkageMap())
					.put("CatalogEntry", () -> getCatalogEntryMap())
					.put("RelatedPerson", () -> getRelatedPersonMap())
					.put("Specimen", () -> getSpecimenMap())
					.put("Appointment", () -> getAppointmentMap())
					.put("ChargeItemDefinition", () -> getChargeItemDefinitionMap())
					.put("Composition", () -> getCompositionMap())
					.put("SubstanceNucleicAcid", () -> getSubstanceNucleicAcidMap())
					.put("SupplyRequest", () -> getSupplyRequestMap())
					.put("SubstanceSpecification", () -> getSubstanceSpecificationMap())
					.put("CapabilityStatement", () -> getCapabilityStatementMap())
					.put("EffectEvidenceSynthesis", () -> getEffectEvidenceSynthesisMap())
					.put("GuidanceResponse", () -> getGuidanceResponseMap())
					.put("Age", () -> getAgeMap())
					.put("StructureMap", () -> getStructureMapMap())
					.put("Contributor", () -> getContributorMap())
					.put("Reference", () -> getReferenceMap())
					.put("Timing", () -> getTimingMap())
					.put("Encounter", () -> getEncounterMap())
					.put("MolecularSequence", () -> getMolecularSequenceMap())
					.put("MessageDefinition", () -> getMessageDefinitionMap())
					.put("AllergyIntolerance", () -> getAllergyIntoleranceMap())
					.put("DetectedIssue", () -> getDetectedIssueMap())
					.put("Consent", () -> getConsentMap())
					.put("Population", () -> getPopulationMap())
					.put("EpisodeOfCare", () -> getEpisodeOfCareMap())
					.put("SampledData", () -> getSampledDataMap())
					.put("CommunicationRequest", () -> getCommunicationRequestMap())
					.put("Element", () -> getElementMap())
					.put("GraphDefinition", () -> getGraphDefinitionMap())
					.put("Patient", () -> getPatientMap())
					.put("Invoice", () -> getInvoiceMap())
					.put("Slot", () -> getSlotMap())
					.put("VerificationResult", () -> getVerificationResultMap())
					.put("Account", () -> getAccountMap())
					.put("Meta", () -> getMetaMap())
					.put("NutritionOrder", () -> getNutritionOrderMap())
					.put("SubstancePolymer", () -> getSubstancePolymerMap())
					.put("Person", () -> getPersonMap())
					.put("MedicationAdministration", () -> getMedicationAdministrationMap())
					.put("AppointmentResponse", () -> getAppointmentResponseMap())
					.put("AuditEvent", () -> getAuditEventMap())
					.put("SubstanceAmount", () -> getSubstanceAmountMap())
					.put("Claim", () -> getClaimMap())
					.put("Observation", () -> getObservationMap())
					.put("Basic", () -> getBasicMap())
					.put("SubstanceReferenceInformation", () -> getSubstanceReferenceInformationMap())
					.put("MedicinalProductInteraction", () -> getMedicinalProductInteractionMap())
					.put("Duration", () -> getDurationMap())
					.put("MedicinalProductIngredient", () -> getMedicinalProductIngredientMap())
					.put("DeviceRequest", () -> getDeviceRequestMap())
					.put("PlanDefinition", () -> getPlanDefinitionMap())
					.put("VisionPrescription", () -> getVisionPrescriptionMap())
					.put("SupplyDelivery", () -> getSupplyDeliveryMap())
					.put("CoverageEligibilityResponse", () -> getCoverageEligibilityResponseMap())
													.build();
	/**
	 * Returns the element table for one type name. The map it returns is keyed by element name,
	 * and its iteration order follows the order in which the entries were put.
	 */
	public Map<String, Subelement> get(String superClass) {
		// A null name is also reported as unknown, because containsKey(null) on an ImmutableMap
		// returns false rather than throwing.
		if (!SUPER_MAP.containsKey(superClass)) {
			// The message starts with a space and ends with the name that was passed in, so a null
			// argument shows up as "null".
			throw new RuntimeException(" Unknown Fhir Type: "+superClass);
		}
		// Runs the supplier, so every call builds and returns a new immutable map. Callers may
		// keep it, but put or remove on it throws UnsupportedOperationException.
		return SUPER_MAP.get(superClass).get();
	}

	/**
	 * Element table for Library. The first number after the class array counts 0, 1, 2 and so on
	 * in put order, ending at 18 for "content". An entry inserted in the middle has to renumber
	 * every entry after it to keep that sequence without gaps. An array with more than one class,
	 * as for "subject" with CodeableConcept and Group, lists every type that element accepts.
	 */
	private static Map<String, Subelement> getLibraryMap() {
		// Each key repeats the first two constructor arguments, so a renamed element must change
		// all three strings together. ImmutableMap keeps put order for iteration, and it rejects
		// null values as well as repeated keys when build() runs.
		return new ImmutableMap.Builder<String, Subelement>()
// Insert Elemente
.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
.put("subtitle", new Subelement("subtitle", "subtitle", new Class[] { StringType.class }, 1, 0, 1, false, false))
.put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 2, 1, 1, false, true))
.put("subject", new Subelement("subject", "subject", new Class[] { CodeableConcept.class , Group.class }, 3, 0, 1, false, false))
.put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 4, 0, 1, false, false))
.put("usage", new Subelement("usage", "usage", new Class[] { StringType.class }, 5, 0, 1, false, false))
.put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 6, 0, 1, false, false))
.put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[] { DateType.class }, 7, 0, 1, false, false))
.put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[] { DateType.class }, 8, 0, 1, false, false))
.put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[] { Period.class }, 9, 0, 1, false, true))
.put("topic", new Subelement("topic", "topic", new Class[] { CodeableConcept.class }, 10, 0, -1, false, false))
.put("author", new Subelement("author", "author", new Class[] { ContactDetail.class }, 11, 0, -1, false, false))
.put("editor", new Subelement("editor", "editor", new Class[] { ContactDetail.class }, 12, 0, -1, false, false))
.put("reviewer", new Subelement("reviewer", "reviewer", new Class[] { ContactDetail.class }, 13, 0, -1, false, false))
.put("endorser", new Subelement("endorser", "endorser", new Class[] { ContactDetail.class }, 14, 0, -1, false, false))
.put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[] { RelatedArtifact.class }, 15, 0, -1, false, false))
.put("parameter", new Subelement("parameter", "parameter", new Class[] { ParameterDefinition.class }, 16, 0, -1, false, false))
.put("dataRequirement", new Subelement("dataRequirement", "dataRequirement", new Class[] { DataRequirement.class }, 17, 0, -1, false, false))
.put("content", new Subelement("content", "content", new Class[] { Attachment.class }, 18, 0, -1, false, true))
// End Insert Elemente
						.build();
	}
	/**
	 * Element table for ResearchSubject. Like every table here, it is rebuilt each time
	 * get("ResearchSubject") is called.
	 */
	private static Map<String, Subelement> getResearchSubjectMap() {
		// Same layout as the Library table: the key equals both name arguments, and the running
		// number goes from 0 for "identifier" to 7 for "consent" in put order.
		return new ImmutableMap.Builder<String, Subelement>()
// Insert Elemente
.put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
.put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
.put("period", new Subelement("period", "period", new Class[] { Period.class }, 2, 0, 1, false, true))
.put("study", new Subelement("study", "study", new Class[] { ResearchStudy.class }, 3, 1, 1, false, true))
.put("individual", new Subelement("individual", "individual", new Class[] { Patient.class }, 4, 1, 1, false, true))
.put("assignedArm", new Subelement("assignedArm", "assignedArm", new Class[] { StringType.class }, 5, 0, 1, false, false))
.put("actualArm", new Subelement("actualArm", "actualArm", new Class[] { StringType.class }, 6, 0, 1, false, false))
.put("consent", new Subelement("consent", "consent", new Class[] { Consent.class }, 7, 0, 1, false, false))
// End Insert Elemente
						.build();
	}

    /**
     * Builds a new Communication map on every call; nothing here caches it. The integer after the
     * class array counts from 0 to 22 in put order, so "note" at 22 means 23 entries. A new
     * element takes the next free number, or every entry after it must be renumbered to keep the
     * sequence contiguous.
     */
    private static Map<String, Subelement> getCommunicationMap() {
        // ImmutableMap.Builder rejects null keys and values, and build() throws
        // IllegalArgumentException if the same key is put twice. A copied line left unrenamed
        // therefore fails on the first call instead of silently overwriting an entry. Iteration
        // follows put order, so the entries stay in the order of their position numbers.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[]{CanonicalType.class}, 1, 0, -1, false, true))
                .put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[]{UriType.class}, 2, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class[]{Reference.class}, 3, 0, -1, false, true))
                .put("partOf", new Subelement("partOf", "partOf", new Class[]{Reference.class}, 4, 0, -1, false, true))
                .put("inResponseTo", new Subelement("inResponseTo", "inResponseTo", new Class[]{Communication.class}, 5, 0, -1, false, false))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 6, 1, 1, true, true))
                .put("statusReason", new Subelement("statusReason", "statusReason", new Class[]{CodeableConcept.class}, 7, 0, 1, false, true))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 8, 0, -1, false, false))
                .put("priority", new Subelement("priority", "priority", new Class[]{CodeType.class}, 9, 0, 1, false, true))
                .put("medium", new Subelement("medium", "medium", new Class[]{CodeableConcept.class}, 10, 0, -1, false, false))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 11, 0, 1, false, true))
                .put("topic", new Subelement("topic", "topic", new Class[]{CodeableConcept.class}, 12, 0, 1, false, false))
                .put("about", new Subelement("about", "about", new Class[]{Reference.class}, 13, 0, -1, false, false))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 14, 0, 1, false, true))
                .put("sent", new Subelement("sent", "sent", new Class[]{DateTimeType.class}, 15, 0, 1, false, false))
                .put("received", new Subelement("received", "received", new Class[]{DateTimeType.class}, 16, 0, 1, false, false))
                .put("recipient", new Subelement("recipient", "recipient", new Class[]{Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Group.class, CareTeam.class, HealthcareService.class}, 17, 0, -1, false, false))
                .put("sender", new Subelement("sender", "sender", new Class[]{Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, HealthcareService.class}, 18, 0, 1, false, false))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 19, 0, -1, false, true))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class}, 20, 0, -1, false, true))
                .put("payload", new Subelement("payload", "payload", new Class[]{}, 21, 0, -1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 22, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the HealthcareService map, with positions 0 through 23. Three entries have an empty
     * class array: eligibility, availableTime and notAvailable. Code reading the array has to cope
     * with length 0.
     */
    private static Map<String, Subelement> getHealthcareServiceMap() {
        // In every entry the key and the first two constructor arguments are the same string.
        // Lookup goes by the key while each Subelement keeps its own copies, so a rename has to
        // change all three together.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("active", new Subelement("active", "active", new Class[]{BooleanType.class}, 1, 0, 1, true, true))
                .put("providedBy", new Subelement("providedBy", "providedBy", new Class[]{Organization.class}, 2, 0, 1, false, true))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .put("type", new Subelement("type", "type", new Class[]{CodeableConcept.class}, 4, 0, -1, false, true))
                .put("specialty", new Subelement("specialty", "specialty", new Class[]{CodeableConcept.class}, 5, 0, -1, false, true))
                .put("location", new Subelement("location", "location", new Class[]{Location.class}, 6, 0, -1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{StringType.class}, 7, 0, 1, false, true))
                .put("comment", new Subelement("comment", "comment", new Class[]{StringType.class}, 8, 0, 1, false, true))
                .put("extraDetails", new Subelement("extraDetails", "extraDetails", new Class[]{MarkdownType.class}, 9, 0, 1, false, false))
                .put("photo", new Subelement("photo", "photo", new Class[]{Attachment.class}, 10, 0, 1, false, true))
                .put("telecom", new Subelement("telecom", "telecom", new Class[]{ContactPoint.class}, 11, 0, -1, false, false))
                .put("coverageArea", new Subelement("coverageArea", "coverageArea", new Class[]{Location.class}, 12, 0, -1, false, false))
                .put("serviceProvisionCode", new Subelement("serviceProvisionCode", "serviceProvisionCode", new Class[]{CodeableConcept.class}, 13, 0, -1, false, false))
                .put("eligibility", new Subelement("eligibility", "eligibility", new Class[]{}, 14, 0, -1, false, false))
                .put("program", new Subelement("program", "program", new Class[]{CodeableConcept.class}, 15, 0, -1, false, false))
                .put("characteristic", new Subelement("characteristic", "characteristic", new Class[]{CodeableConcept.class}, 16, 0, -1, false, false))
                .put("communication", new Subelement("communication", "communication", new Class[]{CodeableConcept.class}, 17, 0, -1, false, false))
                .put("referralMethod", new Subelement("referralMethod", "referralMethod", new Class[]{CodeableConcept.class}, 18, 0, -1, false, false))
                .put("appointmentRequired", new Subelement("appointmentRequired", "appointmentRequired", new Class[]{BooleanType.class}, 19, 0, 1, false, false))
                .put("availableTime", new Subelement("availableTime", "availableTime", new Class[]{}, 20, 0, -1, false, false))
                .put("notAvailable", new Subelement("notAvailable", "notAvailable", new Class[]{}, 21, 0, -1, false, false))
                .put("availabilityExceptions", new Subelement("availabilityExceptions", "availabilityExceptions", new Class[]{StringType.class}, 22, 0, 1, false, false))
                .put("endpoint", new Subelement("endpoint", "endpoint", new Class[]{Endpoint.class}, 23, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the NamingSystem map, which has only five elements numbered 0 to 4 starting at
     * "kind". Numbering restarts at 0 in each map and does not continue from another one.
     * "uniqueId" pairs a lower number of 1 with -1 and has an empty class array.
     */
    private static Map<String, Subelement> getNamingSystemMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("kind", new Subelement("kind", "kind", new Class[]{CodeType.class}, 0, 1, 1, false, true))
                .put("responsible", new Subelement("responsible", "responsible", new Class[]{StringType.class}, 1, 0, 1, false, false))
                .put("type", new Subelement("type", "type", new Class[]{CodeableConcept.class}, 2, 0, 1, false, false))
                .put("usage", new Subelement("usage", "usage", new Class[]{StringType.class}, 3, 0, 1, false, false))
                .put("uniqueId", new Subelement("uniqueId", "uniqueId", new Class[]{}, 4, 1, -1, false, true))
                .build();
    }

    /**
     * Builds the BodyStructure map, with positions 0 to 7. "patient" is the only entry here with 1
     * and 1 in the two numbers after its position. It lists Patient as its single class.
     */
    private static Map<String, Subelement> getBodyStructureMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("active", new Subelement("active", "active", new Class[]{BooleanType.class}, 1, 0, 1, true, true))
                .put("morphology", new Subelement("morphology", "morphology", new Class[]{CodeableConcept.class}, 2, 0, 1, false, true))
                .put("location", new Subelement("location", "location", new Class[]{CodeableConcept.class}, 3, 0, 1, false, true))
                .put("locationQualifier", new Subelement("locationQualifier", "locationQualifier", new Class[]{CodeableConcept.class}, 4, 0, -1, false, false))
                .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 5, 0, 1, false, true))
                .put("image", new Subelement("image", "image", new Class[]{Attachment.class}, 6, 0, -1, false, false))
                .put("patient", new Subelement("patient", "patient", new Class[]{Patient.class}, 7, 1, 1, false, true))
                .build();
    }

    /**
     * Builds the MedicinalProductAuthorization map, with positions 0 to 15. "subject" lists two
     * classes, MedicinalProduct then MedicinalProductPackaged. "jurisdictionalAuthorization" and
     * "procedure" have empty class arrays.
     */
    private static Map<String, Subelement> getMedicinalProductAuthorizationMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{MedicinalProduct.class, MedicinalProductPackaged.class}, 1, 0, 1, false, true))
                .put("country", new Subelement("country", "country", new Class[]{CodeableConcept.class}, 2, 0, -1, false, true))
                .put("jurisdiction", new Subelement("jurisdiction", "jurisdiction", new Class[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeableConcept.class}, 4, 0, 1, false, true))
                .put("statusDate", new Subelement("statusDate", "statusDate", new Class[]{DateTimeType.class}, 5, 0, 1, false, true))
                .put("restoreDate", new Subelement("restoreDate", "restoreDate", new Class[]{DateTimeType.class}, 6, 0, 1, false, true))
                .put("validityPeriod", new Subelement("validityPeriod", "validityPeriod", new Class[]{Period.class}, 7, 0, 1, false, true))
                .put("dataExclusivityPeriod", new Subelement("dataExclusivityPeriod", "dataExclusivityPeriod", new Class[]{Period.class}, 8, 0, 1, false, true))
                .put("dateOfFirstAuthorization", new Subelement("dateOfFirstAuthorization", "dateOfFirstAuthorization", new Class[]{DateTimeType.class}, 9, 0, 1, false, true))
                .put("internationalBirthDate", new Subelement("internationalBirthDate", "internationalBirthDate", new Class[]{DateTimeType.class}, 10, 0, 1, false, true))
                .put("legalBasis", new Subelement("legalBasis", "legalBasis", new Class[]{CodeableConcept.class}, 11, 0, 1, false, true))
                .put("jurisdictionalAuthorization", new Subelement("jurisdictionalAuthorization", "jurisdictionalAuthorization", new Class[]{}, 12, 0, -1, false, true))
                .put("holder", new Subelement("holder", "holder", new Class[]{Organization.class}, 13, 0, 1, false, true))
                .put("regulator", new Subelement("regulator", "regulator", new Class[]{Organization.class}, 14, 0, 1, false, true))
                .put("procedure", new Subelement("procedure", "procedure", new Class[]{}, 15, 0, 1, false, true))
                .build();
    }

    /**
     * Builds the ConceptMap map, with positions 0 to 5. Here "identifier" carries 0 and 1, where
     * every other map in this class gives it 0 and -1. "source" and "target" each list UriType
     * before CanonicalType.
     */
    private static Map<String, Subelement> getConceptMapMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, 1, false, true))
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 1, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{MarkdownType.class}, 2, 0, 1, false, false))
                .put("source", new Subelement("source", "source", new Class[]{UriType.class, CanonicalType.class}, 3, 0, 1, false, true))
                .put("target", new Subelement("target", "target", new Class[]{UriType.class, CanonicalType.class}, 4, 0, 1, false, true))
                .put("group", new Subelement("group", "group", new Class[]{}, 5, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the RequestGroup map, with positions 0 to 17. "status" and "intent" both carry 1 and
     * 1 with true as the first boolean. "reasonReference" lists the same four classes as in the
     * Communication map.
     */
    private static Map<String, Subelement> getRequestGroupMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[]{CanonicalType.class}, 1, 0, -1, false, true))
                .put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[]{UriType.class}, 2, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class[]{Reference.class}, 3, 0, -1, false, false))
                .put("replaces", new Subelement("replaces", "replaces", new Class[]{Reference.class}, 4, 0, -1, false, false))
                .put("groupIdentifier", new Subelement("groupIdentifier", "groupIdentifier", new Class[]{Identifier.class}, 5, 0, 1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 6, 1, 1, true, true))
                .put("intent", new Subelement("intent", "intent", new Class[]{CodeType.class}, 7, 1, 1, true, true))
                .put("priority", new Subelement("priority", "priority", new Class[]{CodeType.class}, 8, 0, 1, false, true))
                .put("code", new Subelement("code", "code", new Class[]{CodeableConcept.class}, 9, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 10, 0, 1, false, false))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 11, 0, 1, false, false))
                .put("authoredOn", new Subelement("authoredOn", "authoredOn", new Class[]{DateTimeType.class}, 12, 0, 1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{Device.class, Practitioner.class, PractitionerRole.class}, 13, 0, 1, false, false))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 14, 0, -1, false, false))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class}, 15, 0, -1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 16, 0, -1, false, false))
                .put("action", new Subelement("action", "action", new Class[]{}, 17, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the TerminologyCapabilities map, starting at "purpose" with position 0 and ending at
     * "closure" with 11. Seven of its twelve entries have an empty class array: software,
     * implementation, codeSystem, expansion, validateCode, translation and closure.
     */
    private static Map<String, Subelement> getTerminologyCapabilitiesMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 0, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{MarkdownType.class}, 1, 0, 1, false, true))
                .put("kind", new Subelement("kind", "kind", new Class[]{CodeType.class}, 2, 1, 1, false, true))
                .put("software", new Subelement("software", "software", new Class[]{}, 3, 0, 1, false, true))
                .put("implementation", new Subelement("implementation", "implementation", new Class[]{}, 4, 0, 1, false, true))
                .put("lockedDate", new Subelement("lockedDate", "lockedDate", new Class[]{BooleanType.class}, 5, 0, 1, false, true))
                .put("codeSystem", new Subelement("codeSystem", "codeSystem", new Class[]{}, 6, 0, -1, false, false))
                .put("expansion", new Subelement("expansion", "expansion", new Class[]{}, 7, 0, 1, false, false))
                .put("codeSearch", new Subelement("codeSearch", "codeSearch", new Class[]{CodeType.class}, 8, 0, 1, false, false))
                .put("validateCode", new Subelement("validateCode", "validateCode", new Class[]{}, 9, 0, 1, false, false))
                .put("translation", new Subelement("translation", "translation", new Class[]{}, 10, 0, 1, false, false))
                .put("closure", new Subelement("closure", "closure", new Class[]{}, 11, 0, 1, false, false))
                .build();
    }

    /**
     * Builds the Flag map, with positions 0 to 7. "subject" lists eight classes, the longest array
     * after Communication's "recipient" with nine. "code" and "subject" both carry 1 and 1.
     */
    private static Map<String, Subelement> getFlagMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 1, 1, true, true))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 2, 0, -1, false, true))
                .put("code", new Subelement("code", "code", new Class[]{CodeableConcept.class}, 3, 1, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Location.class, Group.class, Organization.class, Practitioner.class, PlanDefinition.class, Medication.class, Procedure.class}, 4, 1, 1, false, true))
                .put("period", new Subelement("period", "period", new Class[]{Period.class}, 5, 0, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 6, 0, 1, false, true))
                .put("author", new Subelement("author", "author", new Class[]{Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class}, 7, 0, 1, false, true))
                .build();
    }

    /**
     * Builds the CodeSystem map, with positions 0 to 13. "filter", "property" and "concept" have
     * empty class arrays. "count" is the only entry in this class typed as UnsignedIntType.
     */
    private static Map<String, Subelement> getCodeSystemMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 1, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{MarkdownType.class}, 2, 0, 1, false, false))
                .put("caseSensitive", new Subelement("caseSensitive", "caseSensitive", new Class[]{BooleanType.class}, 3, 0, 1, false, true))
                .put("valueSet", new Subelement("valueSet", "valueSet", new Class[]{CanonicalType.class}, 4, 0, 1, false, true))
                .put("hierarchyMeaning", new Subelement("hierarchyMeaning", "hierarchyMeaning", new Class[]{CodeType.class}, 5, 0, 1, false, true))
                .put("compositional", new Subelement("compositional", "compositional", new Class[]{BooleanType.class}, 6, 0, 1, false, true))
                .put("versionNeeded", new Subelement("versionNeeded", "versionNeeded", new Class[]{BooleanType.class}, 7, 0, 1, false, true))
                .put("content", new Subelement("content", "content", new Class[]{CodeType.class}, 8, 1, 1, false, true))
                .put("supplements", new Subelement("supplements", "supplements", new Class[]{CanonicalType.class}, 9, 0, 1, false, true))
                .put("count", new Subelement("count", "count", new Class[]{UnsignedIntType.class}, 10, 0, 1, false, true))
                .put("filter", new Subelement("filter", "filter", new Class[]{}, 11, 0, -1, false, true))
                .put("property", new Subelement("property", "property", new Class[]{}, 12, 0, -1, false, true))
                .put("concept", new Subelement("concept", "concept", new Class[]{}, 13, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the lookup for MedicinalProductPackaged. Every value repeats its key as the first two
     * constructor arguments, so renaming an element means changing all three strings together. A
     * new builder runs on every call and nothing here caches the result.
     */
    private static Map<String, Subelement> getMedicinalProductPackagedMap() {
        // Guava's builder keeps insertion order when the map is iterated. build() throws
        // IllegalArgumentException on a repeated key, and put() rejects a null key or value. A
        // duplicate name therefore fails when the method runs rather than silently replacing the
        // earlier entry.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{MedicinalProduct.class}, 1, 0, -1, false, true))
                .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 2, 0, 1, false, true))
                .put("legalStatusOfSupply", new Subelement("legalStatusOfSupply", "legalStatusOfSupply", new Class[]{CodeableConcept.class}, 3, 0, 1, false, true))
                .put("marketingStatus", new Subelement("marketingStatus", "marketingStatus", new Class[]{MarketingStatus.class}, 4, 0, -1, false, true))
                .put("marketingAuthorization", new Subelement("marketingAuthorization", "marketingAuthorization", new Class[]{MedicinalProductAuthorization.class}, 5, 0, 1, false, true))
                .put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[]{Organization.class}, 6, 0, -1, false, true))
                .put("batchIdentifier", new Subelement("batchIdentifier", "batchIdentifier", new Class[0], 7, 0, -1, false, true))
                .put("packageItem", new Subelement("packageItem", "packageItem", new Class[0], 8, 1, -1, false, true))
                .build();
    }

    /**
     * Builds the lookup for Contract: 33 entries with indices 0 to 32. The first boolean is true
     * only for status in this map.
     */
    private static Map<String, Subelement> getContractMap() {
        // Six entries list no type through an empty array: contentDefinition, term, signer,
        // friendly, legal and rule. Several others list more than one class, kept in the order
        // given. Examples are author with four classes, topic with two and legallyBinding with
        // five.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("url", new Subelement("url", "url", new Class[]{UriType.class}, 1, 0, 1, false, false))
                .put("version", new Subelement("version", "version", new Class[]{StringType.class}, 2, 0, 1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 3, 0, 1, true, true))
                .put("legalState", new Subelement("legalState", "legalState", new Class[]{CodeableConcept.class}, 4, 0, 1, false, false))
                .put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[]{Contract.class}, 5, 0, 1, false, false))
                .put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[]{UriType.class}, 6, 0, 1, false, false))
                .put("contentDerivative", new Subelement("contentDerivative", "contentDerivative", new Class[]{CodeableConcept.class}, 7, 0, 1, false, false))
                .put("issued", new Subelement("issued", "issued", new Class[]{DateTimeType.class}, 8, 0, 1, false, true))
                .put("applies", new Subelement("applies", "applies", new Class[]{Period.class}, 9, 0, 1, false, true))
                .put("expirationType", new Subelement("expirationType", "expirationType", new Class[]{CodeableConcept.class}, 10, 0, 1, false, false))
                .put("subject", new Subelement("subject", "subject", new Class[]{Reference.class}, 11, 0, -1, false, true))
                .put("authority", new Subelement("authority", "authority", new Class[]{Organization.class}, 12, 0, -1, false, false))
                .put("domain", new Subelement("domain", "domain", new Class[]{Location.class}, 13, 0, -1, false, false))
                .put("site", new Subelement("site", "site", new Class[]{Location.class}, 14, 0, -1, false, false))
                .put("name", new Subelement("name", "name", new Class[]{StringType.class}, 15, 0, 1, false, true))
                .put("title", new Subelement("title", "title", new Class[]{StringType.class}, 16, 0, 1, false, true))
                .put("subtitle", new Subelement("subtitle", "subtitle", new Class[]{StringType.class}, 17, 0, 1, false, false))
                .put("alias", new Subelement("alias", "alias", new Class[]{StringType.class}, 18, 0, -1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{Patient.class, Practitioner.class, PractitionerRole.class, Organization.class}, 19, 0, 1, false, false))
                .put("scope", new Subelement("scope", "scope", new Class[]{CodeableConcept.class}, 20, 0, 1, false, false))
                .put("topic", new Subelement("topic", "topic", new Class[]{CodeableConcept.class, Reference.class}, 21, 0, 1, false, false))
                .put("type", new Subelement("type", "type", new Class[]{CodeableConcept.class}, 22, 0, 1, false, true))
                .put("subType", new Subelement("subType", "subType", new Class[]{CodeableConcept.class}, 23, 0, -1, false, true))
                .put("contentDefinition", new Subelement("contentDefinition", "contentDefinition", new Class[0], 24, 0, 1, false, false))
                .put("term", new Subelement("term", "term", new Class[0], 25, 0, -1, false, false))
                .put("supportingInfo", new Subelement("supportingInfo", "supportingInfo", new Class[]{Reference.class}, 26, 0, -1, false, false))
                .put("relevantHistory", new Subelement("relevantHistory", "relevantHistory", new Class[]{Provenance.class}, 27, 0, -1, false, false))
                .put("signer", new Subelement("signer", "signer", new Class[0], 28, 0, -1, false, false))
                .put("friendly", new Subelement("friendly", "friendly", new Class[0], 29, 0, -1, false, false))
                .put("legal", new Subelement("legal", "legal", new Class[0], 30, 0, -1, false, false))
                .put("rule", new Subelement("rule", "rule", new Class[0], 31, 0, -1, false, false))
                .put("legallyBinding", new Subelement("legallyBinding", "legallyBinding", new Class[]{Attachment.class, Composition.class, DocumentReference.class, QuestionnaireResponse.class, Contract.class}, 32, 0, 1, false, false))
                .build();
    }

    /**
     * Builds the lookup for Binary: three entries with indices 0 to 2. contentType is the only one
     * with a minimum of 1.
     */
    private static Map<String, Subelement> getBinaryMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("contentType", new Subelement("contentType", "contentType", new Class[]{CodeType.class}, 0, 1, 1, false, true))
                .put("securityContext", new Subelement("securityContext", "securityContext", new Class[]{Reference.class}, 1, 0, 1, false, true))
                .put("data", new Subelement("data", "data", new Class[]{Base64BinaryType.class}, 2, 0, 1, false, false))
                .build();
    }

    /**
     * Builds the lookup for DocumentManifest. status and content both have a minimum of 1. content
     * is also unbounded above, so it is the one element that must appear at least once and may
     * repeat.
     */
    private static Map<String, Subelement> getDocumentManifestMap() {
        // The value passed as the first boolean is true for status here and false everywhere else
        // in this map. related lists no type.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("masterIdentifier", new Subelement("masterIdentifier", "masterIdentifier", new Class[]{Identifier.class}, 0, 0, 1, false, true))
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 1, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 2, 1, 1, true, true))
                .put("type", new Subelement("type", "type", new Class[]{CodeableConcept.class}, 3, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Practitioner.class, Group.class, Device.class}, 4, 0, 1, false, true))
                .put("created", new Subelement("created", "created", new Class[]{DateTimeType.class}, 5, 0, 1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{Practitioner.class, PractitionerRole.class, Organization.class, Device.class, Patient.class, RelatedPerson.class}, 6, 0, -1, false, true))
                .put("recipient", new Subelement("recipient", "recipient", new Class[]{Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Organization.class}, 7, 0, -1, false, false))
                .put("source", new Subelement("source", "source", new Class[]{UriType.class}, 8, 0, 1, false, false))
                .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 9, 0, 1, false, true))
                .put("content", new Subelement("content", "content", new Class[]{Reference.class}, 10, 1, -1, false, true))
                .put("related", new Subelement("related", "related", new Class[0], 11, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the lookup for Goal. lifecycleStatus, description and subject have a minimum of 1.
     * lifecycleStatus is the only entry with the first boolean set.
     */
    private static Map<String, Subelement> getGoalMap() {
        // start lists DateType before CodeableConcept, and subject lists three classes. Callers
        // that read the array get the alternatives in exactly this order.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, false))
                .put("lifecycleStatus", new Subelement("lifecycleStatus", "lifecycleStatus", new Class[]{CodeType.class}, 1, 1, 1, true, true))
                .put("achievementStatus", new Subelement("achievementStatus", "achievementStatus", new Class[]{CodeableConcept.class}, 2, 0, 1, false, true))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .put("priority", new Subelement("priority", "priority", new Class[]{CodeableConcept.class}, 4, 0, 1, false, true))
                .put("description", new Subelement("description", "description", new Class[]{CodeableConcept.class}, 5, 1, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class, Organization.class}, 6, 1, 1, false, true))
                .put("start", new Subelement("start", "start", new Class[]{DateType.class, CodeableConcept.class}, 7, 0, 1, false, true))
                .put("target", new Subelement("target", "target", new Class[0], 8, 0, -1, false, false))
                .put("statusDate", new Subelement("statusDate", "statusDate", new Class[]{DateType.class}, 9, 0, 1, false, true))
                .put("statusReason", new Subelement("statusReason", "statusReason", new Class[]{StringType.class}, 10, 0, 1, false, false))
                .put("expressedBy", new Subelement("expressedBy", "expressedBy", new Class[]{Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class}, 11, 0, 1, false, true))
                .put("addresses", new Subelement("addresses", "addresses", new Class[]{Condition.class, Observation.class, MedicationStatement.class, NutritionOrder.class, ServiceRequest.class, RiskAssessment.class}, 12, 0, -1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 13, 0, -1, false, false))
                .put("outcomeCode", new Subelement("outcomeCode", "outcomeCode", new Class[]{CodeableConcept.class}, 14, 0, -1, false, false))
                .put("outcomeReference", new Subelement("outcomeReference", "outcomeReference", new Class[]{Observation.class}, 15, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the lookup for Expression. Expression is a FHIR datatype rather than a resource, yet
     * it takes the same entry shape. language is the only entry with a minimum of 1.
     */
    private static Map<String, Subelement> getExpressionMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 0, 0, 1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{IdType.class}, 1, 0, 1, false, true))
                .put("language", new Subelement("language", "language", new Class[]{CodeType.class}, 2, 1, 1, false, true))
                .put("expression", new Subelement("expression", "expression", new Class[]{StringType.class}, 3, 0, 1, false, true))
                .put("reference", new Subelement("reference", "reference", new Class[]{UriType.class}, 4, 0, 1, false, true))
                .build();
    }

    /**
     * Builds the lookup for RiskAssessment: 17 entries with indices 0 to 16. status and subject
     * have a minimum of 1. prediction lists no type.
     */
    private static Map<String, Subelement> getRiskAssessmentMap() {
        // occurrence takes either DateTimeType or Period. performer accepts three classes and
        // reasonReference four, in the order given.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class[]{Reference.class}, 1, 0, 1, false, false))
                .put("parent", new Subelement("parent", "parent", new Class[]{Reference.class}, 2, 0, 1, false, false))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 3, 1, 1, false, true))
                .put("method", new Subelement("method", "method", new Class[]{CodeableConcept.class}, 4, 0, 1, false, true))
                .put("code", new Subelement("code", "code", new Class[]{CodeableConcept.class}, 5, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 6, 1, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 7, 0, 1, false, true))
                .put("occurrence", new Subelement("occurrence", "occurrence", new Class[]{DateTimeType.class, Period.class}, 8, 0, 1, false, true))
                .put("condition", new Subelement("condition", "condition", new Class[]{Condition.class}, 9, 0, 1, false, true))
                .put("performer", new Subelement("performer", "performer", new Class[]{Practitioner.class, PractitionerRole.class, Device.class}, 10, 0, 1, false, true))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 11, 0, -1, false, false))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class}, 12, 0, -1, false, false))
                .put("basis", new Subelement("basis", "basis", new Class[]{Reference.class}, 13, 0, -1, false, false))
                .put("prediction", new Subelement("prediction", "prediction", new Class[0], 14, 0, -1, false, false))
                .put("mitigation", new Subelement("mitigation", "mitigation", new Class[]{StringType.class}, 15, 0, 1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 16, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the lookup for RelatedArtifact, another datatype. type is the only entry with a
     * minimum of 1, and every entry here has a maximum of 1, so none of them repeats.
     */
    private static Map<String, Subelement> getRelatedArtifactMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("type", new Subelement("type", "type", new Class[]{CodeType.class}, 0, 1, 1, false, true))
                .put("label", new Subelement("label", "label", new Class[]{StringType.class}, 1, 0, 1, false, true))
                .put("display", new Subelement("display", "display", new Class[]{StringType.class}, 2, 0, 1, false, true))
                .put("citation", new Subelement("citation", "citation", new Class[]{MarkdownType.class}, 3, 0, 1, false, true))
                .put("url", new Subelement("url", "url", new Class[]{UrlType.class}, 4, 0, 1, false, true))
                .put("document", new Subelement("document", "document", new Class[]{Attachment.class}, 5, 0, 1, false, true))
                .put("resource", new Subelement("resource", "resource", new Class[]{CanonicalType.class}, 6, 0, 1, false, true))
                .build();
    }

    /**
     * Builds the lookup for PaymentReconciliation: 15 entries with indices 0 to 14. Four have a
     * minimum of 1: status, created, paymentDate and paymentAmount. detail and processNote list no
     * type.
     */
    private static Map<String, Subelement> getPaymentReconciliationMap() {
        // status carries the first boolean as true. outcome is also a CodeType but passes false,
        // so the flag is per entry and does not follow the class.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, false))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 1, 1, true, true))
                .put("period", new Subelement("period", "period", new Class[]{Period.class}, 2, 0, 1, false, true))
                .put("created", new Subelement("created", "created", new Class[]{DateTimeType.class}, 3, 1, 1, false, true))
                .put("paymentIssuer", new Subelement("paymentIssuer", "paymentIssuer", new Class[]{Organization.class}, 4, 0, 1, false, true))
                .put("request", new Subelement("request", "request", new Class[]{Task.class}, 5, 0, 1, false, false))
                .put("requestor", new Subelement("requestor", "requestor", new Class[]{Practitioner.class, PractitionerRole.class, Organization.class}, 6, 0, 1, false, false))
                .put("outcome", new Subelement("outcome", "outcome", new Class[]{CodeType.class}, 7, 0, 1, false, false))
                .put("disposition", new Subelement("disposition", "disposition", new Class[]{StringType.class}, 8, 0, 1, false, false))
                .put("paymentDate", new Subelement("paymentDate", "paymentDate", new Class[]{DateType.class}, 9, 1, 1, false, true))
                .put("paymentAmount", new Subelement("paymentAmount", "paymentAmount", new Class[]{Money.class}, 10, 1, 1, false, true))
                .put("paymentIdentifier", new Subelement("paymentIdentifier", "paymentIdentifier", new Class[]{Identifier.class}, 11, 0, 1, false, false))
                .put("detail", new Subelement("detail", "detail", new Class[0], 12, 0, -1, false, false))
                .put("formCode", new Subelement("formCode", "formCode", new Class[]{CodeableConcept.class}, 13, 0, 1, false, false))
                .put("processNote", new Subelement("processNote", "processNote", new Class[0], 14, 0, -1, false, false))
                .build();
    }

    /**
     * Builds the lookup for DeviceUseStatement: 13 entries with indices 0 to 12. status, subject
     * and device have a minimum of 1.
     */
    private static Map<String, Subelement> getDeviceUseStatementMap() {
        // timing offers three alternatives in the order Timing, Period, DateTimeType. derivedFrom
        // accepts six classes and reasonReference five. All of them are unbounded apart from
        // timing, which takes at most one.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class[]{ServiceRequest.class}, 1, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 2, 1, 1, true, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 3, 1, 1, false, true))
                .put("derivedFrom", new Subelement("derivedFrom", "derivedFrom", new Class[]{ServiceRequest.class, Procedure.class, Claim.class, Observation.class, QuestionnaireResponse.class, DocumentReference.class}, 4, 0, -1, false, true))
                .put("timing", new Subelement("timing", "timing", new Class[]{Timing.class, Period.class, DateTimeType.class}, 5, 0, 1, false, true))
                .put("recordedOn", new Subelement("recordedOn", "recordedOn", new Class[]{DateTimeType.class}, 6, 0, 1, false, true))
                .put("source", new Subelement("source", "source", new Class[]{Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class}, 7, 0, 1, false, true))
                .put("device", new Subelement("device", "device", new Class[]{Device.class}, 8, 1, 1, false, true))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 9, 0, -1, false, true))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class, Media.class}, 10, 0, -1, false, true))
                .put("bodySite", new Subelement("bodySite", "bodySite", new Class[]{CodeableConcept.class}, 11, 0, 1, false, true))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 12, 0, -1, false, false))
                .build();
    }

    /**
     * Map for StructureDefinition elements, keyed by element name. The first int after the class
     * array counts up from 0 in the same order as the puts (0 to 14 here). A new entry therefore
     * goes at the end with the next number, or the entries after it need renumbering. "abstract"
     * is the only key whose second argument differs from it. Because abstract is a reserved word
     * in Java, it cannot be used as an identifier as it stands.
     */
    private static Map<String, Subelement> getStructureDefinitionMap() {
        // ImmutableMap keeps insertion order when iterated, so the put order below is the order
        // callers see. build() throws IllegalArgumentException if a key is put twice, so a pasted
        // duplicate fails on every call instead of overwriting. A null key or value fails with
        // NullPointerException. Every call builds a fresh map.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, -1, false, true))
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 1, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 2, 0, 1, false, false))
                .put("keyword", new Subelement("keyword", "keyword", new Class[]{org.hl7.fhir.r4.model.Coding.class}, 3, 0, -1, false, true))
                .put("fhirVersion", new Subelement("fhirVersion", "fhirVersion", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 4, 0, 1, false, true))
                .put("mapping", new Subelement("mapping", "mapping", new Class[]{}, 5, 0, -1, false, false))
                .put("kind", new Subelement("kind", "kind", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 6, 1, 1, false, true))
                .put("abstract", new Subelement("abstract", "abstract_", new Class[]{org.hl7.fhir.r4.model.BooleanType.class}, 7, 1, 1, false, true))
                .put("context", new Subelement("context", "context", new Class[]{}, 8, 0, -1, false, true))
                .put("contextInvariant", new Subelement("contextInvariant", "contextInvariant", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 9, 0, -1, false, true))
                .put("type", new Subelement("type", "type", new Class[]{org.hl7.fhir.r4.model.UriType.class}, 10, 1, 1, false, true))
                .put("baseDefinition", new Subelement("baseDefinition", "baseDefinition", new Class[]{org.hl7.fhir.r4.model.CanonicalType.class}, 11, 0, 1, false, true))
                .put("derivation", new Subelement("derivation", "derivation", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 12, 0, 1, false, true))
                .put("snapshot", new Subelement("snapshot", "snapshot", new Class[]{}, 13, 0, 1, false, false))
                .put("differential", new Subelement("differential", "differential", new Class[]{}, 14, 0, 1, false, false))
                .build();
    }

    /**
     * Map for MetadataResource elements, twelve entries numbered 0 to 11. "status" is the only
     * entry here whose first boolean is true. It is also the only one whose middle int is 1 rather
     * than 0.
     */
    private static Map<String, Subelement> getMetadataResourceMap() {
        // Same builder rules as the other maps: insertion order is kept, and a duplicate key or a
        // null throws at build().
        return new ImmutableMap.Builder<String, Subelement>()
                .put("url", new Subelement("url", "url", new Class[]{org.hl7.fhir.r4.model.UriType.class}, 0, 0, 1, false, true))
                .put("version", new Subelement("version", "version", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 1, 0, 1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 2, 0, 1, false, true))
                .put("title", new Subelement("title", "title", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 3, 0, 1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 4, 1, 1, true, true))
                .put("experimental", new Subelement("experimental", "experimental", new Class[]{org.hl7.fhir.r4.model.BooleanType.class}, 5, 0, 1, false, true))
                .put("date", new Subelement("date", "date", new Class[]{org.hl7.fhir.r4.model.DateTimeType.class}, 6, 0, 1, false, true))
                .put("publisher", new Subelement("publisher", "publisher", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 7, 0, 1, false, true))
                .put("contact", new Subelement("contact", "contact", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 8, 0, -1, false, true))
                .put("description", new Subelement("description", "description", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 9, 0, 1, false, false))
                .put("useContext", new Subelement("useContext", "useContext", new Class[]{org.hl7.fhir.r4.model.UsageContext.class}, 10, 0, -1, false, true))
                .put("jurisdiction", new Subelement("jurisdiction", "jurisdiction", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 11, 0, -1, false, true))
                .build();
    }

    /**
     * Map for AdverseEvent elements, numbered 0 to 19. Keys repeat across maps with different
     * values: "identifier" ends in 1 here but -1 in the StructureDefinition map. So an entry must
     * not be copied from one map to another unchanged. Several entries list more than one class,
     * and "suspectEntity" lists none. Code reading the class array has to handle both lengths.
     */
    private static Map<String, Subelement> getAdverseEventMap() {
        // "actuality" is the only entry in this map with the first boolean true. "actuality" and
        // "subject" are the only ones whose middle int is 1.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, 1, false, true))
                .put("actuality", new Subelement("actuality", "actuality", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 1, 1, 1, true, true))
                .put("category", new Subelement("category", "category", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 2, 0, -1, false, true))
                .put("event", new Subelement("event", "event", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 3, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{org.hl7.fhir.r4.model.Patient.class, org.hl7.fhir.r4.model.Group.class, org.hl7.fhir.r4.model.Practitioner.class, org.hl7.fhir.r4.model.RelatedPerson.class}, 4, 1, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{org.hl7.fhir.r4.model.Encounter.class}, 5, 0, 1, false, true))
                .put("date", new Subelement("date", "date", new Class[]{org.hl7.fhir.r4.model.DateTimeType.class}, 6, 0, 1, false, true))
                .put("detected", new Subelement("detected", "detected", new Class[]{org.hl7.fhir.r4.model.DateTimeType.class}, 7, 0, 1, false, true))
                .put("recordedDate", new Subelement("recordedDate", "recordedDate", new Class[]{org.hl7.fhir.r4.model.DateTimeType.class}, 8, 0, 1, false, true))
                .put("resultingCondition", new Subelement("resultingCondition", "resultingCondition", new Class[]{org.hl7.fhir.r4.model.Condition.class}, 9, 0, -1, false, true))
                .put("location", new Subelement("location", "location", new Class[]{org.hl7.fhir.r4.model.Location.class}, 10, 0, 1, false, true))
                .put("seriousness", new Subelement("seriousness", "seriousness", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 11, 0, 1, false, true))
                .put("severity", new Subelement("severity", "severity", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 12, 0, 1, false, true))
                .put("outcome", new Subelement("outcome", "outcome", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 13, 0, 1, false, true))
                .put("recorder", new Subelement("recorder", "recorder", new Class[]{org.hl7.fhir.r4.model.Patient.class, org.hl7.fhir.r4.model.Practitioner.class, org.hl7.fhir.r4.model.PractitionerRole.class, org.hl7.fhir.r4.model.RelatedPerson.class}, 14, 0, 1, false, true))
                .put("contributor", new Subelement("contributor", "contributor", new Class[]{org.hl7.fhir.r4.model.Practitioner.class, org.hl7.fhir.r4.model.PractitionerRole.class, org.hl7.fhir.r4.model.Device.class}, 15, 0, -1, false, true))
                .put("suspectEntity", new Subelement("suspectEntity", "suspectEntity", new Class[]{}, 16, 0, -1, false, true))
                .put("subjectMedicalHistory", new Subelement("subjectMedicalHistory", "subjectMedicalHistory", new Class[]{org.hl7.fhir.r4.model.Condition.class, org.hl7.fhir.r4.model.Observation.class, org.hl7.fhir.r4.model.AllergyIntolerance.class, org.hl7.fhir.r4.model.FamilyMemberHistory.class, org.hl7.fhir.r4.model.Immunization.class, org.hl7.fhir.r4.model.Procedure.class, org.hl7.fhir.r4.model.Media.class, org.hl7.fhir.r4.model.DocumentReference.class}, 17, 0, -1, false, true))
                .put("referenceDocument", new Subelement("referenceDocument", "referenceDocument", new Class[]{org.hl7.fhir.r4.model.DocumentReference.class}, 18, 0, -1, false, true))
                .put("study", new Subelement("study", "study", new Class[]{org.hl7.fhir.r4.model.ResearchStudy.class}, 19, 0, -1, false, true))
                .build();
    }

    /**
     * Map for BiologicallyDerivedProduct elements, numbered 0 to 10. Only "identifier" has the
     * last boolean true; every other entry here has both booleans false. The middle int is 0 on
     * every entry.
     */
    private static Map<String, Subelement> getBiologicallyDerivedProductMap() {
        // Five entries carry an empty class array: collection, processing, manipulation and
        // storage, plus none of the others. The numbering still has to stay in step with the put
        // order.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, -1, false, true))
                .put("productCategory", new Subelement("productCategory", "productCategory", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 1, 0, 1, false, false))
                .put("productCode", new Subelement("productCode", "productCode", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 2, 0, 1, false, false))
                .put("status", new Subelement("status", "status", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 3, 0, 1, false, false))
                .put("request", new Subelement("request", "request", new Class[]{org.hl7.fhir.r4.model.ServiceRequest.class}, 4, 0, -1, false, false))
                .put("quantity", new Subelement("quantity", "quantity", new Class[]{org.hl7.fhir.r4.model.IntegerType.class}, 5, 0, 1, false, false))
                .put("parent", new Subelement("parent", "parent", new Class[]{org.hl7.fhir.r4.model.BiologicallyDerivedProduct.class}, 6, 0, -1, false, false))
                .put("collection", new Subelement("collection", "collection", new Class[]{}, 7, 0, 1, false, false))
                .put("processing", new Subelement("processing", "processing", new Class[]{}, 8, 0, -1, false, false))
                .put("manipulation", new Subelement("manipulation", "manipulation", new Class[]{}, 9, 0, 1, false, false))
                .put("storage", new Subelement("storage", "storage", new Class[]{}, 10, 0, -1, false, false))
                .build();
    }

    /**
     * Map for Count: a builder with no puts, so the result is an empty immutable map. get returns
     * null for every key, so a caller that looks up an element name here must cope with null. Any
     * put or remove on the result throws UnsupportedOperationException.
     */
    private static Map<String, Subelement> getCountMap() {
        // build() on an empty builder is allowed and does not throw.
        return new ImmutableMap.Builder<String, Subelement>()
                .build();
    }

    /**
     * Map for TriggerDefinition elements, numbered 0 to 4. "timing" lists four classes in one
     * array, the longest list in this map. "type" is the only entry whose middle int is 1.
     */
    private static Map<String, Subelement> getTriggerDefinitionMap() {
        // The same builder rules apply: put order is iteration order, and a repeated key throws at
        // build().
        return new ImmutableMap.Builder<String, Subelement>()
                .put("type", new Subelement("type", "type", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 0, 1, 1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 1, 0, 1, false, true))
                .put("timing", new Subelement("timing", "timing", new Class[]{org.hl7.fhir.r4.model.Timing.class, org.hl7.fhir.r4.model.Schedule.class, org.hl7.fhir.r4.model.DateType.class, org.hl7.fhir.r4.model.DateTimeType.class}, 2, 0, 1, false, true))
                .put("data", new Subelement("data", "data", new Class[]{org.hl7.fhir.r4.model.DataRequirement.class}, 3, 0, -1, false, true))
                .put("condition", new Subelement("condition", "condition", new Class[]{org.hl7.fhir.r4.model.Expression.class}, 4, 0, 1, false, true))
                .build();
    }

    /**
     * Map for RiskEvidenceSynthesis elements, numbered 0 to 19. "population" and "outcome" are the
     * only entries with middle int 1. The last three entries carry empty class arrays. "exposure"
     * has the same class as "population" and "outcome" but middle int 0, so the entries are not
     * interchangeable.
     */
    private static Map<String, Subelement> getRiskEvidenceSynthesisMap() {
        // Most entries here have the last boolean false. Only identifier, effectivePeriod,
        // population, exposure, outcome and riskEstimate have it true.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, -1, false, true))
                .put("note", new Subelement("note", "note", new Class[]{org.hl7.fhir.r4.model.Annotation.class}, 1, 0, -1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 2, 0, 1, false, false))
                .put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[]{org.hl7.fhir.r4.model.DateType.class}, 3, 0, 1, false, false))
                .put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[]{org.hl7.fhir.r4.model.DateType.class}, 4, 0, 1, false, false))
                .put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[]{org.hl7.fhir.r4.model.Period.class}, 5, 0, 1, false, true))
                .put("topic", new Subelement("topic", "topic", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 6, 0, -1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 7, 0, -1, false, false))
                .put("editor", new Subelement("editor", "editor", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 8, 0, -1, false, false))
                .put("reviewer", new Subelement("reviewer", "reviewer", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 9, 0, -1, false, false))
                .put("endorser", new Subelement("endorser", "endorser", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 10, 0, -1, false, false))
                .put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[]{org.hl7.fhir.r4.model.RelatedArtifact.class}, 11, 0, -1, false, false))
                .put("synthesisType", new Subelement("synthesisType", "synthesisType", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 12, 0, 1, false, false))
                .put("studyType", new Subelement("studyType", "studyType", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 13, 0, 1, false, false))
                .put("population", new Subelement("population", "population", new Class[]{org.hl7.fhir.r4.model.EvidenceVariable.class}, 14, 1, 1, false, true))
                .put("exposure", new Subelement("exposure", "exposure", new Class[]{org.hl7.fhir.r4.model.EvidenceVariable.class}, 15, 0, 1, false, true))
                .put("outcome", new Subelement("outcome", "outcome", new Class[]{org.hl7.fhir.r4.model.EvidenceVariable.class}, 16, 1, 1, false, true))
                .put("sampleSize", new Subelement("sampleSize", "sampleSize", new Class[]{}, 17, 0, 1, false, false))
                .put("riskEstimate", new Subelement("riskEstimate", "riskEstimate", new Class[]{}, 18, 0, 1, false, true))
                .put("certainty", new Subelement("certainty", "certainty", new Class[]{}, 19, 0, -1, false, false))
                .build();
    }

    /**
     * Map for TestScript elements, numbered 0 to 11. "identifier" ends in 1 here, as in the
     * AdverseEvent map, not -1. Most entries carry an empty class array, and only "identifier" has
     * the last boolean true.
     */
    private static Map<String, Subelement> getTestScriptMap() {
        // The middle int is 0 on every entry in this map.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, 1, false, true))
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 1, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 2, 0, 1, false, false))
                .put("origin", new Subelement("origin", "origin", new Class[]{}, 3, 0, -1, false, false))
                .put("destination", new Subelement("destination", "destination", new Class[]{}, 4, 0, -1, false, false))
                .put("metadata", new Subelement("metadata", "metadata", new Class[]{}, 5, 0, 1, false, false))
                .put("fixture", new Subelement("fixture", "fixture", new Class[]{}, 6, 0, -1, false, false))
                .put("profile", new Subelement("profile", "profile", new Class[]{org.hl7.fhir.r4.model.Reference.class}, 7, 0, -1, false, false))
                .put("variable", new Subelement("variable", "variable", new Class[]{}, 8, 0, -1, false, false))
                .put("setup", new Subelement("setup", "setup", new Class[]{}, 9, 0, 1, false, false))
                .put("test", new Subelement("test", "test", new Class[]{}, 10, 0, -1, false, false))
                .put("teardown", new Subelement("teardown", "teardown", new Class[]{}, 11, 0, 1, false, false))
                .build();
    }

    /**
     * Map for FamilyMemberHistory elements, numbered 0 to 17. "status" is the only entry with the
     * first boolean true. "status", "patient" and "relationship" are the only ones with middle int
     * 1. "born", "age", "deceased" and "reasonReference" each list several classes, "deceased"
     * five of them. A lookup that takes only the first class of the array would drop the rest.
     */
    private static Map<String, Subelement> getFamilyMemberHistoryMap() {
        // "born", "note" and "condition" have the last boolean false, unlike their neighbours. The
        // flags are set per entry, not per position.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, -1, false, true))
                .put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[]{org.hl7.fhir.r4.model.CanonicalType.class}, 1, 0, -1, false, true))
                .put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class[]{org.hl7.fhir.r4.model.UriType.class}, 2, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{org.hl7.fhir.r4.model.CodeType.class}, 3, 1, 1, true, true))
                .put("dataAbsentReason", new Subelement("dataAbsentReason", "dataAbsentReason", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 4, 0, 1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class[]{org.hl7.fhir.r4.model.Patient.class}, 5, 1, 1, false, true))
                .put("date", new Subelement("date", "date", new Class[]{org.hl7.fhir.r4.model.DateTimeType.class}, 6, 0, 1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 7, 0, 1, false, true))
                .put("relationship", new Subelement("relationship", "relationship", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 8, 1, 1, false, true))
                .put("sex", new Subelement("sex", "sex", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 9, 0, 1, false, true))
                .put("born", new Subelement("born", "born", new Class[]{org.hl7.fhir.r4.model.Period.class, org.hl7.fhir.r4.model.DateType.class, org.hl7.fhir.r4.model.StringType.class}, 10, 0, 1, false, false))
                .put("age", new Subelement("age", "age", new Class[]{org.hl7.fhir.r4.model.Age.class, org.hl7.fhir.r4.model.Range.class, org.hl7.fhir.r4.model.StringType.class}, 11, 0, 1, false, true))
                .put("estimatedAge", new Subelement("estimatedAge", "estimatedAge", new Class[]{org.hl7.fhir.r4.model.BooleanType.class}, 12, 0, 1, false, true))
                .put("deceased", new Subelement("deceased", "deceased", new Class[]{org.hl7.fhir.r4.model.BooleanType.class, org.hl7.fhir.r4.model.Age.class, org.hl7.fhir.r4.model.Range.class, org.hl7.fhir.r4.model.DateType.class, org.hl7.fhir.r4.model.StringType.class}, 13, 0, 1, false, true))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 14, 0, -1, false, true))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{org.hl7.fhir.r4.model.Condition.class, org.hl7.fhir.r4.model.Observation.class, org.hl7.fhir.r4.model.AllergyIntolerance.class, org.hl7.fhir.r4.model.QuestionnaireResponse.class, org.hl7.fhir.r4.model.DiagnosticReport.class, org.hl7.fhir.r4.model.DocumentReference.class}, 15, 0, -1, false, true))
                .put("note", new Subelement("note", "note", new Class[]{org.hl7.fhir.r4.model.Annotation.class}, 16, 0, -1, false, false))
                .put("condition", new Subelement("condition", "condition", new Class[]{}, 17, 0, -1, false, false))
                .build();
    }

    /**
     * Map for ContactDetail elements, two entries numbered 0 and 1. "name" ends in 1 and "telecom"
     * in -1.
     */
    private static Map<String, Subelement> getContactDetailMap() {
        // As in every map here, adding a third entry means giving it the number 2 to keep the
        // count in step with the put order.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("name", new Subelement("name", "name", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 0, 0, 1, false, true))
                .put("telecom", new Subelement("telecom", "telecom", new Class[]{org.hl7.fhir.r4.model.ContactPoint.class}, 1, 0, -1, false, true))
                .build();
    }

    /**
     * Map for ResearchDefinition elements, 22 entries numbered 0 to 21, the largest map in this
     * class. "population" is the only entry with middle int 1. "exposure", "exposureAlternative"
     * and "outcome" share its class but have middle int 0.
     */
    private static Map<String, Subelement> getResearchDefinitionMap() {
        // Only "identifier", "effectivePeriod" and the four ResearchElementDefinition entries have
        // the last boolean true. "subject" lists two classes, and "comment" ends in -1 although
        // its class is a single StringType.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{org.hl7.fhir.r4.model.Identifier.class}, 0, 0, -1, false, true))
                .put("shortTitle", new Subelement("shortTitle", "shortTitle", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 1, 0, 1, false, false))
                .put("subtitle", new Subelement("subtitle", "subtitle", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 2, 0, 1, false, false))
                .put("subject", new Subelement("subject", "subject", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class, org.hl7.fhir.r4.model.Group.class}, 3, 0, 1, false, false))
                .put("comment", new Subelement("comment", "comment", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 4, 0, -1, false, false))
                .put("purpose", new Subelement("purpose", "purpose", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 5, 0, 1, false, false))
                .put("usage", new Subelement("usage", "usage", new Class[]{org.hl7.fhir.r4.model.StringType.class}, 6, 0, 1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{org.hl7.fhir.r4.model.MarkdownType.class}, 7, 0, 1, false, false))
                .put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[]{org.hl7.fhir.r4.model.DateType.class}, 8, 0, 1, false, false))
                .put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[]{org.hl7.fhir.r4.model.DateType.class}, 9, 0, 1, false, false))
                .put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[]{org.hl7.fhir.r4.model.Period.class}, 10, 0, 1, false, true))
                .put("topic", new Subelement("topic", "topic", new Class[]{org.hl7.fhir.r4.model.CodeableConcept.class}, 11, 0, -1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 12, 0, -1, false, false))
                .put("editor", new Subelement("editor", "editor", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 13, 0, -1, false, false))
                .put("reviewer", new Subelement("reviewer", "reviewer", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 14, 0, -1, false, false))
                .put("endorser", new Subelement("endorser", "endorser", new Class[]{org.hl7.fhir.r4.model.ContactDetail.class}, 15, 0, -1, false, false))
                .put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[]{org.hl7.fhir.r4.model.RelatedArtifact.class}, 16, 0, -1, false, false))
                .put("library", new Subelement("library", "library", new Class[]{org.hl7.fhir.r4.model.CanonicalType.class}, 17, 0, -1, false, false))
                .put("population", new Subelement("population", "population", new Class[]{org.hl7.fhir.r4.model.ResearchElementDefinition.class}, 18, 1, 1, false, true))
                .put("exposure", new Subelement("exposure", "exposure", new Class[]{org.hl7.fhir.r4.model.ResearchElementDefinition.class}, 19, 0, 1, false, true))
                .put("exposureAlternative", new Subelement("exposureAlternative", "exposureAlternative", new Class[]{org.hl7.fhir.r4.model.ResearchElementDefinition.class}, 20, 0, 1, false, true))
                .put("outcome", new Subelement("outcome", "outcome", new Class[]{org.hl7.fhir.r4.model.ResearchElementDefinition.class}, 21, 0, 1, false, true))
                .build();
    }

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

   /**
    * Returns a new map from element name to descriptor on each call, with 34 entries. The fourth
    * constructor argument counts 0 to 33 in put order. Inserting an element in the middle shifts
    * the number of every later entry, so all of them must be renumbered to stay consecutive.
    */
   private static Map<String, Subelement> getActivityDefinitionMap() {

      // ImmutableMap.Builder rejects a null key or value and makes build() throw
      // IllegalArgumentException on a repeated key, so a duplicated put here fails when this map
      // is built. Iteration follows put order, which keeps the position numbers in step with the
      // entries.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("subtitle", new Subelement("subtitle", "subtitle", new Class<?>[] { StringType.class }, 1, 0, 1, false, false)). 
put("subject", new Subelement("subject", "subject", new Class<?>[] { CodeableConcept.class, Group.class }, 2, 0, 1, false, false)). 
put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 3, 0, 1, false, false)). 
put("usage", new Subelement("usage", "usage", new Class<?>[] { StringType.class }, 4, 0, 1, false, false)). 
put("copyright", new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 5, 0, 1, false, false)). 
put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class<?>[] { DateType.class }, 6, 0, 1, false, false)). 
put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class<?>[] { DateType.class }, 7, 0, 1, false, false)). 
put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class<?>[] { Period.class }, 8, 0, 1, false, true)). 
put("topic", new Subelement("topic", "topic", new Class<?>[] { CodeableConcept.class }, 9, 0, -1, false, false)). 
put("author", new Subelement("author", "author", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, false)). 
put("editor", new Subelement("editor", "editor", new Class<?>[] { ContactDetail.class }, 11, 0, -1, false, false)). 
put("reviewer", new Subelement("reviewer", "reviewer", new Class<?>[] { ContactDetail.class }, 12, 0, -1, false, false)). 
put("endorser", new Subelement("endorser", "endorser", new Class<?>[] { ContactDetail.class }, 13, 0, -1, false, false)). 
put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 14, 0, -1, false, false)). 
put("library", new Subelement("library", "library", new Class<?>[] { CanonicalType.class }, 15, 0, -1, false, false)). 
put("kind", new Subelement("kind", "kind", new Class<?>[] { CodeType.class }, 16, 0, 1, false, true)). 
put("profile", new Subelement("profile", "profile", new Class<?>[] { CanonicalType.class }, 17, 0, 1, false, false)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 18, 0, 1, false, true)). 
put("intent", new Subelement("intent", "intent", new Class<?>[] { CodeType.class }, 19, 0, 1, false, false)). 
put("priority", new Subelement("priority", "priority", new Class<?>[] { CodeType.class }, 20, 0, 1, false, false)). 
put("doNotPerform", new Subelement("doNotPerform", "doNotPerform", new Class<?>[] { BooleanType.class }, 21, 0, 1, true, true)). 
put("timing", new Subelement("timing", "timing", new Class<?>[] { Timing.class, DateTimeType.class, Age.class, Period.class, Range.class, Duration.class }, 22, 0, 1, false, false)). 
put("location", new Subelement("location", "location", new Class<?>[] { Location.class }, 23, 0, 1, false, false)). 
put("participant", new Subelement("participant", "participant", new Class<?>[] { }, 24, 0, -1, false, false)). 
put("product", new Subelement("product", "product", new Class<?>[] { Medication.class, Substance.class, CodeableConcept.class }, 25, 0, 1, false, false)). 
put("quantity", new Subelement("quantity", "quantity", new Class<?>[] { Quantity.class }, 26, 0, 1, false, false)). 
put("dosage", new Subelement("dosage", "dosage", new Class<?>[] { Dosage.class }, 27, 0, -1, false, false)). 
put("bodySite", new Subelement("bodySite", "bodySite", new Class<?>[] { CodeableConcept.class }, 28, 0, -1, false, false)). 
put("specimenRequirement", new Subelement("specimenRequirement", "specimenRequirement", new Class<?>[] { SpecimenDefinition.class }, 29, 0, -1, false, false)). 
put("observationRequirement", new Subelement("observationRequirement", "observationRequirement", new Class<?>[] { ObservationDefinition.class }, 30, 0, -1, false, false)). 
put("observationResultRequirement", new Subelement("observationResultRequirement", "observationResultRequirement", new Class<?>[] { ObservationDefinition.class }, 31, 0, -1, false, false)). 
put("transform", new Subelement("transform", "transform", new Class<?>[] { CanonicalType.class }, 32, 0, 1, false, false)). 
put("dynamicValue", new Subelement("dynamicValue", "dynamicValue", new Class<?>[] { }, 33, 0, -1, false, false)). 
build();
}

   /**
    * For reference elements such as basedOn, replaces and addresses, the type array names the
    * target resource class rather than Reference. supportingInfo lists Reference.class itself.
    * Subject and status are the entries whose fifth argument is 1, so each must appear exactly
    * once.
    */
   private static Map<String, Subelement> getCarePlanMap() {

      // The map key and both name arguments are the same string in every entry. A renamed element
      // must change all three, or a lookup by key finds a descriptor carrying the old name.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class<?>[] { CanonicalType.class }, 1, 0, -1, false, true)). 
put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class<?>[] { UriType.class }, 2, 0, -1, false, true)). 
put("basedOn", new Subelement("basedOn", "basedOn", new Class<?>[] { CarePlan.class }, 3, 0, -1, false, true)). 
put("replaces", new Subelement("replaces", "replaces", new Class<?>[] { CarePlan.class }, 4, 0, -1, false, true)). 
put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { CarePlan.class }, 5, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 6, 1, 1, true, true)). 
put("intent", new Subelement("intent", "intent", new Class<?>[] { CodeType.class }, 7, 1, 1, true, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, true)). 
put("title", new Subelement("title", "title", new Class<?>[] { StringType.class }, 9, 0, 1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { StringType.class }, 10, 0, 1, false, true)). 
put("subject", new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 11, 1, 1, false, true)). 
put("encounter", new Subelement("encounter", "encounter", new Class<?>[] { Encounter.class }, 12, 0, 1, false, true)). 
put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 13, 0, 1, false, true)). 
put("created", new Subelement("created", "created", new Class<?>[] { DateTimeType.class }, 14, 0, 1, false, true)). 
put("author", new Subelement("author", "author", new Class<?>[] { Patient.class, Practitioner.class, PractitionerRole.class, Device.class, RelatedPerson.class, Organization.class, CareTeam.class }, 15, 0, 1, false, true)). 
put("contributor", new Subelement("contributor", "contributor", new Class<?>[] { Patient.class, Practitioner.class, PractitionerRole.class, Device.class, RelatedPerson.class, Organization.class, CareTeam.class }, 16, 0, -1, false, false)). 
put("careTeam", new Subelement("careTeam", "careTeam", new Class<?>[] { CareTeam.class }, 17, 0, -1, false, false)). 
put("addresses", new Subelement("addresses", "addresses", new Class<?>[] { Condition.class }, 18, 0, -1, false, true)). 
put("supportingInfo", new Subelement("supportingInfo", "supportingInfo", new Class<?>[] { Reference.class }, 19, 0, -1, false, false)). 
put("goal", new Subelement("goal", "goal", new Class<?>[] { Goal.class }, 20, 0, -1, false, false)). 
put("activity", new Subelement("activity", "activity", new Class<?>[] { }, 21, 0, -1, false, false)). 
put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 22, 0, -1, false, false)). 
build();
}

   /**
    * Built on each call like the resource maps, but with the fewest entries. The first boolean is
    * true here, as it is for the status, intent and doNotPerform entries in the other maps.
    */
   private static Map<String, Subelement> getBackboneElementMap() {

      // This single entry is at position 0. modifierExtension is the only element here, with a
      // type of Extension.
      return new ImmutableMap.Builder<String, Subelement>().
         put("modifierExtension", new Subelement("modifierExtension","modifierExtension", new Class<?>[] { Extension.class }, 0, 0, -1, true, true)).
         build();
      }

   /**
    * code is the only entry with a lower count of 1. status carries the same flag pair as the
    * status entries in the other maps.
    */
   private static Map<String, Subelement> getSubstanceMap() {

      // instance and ingredient pass an empty type array, as nested elements do throughout this
      // class. Code reading the types must handle zero entries rather than take the first.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 0, 1, true, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 2, 0, -1, false, true)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 3, 1, 1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { StringType.class }, 4, 0, 1, false, true)). 
put("instance", new Subelement("instance", "instance", new Class<?>[] { }, 5, 0, -1, false, true)). 
put("ingredient", new Subelement("ingredient", "ingredient", new Class<?>[] { }, 6, 0, -1, false, true)). 
build();
}

   /**
    * Describes four elements. disulfideLinkage repeats with a StringType value, and
    * numberOfSubunits takes an IntegerType.
    */
   private static Map<String, Subelement> getSubstanceProteinMap() {

      // There is no identifier entry, so numbering starts at sequenceType with 0. The last entry,
      // subunit, is 3.
      return new ImmutableMap.Builder<String, Subelement>().
           put("sequenceType", new Subelement("sequenceType", "sequenceType", new Class<?>[] { CodeableConcept.class }, 0, 0, 1, false, true)). 
put("numberOfSubunits", new Subelement("numberOfSubunits", "numberOfSubunits", new Class<?>[] { IntegerType.class }, 1, 0, 1, false, true)). 
put("disulfideLinkage", new Subelement("disulfideLinkage", "disulfideLinkage", new Class<?>[] { StringType.class }, 2, 0, -1, false, true)). 
put("subunit", new Subelement("subunit", "subunit", new Class<?>[] { }, 3, 0, -1, false, true)). 
build();
}

   /**
    * Has 24 entries, numbered 0 to 23. status is the only one whose lower count is 1.
    */
   private static Map<String, Subelement> getResearchStudyMap() {

      // protocol lists PlanDefinition and partOf lists ResearchStudy, so a reference type array
      // may name the resource that owns the map. arm and objective are nested elements with empty
      // type arrays.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("title", new Subelement("title", "title", new Class<?>[] { StringType.class }, 1, 0, 1, false, true)). 
put("protocol", new Subelement("protocol", "protocol", new Class<?>[] { PlanDefinition.class }, 2, 0, -1, false, true)). 
put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { ResearchStudy.class }, 3, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 4, 1, 1, true, true)). 
put("primaryPurposeType", new Subelement("primaryPurposeType", "primaryPurposeType", new Class<?>[] { CodeableConcept.class }, 5, 0, 1, false, true)). 
put("phase", new Subelement("phase", "phase", new Class<?>[] { CodeableConcept.class }, 6, 0, 1, false, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 7, 0, -1, false, true)). 
put("focus", new Subelement("focus", "focus", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, true)). 
put("condition", new Subelement("condition", "condition", new Class<?>[] { CodeableConcept.class }, 9, 0, -1, false, true)). 
put("contact", new Subelement("contact", "contact", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, true)). 
put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 11, 0, -1, false, false)). 
put("keyword", new Subelement("keyword", "keyword", new Class<?>[] { CodeableConcept.class }, 12, 0, -1, false, true)). 
put("location", new Subelement("location", "location", new Class<?>[] { CodeableConcept.class }, 13, 0, -1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { MarkdownType.class }, 14, 0, 1, false, false)). 
put("enrollment", new Subelement("enrollment", "enrollment", new Class<?>[] { Group.class }, 15, 0, -1, false, true)). 
put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 16, 0, 1, false, true)). 
put("sponsor", new Subelement("sponsor", "sponsor", new Class<?>[] { Organization.class }, 17, 0, 1, false, true)). 
put("principalInvestigator", new Subelement("principalInvestigator", "principalInvestigator", new Class<?>[] { Practitioner.class, PractitionerRole.class }, 18, 0, 1, false, true)). 
put("site", new Subelement("site", "site", new Class<?>[] { Location.class }, 19, 0, -1, false, true)). 
put("reasonStopped", new Subelement("reasonStopped", "reasonStopped", new Class<?>[] { CodeableConcept.class }, 20, 0, 1, false, true)). 
put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 21, 0, -1, false, false)). 
put("arm", new Subelement("arm", "arm", new Class<?>[] { }, 22, 0, -1, false, false)). 
put("objective", new Subelement("objective", "objective", new Class<?>[] { }, 23, 0, -1, false, false)). 
build();
}

   /**
    * quantitativeDetails is single-valued and qualifiedInterval repeats. Both have empty type
    * arrays. The four value-set entries each point to ValueSet and allow one value.
    */
   private static Map<String, Subelement> getObservationDefinitionMap() {

      // Unlike the other maps, category comes first and identifier is third at position 2. The
      // position numbers follow this put order, not the order used elsewhere.
      return new ImmutableMap.Builder<String, Subelement>().
           put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 0, 0, -1, false, true)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 1, 1, 1, false, true)). 
put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 2, 0, -1, false, true)). 
put("permittedDataType", new Subelement("permittedDataType", "permittedDataType", new Class<?>[] { CodeType.class }, 3, 0, -1, false, false)). 
put("multipleResultsAllowed", new Subelement("multipleResultsAllowed", "multipleResultsAllowed", new Class<?>[] { BooleanType.class }, 4, 0, 1, false, false)). 
put("method", new Subelement("method", "method", new Class<?>[] { CodeableConcept.class }, 5, 0, 1, false, false)). 
put("preferredReportName", new Subelement("preferredReportName", "preferredReportName", new Class<?>[] { StringType.class }, 6, 0, 1, false, false)). 
put("quantitativeDetails", new Subelement("quantitativeDetails", "quantitativeDetails", new Class<?>[] { }, 7, 0, 1, false, false)). 
put("qualifiedInterval", new Subelement("qualifiedInterval", "qualifiedInterval", new Class<?>[] { }, 8, 0, -1, false, false)). 
put("validCodedValueSet", new Subelement("validCodedValueSet", "validCodedValueSet", new Class<?>[] { ValueSet.class }, 9, 0, 1, false, false)). 
put("normalCodedValueSet", new Subelement("normalCodedValueSet", "normalCodedValueSet", new Class<?>[] { ValueSet.class }, 10, 0, 1, false, false)). 
put("abnormalCodedValueSet", new Subelement("abnormalCodedValueSet", "abnormalCodedValueSet", new Class<?>[] { ValueSet.class }, 11, 0, 1, false, false)). 
put("criticalCodedValueSet", new Subelement("criticalCodedValueSet", "criticalCodedValueSet", new Class<?>[] { ValueSet.class }, 12, 0, 1, false, false)). 
build();
}

   /**
    * Has eight entries, numbered 0 to 7, and none has a lower count of 1.
    */
   private static Map<String, Subelement> getEnrollmentResponseMap() {

      // requestProvider accepts any of three target classes, and a consumer must check every entry
      // in its array. identifier here has its second boolean false, unlike the identifier entries
      // in the other maps.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, false)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 0, 1, true, true)). 
put("request", new Subelement("request", "request", new Class<?>[] { EnrollmentRequest.class }, 2, 0, 1, false, false)). 
put("outcome", new Subelement("outcome", "outcome", new Class<?>[] { CodeType.class }, 3, 0, 1, false, false)). 
put("disposition", new Subelement("disposition", "disposition", new Class<?>[] { StringType.class }, 4, 0, 1, false, false)). 
put("created", new Subelement("created", "created", new Class<?>[] { DateTimeType.class }, 5, 0, 1, false, false)). 
put("organization", new Subelement("organization", "organization", new Class<?>[] { Organization.class }, 6, 0, 1, false, false)). 
put("requestProvider", new Subelement("requestProvider", "requestProvider", new Class<?>[] { Practitioner.class, PractitionerRole.class, Organization.class }, 7, 0, 1, false, false)). 
build();
}

   /**
    * patient and date are required single values. authority is optional with an Organization
    * target.
    */
   private static Map<String, Subelement> getImmunizationRecommendationMap() {

      // recommendation has a lower count of 1 and an upper of -1. It is the only repeating element
      // in this class that must appear at least once.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("patient", new Subelement("patient", "patient", new Class<?>[] { Patient.class }, 1, 1, 1, false, true)). 
put("date", new Subelement("date", "date", new Class<?>[] { DateTimeType.class }, 2, 1, 1, false, true)). 
put("authority", new Subelement("authority", "authority", new Class<?>[] { Organization.class }, 3, 0, 1, false, false)). 
put("recommendation", new Subelement("recommendation", "recommendation", new Class<?>[] { }, 4, 1, -1, false, true)). 
build();
}

   /**
    * link and entry are nested elements with no type classes. The remaining five entries each have
    * one type.
    */
   private static Map<String, Subelement> getBundleMap() {

      // identifier has an upper count of 1 here, where the other maps give identifier -1. Code
      // that assumes every identifier repeats would misread this entry.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, 1, false, true)). 
put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 1, 1, 1, false, true)). 
put("timestamp", new Subelement("timestamp", "timestamp", new Class<?>[] { InstantType.class }, 2, 0, 1, false, true)). 
put("total", new Subelement("total", "total", new Class<?>[] { UnsignedIntType.class }, 3, 0, 1, false, true)). 
put("link", new Subelement("link", "link", new Class<?>[] { }, 4, 0, -1, false, true)). 
put("entry", new Subelement("entry", "entry", new Class<?>[] { }, 5, 0, -1, false, true)). 
put("signature", new Subelement("signature", "signature", new Class<?>[] { Signature.class }, 6, 0, 1, false, true)). 
build();
}

    /**
     * Each call builds a new immutable map. Guava's builder rejects a duplicate key when build()
     * runs, so a repeated put throws IllegalArgumentException instead of overwriting the earlier
     * entry. Iteration follows the put order. In every entry the first two arguments equal the map
     * key. The fourth argument counts up from 0 in that same order, here 0 to 12 across thirteen
     * entries. An entry inserted in the middle means renumbering the ones after it. The fifth and
     * sixth arguments follow the FHIR cardinality of the element, with -1 where the upper bound is
     * *. For example, organismName is 0..1, and parentSubstanceName is 0..*, written as 0, -1.
     * fractionDescription, organism and partDescription carry an empty class array. They are
     * nested components with no model class listed.
     */
    private static Map<String, Subelement> getSubstanceSourceMaterialMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("sourceMaterialClass", new Subelement("sourceMaterialClass", "sourceMaterialClass", new Class[]{CodeableConcept.class}, 0, 0, 1, false, true))
                .put("sourceMaterialType", new Subelement("sourceMaterialType", "sourceMaterialType", new Class[]{CodeableConcept.class}, 1, 0, 1, false, true))
                .put("sourceMaterialState", new Subelement("sourceMaterialState", "sourceMaterialState", new Class[]{CodeableConcept.class}, 2, 0, 1, false, true))
                .put("organismId", new Subelement("organismId", "organismId", new Class[]{Identifier.class}, 3, 0, 1, false, true))
                .put("organismName", new Subelement("organismName", "organismName", new Class[]{StringType.class}, 4, 0, 1, false, true))
                .put("parentSubstanceId", new Subelement("parentSubstanceId", "parentSubstanceId", new Class[]{Identifier.class}, 5, 0, -1, false, true))
                .put("parentSubstanceName", new Subelement("parentSubstanceName", "parentSubstanceName", new Class[]{StringType.class}, 6, 0, -1, false, true))
                .put("countryOfOrigin", new Subelement("countryOfOrigin", "countryOfOrigin", new Class[]{CodeableConcept.class}, 7, 0, -1, false, true))
                .put("geographicalLocation", new Subelement("geographicalLocation", "geographicalLocation", new Class[]{StringType.class}, 8, 0, -1, false, true))
                .put("developmentStage", new Subelement("developmentStage", "developmentStage", new Class[]{CodeableConcept.class}, 9, 0, 1, false, true))
                .put("fractionDescription", new Subelement("fractionDescription", "fractionDescription", new Class[]{}, 10, 0, -1, false, true))
                .put("organism", new Subelement("organism", "organism", new Class[]{}, 11, 0, 1, false, true))
                .put("partDescription", new Subelement("partDescription", "partDescription", new Class[]{}, 12, 0, -1, false, true))
                .build();
    }

    /**
     * testScript is 1..1 and typed by the target resource class TestScript. status and result are
     * also required, with a minimum of 1. participant, setup, test and teardown have no class and
     * are the four entries whose last argument is false. In this map the last argument is true for
     * all other entries.
     */
    private static Map<String, Subelement> getTestReportMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, 1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{StringType.class}, 1, 0, 1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 2, 1, 1, true, true))
                .put("testScript", new Subelement("testScript", "testScript", new Class[]{TestScript.class}, 3, 1, 1, false, true))
                .put("result", new Subelement("result", "result", new Class[]{CodeType.class}, 4, 1, 1, false, true))
                .put("score", new Subelement("score", "score", new Class[]{DecimalType.class}, 5, 0, 1, false, true))
                .put("tester", new Subelement("tester", "tester", new Class[]{StringType.class}, 6, 0, 1, false, true))
                .put("issued", new Subelement("issued", "issued", new Class[]{DateTimeType.class}, 7, 0, 1, false, true))
                .put("participant", new Subelement("participant", "participant", new Class[]{}, 8, 0, -1, false, false))
                .put("setup", new Subelement("setup", "setup", new Class[]{}, 9, 0, 1, false, false))
                .put("test", new Subelement("test", "test", new Class[]{}, 10, 0, -1, false, false))
                .put("teardown", new Subelement("teardown", "teardown", new Class[]{}, 11, 0, 1, false, false))
                .build();
    }

    /**
     * type and period are both 1..1 here, while identifier is optional. period is typed as
     * Quantity, not Period, because it holds a duration. specialPrecautionsForStorage is the only
     * repeatable entry.
     */
    private static Map<String, Subelement> getProductShelfLifeMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, 1, false, true))
                .put("type", new Subelement("type", "type", new Class[]{CodeableConcept.class}, 1, 1, 1, false, true))
                .put("period", new Subelement("period", "period", new Class[]{Quantity.class}, 2, 1, 1, false, true))
                .put("specialPrecautionsForStorage", new Subelement("specialPrecautionsForStorage", "specialPrecautionsForStorage", new Class[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .build();
    }

    /**
     * Returns an empty immutable map, so get on it yields null for every key and containsKey is
     * always false. Callers must therefore treat a null lookup result as a normal outcome for this
     * datatype, not as an error.
     */
    private static Map<String, Subelement> getDistanceMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .build();
    }

    /**
     * subject accepts either Patient or Group. Both classes sit in one array, so a lookup cannot
     * tell from the class alone which target was meant. Only status has its seventh argument set
     * to true. participant is a nested component and carries an empty class array.
     */
    private static Map<String, Subelement> getCareTeamMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 0, 1, true, true))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 2, 0, -1, false, true))
                .put("name", new Subelement("name", "name", new Class[]{StringType.class}, 3, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 4, 0, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 5, 0, 1, false, true))
                .put("period", new Subelement("period", "period", new Class[]{Period.class}, 6, 0, 1, false, true))
                .put("participant", new Subelement("participant", "participant", new Class[]{}, 7, 0, -1, false, false))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 8, 0, -1, false, false))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class}, 9, 0, -1, false, false))
                .put("managingOrganization", new Subelement("managingOrganization", "managingOrganization", new Class[]{Organization.class}, 10, 0, -1, false, true))
                .put("telecom", new Subelement("telecom", "telecom", new Class[]{ContactPoint.class}, 11, 0, -1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 12, 0, -1, false, false))
                .build();
    }

    /**
     * exposureBackground is the only required entry, with cardinality 1..1. exposureVariant and
     * outcome reuse EvidenceVariable but are repeatable, written as 0 and -1. The contact lists
     * author, editor, reviewer and endorser share ContactDetail and the same cardinality,
     * differing only in index.
     */
    private static Map<String, Subelement> getEvidenceMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("shortTitle", new Subelement("shortTitle", "shortTitle", new Class[]{StringType.class}, 1, 0, 1, false, false))
                .put("subtitle", new Subelement("subtitle", "subtitle", new Class[]{StringType.class}, 2, 0, 1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 3, 0, -1, false, false))
                .put("copyright", new Subelement("copyright", "copyright", new Class[]{MarkdownType.class}, 4, 0, 1, false, false))
                .put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[]{DateType.class}, 5, 0, 1, false, false))
                .put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[]{DateType.class}, 6, 0, 1, false, false))
                .put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[]{Period.class}, 7, 0, 1, false, true))
                .put("topic", new Subelement("topic", "topic", new Class[]{CodeableConcept.class}, 8, 0, -1, false, false))
                .put("author", new Subelement("author", "author", new Class[]{ContactDetail.class}, 9, 0, -1, false, false))
                .put("editor", new Subelement("editor", "editor", new Class[]{ContactDetail.class}, 10, 0, -1, false, false))
                .put("reviewer", new Subelement("reviewer", "reviewer", new Class[]{ContactDetail.class}, 11, 0, -1, false, false))
                .put("endorser", new Subelement("endorser", "endorser", new Class[]{ContactDetail.class}, 12, 0, -1, false, false))
                .put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[]{RelatedArtifact.class}, 13, 0, -1, false, false))
                .put("exposureBackground", new Subelement("exposureBackground", "exposureBackground", new Class[]{EvidenceVariable.class}, 14, 1, 1, false, true))
                .put("exposureVariant", new Subelement("exposureVariant", "exposureVariant", new Class[]{EvidenceVariable.class}, 15, 0, -1, false, true))
                .put("outcome", new Subelement("outcome", "outcome", new Class[]{EvidenceVariable.class}, 16, 0, -1, false, true))
                .build();
    }

    /**
     * occurrence is a FHIR choice element, keyed without its [x] suffix. Its class array lists
     * every allowed type, DateTimeType and StringType, rather than a single class. The same
     * applies to medication and effective in the statement map. Reference elements such as
     * patient, location and reasonReference list the target resource classes, not Reference
     * itself. status and isSubpotent are the only entries here whose seventh argument is true.
     * Indices run 0 to 27, so a new element inserted before protocolApplied shifts it to 28.
     */
    private static Map<String, Subelement> getImmunizationMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, false))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 1, 1, true, true))
                .put("statusReason", new Subelement("statusReason", "statusReason", new Class[]{CodeableConcept.class}, 2, 0, 1, false, false))
                .put("vaccineCode", new Subelement("vaccineCode", "vaccineCode", new Class[]{CodeableConcept.class}, 3, 1, 1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class[]{Patient.class}, 4, 1, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 5, 0, 1, false, false))
                .put("occurrence", new Subelement("occurrence", "occurrence", new Class[]{DateTimeType.class, StringType.class}, 6, 1, 1, false, true))
                .put("recorded", new Subelement("recorded", "recorded", new Class[]{DateTimeType.class}, 7, 0, 1, false, false))
                .put("primarySource", new Subelement("primarySource", "primarySource", new Class[]{BooleanType.class}, 8, 0, 1, false, true))
                .put("reportOrigin", new Subelement("reportOrigin", "reportOrigin", new Class[]{CodeableConcept.class}, 9, 0, 1, false, false))
                .put("location", new Subelement("location", "location", new Class[]{Location.class}, 10, 0, 1, false, false))
                .put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[]{Organization.class}, 11, 0, 1, false, false))
                .put("lotNumber", new Subelement("lotNumber", "lotNumber", new Class[]{StringType.class}, 12, 0, 1, false, false))
                .put("expirationDate", new Subelement("expirationDate", "expirationDate", new Class[]{DateType.class}, 13, 0, 1, false, false))
                .put("site", new Subelement("site", "site", new Class[]{CodeableConcept.class}, 14, 0, 1, false, false))
                .put("route", new Subelement("route", "route", new Class[]{CodeableConcept.class}, 15, 0, 1, false, false))
                .put("doseQuantity", new Subelement("doseQuantity", "doseQuantity", new Class[]{Quantity.class}, 16, 0, 1, false, false))
                .put("performer", new Subelement("performer", "performer", new Class[]{}, 17, 0, -1, false, true))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 18, 0, -1, false, true))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 19, 0, -1, false, false))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class}, 20, 0, -1, false, false))
                .put("isSubpotent", new Subelement("isSubpotent", "isSubpotent", new Class[]{BooleanType.class}, 21, 0, 1, true, true))
                .put("subpotentReason", new Subelement("subpotentReason", "subpotentReason", new Class[]{CodeableConcept.class}, 22, 0, -1, false, false))
                .put("education", new Subelement("education", "education", new Class[]{}, 23, 0, -1, false, false))
                .put("programEligibility", new Subelement("programEligibility", "programEligibility", new Class[]{CodeableConcept.class}, 24, 0, -1, false, false))
                .put("fundingSource", new Subelement("fundingSource", "fundingSource", new Class[]{CodeableConcept.class}, 25, 0, 1, false, false))
                .put("reaction", new Subelement("reaction", "reaction", new Class[]{}, 26, 0, -1, false, false))
                .put("protocolApplied", new Subelement("protocolApplied", "protocolApplied", new Class[]{}, 27, 0, -1, false, false))
                .build();
    }

    /**
     * Polymorphic references list every allowed target in one array. For example, partOf has five
     * resource classes and informationSource also has five. derivedFrom is the only entry here
     * that names Reference.class directly. medication mixes a datatype and a resource class
     * because the choice element may hold a code or a reference. The two 1..1 entries are status
     * and subject, while the others start at 0.
     */
    private static Map<String, Subelement> getMedicationStatementMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class[]{MedicationRequest.class, CarePlan.class, ServiceRequest.class}, 1, 0, -1, false, true))
                .put("partOf", new Subelement("partOf", "partOf", new Class[]{MedicationAdministration.class, MedicationDispense.class, MedicationStatement.class, Procedure.class, Observation.class}, 2, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 3, 1, 1, true, true))
                .put("statusReason", new Subelement("statusReason", "statusReason", new Class[]{CodeableConcept.class}, 4, 0, -1, false, false))
                .put("category", new Subelement("category", "category", new Class[]{CodeableConcept.class}, 5, 0, 1, false, true))
                .put("medication", new Subelement("medication", "medication", new Class[]{CodeableConcept.class, Medication.class}, 6, 1, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 7, 1, 1, false, true))
                .put("context", new Subelement("context", "context", new Class[]{Encounter.class, EpisodeOfCare.class}, 8, 0, 1, false, true))
                .put("effective", new Subelement("effective", "effective", new Class[]{DateTimeType.class, Period.class}, 9, 0, 1, false, true))
                .put("dateAsserted", new Subelement("dateAsserted", "dateAsserted", new Class[]{DateTimeType.class}, 10, 0, 1, false, true))
                .put("informationSource", new Subelement("informationSource", "informationSource", new Class[]{Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Organization.class}, 11, 0, 1, false, false))
                .put("derivedFrom", new Subelement("derivedFrom", "derivedFrom", new Class[]{Reference.class}, 12, 0, -1, false, false))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class[]{CodeableConcept.class}, 13, 0, -1, false, false))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class[]{Condition.class, Observation.class, DiagnosticReport.class}, 14, 0, -1, false, false))
                .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 15, 0, -1, false, false))
                .put("dosage", new Subelement("dosage", "dosage", new Class[]{Dosage.class}, 16, 0, -1, false, false))
                .build();
    }

    /**
     * Every element is optional and single-valued (0..1). use is the one entry with its seventh
     * argument true. rank is typed PositiveIntType, so zero is outside that type's range.
     */
    private static Map<String, Subelement> getContactPointMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("system", new Subelement("system", "system", new Class[]{CodeType.class}, 0, 0, 1, false, true))
                .put("value", new Subelement("value", "value", new Class[]{StringType.class}, 1, 0, 1, false, true))
                .put("use", new Subelement("use", "use", new Class[]{CodeType.class}, 2, 0, 1, true, true))
                .put("rank", new Subelement("rank", "rank", new Class[]{PositiveIntType.class}, 3, 0, 1, false, true))
                .put("period", new Subelement("period", "period", new Class[]{Period.class}, 4, 0, 1, false, true))
                .build();
    }

    /**
     * max is a StringType while min is an IntegerType, because the upper bound may be the text "*"
     * rather than a number. use and type are the only required entries.
     */
    private static Map<String, Subelement> getParameterDefinitionMap() {
        return new ImmutableMap.Builder<String, Subelement>()
                .put("name", new Subelement("name", "name", new Class[]{CodeType.class}, 0, 0, 1, false, true))
                .put("use", new Subelement("use", "use", new Class[]{CodeType.class}, 1, 1, 1, false, true))
                .put("min", new Subelement("min", "min", new Class[]{IntegerType.class}, 2, 0, 1, false, true))
                .put("max", new Subelement("max", "max", new Class[]{StringType.class}, 3, 0, 1, false, true))
                .put("documentation", new Subelement("documentation", "documentation", new Class[]{StringType.class}, 4, 0, 1, false, true))
                .put("type", new Subelement("type", "type", new Class[]{CodeType.class}, 5, 1, 1, false, true))
                .put("profile", new Subelement("profile", "profile", new Class[]{CanonicalType.class}, 6, 0, 1, false, true))
                .build();
    }

    /**
     * Builds the lookup for the elements of a FHIR element definition, keyed by element name. Each
     * call constructs a fresh map and nothing here caches it, so a caller that looks up often
     * should keep the returned instance.
     */
    private static Map<String, Subelement> getElementDefinitionMap() {
        // Guava's builder keeps insertion order for iteration. build() throws
        // IllegalArgumentException if the same key is put twice, so every key in a map must stay
        // unique. A null key or value throws NullPointerException at put time. In every map here,
        // the fourth constructor argument runs 0, 1, 2 and onward in the same order as the puts.
        // Adding an entry in the middle means shifting the numbers after it to keep that sequence
        // unbroken. Entries given new Class[0], such as slicing, base, type and defaultValue, list
        // no type class at all, so code reading the type array must handle length zero.
        Map<String, Subelement> elementDefinitionMap = new ImmutableMap.Builder<String, Subelement>()
            .put("path",
                new Subelement("path", "path", new Class[] {StringType.class}, 0, 1, 1, false, true))
            .put("representation",
                new Subelement("representation", "representation", new Class[] {CodeType.class}, 1, 0, -1, false, true))
            .put("sliceName",
                new Subelement("sliceName", "sliceName", new Class[] {StringType.class}, 2, 0, 1, false, true))
            .put("sliceIsConstraining",
                new Subelement("sliceIsConstraining", "sliceIsConstraining", new Class[] {BooleanType.class}, 3, 0, 1,
                    false, true))
            .put("label",
                new Subelement("label", "label", new Class[] {StringType.class}, 4, 0, 1, false, true))
            .put("code",
                new Subelement("code", "code", new Class[] {Coding.class}, 5, 0, -1, false, true))
            .put("slicing",
                new Subelement("slicing", "slicing", new Class[0], 6, 0, 1, false, true))
            // "short" is a Java keyword, hence the field name "short_"
            .put("short",
                new Subelement("short", "short_", new Class[] {StringType.class}, 7, 0, 1, false, true))
            .put("definition",
                new Subelement("definition", "definition", new Class[] {MarkdownType.class}, 8, 0, 1, false, true))
            .put("comment",
                new Subelement("comment", "comment", new Class[] {MarkdownType.class}, 9, 0, 1, false, true))
            .put("requirements",
                new Subelement("requirements", "requirements", new Class[] {MarkdownType.class}, 10, 0, 1, false, true))
            .put("alias",
                new Subelement("alias", "alias", new Class[] {StringType.class}, 11, 0, -1, false, true))
            .put("min",
                new Subelement("min", "min", new Class[] {UnsignedIntType.class}, 12, 0, 1, false, true))
            .put("max",
                new Subelement("max", "max", new Class[] {StringType.class}, 13, 0, 1, false, true))
            .put("base",
                new Subelement("base", "base", new Class[0], 14, 0, 1, false, true))
            .put("contentReference",
                new Subelement("contentReference", "contentReference", new Class[] {UriType.class}, 15, 0, 1, false,
                    true))
            .put("type",
                new Subelement("type", "type", new Class[0], 16, 0, -1, false, true))
            .put("defaultValue",
                new Subelement("defaultValue", "defaultValue", new Class[0], 17, 0, 1, false, true))
            .put("meaningWhenMissing",
                new Subelement("meaningWhenMissing", "meaningWhenMissing", new Class[] {MarkdownType.class}, 18, 0, 1,
                    false, true))
            .put("orderMeaning",
                new Subelement("orderMeaning", "orderMeaning", new Class[] {StringType.class}, 19, 0, 1, false, true))
            .put("fixed",
                new Subelement("fixed", "fixed", new Class[0], 20, 0, 1, false, true))
            .put("pattern",
                new Subelement("pattern", "pattern", new Class[0], 21, 0, 1, false, true))
            .put("example",
                new Subelement("example", "example", new Class[0], 22, 0, -1, false, true))
            .put("minValue",
                new Subelement("minValue", "minValue",
                    new Class[] {DateType.class, DateTimeType.class, InstantType.class, TimeType.class, DecimalType.class,
                        IntegerType.class, PositiveIntType.class, UnsignedIntType.class, Quantity.class}, 23, 0, 1, false,
                    true))
            .put("maxValue",
                new Subelement("maxValue", "maxValue",
                    new Class[] {DateType.class, DateTimeType.class, InstantType.class, TimeType.class, DecimalType.class,
                        IntegerType.class, PositiveIntType.class, UnsignedIntType.class, Quantity.class}, 24, 0, 1, false,
                    true))
            .put("maxLength",
                new Subelement("maxLength", "maxLength", new Class[] {IntegerType.class}, 25, 0, 1, false, true))
            .put("condition",
                new Subelement("condition", "condition", new Class[] {IdType.class}, 26, 0, -1, false, true))
            .put("constraint",
                new Subelement("constraint", "constraint", new Class[0], 27, 0, -1, false, true))
            .put("mustSupport",
                new Subelement("mustSupport", "mustSupport", new Class[] {BooleanType.class}, 28, 0, 1, false, true))
            .put("isModifier",
                new Subelement("isModifier", "isModifier", new Class[] {BooleanType.class}, 29, 0, 1, false, true))
            .put("isModifierReason",
                new Subelement("isModifierReason", "isModifierReason", new Class[] {StringType.class}, 30, 0, 1, false,
                    true))
            .put("isSummary",
                new Subelement("isSummary", "isSummary", new Class[] {BooleanType.class}, 31, 0, 1, false, true))
            .put("binding",
                new Subelement("binding", "binding", new Class[0], 32, 0, 1, false, true))
            .put("mapping",
                new Subelement("mapping", "mapping", new Class[0], 33, 0, -1, false, true))
            .build();
        // The returned map is immutable. put or remove on it throws UnsupportedOperationException.
        return elementDefinitionMap;
    }

    /**
     * Builds the lookup for Location elements. The first boolean is true only on status. The
     * second boolean is false on alias, telecom, address, position, partOf and the later entries.
     * The two flags vary independently of each other and of the count pair.
     */
    private static Map<String, Subelement> getLocationMap() {
        // Reference-valued elements such as managingOrganization list the target resource class
        // rather than a Reference type. partOf names Location itself, so it points back at the
        // same resource type.
        Map<String, Subelement> locationMap = new ImmutableMap.Builder<String, Subelement>()
            .put("identifier",
                new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
            .put("status",
                new Subelement("status", "status", new Class[] {CodeType.class}, 1, 0, 1, true, true))
            .put("operationalStatus",
                new Subelement("operationalStatus", "operationalStatus", new Class[] {Coding.class}, 2, 0, 1, false,
                    true))
            .put("name",
                new Subelement("name", "name", new Class[] {StringType.class}, 3, 0, 1, false, true))
            .put("alias",
                new Subelement("alias", "alias", new Class[] {StringType.class}, 4, 0, -1, false, false))
            .put("description",
                new Subelement("description", "description", new Class[] {StringType.class}, 5, 0, 1, false, true))
            .put("mode",
                new Subelement("mode", "mode", new Class[] {CodeType.class}, 6, 0, 1, false, true))
            .put("type",
                new Subelement("type", "type", new Class[] {CodeableConcept.class}, 7, 0, -1, false, true))
            .put("telecom",
                new Subelement("telecom", "telecom", new Class[] {ContactPoint.class}, 8, 0, -1, false, false))
            .put("address",
                new Subelement("address", "address", new Class[] {Address.class}, 9, 0, 1, false, false))
            .put("physicalType",
                new Subelement("physicalType", "physicalType", new Class[] {CodeableConcept.class}, 10, 0, 1, false,
                    true))
            .put("position",
                new Subelement("position", "position", new Class[0], 11, 0, 1, false, false))
            .put("managingOrganization",
                new Subelement("managingOrganization", "managingOrganization", new Class[] {Organization.class}, 12, 0,
                    1, false, true))
            .put("partOf",
                new Subelement("partOf", "partOf", new Class[] {Location.class}, 13, 0, 1, false, false))
            .put("hoursOfOperation",
                new Subelement("hoursOfOperation", "hoursOfOperation", new Class[0], 14, 0, -1, false, false))
            .put("availabilityExceptions",
                new Subelement("availabilityExceptions", "availabilityExceptions", new Class[] {StringType.class}, 15, 0,
                    1, false, false))
            .put("endpoint",
                new Subelement("endpoint", "endpoint", new Class[] {Endpoint.class}, 16, 0, -1, false, false))
            .build();
        return locationMap;
    }

    /**
     * Builds the lookup for CoverageEligibilityRequest elements. Unlike Location, status here has
     * 1 as its fifth argument, as do purpose, patient, created and insurer. Read together with the
     * sixth argument, these values follow FHIR min/max cardinality, with -1 in the max slot for a
     * repeating element such as purpose.
     */
    private static Map<String, Subelement> getCoverageEligibilityRequestMap() {
        // Multi-class entries such as serviced (DateType or Period) and provider hold every
        // allowed type in one array under a single key with no type suffix. A lookup for
        // "servicedDate" therefore finds no entry and returns null.
        Map<String, Subelement> coverageEligibilityRequestMap = new ImmutableMap.Builder<String, Subelement>()
            .put("identifier",
                new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, false))
            .put("status",
                new Subelement("status", "status", new Class[] {CodeType.class}, 1, 1, 1, true, true))
            .put("priority",
                new Subelement("priority", "priority", new Class[] {CodeableConcept.class}, 2, 0, 1, false, false))
            .put("purpose",
                new Subelement("purpose", "purpose", new Class[] {CodeType.class}, 3, 1, -1, false, true))
            .put("patient",
                new Subelement("patient", "patient", new Class[] {Patient.class}, 4, 1, 1, false, true))
            .put("serviced",
                new Subelement("serviced", "serviced", new Class[] {DateType.class, Period.class}, 5, 0, 1, false,
                    false))
            .put("created",
                new Subelement("created", "created", new Class[] {DateTimeType.class}, 6, 1, 1, false, true))
            .put("enterer",
                new Subelement("enterer", "enterer", new Class[] {Practitioner.class, PractitionerRole.class}, 7, 0, 1,
                    false, false))
            .put("provider",
                new Subelement("provider", "provider",
                    new Class[] {Practitioner.class, PractitionerRole.class, Organization.class}, 8, 0, 1, false, false))
            .put("insurer",
                new Subelement("insurer", "insurer", new Class[] {Organization.class}, 9, 1, 1, false, true))
            .put("facility",
                new Subelement("facility", "facility", new Class[] {Location.class}, 10, 0, 1, false, false))
            .put("supportingInfo",
                new Subelement("supportingInfo", "supportingInfo", new Class[0], 11, 0, -1, false, false))
            .put("insurance",
                new Subelement("insurance", "insurance", new Class[0], 12, 0, -1, false, false))
            .put("item",
                new Subelement("item", "item", new Class[0], 13, 0, -1, false, false))
            .build();
        return coverageEligibilityRequestMap;
    }

    /**
     * Builds the lookup for Period. start and end are both single DateTimeType values at positions
     * 0 and 1, each with 0 and 1 as the count pair.
     */
    private static Map<String, Subelement> getPeriodMap() {
        Map<String, Subelement> periodMap = new ImmutableMap.Builder<String, Subelement>()
            .put("start",
                new Subelement("start", "start", new Class[] {DateTimeType.class}, 0, 0, 1, false, true))
            .put("end",
                new Subelement("end", "end", new Class[] {DateTimeType.class}, 1, 0, 1, false, true))
            .build();
        return periodMap;
    }

    /**
     * Builds the lookup for EvidenceVariable elements. characteristic is the only entry with 1 as
     * its fifth argument, and it lists no type class.
     */
    private static Map<String, Subelement> getEvidenceVariableMap() {
        Map<String, Subelement> evidenceVariableMap = new ImmutableMap.Builder<String, Subelement>()
            .put("identifier",
                new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
            .put("shortTitle",
                new Subelement("shortTitle", "shortTitle", new Class[] {StringType.class}, 1, 0, 1, false, true))
            .put("subtitle",
                new Subelement("subtitle", "subtitle", new Class[] {StringType.class}, 2, 0, 1, false, false))
            .put("note",
                new Subelement("note", "note", new Class[] {Annotation.class}, 3, 0, -1, false, false))
            .put("copyright",
                new Subelement("copyright", "copyright", new Class[] {MarkdownType.class}, 4, 0, 1, false, false))
            .put("approvalDate",
                new Subelement("approvalDate", "approvalDate", new Class[] {DateType.class}, 5, 0, 1, false, false))
            .put("lastReviewDate",
                new Subelement("lastReviewDate", "lastReviewDate", new Class[] {DateType.class}, 6, 0, 1, false, false))
            .put("effectivePeriod",
                new Subelement("effectivePeriod", "effectivePeriod", new Class[] {Period.class}, 7, 0, 1, false, true))
            .put("topic",
                new Subelement("topic", "topic", new Class[] {CodeableConcept.class}, 8, 0, -1, false, false))
            .put("author",
                new Subelement("author", "author", new Class[] {ContactDetail.class}, 9, 0, -1, false, false))
            .put("editor",
                new Subelement("editor", "editor", new Class[] {ContactDetail.class}, 10, 0, -1, false, false))
            .put("reviewer",
                new Subelement("reviewer", "reviewer", new Class[] {ContactDetail.class}, 11, 0, -1, false, false))
            .put("endorser",
                new Subelement("endorser", "endorser", new Class[] {ContactDetail.class}, 12, 0, -1, false, false))
            .put("relatedArtifact",
                new Subelement("relatedArtifact", "relatedArtifact", new Class[] {RelatedArtifact.class}, 13, 0, -1,
                    false, false))
            .put("type",
                new Subelement("type", "type", new Class[] {CodeType.class}, 14, 0, 1, false, true))
            .put("characteristic",
                new Subelement("characteristic", "characteristic", new Class[0], 15, 1, -1, false, true))
            .build();
        return evidenceVariableMap;
    }

    /**
     * Builds the lookup for MedicinalProductUndesirableEffect elements. subject accepts
     * MedicinalProduct or Medication and has -1 as its sixth argument, so it may hold several
     * references.
     */
    private static Map<String, Subelement> getMedicinalProductUndesirableEffectMap() {
        Map<String, Subelement> medicinalProductUndesirableEffectMap = new ImmutableMap.Builder<String, Subelement>()
            .put("subject",
                new Subelement("subject", "subject", new Class[] {MedicinalProduct.class, Medication.class}, 0, 0, -1,
                    false, true))
            .put("symptomConditionEffect",
                new Subelement("symptomConditionEffect", "symptomConditionEffect", new Class[] {CodeableConcept.class},
                    1, 0, 1, false, true))
            .put("classification",
                new Subelement("classification", "classification", new Class[] {CodeableConcept.class}, 2, 0, 1, false,
                    true))
            .put("frequencyOfOccurrence",
                new Subelement("frequencyOfOccurrence", "frequencyOfOccurrence", new Class[] {CodeableConcept.class}, 3,
                    0, 1, false, true))
            .put("population",
                new Subelement("population", "population", new Class[] {Population.class}, 4, 0, -1, false, true))
            .build();
        return medicinalProductUndesirableEffectMap;
    }

    /**
     * Builds the lookup for Coding. All five entries share 0 and 1 as the count pair and the same
     * flag values, false then true, so only the type and position differ between them.
     */
    private static Map<String, Subelement> getCodingMap() {
        Map<String, Subelement> codingMap = new ImmutableMap.Builder<String, Subelement>()
            .put("system",
                new Subelement("system", "system", new Class[] {UriType.class}, 0, 0, 1, false, true))
            .put("version",
                new Subelement("version", "version", new Class[] {StringType.class}, 1, 0, 1, false, true))
            .put("code",
                new Subelement("code", "code", new Class[] {CodeType.class}, 2, 0, 1, false, true))
            .put("display",
                new Subelement("display", "display", new Class[] {StringType.class}, 3, 0, 1, false, true))
            .put("userSelected",
                new Subelement("userSelected", "userSelected", new Class[] {BooleanType.class}, 4, 0, 1, false, true))
            .build();
        return codingMap;
    }

    /**
     * Builds the lookup for Procedure elements. status is the only entry whose first boolean is
     * true. performed is a choice of five types: DateTimeType, Period, StringType, Age and Range.
     * The second boolean is true up to outcome and false from report onward.
     */
    private static Map<String, Subelement> getProcedureMap() {
        // recorder and asserter list the same four target classes, but each gets its own new
        // array. Editing one list does not change the other.
        Map<String, Subelement> procedureMap = new ImmutableMap.Builder<String, Subelement>()
            .put("identifier",
                new Subelement("identifier", "identifier", new Class[] {Identifier.class}, 0, 0, -1, false, true))
            .put("instantiatesCanonical",
                new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class[] {CanonicalType.class}, 1,
                    0, -1, false, true))
            .put("instantiatesUri",
                new Subelement("instantiatesUri", "instantiatesUri", new Class[] {UriType.class}, 2, 0, -1, false,
                    true))
            .put("basedOn",
                new Subelement("basedOn", "basedOn", new Class[] {CarePlan.class, ServiceRequest.class}, 3, 0, -1,
                    false, true))
            .put("partOf",
                new Subelement("partOf", "partOf",
                    new Class[] {Procedure.class, Observation.class, MedicationAdministration.class}, 4, 0, -1, false,
                    true))
            .put("status",
                new Subelement("status", "status", new Class[] {CodeType.class}, 5, 1, 1, true, true))
            .put("statusReason",
                new Subelement("statusReason", "statusReason", new Class[] {CodeableConcept.class}, 6, 0, 1, false,
                    true))
            .put("category",
                new Subelement("category", "category", new Class[] {CodeableConcept.class}, 7, 0, 1, false, true))
            .put("code",
                new Subelement("code", "code", new Class[] {CodeableConcept.class}, 8, 0, 1, false, true))
            .put("subject",
                new Subelement("subject", "subject", new Class[] {Patient.class, Group.class}, 9, 1, 1, false, true))
            .put("encounter",
                new Subelement("encounter", "encounter", new Class[] {Encounter.class}, 10, 0, 1, false, true))
            .put("performed",
                new Subelement("performed", "performed",
                    new Class[] {DateTimeType.class, Period.class, StringType.class, Age.class, Range.class}, 11, 0, 1,
                    false, true))
            .put("recorder",
                new Subelement("recorder", "recorder",
                    new Class[] {Patient.class, RelatedPerson.class, Practitioner.class, PractitionerRole.class}, 12, 0,
                    1, false, true))
            .put("asserter",
                new Subelement("asserter", "asserter",
                    new Class[] {Patient.class, RelatedPerson.class, Practitioner.class, PractitionerRole.class}, 13, 0,
                    1, false, true))
            .put("performer",
                new Subelement("performer", "performer", new Class[0], 14, 0, -1, false, true))
            .put("location",
                new Subelement("location", "location", new Class[] {Location.class}, 15, 0, 1, false, true))
            .put("reasonCode",
                new Subelement("reasonCode", "reasonCode", new Class[] {CodeableConcept.class}, 16, 0, -1, false, true))
            .put("reasonReference",
                new Subelement("reasonReference", "reasonReference",
                    new Class[] {Condition.class, Observation.class, Procedure.class, DiagnosticReport.class,
                        DocumentReference.class}, 17, 0, -1, false, true))
            .put("bodySite",
                new Subelement("bodySite", "bodySite", new Class[] {CodeableConcept.class}, 18, 0, -1, false, true))
            .put("outcome",
                new Subelement("outcome", "outcome", new Class[] {CodeableConcept.class}, 19, 0, 1, false, true))
            .put("report",
                new Subelement("report", "report",
                    new Class[] {DiagnosticReport.class, DocumentReference.class, Composition.class}, 20, 0, -1, false,
                    false))
            .put("complication",
                new Subelement("complication", "complication", new Class[] {CodeableConcept.class}, 21, 0, -1, false,
                    false))
            .put("complicationDetail",
                new Subelement("complicationDetail", "complicationDetail", new Class[] {Condition.class}, 22, 0, -1,
                    false, false))
            .put("followUp",
                new Subelement("followUp", "followUp", new Class[] {CodeableConcept.class}, 23, 0, -1, false, false))
            .put("note",
                new Subelement("note", "note", new Class[] {Annotation.class}, 24, 0, -1, false, false))
            .put("focalDevice",
                new Subelement("focalDevice", "focalDevice", new Class[0], 25, 0, -1, false, false))
            .put("usedReference",
                new Subelement("usedReference", "usedReference",
                    new Class[] {Device.class, Medication.class, Substance.class}, 26, 0, -1, false, false))
            .put("usedCode",
                new Subelement("usedCode", "usedCode", new Class[] {CodeableConcept.class}, 27, 0, -1, false, false))
            .build();
        return procedureMap;
    }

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

    /**
     * Each entry repeats its key as the first two constructor arguments. It then gives the allowed
     * classes, a position, the minimum and maximum count, and two flags. Positions start at 0 and
     * follow insertion order, which ImmutableMap keeps when iterating, so moving or inserting an
     * entry means renumbering the ones after it. A repeated key makes build() throw
     * IllegalArgumentException. Every call builds a new map. In Ratio both parts are 0..1, so a
     * ratio with only one side set still fits these bounds.
     */
    private static Map<String, Subelement> getRatioMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("numerator", new Subelement("numerator", "numerator", new Class[]{Quantity.class}, 0, 0, 1, false, true))
            .put("denominator", new Subelement("denominator", "denominator", new Class[]{Quantity.class}, 1, 0, 1, false, true))
        .build();
    }

    /**
     * A maximum of -1 stands for the FHIR "*" (no upper bound), so identifier, which is 0..* in
     * FHIR, is written as 0, -1. The first flag is true only for status, the element FHIR marks as
     * a modifier. doseNumber and seriesDoses are choice elements: the key drops the "[x]" suffix,
     * and the class array lists each allowed type, positive integer or string. Reference elements
     * name their target resources (Patient, Organization, Immunization) rather than the Reference
     * class.
     */
    private static Map<String, Subelement> getImmunizationEvaluationMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, false))
            .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 1, 1, true, true))
            .put("patient", new Subelement("patient", "patient", new Class[]{Patient.class}, 2, 1, 1, false, true))
            .put("date", new Subelement("date", "date", new Class[]{DateTimeType.class}, 3, 0, 1, false, false))
            .put("authority", new Subelement("authority", "authority", new Class[]{Organization.class}, 4, 0, 1, false, false))
            .put("targetDisease", new Subelement("targetDisease", "targetDisease", new Class[]{CodeableConcept.class}, 5, 1, 1, false, true))
            .put("immunizationEvent", new Subelement("immunizationEvent", "immunizationEvent", new Class[]{Immunization.class}, 6, 1, 1, false, true))
            .put("doseStatus", new Subelement("doseStatus", "doseStatus", new Class[]{CodeableConcept.class}, 7, 1, 1, false, true))
            .put("doseStatusReason", new Subelement("doseStatusReason", "doseStatusReason", new Class[]{CodeableConcept.class}, 8, 0, -1, false, false))
            .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 9, 0, 1, false, false))
            .put("series", new Subelement("series", "series", new Class[]{StringType.class}, 10, 0, 1, false, false))
            .put("doseNumber", new Subelement("doseNumber", "doseNumber", new Class[]{PositiveIntType.class, StringType.class}, 11, 0, 1, false, false))
            .put("seriesDoses", new Subelement("seriesDoses", "seriesDoses", new Class[]{PositiveIntType.class, StringType.class}, 12, 0, 1, false, false))
        .build();
    }

    /**
     * otherTherapy has an empty class array, like the nested components in the other tables, so a
     * caller choosing a type from the array finds none for it. subject lists two target resources,
     * so a reference to either MedicinalProduct or Medication matches. It is also the only
     * repeating reference here.
     */
    private static Map<String, Subelement> getMedicinalProductIndicationMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("subject", new Subelement("subject", "subject", new Class[]{MedicinalProduct.class, Medication.class}, 0, 0, -1, false, true))
            .put("diseaseSymptomProcedure", new Subelement("diseaseSymptomProcedure", "diseaseSymptomProcedure", new Class[]{CodeableConcept.class}, 1, 0, 1, false, true))
            .put("diseaseStatus", new Subelement("diseaseStatus", "diseaseStatus", new Class[]{CodeableConcept.class}, 2, 0, 1, false, true))
            .put("comorbidity", new Subelement("comorbidity", "comorbidity", new Class[]{CodeableConcept.class}, 3, 0, -1, false, true))
            .put("intendedEffect", new Subelement("intendedEffect", "intendedEffect", new Class[]{CodeableConcept.class}, 4, 0, 1, false, true))
            .put("duration", new Subelement("duration", "duration", new Class[]{Quantity.class}, 5, 0, 1, false, true))
            .put("otherTherapy", new Subelement("otherTherapy", "otherTherapy", new Class[0], 6, 0, -1, false, true))
            .put("undesirableEffect", new Subelement("undesirableEffect", "undesirableEffect", new Class[]{MedicinalProductUndesirableEffect.class}, 7, 0, -1, false, true))
            .put("population", new Subelement("population", "population", new Class[]{Population.class}, 8, 0, -1, false, true))
        .build();
    }

    /**
     * fhirVersion is the only element that needs at least one entry with no upper bound (1, -1).
     * packageId is required exactly once. The four trailing components carry no class.
     */
    private static Map<String, Subelement> getImplementationGuideMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("copyright", new Subelement("copyright", "copyright", new Class[]{MarkdownType.class}, 0, 0, 1, false, false))
            .put("packageId", new Subelement("packageId", "packageId", new Class[]{IdType.class}, 1, 1, 1, false, true))
            .put("license", new Subelement("license", "license", new Class[]{CodeType.class}, 2, 0, 1, false, true))
            .put("fhirVersion", new Subelement("fhirVersion", "fhirVersion", new Class[]{CodeType.class}, 3, 1, -1, false, true))
            .put("dependsOn", new Subelement("dependsOn", "dependsOn", new Class[0], 4, 0, -1, false, true))
            .put("global", new Subelement("global", "global", new Class[0], 5, 0, -1, false, true))
            .put("definition", new Subelement("definition", "definition", new Class[0], 6, 0, 1, false, false))
            .put("manifest", new Subelement("manifest", "manifest", new Class[0], 7, 0, 1, false, false))
        .build();
    }

    /**
     * Positions count only the elements listed in this map, so derivedFrom sits at 0 and code at
     * 2. Lookups by position must use these numbers, not the element order of the full FHIR
     * resource. code, base and type are required, and base may repeat (1..*). component has no
     * class.
     */
    private static Map<String, Subelement> getSearchParameterMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("derivedFrom", new Subelement("derivedFrom", "derivedFrom", new Class[]{CanonicalType.class}, 0, 0, 1, false, false))
            .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 1, 0, 1, false, false))
            .put("code", new Subelement("code", "code", new Class[]{CodeType.class}, 2, 1, 1, false, true))
            .put("base", new Subelement("base", "base", new Class[]{CodeType.class}, 3, 1, -1, false, true))
            .put("type", new Subelement("type", "type", new Class[]{CodeType.class}, 4, 1, 1, false, true))
            .put("expression", new Subelement("expression", "expression", new Class[]{StringType.class}, 5, 0, 1, false, false))
            .put("xpath", new Subelement("xpath", "xpath", new Class[]{StringType.class}, 6, 0, 1, false, false))
            .put("xpathUsage", new Subelement("xpathUsage", "xpathUsage", new Class[]{CodeType.class}, 7, 0, 1, false, false))
            .put("target", new Subelement("target", "target", new Class[]{CodeType.class}, 8, 0, -1, false, false))
            .put("multipleOr", new Subelement("multipleOr", "multipleOr", new Class[]{BooleanType.class}, 9, 0, 1, false, false))
            .put("multipleAnd", new Subelement("multipleAnd", "multipleAnd", new Class[]{BooleanType.class}, 10, 0, 1, false, false))
            .put("comparator", new Subelement("comparator", "comparator", new Class[]{CodeType.class}, 11, 0, -1, false, false))
            .put("modifier", new Subelement("modifier", "modifier", new Class[]{CodeType.class}, 12, 0, -1, false, false))
            .put("chain", new Subelement("chain", "chain", new Class[]{StringType.class}, 13, 0, -1, false, false))
            .put("component", new Subelement("component", "component", new Class[0], 14, 0, -1, false, false))
        .build();
    }

    /**
     * system, type and instance are each required exactly once as booleans, alongside kind and
     * code. base is a canonical URL, not a reference. parameter and overload repeat and carry no
     * class.
     */
    private static Map<String, Subelement> getOperationDefinitionMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("kind", new Subelement("kind", "kind", new Class[]{CodeType.class}, 0, 1, 1, false, true))
            .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 1, 0, 1, false, false))
            .put("affectsState", new Subelement("affectsState", "affectsState", new Class[]{BooleanType.class}, 2, 0, 1, false, true))
            .put("code", new Subelement("code", "code", new Class[]{CodeType.class}, 3, 1, 1, false, true))
            .put("comment", new Subelement("comment", "comment", new Class[]{MarkdownType.class}, 4, 0, 1, false, false))
            .put("base", new Subelement("base", "base", new Class[]{CanonicalType.class}, 5, 0, 1, false, true))
            .put("resource", new Subelement("resource", "resource", new Class[]{CodeType.class}, 6, 0, -1, false, true))
            .put("system", new Subelement("system", "system", new Class[]{BooleanType.class}, 7, 1, 1, false, true))
            .put("type", new Subelement("type", "type", new Class[]{BooleanType.class}, 8, 1, 1, false, true))
            .put("instance", new Subelement("instance", "instance", new Class[]{BooleanType.class}, 9, 1, 1, false, true))
            .put("inputProfile", new Subelement("inputProfile", "inputProfile", new Class[]{CanonicalType.class}, 10, 0, 1, false, false))
            .put("outputProfile", new Subelement("outputProfile", "outputProfile", new Class[]{CanonicalType.class}, 11, 0, 1, false, false))
            .put("parameter", new Subelement("parameter", "parameter", new Class[0], 12, 0, -1, false, false))
            .put("overload", new Subelement("overload", "overload", new Class[0], 13, 0, -1, false, false))
        .build();
    }

    /**
     * value is a required choice element with ten alternatives, mixing data types
     * (CodeableConcept, Quantity, Range) with referenced resources. code is a single Coding, not a
     * CodeableConcept, and is also required.
     */
    private static Map<String, Subelement> getUsageContextMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("code", new Subelement("code", "code", new Class[]{Coding.class}, 0, 1, 1, false, true))
            .put("value", new Subelement("value", "value", new Class[]{CodeableConcept.class, Quantity.class, Range.class, PlanDefinition.class, ResearchStudy.class, InsurancePlan.class, HealthcareService.class, Group.class, Location.class, Organization.class}, 1, 1, 1, false, true))
        .build();
    }

    /**
     * Every element is optional. The second flag is false only for healthcareService and endpoint.
     * organization and participatingOrganization both point to Organization, so the key, not the
     * class, tells them apart.
     */
    private static Map<String, Subelement> getOrganizationAffiliationMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
            .put("active", new Subelement("active", "active", new Class[]{BooleanType.class}, 1, 0, 1, false, true))
            .put("period", new Subelement("period", "period", new Class[]{Period.class}, 2, 0, 1, false, true))
            .put("organization", new Subelement("organization", "organization", new Class[]{Organization.class}, 3, 0, 1, false, true))
            .put("participatingOrganization", new Subelement("participatingOrganization", "participatingOrganization", new Class[]{Organization.class}, 4, 0, 1, false, true))
            .put("network", new Subelement("network", "network", new Class[]{Organization.class}, 5, 0, -1, false, true))
            .put("code", new Subelement("code", "code", new Class[]{CodeableConcept.class}, 6, 0, -1, false, true))
            .put("specialty", new Subelement("specialty", "specialty", new Class[]{CodeableConcept.class}, 7, 0, -1, false, true))
            .put("location", new Subelement("location", "location", new Class[]{Location.class}, 8, 0, -1, false, true))
            .put("healthcareService", new Subelement("healthcareService", "healthcareService", new Class[]{HealthcareService.class}, 9, 0, -1, false, false))
            .put("telecom", new Subelement("telecom", "telecom", new Class[]{ContactPoint.class}, 10, 0, -1, false, true))
            .put("endpoint", new Subelement("endpoint", "endpoint", new Class[]{Endpoint.class}, 11, 0, -1, false, false))
        .build();
    }

    /**
     * country, status and dateRange are each required exactly once. restoreDate is the only
     * date-time and is optional.
     */
    private static Map<String, Subelement> getMarketingStatusMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("country", new Subelement("country", "country", new Class[]{CodeableConcept.class}, 0, 1, 1, false, true))
            .put("jurisdiction", new Subelement("jurisdiction", "jurisdiction", new Class[]{CodeableConcept.class}, 1, 0, 1, false, true))
            .put("status", new Subelement("status", "status", new Class[]{CodeableConcept.class}, 2, 1, 1, false, true))
            .put("dateRange", new Subelement("dateRange", "dateRange", new Class[]{Period.class}, 3, 1, 1, false, true))
            .put("restoreDate", new Subelement("restoreDate", "restoreDate", new Class[]{DateTimeType.class}, 4, 0, 1, false, true))
        .build();
    }

    /**
     * routeOfAdministration is required with at least one entry (1..-1), yet like characteristics
     * it names no class. device points to DeviceDefinition, and ingredient points to
     * MedicinalProductIngredient.
     */
    private static Map<String, Subelement> getMedicinalProductPharmaceuticalMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
            .put("administrableDoseForm", new Subelement("administrableDoseForm", "administrableDoseForm", new Class[]{CodeableConcept.class}, 1, 1, 1, false, true))
            .put("unitOfPresentation", new Subelement("unitOfPresentation", "unitOfPresentation", new Class[]{CodeableConcept.class}, 2, 0, 1, false, true))
            .put("ingredient", new Subelement("ingredient", "ingredient", new Class[]{MedicinalProductIngredient.class}, 3, 0, -1, false, true))
            .put("device", new Subelement("device", "device", new Class[]{DeviceDefinition.class}, 4, 0, -1, false, true))
            .put("characteristics", new Subelement("characteristics", "characteristics", new Class[0], 5, 0, -1, false, true))
            .put("routeOfAdministration", new Subelement("routeOfAdministration", "routeOfAdministration", new Class[0], 6, 1, -1, false, true))
        .build();
    }

    /**
     * author is a choice between four referenced resource types and a plain string, all sharing
     * one key. text is the only required element, exactly one markdown value.
     */
    private static Map<String, Subelement> getAnnotationMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("author", new Subelement("author", "author", new Class[]{Practitioner.class, Patient.class, RelatedPerson.class, Organization.class, StringType.class}, 0, 0, 1, false, true))
            .put("time", new Subelement("time", "time", new Class[]{DateTimeType.class}, 1, 0, 1, false, true))
            .put("text", new Subelement("text", "text", new Class[]{MarkdownType.class}, 2, 1, 1, false, true))
        .build();
    }

    /**
     * status carries the modifier flag. effective is a choice of date-time or Period. prognosis
     * appears as two separate keys, prognosisCodeableConcept and prognosisReference, each 0..* on
     * its own, so it is not modelled as one choice element. supportingInfo lists Reference itself
     * instead of target types, so any resource may be the target. investigation and finding are
     * components without a class.
     */
    private static Map<String, Subelement> getClinicalImpressionMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[]{Identifier.class}, 0, 0, -1, false, true))
            .put("status", new Subelement("status", "status", new Class[]{CodeType.class}, 1, 1, 1, true, true))
            .put("statusReason", new Subelement("statusReason", "statusReason", new Class[]{CodeableConcept.class}, 2, 0, 1, false, false))
            .put("code", new Subelement("code", "code", new Class[]{CodeableConcept.class}, 3, 0, 1, false, true))
            .put("description", new Subelement("description", "description", new Class[]{StringType.class}, 4, 0, 1, false, true))
            .put("subject", new Subelement("subject", "subject", new Class[]{Patient.class, Group.class}, 5, 1, 1, false, true))
            .put("encounter", new Subelement("encounter", "encounter", new Class[]{Encounter.class}, 6, 0, 1, false, true))
            .put("effective", new Subelement("effective", "effective", new Class[]{DateTimeType.class, Period.class}, 7, 0, 1, false, true))
            .put("date", new Subelement("date", "date", new Class[]{DateTimeType.class}, 8, 0, 1, false, true))
            .put("assessor", new Subelement("assessor", "assessor", new Class[]{Practitioner.class, PractitionerRole.class}, 9, 0, 1, false, true))
            .put("previous", new Subelement("previous", "previous", new Class[]{ClinicalImpression.class}, 10, 0, 1, false, false))
            .put("problem", new Subelement("problem", "problem", new Class[]{Condition.class, AllergyIntolerance.class}, 11, 0, -1, false, true))
            .put("investigation", new Subelement("investigation", "investigation", new Class[0], 12, 0, -1, false, false))
            .put("protocol", new Subelement("protocol", "protocol", new Class[]{UriType.class}, 13, 0, -1, false, false))
            .put("summary", new Subelement("summary", "summary", new Class[]{StringType.class}, 14, 0, 1, false, false))
            .put("finding", new Subelement("finding", "finding", new Class[0], 15, 0, -1, false, false))
            .put("prognosisCodeableConcept", new Subelement("prognosisCodeableConcept", "prognosisCodeableConcept", new Class[]{CodeableConcept.class}, 16, 0, -1, false, false))
            .put("prognosisReference", new Subelement("prognosisReference", "prognosisReference", new Class[]{RiskAssessment.class}, 17, 0, -1, false, false))
            .put("supportingInfo", new Subelement("supportingInfo", "supportingInfo", new Class[]{Reference.class}, 18, 0, -1, false, false))
            .put("note", new Subelement("note", "note", new Class[]{Annotation.class}, 19, 0, -1, false, false))
        .build();
    }

    /**
     * use is the only element with the first flag set. Every element is optional, and line is the
     * only one that may repeat (0, -1).
     */
    private static Map<String, Subelement> getAddressMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("use", new Subelement("use", "use", new Class[]{CodeType.class}, 0, 0, 1, true, true))
            .put("type", new Subelement("type", "type", new Class[]{CodeType.class}, 1, 0, 1, false, true))
            .put("text", new Subelement("text", "text", new Class[]{StringType.class}, 2, 0, 1, false, true))
            .put("line", new Subelement("line", "line", new Class[]{StringType.class}, 3, 0, -1, false, true))
            .put("city", new Subelement("city", "city", new Class[]{StringType.class}, 4, 0, 1, false, true))
            .put("district", new Subelement("district", "district", new Class[]{StringType.class}, 5, 0, 1, false, true))
            .put("state", new Subelement("state", "state", new Class[]{StringType.class}, 6, 0, 1, false, true))
            .put("postalCode", new Subelement("postalCode", "postalCode", new Class[]{StringType.class}, 7, 0, 1, false, true))
            .put("country", new Subelement("country", "country", new Class[]{StringType.class}, 8, 0, 1, false, true))
            .put("period", new Subelement("period", "period", new Class[]{Period.class}, 9, 0, 1, false, true))
        .build();
    }

    /**
     * code and search are required. resource may repeat and carries no class.
     */
    private static Map<String, Subelement> getCompartmentDefinitionMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("purpose", new Subelement("purpose", "purpose", new Class[]{MarkdownType.class}, 0, 0, 1, false, false))
            .put("code", new Subelement("code", "code", new Class[]{CodeType.class}, 1, 1, 1, false, true))
            .put("search", new Subelement("search", "search", new Class[]{BooleanType.class}, 2, 1, 1, false, true))
            .put("resource", new Subelement("resource", "resource", new Class[0], 3, 0, -1, false, true))
        .build();
    }

    /**
     * manufacturedDoseForm and quantity are each required exactly once. physicalCharacteristics
     * allows a single ProdCharacteristic, while otherCharacteristics may repeat.
     */
    private static Map<String, Subelement> getMedicinalProductManufacturedMap() {
        return ImmutableMap.<String, Subelement>builder()
            .put("manufacturedDoseForm", new Subelement("manufacturedDoseForm", "manufacturedDoseForm", new Class[]{CodeableConcept.class}, 0, 1, 1, false, true))
            .put("unitOfPresentation", new Subelement("unitOfPresentation", "unitOfPresentation", new Class[]{CodeableConcept.class}, 1, 0, 1, false, true))
            .put("quantity", new Subelement("quantity", "quantity", new Class[]{Quantity.class}, 2, 1, 1, false, true))
            .put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[]{Organization.class}, 3, 0, -1, false, true))
            .put("ingredient", new Subelement("ingredient", "ingredient", new Class[]{MedicinalProductIngredient.class}, 4, 0, -1, false, true))
            .put("physicalCharacteristics", new Subelement("physicalCharacteristics", "physicalCharacteristics", new Class[]{ProdCharacteristic.class}, 5, 0, 1, false, true))
            .put("otherCharacteristics", new Subelement("otherCharacteristics", "otherCharacteristics", new Class[]{CodeableConcept.class}, 6, 0, -1, false, true))
        .build();
    }

    /**
     * Medication elements. manufacturer lists Organization, the resource it points to, not
     * Reference. An empty type array marks ingredient and batch, which list no class.
     */
    private static Map<String, Subelement> getMedicationMap() {
        // ImmutableMap keeps insertion order, so iterating this map follows the position numbers.
        // A repeated key makes build() throw IllegalArgumentException rather than keep either
        // entry. A new entry goes at the end with the next free position (here 8).
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
            .put("code", new Subelement("code", "code", new Class[] { CodeableConcept.class }, 1, 0, 1, false, true))
            .put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 2, 0, 1, true, true))
            .put("manufacturer", new Subelement("manufacturer", "manufacturer", new Class[] { Organization.class }, 3, 0, 1, false, true))
            .put("form", new Subelement("form", "form", new Class[] { CodeableConcept.class }, 4, 0, 1, false, false))
            .put("amount", new Subelement("amount", "amount", new Class[] { Ratio.class }, 5, 0, 1, false, true))
            .put("ingredient", new Subelement("ingredient", "ingredient", new Class[] {  }, 6, 0, -1, false, false))
            .put("batch", new Subelement("batch", "batch", new Class[] {  }, 7, 0, 1, false, false))
            .build();
    }

    /**
     * Elements every FHIR resource inherits. The resource-specific maps below leave these out, so
     * a lookup of id or meta belongs here.
     */
    private static Map<String, Subelement> getResourceMap() {
        // implicitRules is the only entry here whose first boolean is true. Across these maps that
        // flag is set only on status, active and implicitRules entries.
        return ImmutableMap.<String, Subelement> builder()
            .put("id", new Subelement("id", "id", new Class[] { IdType.class }, 0, 0, 1, false, true))
            .put("meta", new Subelement("meta", "meta", new Class[] { Meta.class }, 1, 0, 1, false, true))
            .put("implicitRules", new Subelement("implicitRules", "implicitRules", new Class[] { UriType.class }, 2, 0, 1, true, true))
            .put("language", new Subelement("language", "language", new Class[] { CodeType.class }, 3, 0, 1, false, false))
            .build();
    }

    /**
     * Both elements are optional. coding repeats without limit (0..-1), while text is single
     * (0..1).
     */
    private static Map<String, Subelement> getCodeableConceptMap() {
        return ImmutableMap.<String, Subelement> builder()
            .put("coding", new Subelement("coding", "coding", new Class[] { Coding.class }, 0, 0, -1, false, true))
            .put("text", new Subelement("text", "text", new Class[] { StringType.class }, 1, 0, 1, false, true))
            .build();
    }

    /**
     * partOf points back to Organization itself, so walking partOf can revisit the same resource
     * type. contact has an empty type array.
     */
    private static Map<String, Subelement> getOrganizationMap() {
        // active carries the first boolean as true here. PractitionerRole.active below has it
        // false, so the flag is set per element, not per name.
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
            .put("active", new Subelement("active", "active", new Class[] { BooleanType.class }, 1, 0, 1, true, true))
            .put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 2, 0, -1, false, true))
            .put("name", new Subelement("name", "name", new Class[] { StringType.class }, 3, 0, 1, false, true))
            .put("alias", new Subelement("alias", "alias", new Class[] { StringType.class }, 4, 0, -1, false, false))
            .put("telecom", new Subelement("telecom", "telecom", new Class[] { ContactPoint.class }, 5, 0, -1, false, false))
            .put("address", new Subelement("address", "address", new Class[] { Address.class }, 6, 0, -1, false, false))
            .put("partOf", new Subelement("partOf", "partOf", new Class[] { Organization.class }, 7, 0, 1, false, true))
            .put("contact", new Subelement("contact", "contact", new Class[] {  }, 8, 0, -1, false, false))
            .put("endpoint", new Subelement("endpoint", "endpoint", new Class[] { Endpoint.class }, 9, 0, -1, false, false))
            .build();
    }

    /**
     * provider may point to any of three resource types. The array lists every allowed target.
     */
    private static Map<String, Subelement> getEnrollmentRequestMap() {
        // Unlike most maps, identifier has its second boolean false here.
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
            .put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 0, 1, true, true))
            .put("created", new Subelement("created", "created", new Class[] { DateTimeType.class }, 2, 0, 1, false, false))
            .put("insurer", new Subelement("insurer", "insurer", new Class[] { Organization.class }, 3, 0, 1, false, false))
            .put("provider", new Subelement("provider", "provider", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 4, 0, 1, false, false))
            .put("candidate", new Subelement("candidate", "candidate", new Class[] { Patient.class }, 5, 0, 1, false, false))
            .put("coverage", new Subelement("coverage", "coverage", new Class[] { Coverage.class }, 6, 0, 1, false, false))
            .build();
    }

    /**
     * Provenance is the first map with required elements: target, recorded and agent have a lower
     * bound of 1. target and agent use 1..-1, at least one with no upper limit.
     */
    private static Map<String, Subelement> getProvenanceMap() {
        // target may point to any resource, so the array names Reference itself instead of target
        // classes.
        return ImmutableMap.<String, Subelement> builder()
            .put("target", new Subelement("target", "target", new Class[] { Reference.class }, 0, 1, -1, false, true))
            .put("occurred", new Subelement("occurred", "occurred", new Class[] { Period.class, DateTimeType.class }, 1, 0, 1, false, false))
            .put("recorded", new Subelement("recorded", "recorded", new Class[] { InstantType.class }, 2, 1, 1, false, true))
            .put("policy", new Subelement("policy", "policy", new Class[] { UriType.class }, 3, 0, -1, false, false))
            .put("location", new Subelement("location", "location", new Class[] { Location.class }, 4, 0, 1, false, false))
            .put("reason", new Subelement("reason", "reason", new Class[] { CodeableConcept.class }, 5, 0, -1, false, false))
            .put("activity", new Subelement("activity", "activity", new Class[] { CodeableConcept.class }, 6, 0, 1, false, false))
            .put("agent", new Subelement("agent", "agent", new Class[] {  }, 7, 1, -1, false, false))
            .put("entity", new Subelement("entity", "entity", new Class[] {  }, 8, 0, -1, false, false))
            .put("signature", new Subelement("signature", "signature", new Class[] { Signature.class }, 9, 0, -1, false, false))
            .build();
    }

    /**
     * Sixteen entries, positions 0 through 15. status (1..1) and content (1..-1) are the required
     * ones.
     */
    private static Map<String, Subelement> getDocumentReferenceMap() {
        // author accepts six resource types and subject four. Adding a target type means extending
        // the array, not adding a second entry with the same key.
        return ImmutableMap.<String, Subelement> builder()
            .put("masterIdentifier", new Subelement("masterIdentifier", "masterIdentifier", new Class[] { Identifier.class }, 0, 0, 1, false, true))
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 1, 0, -1, false, true))
            .put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 2, 1, 1, true, true))
            .put("docStatus", new Subelement("docStatus", "docStatus", new Class[] { CodeType.class }, 3, 0, 1, false, true))
            .put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 4, 0, 1, false, true))
            .put("category", new Subelement("category", "category", new Class[] { CodeableConcept.class }, 5, 0, -1, false, true))
            .put("subject", new Subelement("subject", "subject", new Class[] { Patient.class, Practitioner.class, Group.class, Device.class }, 6, 0, 1, false, true))
            .put("date", new Subelement("date", "date", new Class[] { InstantType.class }, 7, 0, 1, false, true))
            .put("author", new Subelement("author", "author", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class, Device.class, Patient.class, RelatedPerson.class }, 8, 0, -1, false, true))
            .put("authenticator", new Subelement("authenticator", "authenticator", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 9, 0, 1, false, false))
            .put("custodian", new Subelement("custodian", "custodian", new Class[] { Organization.class }, 10, 0, 1, false, false))
            .put("relatesTo", new Subelement("relatesTo", "relatesTo", new Class[] {  }, 11, 0, -1, false, true))
            .put("description", new Subelement("description", "description", new Class[] { StringType.class }, 12, 0, 1, false, true))
            .put("securityLabel", new Subelement("securityLabel", "securityLabel", new Class[] { CodeableConcept.class }, 13, 0, -1, false, true))
            .put("content", new Subelement("content", "content", new Class[] {  }, 14, 1, -1, false, true))
            .put("context", new Subelement("context", "context", new Class[] {  }, 15, 0, 1, false, true))
            .build();
    }

    /**
     * PractitionerRole has no required elements; every lower bound is 0. availableTime and
     * notAvailable have empty type arrays.
     */
    private static Map<String, Subelement> getPractitionerRoleMap() {
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
            .put("active", new Subelement("active", "active", new Class[] { BooleanType.class }, 1, 0, 1, false, true))
            .put("period", new Subelement("period", "period", new Class[] { Period.class }, 2, 0, 1, false, true))
            .put("practitioner", new Subelement("practitioner", "practitioner", new Class[] { Practitioner.class }, 3, 0, 1, false, true))
            .put("organization", new Subelement("organization", "organization", new Class[] { Organization.class }, 4, 0, 1, false, true))
            .put("code", new Subelement("code", "code", new Class[] { CodeableConcept.class }, 5, 0, -1, false, true))
            .put("specialty", new Subelement("specialty", "specialty", new Class[] { CodeableConcept.class }, 6, 0, -1, false, true))
            .put("location", new Subelement("location", "location", new Class[] { Location.class }, 7, 0, -1, false, true))
            .put("healthcareService", new Subelement("healthcareService", "healthcareService", new Class[] { HealthcareService.class }, 8, 0, -1, false, false))
            .put("telecom", new Subelement("telecom", "telecom", new Class[] { ContactPoint.class }, 9, 0, -1, false, true))
            .put("availableTime", new Subelement("availableTime", "availableTime", new Class[] {  }, 10, 0, -1, false, false))
            .put("notAvailable", new Subelement("notAvailable", "notAvailable", new Class[] {  }, 11, 0, -1, false, false))
            .put("availabilityExceptions", new Subelement("availabilityExceptions", "availabilityExceptions", new Class[] { StringType.class }, 12, 0, 1, false, false))
            .put("endpoint", new Subelement("endpoint", "endpoint", new Class[] { Endpoint.class }, 13, 0, -1, false, false))
            .build();
    }

    /**
     * Dosage is a data type, not a resource, so there are no id or meta style entries.
     */
    private static Map<String, Subelement> getDosageMap() {
        // asNeeded is a choice element stored under its bare name with both allowed types.
        // doseAndRate has an empty type array.
        return ImmutableMap.<String, Subelement> builder()
            .put("sequence", new Subelement("sequence", "sequence", new Class[] { IntegerType.class }, 0, 0, 1, false, true))
            .put("text", new Subelement("text", "text", new Class[] { StringType.class }, 1, 0, 1, false, true))
            .put("additionalInstruction", new Subelement("additionalInstruction", "additionalInstruction", new Class[] { CodeableConcept.class }, 2, 0, -1, false, true))
            .put("patientInstruction", new Subelement("patientInstruction", "patientInstruction", new Class[] { StringType.class }, 3, 0, 1, false, true))
            .put("timing", new Subelement("timing", "timing", new Class[] { Timing.class }, 4, 0, 1, false, true))
            .put("asNeeded", new Subelement("asNeeded", "asNeeded", new Class[] { BooleanType.class, CodeableConcept.class }, 5, 0, 1, false, true))
            .put("site", new Subelement("site", "site", new Class[] { CodeableConcept.class }, 6, 0, 1, false, true))
            .put("route", new Subelement("route", "route", new Class[] { CodeableConcept.class }, 7, 0, 1, false, true))
            .put("method", new Subelement("method", "method", new Class[] { CodeableConcept.class }, 8, 0, 1, false, true))
            .put("doseAndRate", new Subelement("doseAndRate", "doseAndRate", new Class[] {  }, 9, 0, -1, false, true))
            .put("maxDosePerPeriod", new Subelement("maxDosePerPeriod", "maxDosePerPeriod", new Class[] { Ratio.class }, 10, 0, 1, false, true))
            .put("maxDosePerAdministration", new Subelement("maxDosePerAdministration", "maxDosePerAdministration", new Class[] { Quantity.class }, 11, 0, 1, false, true))
            .put("maxDosePerLifetime", new Subelement("maxDosePerLifetime", "maxDosePerLifetime", new Class[] { Quantity.class }, 12, 0, 1, false, true))
            .build();
    }

    /**
     * type and category are the required single elements (1..1).
     */
    private static Map<String, Subelement> getDeviceMetricMap() {
        // measurementPeriod is typed Timing. source and parent both point to Device.
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
            .put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 1, 1, 1, false, true))
            .put("unit", new Subelement("unit", "unit", new Class[] { CodeableConcept.class }, 2, 0, 1, false, true))
            .put("source", new Subelement("source", "source", new Class[] { Device.class }, 3, 0, 1, false, true))
            .put("parent", new Subelement("parent", "parent", new Class[] { Device.class }, 4, 0, 1, false, true))
            .put("operationalStatus", new Subelement("operationalStatus", "operationalStatus", new Class[] { CodeType.class }, 5, 0, 1, false, true))
            .put("color", new Subelement("color", "color", new Class[] { CodeType.class }, 6, 0, 1, false, true))
            .put("category", new Subelement("category", "category", new Class[] { CodeType.class }, 7, 1, 1, false, true))
            .put("measurementPeriod", new Subelement("measurementPeriod", "measurementPeriod", new Class[] { Timing.class }, 8, 0, 1, false, true))
            .put("calibration", new Subelement("calibration", "calibration", new Class[] {  }, 9, 0, -1, false, true))
            .build();
    }

    /**
     * Money data type. Both parts are optional single values, so an entry may carry value without
     * currency or the other way round.
     */
    private static Map<String, Subelement> getMoneyMap() {
        // DecimalType, not a Java double. Amounts keep their exact decimal form.
        return ImmutableMap.<String, Subelement> builder()
            .put("value", new Subelement("value", "value", new Class[] { DecimalType.class }, 0, 0, 1, false, true))
            .put("currency", new Subelement("currency", "currency", new Class[] { CodeType.class }, 1, 0, 1, false, true))
            .build();
    }

    /**
     * Twenty-nine entries, positions 0 through 28, starting at identifier. subject is a choice
     * between a CodeableConcept and a reference to Group.
     */
    private static Map<String, Subelement> getMeasureMap() {
        // author, editor, reviewer and endorser all take ContactDetail, not a resource reference.
        // library takes CanonicalType.
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, true))
            .put("subtitle", new Subelement("subtitle", "subtitle", new Class[] { StringType.class }, 1, 0, 1, false, false))
            .put("subject", new Subelement("subject", "subject", new Class[] { CodeableConcept.class, Group.class }, 2, 0, 1, false, false))
            .put("purpose", new Subelement("purpose", "purpose", new Class[] { MarkdownType.class }, 3, 0, 1, false, false))
            .put("usage", new Subelement("usage", "usage", new Class[] { StringType.class }, 4, 0, 1, false, false))
            .put("copyright", new Subelement("copyright", "copyright", new Class[] { MarkdownType.class }, 5, 0, 1, false, false))
            .put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class[] { DateType.class }, 6, 0, 1, false, false))
            .put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class[] { DateType.class }, 7, 0, 1, false, false))
            .put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class[] { Period.class }, 8, 0, 1, false, true))
            .put("topic", new Subelement("topic", "topic", new Class[] { CodeableConcept.class }, 9, 0, -1, false, false))
            .put("author", new Subelement("author", "author", new Class[] { ContactDetail.class }, 10, 0, -1, false, false))
            .put("editor", new Subelement("editor", "editor", new Class[] { ContactDetail.class }, 11, 0, -1, false, false))
            .put("reviewer", new Subelement("reviewer", "reviewer", new Class[] { ContactDetail.class }, 12, 0, -1, false, false))
            .put("endorser", new Subelement("endorser", "endorser", new Class[] { ContactDetail.class }, 13, 0, -1, false, false))
            .put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class[] { RelatedArtifact.class }, 14, 0, -1, false, false))
            .put("library", new Subelement("library", "library", new Class[] { CanonicalType.class }, 15, 0, -1, false, false))
            .put("disclaimer", new Subelement("disclaimer", "disclaimer", new Class[] { MarkdownType.class }, 16, 0, 1, false, true))
            .put("scoring", new Subelement("scoring", "scoring", new Class[] { CodeableConcept.class }, 17, 0, 1, false, true))
            .put("compositeScoring", new Subelement("compositeScoring", "compositeScoring", new Class[] { CodeableConcept.class }, 18, 0, 1, false, true))
            .put("type", new Subelement("type", "type", new Class[] { CodeableConcept.class }, 19, 0, -1, false, true))
            .put("riskAdjustment", new Subelement("riskAdjustment", "riskAdjustment", new Class[] { StringType.class }, 20, 0, 1, false, true))
            .put("rateAggregation", new Subelement("rateAggregation", "rateAggregation", new Class[] { StringType.class }, 21, 0, 1, false, true))
            .put("rationale", new Subelement("rationale", "rationale", new Class[] { MarkdownType.class }, 22, 0, 1, false, true))
            .put("clinicalRecommendationStatement", new Subelement("clinicalRecommendationStatement", "clinicalRecommendationStatement", new Class[] { MarkdownType.class }, 23, 0, 1, false, true))
            .put("improvementNotation", new Subelement("improvementNotation", "improvementNotation", new Class[] { CodeableConcept.class }, 24, 0, 1, false, true))
            .put("definition", new Subelement("definition", "definition", new Class[] { MarkdownType.class }, 25, 0, -1, false, true))
            .put("guidance", new Subelement("guidance", "guidance", new Class[] { MarkdownType.class }, 26, 0, 1, false, true))
            .put("group", new Subelement("group", "group", new Class[] {  }, 27, 0, -1, false, false))
            .put("supplementalData", new Subelement("supplementalData", "supplementalData", new Class[] {  }, 28, 0, -1, false, false))
            .build();
    }

    /**
     * PaymentNotice has five required single elements: status, created, payment, recipient and
     * amount.
     */
    private static Map<String, Subelement> getPaymentNoticeMap() {
        // request and response may point to any resource, so they list Reference. provider and
        // payee list their three allowed target resources.
        return ImmutableMap.<String, Subelement> builder()
            .put("identifier", new Subelement("identifier", "identifier", new Class[] { Identifier.class }, 0, 0, -1, false, false))
            .put("status", new Subelement("status", "status", new Class[] { CodeType.class }, 1, 1, 1, true, true))
            .put("request", new Subelement("request", "request", new Class[] { Reference.class }, 2, 0, 1, false, false))
            .put("response", new Subelement("response", "response", new Class[] { Reference.class }, 3, 0, 1, false, false))
            .put("created", new Subelement("created", "created", new Class[] { DateTimeType.class }, 4, 1, 1, false, true))
            .put("provider", new Subelement("provider", "provider", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 5, 0, 1, false, false))
            .put("payment", new Subelement("payment", "payment", new Class[] { PaymentReconciliation.class }, 6, 1, 1, false, true))
            .put("paymentDate", new Subelement("paymentDate", "paymentDate", new Class[] { DateType.class }, 7, 0, 1, false, false))
            .put("payee", new Subelement("payee", "payee", new Class[] { Practitioner.class, PractitionerRole.class, Organization.class }, 8, 0, 1, false, false))
            .put("recipient", new Subelement("recipient", "recipient", new Class[] { Organization.class }, 9, 1, 1, false, true))
            .put("amount", new Subelement("amount", "amount", new Class[] { Money.class }, 10, 1, 1, false, true))
            .put("paymentStatus", new Subelement("paymentStatus", "paymentStatus", new Class[] { CodeableConcept.class }, 11, 0, 1, false, false))
            .build();
    }

  /**
   * Builds a new map for the List resource on every call, and nothing is cached, so callers that
   * need the map repeatedly should keep the result. Iteration over the returned ImmutableMap
   * follows the put order below. Positions run from 0 to 12 without gaps, and the first boolean is
   * true only on the status and mode entries.
   */
  private static Map<String, Subelement> getListResourceMap() {
    // Each entry repeats its key as the first two Strings, and its class array lists every type
    // the element accepts. For a FHIR Reference element such as subject, the array holds the
    // target resource classes, for example Patient, Group, Device and Location. The entry "entry"
    // has an empty array; across these maps, an empty array always marks an element that FHIR R4
    // defines as a nested backbone element rather than a datatype or reference.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                false))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                1,
                1,
                1,
                true,
                true))
        .put(
            "mode",
            new Subelement("mode", "mode", new Class<?>[] {CodeType.class}, 2, 1, 1, true, true))
        .put(
            "title",
            new Subelement(
                "title",
                "title",
                new Class<?>[] {StringType.class},
                3,
                0,
                1,
                false,
                true))
        .put(
            "code",
            new Subelement(
                "code", "code", new Class<?>[] {CodeableConcept.class}, 4, 0, 1, false, true))
        .put(
            "subject",
            new Subelement(
                "subject",
                "subject",
                new Class<?>[] {Patient.class, Group.class, Device.class, Location.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "encounter",
            new Subelement(
                "encounter",
                "encounter",
                new Class<?>[] {Encounter.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "date",
            new Subelement(
                "date",
                "date",
                new Class<?>[] {DateTimeType.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "source",
            new Subelement(
                "source",
                "source",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Patient.class,
                  Device.class
                },
                8,
                0,
                1,
                false,
                true))
        .put(
            "orderedBy",
            new Subelement(
                "orderedBy",
                "orderedBy",
                new Class<?>[] {CodeableConcept.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "note",
            new Subelement(
                "note", "note", new Class<?>[] {Annotation.class}, 10, 0, -1, false, false))
        .put(
            "entry", new Subelement("entry", "entry", new Class<?>[] {}, 11, 0, -1, false, false))
        .put(
            "emptyReason",
            new Subelement(
                "emptyReason",
                "emptyReason",
                new Class<?>[] {CodeableConcept.class},
                12,
                0,
                1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the Linkage resource on every call. It has only three entries. "item" is
   * the one with an empty class array, and its integers are 1 and -1.
   */
  private static Map<String, Subelement> getLinkageMap() {
    // ImmutableMap.Builder rejects null keys and values at put and duplicate keys at build(). A
    // mistake in this table therefore fails the first time the method runs, not later when the map
    // is read.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "active",
            new Subelement(
                "active",
                "active",
                new Class<?>[] {BooleanType.class},
                0,
                0,
                1,
                false,
                true))
        .put(
            "author",
            new Subelement(
                "author",
                "author",
                new Class<?>[] {
                  Practitioner.class, PractitionerRole.class, Organization.class
                },
                1,
                0,
                1,
                false,
                true))
        .put("item", new Subelement("item", "item", new Class<?>[] {}, 2, 1, -1, false, true))
        .build();
  }

  /**
   * Builds a new map for the CatalogEntry resource on every call. "referencedItem" lists eleven
   * target classes, including Binary and several definition resources. All of them are checked
   * only as listed, so a new target type must be added to this array.
   */
  private static Map<String, Subelement> getCatalogEntryMap() {
    // Positions run from 0 to 12 in put order. "relatedEntry" is the only entry with an empty
    // class array here.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 1, 0, 1, false, false))
        .put(
            "orderable",
            new Subelement(
                "orderable",
                "orderable",
                new Class<?>[] {BooleanType.class},
                2,
                1,
                1,
                false,
                true))
        .put(
            "referencedItem",
            new Subelement(
                "referencedItem",
                "referencedItem",
                new Class<?>[] {
                  Medication.class,
                  Device.class,
                  Organization.class,
                  Practitioner.class,
                  PractitionerRole.class,
                  HealthcareService.class,
                  ActivityDefinition.class,
                  PlanDefinition.class,
                  SpecimenDefinition.class,
                  ObservationDefinition.class,
                  Binary.class
                },
                3,
                1,
                1,
                false,
                true))
        .put(
            "additionalIdentifier",
            new Subelement(
                "additionalIdentifier",
                "additionalIdentifier",
                new Class<?>[] {Identifier.class},
                4,
                0,
                -1,
                false,
                false))
        .put(
            "classification",
            new Subelement(
                "classification",
                "classification",
                new Class<?>[] {CodeableConcept.class},
                5,
                0,
                -1,
                false,
                false))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "validityPeriod",
            new Subelement(
                "validityPeriod",
                "validityPeriod",
                new Class<?>[] {Period.class},
                7,
                0,
                1,
                false,
                false))
        .put(
            "validTo",
            new Subelement(
                "validTo",
                "validTo",
                new Class<?>[] {DateTimeType.class},
                8,
                0,
                1,
                false,
                false))
        .put(
            "lastUpdated",
            new Subelement(
                "lastUpdated",
                "lastUpdated",
                new Class<?>[] {DateTimeType.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "additionalCharacteristic",
            new Subelement(
                "additionalCharacteristic",
                "additionalCharacteristic",
                new Class<?>[] {CodeableConcept.class},
                10,
                0,
                -1,
                false,
                false))
        .put(
            "additionalClassification",
            new Subelement(
                "additionalClassification",
                "additionalClassification",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "relatedEntry",
            new Subelement(
                "relatedEntry", "relatedEntry", new Class<?>[] {}, 12, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the RelatedPerson resource on every call. "patient" admits Patient as its
   * only target class, with 1 and 1 as its integers. "communication" has an empty class array.
   */
  private static Map<String, Subelement> getRelatedPersonMap() {
    // Positions run from 0 to 11 in put order.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "active",
            new Subelement(
                "active", "active", new Class<?>[] {BooleanType.class}, 1, 0, 1, true, true))
        .put(
            "patient",
            new Subelement(
                "patient", "patient", new Class<?>[] {Patient.class}, 2, 1, 1, false, true))
        .put(
            "relationship",
            new Subelement(
                "relationship",
                "relationship",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "name",
            new Subelement(
                "name", "name", new Class<?>[] {HumanName.class}, 4, 0, -1, false, true))
        .put(
            "telecom",
            new Subelement(
                "telecom", "telecom", new Class<?>[] {ContactPoint.class}, 5, 0, -1, false, true))
        .put(
            "gender",
            new Subelement(
                "gender", "gender", new Class<?>[] {CodeType.class}, 6, 0, 1, false, true))
        .put(
            "birthDate",
            new Subelement(
                "birthDate", "birthDate", new Class<?>[] {DateType.class}, 7, 0, 1, false, true))
        .put(
            "address",
            new Subelement(
                "address", "address", new Class<?>[] {Address.class}, 8, 0, -1, false, true))
        .put(
            "photo",
            new Subelement(
                "photo",
                "photo",
                new Class<?>[] {Attachment.class},
                9,
                0,
                -1,
                false,
                false))
        .put(
            "period",
            new Subelement(
                "period", "period", new Class<?>[] {Period.class}, 10, 0, 1, false, false))
        .put(
            "communication",
            new Subelement(
                "communication",
                "communication",
                new Class<?>[] {},
                11,
                0,
                -1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the Specimen resource on every call. Three consecutive entries,
   * collection, processing and container, have empty class arrays. Of these, collection has 1 as
   * its third integer and the other two have -1. "subject" allows five target classes, including
   * Substance and Location.
   */
  private static Map<String, Subelement> getSpecimenMap() {
    // Positions run from 0 to 12 in put order.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "accessionIdentifier",
            new Subelement(
                "accessionIdentifier",
                "accessionIdentifier",
                new Class<?>[] {Identifier.class},
                1,
                0,
                1,
                false,
                true))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                2,
                0,
                1,
                true,
                true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 3, 0, 1, false, true))
        .put(
            "subject",
            new Subelement(
                "subject",
                "subject",
                new Class<?>[] {Patient.class, Group.class, Device.class, Substance.class, Location.class},
                4,
                0,
                1,
                false,
                true))
        .put(
            "receivedTime",
            new Subelement(
                "receivedTime",
                "receivedTime",
                new Class<?>[] {DateTimeType.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "parent",
            new Subelement(
                "parent",
                "parent",
                new Class<?>[] {Specimen.class},
                6,
                0,
                -1,
                false,
                false))
        .put(
            "request",
            new Subelement(
                "request",
                "request",
                new Class<?>[] {ServiceRequest.class},
                7,
                0,
                -1,
                false,
                false))
        .put(
            "collection",
            new Subelement(
                "collection", "collection", new Class<?>[] {}, 8, 0, 1, false, false))
        .put(
            "processing",
            new Subelement(
                "processing", "processing", new Class<?>[] {}, 9, 0, -1, false, false))
        .put(
            "container",
            new Subelement(
                "container", "container", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "condition",
            new Subelement(
                "condition",
                "condition",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                true))
        .put(
            "note",
            new Subelement(
                "note", "note", new Class<?>[] {Annotation.class}, 12, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the Appointment resource on every call. "supportingInformation" lists
   * Reference.class, which accepts any target, while "reasonReference", "slot" and "basedOn" name
   * concrete resource classes. "participant" is the only entry with an empty class array, and its
   * integers are 1 and -1.
   */
  private static Map<String, Subelement> getAppointmentMap() {
    // With 22 entries, positions run from 0 to 21 in put order. Adding an element in the middle
    // means renumbering every entry after it if that sequence is to hold.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, -1, false, true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 1, 1, true, true))
        .put(
            "cancelationReason",
            new Subelement(
                "cancelationReason",
                "cancelationReason",
                new Class<?>[] {CodeableConcept.class},
                2,
                0,
                1,
                false,
                true))
        .put(
            "serviceCategory",
            new Subelement(
                "serviceCategory",
                "serviceCategory",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "serviceType",
            new Subelement(
                "serviceType",
                "serviceType",
                new Class<?>[] {CodeableConcept.class},
                4,
                0,
                -1,
                false,
                true))
        .put(
            "specialty",
            new Subelement(
                "specialty",
                "specialty",
                new Class<?>[] {CodeableConcept.class},
                5,
                0,
                -1,
                false,
                true))
        .put(
            "appointmentType",
            new Subelement(
                "appointmentType",
                "appointmentType",
                new Class<?>[] {CodeableConcept.class},
                6,
                0,
                1,
                false,
                true))
        .put(
            "reasonCode",
            new Subelement(
                "reasonCode",
                "reasonCode",
                new Class<?>[] {CodeableConcept.class},
                7,
                0,
                -1,
                false,
                true))
        .put(
            "reasonReference",
            new Subelement(
                "reasonReference",
                "reasonReference",
                new Class<?>[] {
                  Condition.class,
                  Procedure.class,
                  Observation.class,
                  ImmunizationRecommendation.class
                },
                8,
                0,
                -1,
                false,
                false))
        .put(
            "priority",
            new Subelement(
                "priority",
                "priority",
                new Class<?>[] {UnsignedIntType.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "description",
            new Subelement(
                "description",
                "description",
                new Class<?>[] {StringType.class},
                10,
                0,
                1,
                false,
                false))
        .put(
            "supportingInformation",
            new Subelement(
                "supportingInformation",
                "supportingInformation",
                new Class<?>[] {Reference.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "start",
            new Subelement(
                "start",
                "start",
                new Class<?>[] {InstantType.class},
                12,
                0,
                1,
                false,
                true))
        .put(
            "end",
            new Subelement(
                "end",
                "end",
                new Class<?>[] {InstantType.class},
                13,
                0,
                1,
                false,
                true))
        .put(
            "minutesDuration",
            new Subelement(
                "minutesDuration",
                "minutesDuration",
                new Class<?>[] {PositiveIntType.class},
                14,
                0,
                1,
                false,
                false))
        .put(
            "slot",
            new Subelement(
                "slot", "slot", new Class<?>[] {Slot.class}, 15, 0, -1, false, false))
        .put(
            "created",
            new Subelement(
                "created",
                "created",
                new Class<?>[] {DateTimeType.class},
                16,
                0,
                1,
                false,
                false))
        .put(
            "comment",
            new Subelement(
                "comment",
                "comment",
                new Class<?>[] {StringType.class},
                17,
                0,
                1,
                false,
                false))
        .put(
            "patientInstruction",
            new Subelement(
                "patientInstruction",
                "patientInstruction",
                new Class<?>[] {StringType.class},
                18,
                0,
                1,
                false,
                false))
        .put(
            "basedOn",
            new Subelement(
                "basedOn",
                "basedOn",
                new Class<?>[] {ServiceRequest.class},
                19,
                0,
                -1,
                false,
                false))
        .put(
            "participant",
            new Subelement(
                "participant", "participant", new Class<?>[] {}, 20, 1, -1, false, false))
        .put(
            "requestedPeriod",
            new Subelement(
                "requestedPeriod",
                "requestedPeriod",
                new Class<?>[] {Period.class},
                21,
                0,
                -1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the ChargeItemDefinition resource on every call. "partOf" and "replaces"
   * hold CanonicalType values, and "derivedFromUri" holds UriType values, rather than references
   * to resource classes. "applicability" and "propertyGroup" have empty class arrays.
   */
  private static Map<String, Subelement> getChargeItemDefinitionMap() {
    // Positions run from 0 to 11 in put order. "instance" allows Medication, Substance and Device
    // as targets.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, -1, false, true))
        .put(
            "derivedFromUri",
            new Subelement(
                "derivedFromUri", "derivedFromUri", new Class<?>[] {UriType.class}, 1, 0, -1, false, true))
        .put(
            "partOf",
            new Subelement(
                "partOf",
                "partOf",
                new Class<?>[] {CanonicalType.class},
                2,
                0,
                -1,
                false,
                true))
        .put(
            "replaces",
            new Subelement(
                "replaces",
                "replaces",
                new Class<?>[] {CanonicalType.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "copyright",
            new Subelement(
                "copyright",
                "copyright",
                new Class<?>[] {MarkdownType.class},
                4,
                0,
                1,
                false,
                false))
        .put(
            "approvalDate",
            new Subelement(
                "approvalDate",
                "approvalDate",
                new Class<?>[] {DateType.class},
                5,
                0,
                1,
                false,
                false))
        .put(
            "lastReviewDate",
            new Subelement(
                "lastReviewDate",
                "lastReviewDate",
                new Class<?>[] {DateType.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "effectivePeriod",
            new Subelement(
                "effectivePeriod",
                "effectivePeriod",
                new Class<?>[] {Period.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "code",
            new Subelement(
                "code", "code", new Class<?>[] {CodeableConcept.class}, 8, 0, 1, false, true))
        .put(
            "instance",
            new Subelement(
                "instance",
                "instance",
                new Class<?>[] {Medication.class, Substance.class, Device.class},
                9,
                0,
                -1,
                false,
                false))
        .put(
            "applicability",
            new Subelement(
                "applicability", "applicability", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "propertyGroup",
            new Subelement(
                "propertyGroup", "propertyGroup", new Class<?>[] {}, 11, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the Composition resource on every call. Unlike the other maps here,
   * "identifier" has 1 as its third integer rather than -1. The "subject" entry lists
   * Reference.class itself instead of specific resource classes, so it names no fixed target type.
   * Four entries carry empty class arrays: attester, relatesTo, event and section.
   */
  private static Map<String, Subelement> getCompositionMap() {
    // The "author" entry allows six resource classes, and its integers are 1 and -1. Positions run
    // from 0 to 14 without gaps, matching the order of the put calls.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, 1, false, true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 1, 1, true, true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 2, 1, 1, false, true))
        .put(
            "category",
            new Subelement(
                "category",
                "category",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "subject",
            new Subelement(
                "subject", "subject", new Class<?>[] {Reference.class}, 4, 0, 1, false, true))
        .put(
            "encounter",
            new Subelement(
                "encounter",
                "encounter",
                new Class<?>[] {Encounter.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "date",
            new Subelement(
                "date",
                "date",
                new Class<?>[] {DateTimeType.class},
                6,
                1,
                1,
                false,
                true))
        .put(
            "author",
            new Subelement(
                "author",
                "author",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Device.class,
                  Patient.class,
                  RelatedPerson.class,
                  Organization.class
                },
                7,
                1,
                -1,
                false,
                true))
        .put(
            "title",
            new Subelement(
            "title",
                "title",
                new Class<?>[] {StringType.class},
                8,
                1,
                1,
                false,
                true))
        .put(
            "confidentiality",
            new Subelement(
                "confidentiality",
                "confidentiality",
                new Class<?>[] {CodeType.class},
                9,
                0,
                1,
                false,
                true))
        .put(
            "attester",
            new Subelement(
                "attester", "attester", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "custodian",
            new Subelement(
                "custodian",
                "custodian",
                new Class<?>[] {Organization.class},
                11,
                0,
                1,
                false,
                true))
        .put(
            "relatesTo",
            new Subelement(
                "relatesTo", "relatesTo", new Class<?>[] {}, 12, 0, -1, false, false))
        .put(
            "event", new Subelement("event", "event", new Class<?>[] {}, 13, 0, -1, false, true))
        .put(
            "section",
            new Subelement(
                "section", "section", new Class<?>[] {}, 14, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the SubstanceNucleicAcid resource on every call. Unlike most maps in this
   * class, it has no "identifier" entry, so position 0 belongs to sequenceType. "subunit" has an
   * empty class array.
   */
  private static Map<String, Subelement> getSubstanceNucleicAcidMap() {
    // Positions run from 0 to 4. A duplicate key added here would make build() throw
    // IllegalArgumentException.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "sequenceType",
            new Subelement(
                "sequenceType",
                "sequenceType",
                new Class<?>[] {CodeableConcept.class},
                0,
                0,
                1,
                false,
                true))
        .put(
            "numberOfSubunits",
            new Subelement(
                "numberOfSubunits",
                "numberOfSubunits",
                new Class<?>[] {IntegerType.class},
                1,
                0, 1,
                false,
                true))
        .put(
            "areaOfHybridisation",
            new Subelement(
                "areaOfHybridisation",
                "areaOfHybridisation",
                new Class<?>[] {StringType.class},
                2,
                0,
                1,
                false,
                true))
        .put(
            "oligoNucleotideType",
            new Subelement(
                "oligoNucleotideType", "oligoNucleotideType", new Class<?>[] {CodeableConcept.class}, 3, 0, 1, false, true))
        .put(
            "subunit",
            new Subelement(
                "subunit",
                "subunit", new Class<?>[] {}, 4, 0, -1, false, true))
        .build();
  }

  /**
   * Builds a new map for the SupplyRequest resource on every call. The keys "item" and
   * "occurrence" are FHIR choice elements, stored under their base names without the "[x]" suffix.
   * Their class arrays list every allowed alternative. For example, occurrence accepts
   * DateTimeType, Period and Timing. The item array mixes a datatype, CodeableConcept, with the
   * resource classes a reference may target. Code that reads these arrays must not assume they
   * hold only one kind of class.
   */
  private static Map<String, Subelement> getSupplyRequestMap() {
    // Positions run from 0 to 14 in put order. A duplicate key would make build() throw
    // IllegalArgumentException, so each element name may appear only once.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 0, 1, true, true))
        .put(
            "category",
            new Subelement(
                "category", "category", new Class<?>[] {CodeableConcept.class}, 2, 0, 1, false, true))
        .put(
            "priority",
            new Subelement(
                "priority", "priority", new Class<?>[] {CodeType.class}, 3, 0, 1, false, true))
        .put(
            "item",
            new Subelement(
                "item",
                "item",
                new Class<?>[] {CodeableConcept.class, Medication.class, Substance.class, Device.class},
                4,
                1,
                1,
                false,
                true))
        .put(
            "quantity",
            new Subelement(
                "quantity", "quantity", new Class<?>[] {Quantity.class}, 5, 1, 1, false, true))
        .put(
            "parameter",
            new Subelement(
                "parameter", "parameter", new Class<?>[] {}, 6, 0, -1, false, false))
        .put(
            "occurrence",
            new Subelement(
                "occurrence",
                "occurrence",
                new Class<?>[] {DateTimeType.class, Period.class, Timing.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "authoredOn",
            new Subelement(
                "authoredOn",
                "authoredOn",
                new Class<?>[] {DateTimeType.class},
                8,
                0,
                1,
                false,
                true))
        .put(
            "requester",
            new Subelement(
                "requester",
                "requester",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Organization.class,
                  Patient.class,
                  RelatedPerson.class,
                  Device.class
                },
                9,
                0,
                1,
                false,
                true))
        .put(
            "supplier",
            new Subelement(
                "supplier",
                "supplier",
                new Class<?>[] {Organization.class, HealthcareService.class},
                10,
                0,
                -1,
                false,
                true))
        .put(
            "reasonCode",
            new Subelement(
                "reasonCode",
                "reasonCode",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "reasonReference",
            new Subelement(
                "reasonReference",
                "reasonReference",
                new Class<?>[] {
                  Condition.class,
                  Observation.class,
                  DiagnosticReport.class,
                  DocumentReference.class
                },
                12,
                0,
                -1,
                false,
                false))
        .put(
            "deliverFrom",
            new Subelement(
                "deliverFrom",
                "deliverFrom",
                new Class<?>[] {Organization.class, Location.class},
                13,
                0,
                1,
                false,
                false))
        .put(
            "deliverTo",
            new Subelement(
                "deliverTo",
                "deliverTo",
                new Class<?>[] {Organization.class, Location.class, Patient.class},
                14,
                0,
                1,
                false,
                false))
        .build();
  }

	/**
	 * Entries such as moiety, property, structure, code and name carry an empty class array. A
	 * lookup on them yields no type to check against, so callers must handle an array of length
	 * zero.
	 */
	private static Map<String, Subelement> getSubstanceSpecificationMap() {
		// ImmutableMap.Builder rejects a repeated key only when build() runs, and it throws
		// IllegalArgumentException then. Since the map is rebuilt on each call, a duplicate fails
		// on the first call, not at class load.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, 1, false, true))
				.put("type",
						new Subelement("type", "type", new Class<?>[] { CodeableConcept.class }, 1, 0, 1, false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeableConcept.class }, 2, 0, 1, false,
						true))
				.put("domain",
						new Subelement("domain", "domain", new Class<?>[] { CodeableConcept.class }, 3, 0, 1, false, true))
				.put("description",
						new Subelement("description", "description", new Class<?>[] { StringType.class }, 4, 0, 1, false, true))
				.put("source", new Subelement("source", "source", new Class<?>[] { DocumentReference.class }, 5, 0, -1, false,
						true))
				.put("comment",
						new Subelement("comment", "comment", new Class<?>[] { StringType.class }, 6, 0, 1, false, true))
				.put("moiety", new Subelement("moiety", "moiety", new Class<?>[] {}, 7, 0, -1, false, true))
				.put("property", new Subelement("property", "property", new Class<?>[] {}, 8, 0, -1, false, true))
				.put("referenceInformation",
						new Subelement("referenceInformation", "referenceInformation",
								new Class<?>[] { SubstanceReferenceInformation.class }, 9, 0, 1, false, true))
				.put("structure",
						new Subelement("structure", "structure", new Class<?>[] {}, 10, 0, 1, false, true))
				.put("code", new Subelement("code", "code", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("name", new Subelement("name", "name", new Class<?>[] {}, 12, 0, -1, false, true))
				.put("molecularWeight",
						new Subelement("molecularWeight", "molecularWeight",
								new Class<?>[] { SubstanceSpecification.SubstanceSpecificationStructureIsotopeMolecularWeightComponent.class }, 13, 0, -1, false,
								true))
				.put("relationship", new Subelement("relationship", "relationship", new Class<?>[] {}, 14, 0, -1, false, true))
				.put("nucleicAcid",
						new Subelement("nucleicAcid", "nucleicAcid", new Class<?>[] { SubstanceNucleicAcid.class }, 15, 0, 1, false,
								true))
				.put("polymer", new Subelement("polymer", "polymer", new Class<?>[] { SubstancePolymer.class }, 16, 0, 1, false,
						true))
				.put("protein", new Subelement("protein", "protein", new Class<?>[] { SubstanceProtein.class }, 17, 0, 1, false,
						true))
				.put("sourceMaterial",
						new Subelement("sourceMaterial", "sourceMaterial", new Class<?>[] { SubstanceSourceMaterial.class }, 18, 0, 1,
								false, true))
				.build();
	}

	/**
	 * Index 0 starts at purpose, and the table holds fewer elements than the full resource. The
	 * fourth value counts positions within this table only, not within the resource's element
	 * list.
	 */
	private static Map<String, Subelement> getCapabilityStatementMap() {
		// kind and fhirVersion are 1, 1 and format is 1, -1. These are the required elements in
		// this table, and format may also repeat.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 0, 0, 1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 1, 0, 1, false, false))
				.put("kind", new Subelement("kind", "kind", new Class<?>[] { CodeType.class }, 2, 1, 1, false, true))
				.put("instantiates",
						new Subelement("instantiates", "instantiates", new Class<?>[] { CanonicalType.class }, 3, 0, -1, false, true))
				.put("imports",
						new Subelement("imports", "imports", new Class<?>[] { CanonicalType.class }, 4, 0, -1, false, true))
				.put("software", new Subelement("software", "software", new Class<?>[] {}, 5, 0, 1, false, true))
				.put("implementation",
						new Subelement("implementation", "implementation", new Class<?>[] {}, 6, 0, 1, false, true))
				.put("fhirVersion",
						new Subelement("fhirVersion", "fhirVersion", new Class<?>[] { CodeType.class }, 7, 1, 1, false, true))
				.put("format", new Subelement("format", "format", new Class<?>[] { CodeType.class }, 8, 1, -1, false, true))
				.put("patchFormat",
						new Subelement("patchFormat", "patchFormat", new Class<?>[] { CodeType.class }, 9, 0, -1, false, true))
				.put("implementationGuide",
						new Subelement("implementationGuide", "implementationGuide", new Class<?>[] { CanonicalType.class }, 10, 0, -1,
								false, true))
				.put("rest", new Subelement("rest", "rest", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("messaging", new Subelement("messaging", "messaging", new Class<?>[] {}, 12, 0, -1, false, true))
				.put("document", new Subelement("document", "document", new Class<?>[] {}, 13, 0, -1, false, true))
				.build();
	}

	/**
	 * The fifth and sixth values follow FHIR cardinality, with -1 standing for an unbounded upper
	 * limit. For example, population, exposure, exposureAlternative and outcome are 1, 1, one
	 * required value each, while identifier is 0, -1, optional and repeatable.
	 */
	private static Map<String, Subelement> getEffectEvidenceSynthesisMap() {
		// Every getter creates a new builder and map on each call, and nothing is cached. Two
		// calls give equal maps that are not necessarily the same instance.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 1, 0, -1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("approvalDate",
						new Subelement("approvalDate", "approvalDate", new Class<?>[] { DateType.class }, 3, 0, 1, false, false))
				.put("lastReviewDate",
						new Subelement("lastReviewDate", "lastReviewDate", new Class<?>[] { DateType.class }, 4, 0, 1, false, false))
				.put("effectivePeriod",
						new Subelement("effectivePeriod", "effectivePeriod", new Class<?>[] { Period.class }, 5, 0, 1, false, true))
				.put("topic", new Subelement("topic", "topic", new Class<?>[] { CodeableConcept.class }, 6, 0, -1, false, false))
				.put("author",
						new Subelement("author", "author", new Class<?>[] { ContactDetail.class }, 7, 0, -1, false, false))
				.put("editor",
						new Subelement("editor", "editor", new Class<?>[] { ContactDetail.class }, 8, 0, -1, false, false))
				.put("reviewer",
						new Subelement("reviewer", "reviewer", new Class<?>[] { ContactDetail.class }, 9, 0, -1, false, false))
				.put("endorser",
						new Subelement("endorser", "endorser", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, false))
				.put("relatedArtifact",
						new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 11, 0, -1, false,
								false))
				.put("synthesisType",
						new Subelement("synthesisType", "synthesisType", new Class<?>[] { CodeableConcept.class }, 12, 0, 1, false, false))
				.put("studyType",
						new Subelement("studyType", "studyType", new Class<?>[] { CodeableConcept.class }, 13, 0, 1, false, false))
				.put("population",
						new Subelement("population", "population", new Class<?>[] { EvidenceVariable.class }, 14, 1, 1, false, true))
				.put("exposure",
						new Subelement("exposure", "exposure", new Class<?>[] { EvidenceVariable.class }, 15, 1, 1, false, true))
				.put("exposureAlternative", new Subelement("exposureAlternative", "exposureAlternative",
						new Class<?>[] { EvidenceVariable.class }, 16, 1, 1, false, true))
				.put("outcome", new Subelement("outcome", "outcome", new Class<?>[] { EvidenceVariable.class }, 17, 1, 1, false, true))
				.put("sampleSize", new Subelement("sampleSize", "sampleSize", new Class<?>[] {}, 18, 0, 1, false, false))
				.put("resultsByExposure",
						new Subelement("resultsByExposure", "resultsByExposure", new Class<?>[] {}, 19, 0, -1, false, false))
				.put("effectEstimate",
						new Subelement("effectEstimate", "effectEstimate", new Class<?>[] {}, 20, 0, -1, false, true))
				.put("certainty", new Subelement("certainty", "certainty", new Class<?>[] {}, 21, 0, -1, false, false))
				.build();
	}

	/**
	 * Entries that list more than one class, such as module and subject, accept any of the listed
	 * types. Code reading the class array must not assume it holds a single element. The first
	 * boolean is true for status here and in the Encounter table, and false everywhere else shown.
	 */
	private static Map<String, Subelement> getGuidanceResponseMap() {
		// dataRequirement is last at index 14. A new entry appended here takes 15.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("requestIdentifier", new Subelement("requestIdentifier", "requestIdentifier", new Class<?>[] { Identifier.class },
						0, 0, 1, false, true))
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 1, 0, -1, false, true))
				.put("module",
						new Subelement("module", "module", new Class<?>[] { UriType.class, CanonicalType.class, CodeableConcept.class }, 2, 1, 1,
								false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 3, 1, 1, true, true))
				.put("subject", new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 4, 0, 1, false, false))
				.put("encounter", new Subelement("encounter", "encounter", new Class<?>[] { Encounter.class }, 5, 0, 1, false, false))
				.put("occurrenceDateTime", new Subelement("occurrenceDateTime", "occurrenceDateTime", new Class<?>[] { DateTimeType.class },
						6, 0, 1, false, false))
				.put("performer",
						new Subelement("performer", "performer", new Class<?>[] { Device.class }, 7, 0, 1, false, false))
				.put("reasonCode",
						new Subelement("reasonCode", "reasonCode", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, false))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class<?>[] { Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class }, 9, 0, -1,
						false, false))
				.put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 10, 0, -1, false, false))
				.put("evaluationMessage",
						new Subelement("evaluationMessage", "evaluationMessage", new Class<?>[] { OperationOutcome.class }, 11, 0, -1,
								false, false))
				.put("outputParameters",
						new Subelement("outputParameters", "outputParameters", new Class<?>[] { Parameters.class }, 12, 0, 1, false, false))
				.put("result", new Subelement("result", "result", new Class<?>[] { CarePlan.class, RequestGroup.class }, 13, 0, 1, false,
						false))
				.put("dataRequirement", new Subelement("dataRequirement", "dataRequirement", new Class<?>[] { DataRequirement.class }, 14,
						0, -1, false, false))
				.build();
	}

	/**
	 * Builds an empty map, so get returns null for every name. Callers cannot treat a null lookup
	 * as proof that the type is unknown, because this type resolves yet holds no elements.
	 */
	private static Map<String, Subelement> getAgeMap() {
		// No put calls are made, so build() returns an empty ImmutableMap.
		return new ImmutableMap.Builder<String, Subelement>()
				.build();
	}

	/**
	 * As in the Encounter table, "import" pairs with "import_" because import is a Java reserved
	 * word. Any other element whose name is a keyword needs the same trailing underscore in the
	 * second argument only.
	 */
	private static Map<String, Subelement> getStructureMapMap() {
		// group is 1, -1, so at least one is required and it may repeat. structure and group list
		// no class.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 1, 0, 1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("structure", new Subelement("structure", "structure", new Class<?>[] {}, 3, 0, -1, false, true))
				.put("import",
						new Subelement("import", "import_", new Class<?>[] { CanonicalType.class }, 4, 0, -1, false, true))
				.put("group", new Subelement("group", "group", new Class<?>[] {}, 5, 1, -1, false, true))
				.build();
	}

	/**
	 * type and name are both 1, 1, required and single. contact is optional and repeatable.
	 */
	private static Map<String, Subelement> getContributorMap() {
		// The indexes run 0 to 2 in put order.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 0, 1, 1, false, true))
				.put("name", new Subelement("name", "name", new Class<?>[] { StringType.class }, 1, 1, 1, false, true))
				.put("contact",
						new Subelement("contact", "contact", new Class<?>[] { ContactDetail.class }, 2, 0, -1, false, true))
				.build();
	}

	/**
	 * All four elements are 0, 1, so each is optional and a value may have none of them set.
	 */
	private static Map<String, Subelement> getReferenceMap() {
		// The first boolean is false for every entry in this table.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("reference", new Subelement("reference", "reference", new Class<?>[] { StringType.class }, 0, 0, 1, false, true))
				.put("type", new Subelement("type", "type", new Class<?>[] { UriType.class }, 1, 0, 1, false, true))
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 2, 0, 1, false, true))
				.put("display", new Subelement("display", "display", new Class<?>[] { StringType.class }, 3, 0, 1, false, true))
				.build();
	}

	/**
	 * repeat lists no class, while event and code each list exactly one.
	 */
	private static Map<String, Subelement> getTimingMap() {
		// The indexes run 0 to 2 in put order.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("event", new Subelement("event", "event", new Class<?>[] { DateTimeType.class }, 0, 0, -1, false, true))
				.put("repeat", new Subelement("repeat", "repeat", new Class<?>[] {}, 1, 0, 1, false, true))
				.put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 2, 0, 1, false, true))
				.build();
	}

	/**
	 * The key "class" maps to the second argument "class_" because class is a reserved word in
	 * Java and cannot be a field or method name. Keep the key as the FHIR element name and only
	 * the second argument suffixed.
	 */
	private static Map<String, Subelement> getEncounterMap() {
		// status and class are the only required elements here, both 1, 1. status is the only
		// entry whose first boolean is true. subject and reasonReference list several allowed
		// classes.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 1, 1, true, true))
				.put("statusHistory", new Subelement("statusHistory", "statusHistory", new Class<?>[] {}, 2, 0, -1, false, false))
				.put("class", new Subelement("class", "class_", new Class<?>[] { Coding.class }, 3, 1, 1, false, true))
				.put("classHistory", new Subelement("classHistory", "classHistory", new Class<?>[] {}, 4, 0, -1, false, false))
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeableConcept.class }, 5, 0, -1, false, true))
				.put("serviceType",
						new Subelement("serviceType", "serviceType", new Class<?>[] { CodeableConcept.class }, 6, 0, 1, false, true))
				.put("priority", new Subelement("priority", "priority", new Class<?>[] { CodeableConcept.class }, 7, 0, 1, false, false))
				.put("subject",
						new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 8, 0, 1, false, true))
				.put("episodeOfCare",
						new Subelement("episodeOfCare", "episodeOfCare", new Class<?>[] { EpisodeOfCare.class }, 9, 0, -1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class<?>[] { ServiceRequest.class }, 10, 0, -1, false, false))
				.put("participant", new Subelement("participant", "participant", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("appointment",
						new Subelement("appointment", "appointment", new Class<?>[] { Appointment.class }, 12, 0, -1, false, true))
				.put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 13, 0, 1, false, false))
				.put("length", new Subelement("length", "length", new Class<?>[] { Duration.class }, 14, 0, 1, false, false))
				.put("reasonCode",
						new Subelement("reasonCode", "reasonCode", new Class<?>[] { CodeableConcept.class }, 15, 0, -1, false, true))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class<?>[] { Condition.class, Procedure.class, Observation.class, ImmunizationRecommendation.class }, 16, 0, -1,
						false, true))
				.put("diagnosis", new Subelement("diagnosis", "diagnosis", new Class<?>[] {}, 17, 0, -1, false, true))
				.put("account", new Subelement("account", "account", new Class<?>[] { Account.class }, 18, 0, -1, false, false))
				.put("hospitalization",
						new Subelement("hospitalization", "hospitalization", new Class<?>[] {}, 19, 0, 1, false, false))
				.put("location", new Subelement("location", "location", new Class<?>[] {}, 20, 0, -1, false, false))
				.put("serviceProvider",
						new Subelement("serviceProvider", "serviceProvider", new Class<?>[] { Organization.class }, 21, 0, 1, false, false))
				.put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { Encounter.class }, 22, 0, 1, false, false))
				.build();
	}

	/**
	 * coordinateSystem is the only required element, at 1, 1. Elements with an empty class array
	 * are referenceSeq, variant, quality, repository and structureVariant.
	 */
	private static Map<String, Subelement> getMolecularSequenceMap() {
		// Every entry here has its second boolean set to true.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 1, 0, 1, false, true))
				.put("coordinateSystem",
						new Subelement("coordinateSystem", "coordinateSystem", new Class<?>[] { IntegerType.class }, 2, 1, 1, false, true))
				.put("patient", new Subelement("patient", "patient", new Class<?>[] { Patient.class }, 3, 0, 1, false, true))
				.put("specimen", new Subelement("specimen", "specimen", new Class<?>[] { Specimen.class }, 4, 0, 1, false, true))
				.put("device", new Subelement("device", "device", new Class<?>[] { Device.class }, 5, 0, 1, false, true))
				.put("performer",
						new Subelement("performer", "performer", new Class<?>[] { Organization.class }, 6, 0, 1, false, true))
				.put("quantity", new Subelement("quantity", "quantity", new Class<?>[] { Quantity.class }, 7, 0, 1, false, true))
				.put("referenceSeq", new Subelement("referenceSeq", "referenceSeq", new Class<?>[] {}, 8, 0, 1, false, true))
				.put("variant", new Subelement("variant", "variant", new Class<?>[] {}, 9, 0, -1, false, true))
				.put("observedSeq",
						new Subelement("observedSeq", "observedSeq", new Class<?>[] { StringType.class }, 10, 0, 1, false, true))
				.put("quality", new Subelement("quality", "quality", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("readCoverage",
						new Subelement("readCoverage", "readCoverage", new Class<?>[] { IntegerType.class }, 12, 0, 1, false, true))
				.put("repository", new Subelement("repository", "repository", new Class<?>[] {}, 13, 0, -1, false, true))
				.put("pointer", new Subelement("pointer", "pointer", new Class<?>[] { MolecularSequence.class }, 14, 0, -1, false, true))
				.put("structureVariant",
						new Subelement("structureVariant", "structureVariant", new Class<?>[] {}, 15, 0, -1, false, true))
				.build();
	}

	/**
	 * event is 1, 1 yet lists two classes, Coding and UriType, so exactly one value of either type
	 * is expected.
	 */
	private static Map<String, Subelement> getMessageDefinitionMap() {
		// Iteration over the built map follows put order, which here matches the fourth value from
		// 0 to 11.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("replaces",
						new Subelement("replaces", "replaces", new Class<?>[] { CanonicalType.class }, 1, 0, -1, false, true))
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, true))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 3, 0, 1, false, false))
				.put("base", new Subelement("base", "base", new Class<?>[] { CanonicalType.class }, 4, 0, 1, false, true))
				.put("parent", new Subelement("parent", "parent", new Class<?>[] { CanonicalType.class }, 5, 0, -1, false, true))
				.put("event",
						new Subelement("event", "event", new Class<?>[] { Coding.class, UriType.class }, 6, 1, 1, false, true))
				.put("category", new Subelement("category", "category", new Class<?>[] { CodeType.class }, 7, 0, 1, false, true))
				.put("focus", new Subelement("focus", "focus", new Class<?>[] {}, 8, 0, -1, false, true))
				.put("responseRequired",
						new Subelement("responseRequired", "responseRequired", new Class<?>[] { CodeType.class }, 9, 0, 1, false, false))
				.put("allowedResponse", new Subelement("allowedResponse", "allowedResponse", new Class<?>[] {}, 10, 0, -1, false, false))
				.put("graph", new Subelement("graph", "graph", new Class<?>[] { CanonicalType.class }, 11, 0, -1, false, false))
				.build();
	}

    /**
     * Get Map of AllergyIntolerance subelements
     */
    private static Map<String, Subelement> getAllergyIntoleranceMap() {
        // Each entry repeats its key as the first two Subelement arguments, so keep all three
        // equal when editing. The integer after the type array counts up from 0 in put order.
        // Guava's ImmutableMap iterates in insertion order, so inserting an entry mid-list means
        // renumbering every entry after it. The next two integers follow the FHIR R4 cardinality,
        // with -1 for an unbounded upper limit: patient is 1..1 and identifier is 0..*. A repeated
        // key makes build() throw IllegalArgumentException, and a null key or value throws
        // NullPointerException. onset is a choice element listed without an [x] suffix, with one
        // class per allowed form. reaction has an empty type array, as do the other nested
        // components in these maps.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("clinicalStatus", new Subelement("clinicalStatus", "clinicalStatus", new Class<?>[]{CodeableConcept.class}, 1, 0, 1, true, true))
                .put("verificationStatus", new Subelement("verificationStatus", "verificationStatus", new Class<?>[]{CodeableConcept.class}, 2, 0, 1, true, true))
                .put("type", new Subelement("type", "type", new Class<?>[]{CodeType.class}, 3, 0, 1, false, true))
                .put("category", new Subelement("category", "category", new Class<?>[]{CodeType.class}, 4, 0, -1, false, true))
                .put("criticality", new Subelement("criticality", "criticality", new Class<?>[]{CodeType.class}, 5, 0, 1, false, true))
                .put("code", new Subelement("code", "code", new Class<?>[]{CodeableConcept.class}, 6, 0, 1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class<?>[]{Patient.class}, 7, 1, 1, false, true))
                .put("encounter", new Subelement("encounter", "encounter", new Class<?>[]{Encounter.class}, 8, 0, 1, false, false))
                .put("onset", new Subelement("onset", "onset", new Class<?>[]{DateTimeType.class, Age.class, Period.class, Range.class, StringType.class}, 9, 0, 1, false, false))
                .put("recordedDate", new Subelement("recordedDate", "recordedDate", new Class<?>[]{DateTimeType.class}, 10, 0, 1, false, false))
                .put("recorder", new Subelement("recorder", "recorder", new Class<?>[]{Practitioner.class, PractitionerRole.class, Patient.class, RelatedPerson.class}, 11, 0, 1, false, false))
                .put("asserter", new Subelement("asserter", "asserter", new Class<?>[]{Patient.class, RelatedPerson.class, Practitioner.class, PractitionerRole.class}, 12, 0, 1, false, true))
                .put("lastOccurrence", new Subelement("lastOccurrence", "lastOccurrence", new Class<?>[]{DateTimeType.class}, 13, 0, 1, false, false))
                .put("note", new Subelement("note", "note", new Class<?>[]{Annotation.class}, 14, 0, -1, false, false))
                .put("reaction", new Subelement("reaction", "reaction", new Class<?>[]{}, 15, 0, -1, false, false))
                .build();
    }

    /**
     * Get Map of DetectedIssue subelements
     */
    private static Map<String, Subelement> getDetectedIssueMap() {
        // Reference elements list their target resource classes, so author allows Practitioner,
        // PractitionerRole or Device. implicated lists Reference.class itself because any target
        // is allowed. evidence and mitigation are nested components with empty type arrays.
        // Indices run 0 to 11 across the twelve entries.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 1, 1, 1, true, true))
                .put("code", new Subelement("code", "code", new Class<?>[]{CodeableConcept.class}, 2, 0, 1, false, true))
                .put("severity", new Subelement("severity", "severity", new Class<?>[]{CodeType.class}, 3, 0, 1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class<?>[]{Patient.class}, 4, 0, 1, false, true))
                .put("identified", new Subelement("identified", "identified", new Class<?>[]{DateTimeType.class, Period.class}, 5, 0, 1, false, true))
                .put("author", new Subelement("author", "author", new Class<?>[]{Practitioner.class, PractitionerRole.class, Device.class}, 6, 0, 1, false, true))
                .put("implicated", new Subelement("implicated", "implicated", new Class<?>[]{Reference.class}, 7, 0, -1, false, true))
                .put("evidence", new Subelement("evidence", "evidence", new Class<?>[]{}, 8, 0, -1, false, false))
                .put("detail", new Subelement("detail", "detail", new Class<?>[]{StringType.class}, 9, 0, 1, false, false))
                .put("reference", new Subelement("reference", "reference", new Class<?>[]{UriType.class}, 10, 0, 1, false, false))
                .put("mitigation", new Subelement("mitigation", "mitigation", new Class<?>[]{}, 11, 0, -1, false, false))
                .build();
    }

    /**
     * Get Map of Consent subelements
     */
    private static Map<String, Subelement> getConsentMap() {
        // category is 1..*, written as 1, -1. It is the only entry in these maps that must repeat
        // at least once. source mixes the Attachment datatype with resource targets because it is
        // a choice between an attachment and a reference. performer lists five target resources
        // and is split across two lines.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 1, 1, 1, true, true))
                .put("scope", new Subelement("scope", "scope", new Class<?>[]{CodeableConcept.class}, 2, 1, 1, true, true))
                .put("category", new Subelement("category", "category", new Class<?>[]{CodeableConcept.class}, 3, 1, -1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class<?>[]{Patient.class}, 4, 0, 1, false, true))
                .put("dateTime", new Subelement("dateTime", "dateTime", new Class<?>[]{DateTimeType.class}, 5, 0, 1, false, true))
                .put("performer", new Subelement("performer", "performer",
                        new Class<?>[]{Organization.class, Patient.class, Practitioner.class, RelatedPerson.class, PractitionerRole.class}, 6, 0, -1, false, true))
                .put("organization", new Subelement("organization", "organization", new Class<?>[]{Organization.class}, 7, 0, -1, false, true))
                .put("source", new Subelement("source", "source", new Class<?>[]{Attachment.class, Consent.class, DocumentReference.class, Contract.class, QuestionnaireResponse.class}, 8, 0, 1, false, true))
                .put("policy", new Subelement("policy", "policy", new Class<?>[]{}, 9, 0, -1, false, false))
                .put("policyRule", new Subelement("policyRule", "policyRule", new Class<?>[]{CodeableConcept.class}, 10, 0, 1, false, true))
                .put("verification", new Subelement("verification", "verification", new Class<?>[]{}, 11, 0, -1, false, true))
                .put("provision", new Subelement("provision", "provision", new Class<?>[]{}, 12, 0, 1, false, true))
                .build();
    }

    /**
     * Get Map of Population subelements
     */
    private static Map<String, Subelement> getPopulationMap() {
        // There is no identifier here, so indexing starts at age with 0. age is a choice of Range
        // or CodeableConcept, and the other three elements are single CodeableConcepts.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("age", new Subelement("age", "age", new Class<?>[]{Range.class, CodeableConcept.class}, 0, 0, 1, false, true))
                .put("gender", new Subelement("gender", "gender", new Class<?>[]{CodeableConcept.class}, 1, 0, 1, false, true))
                .put("race", new Subelement("race", "race", new Class<?>[]{CodeableConcept.class}, 2, 0, 1, false, true))
                .put("physiologicalCondition", new Subelement("physiologicalCondition", "physiologicalCondition", new Class<?>[]{CodeableConcept.class}, 3, 0, 1, false, true))
                .build();
    }

    /**
     * Get Map of EpisodeOfCare subelements
     */
    private static Map<String, Subelement> getEpisodeOfCareMap() {
        // statusHistory and diagnosis are nested components with empty type arrays.
        // referralRequest targets ServiceRequest, and careManager allows Practitioner or
        // PractitionerRole. patient is required as 1..1 and status as 1..1.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, false))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 1, 1, 1, true, true))
                .put("statusHistory", new Subelement("statusHistory", "statusHistory", new Class<?>[]{}, 2, 0, -1, false, false))
                .put("type", new Subelement("type", "type", new Class<?>[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .put("diagnosis", new Subelement("diagnosis", "diagnosis", new Class<?>[]{}, 4, 0, -1, false, true))
                .put("patient", new Subelement("patient", "patient", new Class<?>[]{Patient.class}, 5, 1, 1, false, true))
                .put("managingOrganization", new Subelement("managingOrganization", "managingOrganization", new Class<?>[]{Organization.class}, 6, 0, 1, false, true))
                .put("period", new Subelement("period", "period", new Class<?>[]{Period.class}, 7, 0, 1, false, true))
                .put("referralRequest", new Subelement("referralRequest", "referralRequest", new Class<?>[]{ServiceRequest.class}, 8, 0, -1, false, false))
                .put("careManager", new Subelement("careManager", "careManager", new Class<?>[]{Practitioner.class, PractitionerRole.class}, 9, 0, 1, false, false))
                .put("team", new Subelement("team", "team", new Class<?>[]{CareTeam.class}, 10, 0, -1, false, false))
                .put("account", new Subelement("account", "account", new Class<?>[]{Account.class}, 11, 0, -1, false, false))
                .build();
    }

    /**
     * Get Map of SampledData subelements
     */
    private static Map<String, Subelement> getSampledDataMap() {
        // SampledData is a datatype, so there is no identifier and indexing starts at origin. Here
        // period is a DecimalType, not the Period type used by the other maps. origin, period and
        // dimensions are each 1..1.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("origin", new Subelement("origin", "origin", new Class<?>[]{Quantity.class}, 0, 1, 1, false, true))
                .put("period", new Subelement("period", "period", new Class<?>[]{DecimalType.class}, 1, 1, 1, false, true))
                .put("factor", new Subelement("factor", "factor", new Class<?>[]{DecimalType.class}, 2, 0, 1, false, true))
                .put("lowerLimit", new Subelement("lowerLimit", "lowerLimit", new Class<?>[]{DecimalType.class}, 3, 0, 1, false, true))
                .put("upperLimit", new Subelement("upperLimit", "upperLimit", new Class<?>[]{DecimalType.class}, 4, 0, 1, false, true))
                .put("dimensions", new Subelement("dimensions", "dimensions", new Class<?>[]{PositiveIntType.class}, 5, 1, 1, false, true))
                .put("data", new Subelement("data", "data", new Class<?>[]{StringType.class}, 6, 0, 1, false, false))
                .build();
    }

    /**
     * Get Map of CommunicationRequest subelements
     */
    private static Map<String, Subelement> getCommunicationRequestMap() {
        // This is the largest map, with 22 entries indexed 0 to 21. recipient allows Group,
        // CareTeam and HealthcareService among its targets, while sender allows HealthcareService
        // but neither Group nor CareTeam, so the two lists are not interchangeable. replaces
        // points back to CommunicationRequest. basedOn and about take any target through
        // Reference.class.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("basedOn", new Subelement("basedOn", "basedOn", new Class<?>[]{Reference.class}, 1, 0, -1, false, true))
                .put("replaces", new Subelement("replaces", "replaces", new Class<?>[]{CommunicationRequest.class}, 2, 0, -1, false, true))
                .put("groupIdentifier", new Subelement("groupIdentifier", "groupIdentifier", new Class<?>[]{Identifier.class}, 3, 0, 1, false, true))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 4, 1, 1, true, true))
                .put("statusReason", new Subelement("statusReason", "statusReason", new Class<?>[]{CodeableConcept.class}, 5, 0, 1, false, false))
                .put("category", new Subelement("category", "category", new Class<?>[]{CodeableConcept.class}, 6, 0, -1, false, false))
                .put("priority", new Subelement("priority", "priority", new Class<?>[]{CodeType.class}, 7, 0, 1, false, true))
                .put("doNotPerform", new Subelement("doNotPerform", "doNotPerform", new Class<?>[]{BooleanType.class}, 8, 0, 1, true, true))
                .put("medium", new Subelement("medium", "medium", new Class<?>[]{CodeableConcept.class}, 9, 0, -1, false, false))
                .put("subject", new Subelement("subject", "subject", new Class<?>[]{Patient.class, Group.class}, 10, 0, 1, false, false))
                .put("about", new Subelement("about", "about", new Class<?>[]{Reference.class}, 11, 0, -1, false, false))
                .put("encounter", new Subelement("encounter", "encounter", new Class<?>[]{Encounter.class}, 12, 0, 1, false, true))
                .put("payload", new Subelement("payload", "payload", new Class<?>[]{}, 13, 0, -1, false, false))
                .put("occurrence", new Subelement("occurrence", "occurrence", new Class<?>[]{DateTimeType.class, Period.class}, 14, 0, 1, false, true))
                .put("authoredOn", new Subelement("authoredOn", "authoredOn", new Class<?>[]{DateTimeType.class}, 15, 0, 1, false, true))
                .put("requester", new Subelement("requester", "requester",
                        new Class<?>[]{Practitioner.class, PractitionerRole.class, Organization.class, Patient.class, RelatedPerson.class, Device.class}, 16, 0, 1, false, true))
                .put("recipient", new Subelement("recipient", "recipient",
                        new Class<?>[]{Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class, Group.class,
                                CareTeam.class, HealthcareService.class}, 17, 0, -1, false, false))
                .put("sender", new Subelement("sender", "sender",
                        new Class<?>[]{Device.class, Organization.class, Patient.class, Practitioner.class, PractitionerRole.class, RelatedPerson.class,
                                HealthcareService.class}, 18, 0, 1, false, true))
                .put("reasonCode", new Subelement("reasonCode", "reasonCode", new Class<?>[]{CodeableConcept.class}, 19, 0, -1, false, true))
                .put("reasonReference", new Subelement("reasonReference", "reasonReference", new Class<?>[]{Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class}, 20, 0, -1, false, true))
                .put("note", new Subelement("note", "note", new Class<?>[]{Annotation.class}, 21, 0, -1, false, false))
                .build();
    }

    /**
        * Get Map of Element subelements
    */
    private static Map<String, Subelement> getElementMap() {
        // "- 1" parses as -1, the same unbounded limit used elsewhere. These two base entries are
        // indexed 0 and 1 on their own. The other maps do not offset their indices past them.
        return new ImmutableMap.Builder<String, Subelement>()
            .put("id", new Subelement("id", "id", new Class<?>[]{StringType.class}, 0, 0, 1, false, false))
            .put("extension", new Subelement("extension", "extension", new Class<?>[]{Extension.class}, 1, 0, - 1, false, false))
            .build();
    }

    /**
     * Get Map of GraphDefinition subelements
     */
    private static Map<String, Subelement> getGraphDefinitionMap() {
        // Only four GraphDefinition elements are listed, indexed 0 to 3 from purpose. start is a
        // required CodeType, profile is a CanonicalType, and link is a repeating nested component
        // with an empty type array.
        return new ImmutableMap.Builder<String, Subelement>()
            .put("purpose", new Subelement("purpose", "purpose", new Class<?>[]{MarkdownType.class}, 0, 0, 1, false, false))
            .put("start", new Subelement("start", "start", new Class<?>[]{CodeType.class}, 1, 1, 1, false, true))
            .put("profile", new Subelement("profile", "profile", new Class<?>[]{CanonicalType.class}, 2, 0, 1, false, false))
            .put("link", new Subelement("link", "link", new Class<?>[]{}, 3, 0, -1, false, false))
                .build();
    }

    /**
     * Get Map of Patient subelements
     */
    private static Map<String, Subelement> getPatientMap() {

        // deceased and multipleBirth are choice elements: deceased is boolean or dateTime, and
        // multipleBirth is boolean or integer. link is 0..* with both flags set. contact and
        // communication are nested components with empty type arrays.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("active", new Subelement("active", "active", new Class<?>[]{BooleanType.class}, 1, 0, 1, true, true))
                .put("name", new Subelement("name", "name", new Class<?>[]{HumanName.class}, 2, 0, -1, false, true))
                .put("telecom", new Subelement("telecom", "telecom", new Class<?>[]{ContactPoint.class}, 3, 0, -1, false, true))
                .put("gender", new Subelement("gender", "gender", new Class<?>[]{CodeType.class}, 4, 0, 1, false, true))
                .put("birthDate", new Subelement("birthDate", "birthDate", new Class<?>[]{DateType.class}, 5, 0, 1, false, true))
                .put("deceased", new Subelement("deceased", "deceased", new Class<?>[]{BooleanType.class, DateTimeType.class}, 6, 0, 1, true, true))
                .put("address", new Subelement("address", "address", new Class<?>[]{Address.class}, 7, 0, -1, false, true))
                .put("maritalStatus", new Subelement("maritalStatus", "maritalStatus", new Class<?>[]{CodeableConcept.class}, 8, 0, 1, false, false))
                .put("multipleBirth", new Subelement("multipleBirth", "multipleBirth", new Class<?>[]{BooleanType.class, IntegerType.class}, 9, 0, 1, false, false))
                .put("photo", new Subelement("photo", "photo", new Class<?>[]{Attachment.class}, 10, 0, -1, false, false))
                .put("contact", new Subelement("contact", "contact", new Class<?>[]{}, 11, 0, -1, false, false))
                .put("communication", new Subelement("communication", "communication", new Class<?>[]{}, 12, 0, -1, false, false))
                .put("generalPractitioner", new Subelement("generalPractitioner", "generalPractitioner", new Class<?>[]{Organization.class, Practitioner.class, PractitionerRole.class}, 13, 0, -1, false, false))
                .put("managingOrganization", new Subelement("managingOrganization", "managingOrganization", new Class<?>[]{Organization.class}, 14, 0, 1, false, true))
                .put("link", new Subelement("link", "link", new Class<?>[]{}, 15, 0, -1, true, true))
                .build();
    }

    /**
     * Get Map of Invoice subelements
     */
    private static Map<String, Subelement> getInvoiceMap() {
        // totalPriceComponent names the nested class
        // Invoice.InvoiceLineItemPriceComponentComponent directly. The nested participant and
        // lineItem entries instead carry empty type arrays. subject and recipient list their
        // allowed target resources rather than Reference, and both totals use Money.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 1, 1, 1, true, true))
                .put("cancelledReason", new Subelement("cancelledReason", "cancelledReason", new Class<?>[]{StringType.class}, 2, 0, 1, false, false))
                .put("type", new Subelement("type", "type", new Class<?>[]{CodeableConcept.class}, 3, 0, 1, false, true))
                .put("subject", new Subelement("subject", "subject", new Class<?>[]{Patient.class, Group.class}, 4, 0, 1, false, true))
                .put("recipient", new Subelement("recipient", "recipient", new Class<?>[]{Organization.class, Patient.class, RelatedPerson.class}, 5, 0, 1, false, true))
                .put("date", new Subelement("date", "date", new Class<?>[]{DateTimeType.class}, 6, 0, 1, false, true))
                .put("participant", new Subelement("participant", "participant", new Class<?>[]{}, 7, 0, -1, false, false))
                .put("issuer", new Subelement("issuer", "issuer", new Class<?>[]{Organization.class}, 8, 0, 1, false, false))
                .put("account", new Subelement("account", "account", new Class<?>[]{Account.class}, 9, 0, 1, false, false))
                .put("lineItem", new Subelement("lineItem", "lineItem", new Class<?>[]{}, 10, 0, -1, false, false))
                .put("totalPriceComponent", new Subelement("totalPriceComponent", "totalPriceComponent", new Class<?>[]{Invoice.InvoiceLineItemPriceComponentComponent.class}, 11, 0, -1, false, false))
                .put("totalNet", new Subelement("totalNet", "totalNet", new Class<?>[]{Money.class}, 12, 0, 1, false, true))
                .put("totalGross", new Subelement("totalGross", "totalGross", new Class<?>[]{Money.class}, 13, 0, 1, false, true))
                .put("paymentTerms", new Subelement("paymentTerms", "paymentTerms", new Class<?>[]{MarkdownType.class}, 14, 0, 1, false, false))
                .put("note", new Subelement("note", "note", new Class<?>[]{Annotation.class}, 15, 0, -1, false, false))
                .build();
    }

    /**
     * Get Map of Slot subelements
     */
    private static Map<String, Subelement> getSlotMap() {
        // start and end are both required InstantType values, and schedule is a required single
        // target of Schedule. Each call builds a new map.
        return new ImmutableMap.Builder<String, Subelement>()
                .put("identifier", new Subelement("identifier", "identifier", new Class<?>[]{Identifier.class}, 0, 0, -1, false, true))
                .put("serviceCategory", new Subelement("serviceCategory", "serviceCategory", new Class<?>[]{CodeableConcept.class}, 1, 0, -1, false, true))
                .put("serviceType", new Subelement("serviceType", "serviceType", new Class<?>[]{CodeableConcept.class}, 2, 0, -1, false, true))
                .put("specialty", new Subelement("specialty", "specialty", new Class<?>[]{CodeableConcept.class}, 3, 0, -1, false, true))
                .put("appointmentType", new Subelement("appointmentType", "appointmentType", new Class<?>[]{CodeableConcept.class}, 4, 0, 1, false, true))
                .put("schedule", new Subelement("schedule", "schedule", new Class<?>[]{Schedule.class}, 5, 1, 1, false, true))
                .put("status", new Subelement("status", "status", new Class<?>[]{CodeType.class}, 6, 1, 1, false, true))
                .put("start", new Subelement("start", "start", new Class<?>[]{InstantType.class}, 7, 1, 1, false, true))
                .put("end", new Subelement("end", "end", new Class<?>[]{InstantType.class}, 8, 1, 1, false, true))
                .put("overbooked", new Subelement("overbooked", "overbooked", new Class<?>[]{BooleanType.class}, 9, 0, 1, false, false))
                .put("comment", new Subelement("comment", "comment", new Class<?>[]{StringType.class}, 10, 0, 1, false, false))
                .build();
    }

    private static Map<String, Subelement> getVerificationResultMap() {
        // ImmutableMap.Builder.build() throws IllegalArgumentException if a key is put twice.
        // Adding an element that already exists fails when this method runs, not when the map is
        // read. The built map iterates in put order, so keep entries in the order of their index
        // argument.
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        // The int after the type array is the element's position within this type, starting at 0
        // in every method and rising by one per put. Inserting an element means renumbering all
        // later entries. The next two ints match FHIR R4 cardinality: target is 0, -1 (0..*),
        // status below is 1, 1 (1..1), need is 0, 1 (0..1).
        builder.put("target", new Subelement("target", "target",
                new Class<?>[]{
                        Reference.class, }, 0, 0, -1, false, true));
        builder.put("targetLocation", new Subelement("targetLocation", "targetLocation",
                new Class<?>[]{
                        StringType.class, }, 1, 0, -1, false, true));
        builder.put("need", new Subelement("need", "need",
                new Class<?>[]{
                        CodeableConcept.class, }, 2, 0, 1, false, true));
        builder.put("status", new Subelement("status", "status",
                new Class<?>[]{
                        CodeType.class, }, 3, 1, 1, false, true));
        builder.put("statusDate", new Subelement("statusDate", "statusDate",
                new Class<?>[]{
                        DateTimeType.class, }, 4, 0, 1, false, true));
        builder.put("validationType", new Subelement("validationType", "validationType",
                new Class<?>[]{
                        CodeableConcept.class, }, 5, 0, 1, false, true));
        builder.put("validationProcess", new Subelement("validationProcess", "validationProcess",
                new Class<?>[]{
                        CodeableConcept.class, }, 6, 0, -1, false, true));
        builder.put("frequency", new Subelement("frequency", "frequency",
                new Class<?>[]{
                        Timing.class, }, 7, 0, 1, false, false));
        builder.put("lastPerformed", new Subelement("lastPerformed", "lastPerformed",
                new Class<?>[]{
                        DateTimeType.class, }, 8, 0, 1, false, false));
        builder.put("nextScheduled", new Subelement("nextScheduled", "nextScheduled",
                new Class<?>[]{
                        DateType.class, }, 9, 0, 1, false, false));
        builder.put("failureAction", new Subelement("failureAction", "failureAction",
                new Class<?>[]{
                        CodeableConcept.class, }, 10, 0, 1, false, true));
        // An empty type array is used for primarySource, attestation and validator. In FHIR R4
        // these are nested backbone components, not a listed datatype or resource. Callers reading
        // the types get nothing to match against for these entries.
        builder.put("primarySource", new Subelement("primarySource", "primarySource",
                new Class<?>[]{}, 11, 0, -1, false, false));
        builder.put("attestation", new Subelement("attestation", "attestation",
                new Class<?>[]{}, 12, 0, 1, false, false));
        builder.put("validator", new Subelement("validator", "validator",
                new Class<?>[]{}, 13, 0, -1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR Account, eleven elements indexed 0 to 10. coverage and
     * guarantor are backbone components with empty type arrays. partOf refers back to Account.
     */
    private static Map<String, Subelement> getAccountMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, true));
        builder.put("status", new Subelement("status", "status",
                new Class<?>[]{
                        CodeType.class, }, 1, 1, 1, true, true));
        builder.put("type", new Subelement("type", "type",
                new Class<?>[]{
                        CodeableConcept.class, }, 2, 0, 1, false, true));
        builder.put("name", new Subelement("name", "name",
                new Class<?>[]{
                        StringType.class, }, 3, 0, 1, false, true));
        // For reference elements the array lists the allowed target resource classes, not
        // Reference itself. Here subject may point to any of seven resource types. Where any
        // target is allowed, as with VerificationResult.target, the array holds Reference.class
        // instead.
        builder.put("subject", new Subelement("subject", "subject",
                new Class<?>[]{
                        Patient.class, Device.class, Practitioner.class,
                        PractitionerRole.class, Location.class, HealthcareService.class,
                        Organization.class, }, 4, 0, -1, false, true));
        builder.put("servicePeriod", new Subelement("servicePeriod", "servicePeriod",
                new Class<?>[]{
                        Period.class, }, 5, 0, 1, false, true));
        // coverage has no listed class, although FHIR references Coverage here. Only the backbone
        // wrapper is described.
        builder.put("coverage", new Subelement("coverage", "coverage",
                new Class<?>[]{}, 6, 0, -1, false, true));
        builder.put("owner", new Subelement("owner", "owner",
                new Class<?>[]{
                        Organization.class, }, 7, 0, 1, false, true));
        builder.put("description", new Subelement("description", "description",
                new Class<?>[]{
                        StringType.class, }, 8, 0, 1, false, true));
        builder.put("guarantor", new Subelement("guarantor", "guarantor",
                new Class<?>[]{}, 9, 0, -1, false, false));
        builder.put("partOf", new Subelement("partOf", "partOf",
                new Class<?>[]{
                        Account.class, }, 10, 0, 1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for the Meta datatype rather than a resource. Six elements, all
     * optional (min 0).
     */
    private static Map<String, Subelement> getMetaMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("versionId", new Subelement("versionId", "versionId",
                new Class<?>[]{
                        IdType.class, }, 0, 0, 1, false, true));
        builder.put("lastUpdated", new Subelement("lastUpdated", "lastUpdated",
                new Class<?>[]{
                        InstantType.class, }, 1, 0, 1, false, true));
        builder.put("source", new Subelement("source", "source",
                new Class<?>[]{
                        UriType.class, }, 2, 0, 1, false, true));
        // profile, security and tag repeat (0, -1). versionId, lastUpdated and source allow at
        // most one value.
        builder.put("profile", new Subelement("profile", "profile",
                new Class<?>[]{
                        CanonicalType.class, }, 3, 0, -1, false, true));
        builder.put("security", new Subelement("security", "security",
                new Class<?>[]{
                        Coding.class, }, 4, 0, -1, false, true));
        builder.put("tag", new Subelement("tag", "tag",
                new Class<?>[]{
                        Coding.class, }, 5, 0, -1, false, true));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR NutritionOrder, seventeen elements indexed 0 to 16. status,
     * intent, patient and dateTime are the required (1, 1) entries.
     */
    private static Map<String, Subelement> getNutritionOrderMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, false));
        builder.put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical",
                new Class<?>[]{
                        CanonicalType.class, }, 1, 0, -1, false, true));
        builder.put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri",
                new Class<?>[]{
                        UriType.class, }, 2, 0, -1, false, true));
        // instantiates is kept as its own key next to instantiatesCanonical and instantiatesUri.
        // It is an element of R4 NutritionOrder, not an alias of those two.
        builder.put("instantiates", new Subelement("instantiates", "instantiates",
                new Class<?>[]{
                        UriType.class, }, 3, 0, -1, false, false));
        builder.put("status", new Subelement("status", "status",
                new Class<?>[]{
                        CodeType.class, }, 4, 1, 1, true, true));
        builder.put("intent", new Subelement("intent", "intent",
                new Class<?>[]{
                        CodeType.class, }, 5, 1, 1, true, true));
        builder.put("patient", new Subelement("patient", "patient",
                new Class<?>[]{
                        Patient.class, }, 6, 1, 1, false, true));
        builder.put("encounter", new Subelement("encounter", "encounter",
                new Class<?>[]{
                        Encounter.class, }, 7, 0, 1, false, false));
        builder.put("dateTime", new Subelement("dateTime", "dateTime",
                new Class<?>[]{
                        DateTimeType.class, }, 8, 1, 1, false, true));
        builder.put("orderer", new Subelement("orderer", "orderer",
                new Class<?>[]{
                        Practitioner.class, PractitionerRole.class, }, 9, 0, 1, false, true));
        builder.put("allergyIntolerance", new Subelement("allergyIntolerance", "allergyIntolerance",
                new Class<?>[]{
                        AllergyIntolerance.class, }, 10, 0, -1, false, false));
        builder.put("foodPreferenceModifier", new Subelement("foodPreferenceModifier", "foodPreferenceModifier",
                new Class<?>[]{
                        CodeableConcept.class, }, 11, 0, -1, false, false));
        builder.put("excludeFoodModifier", new Subelement("excludeFoodModifier", "excludeFoodModifier",
                new Class<?>[]{
                        CodeableConcept.class, }, 12, 0, -1, false, false));
        // oralDiet, supplement and enteralFormula are backbone components with empty type arrays.
        // supplement repeats, while the other two allow at most one.
        builder.put("oralDiet", new Subelement("oralDiet", "oralDiet",
                new Class<?>[]{}, 13, 0, 1, false, false));
        builder.put("supplement", new Subelement("supplement", "supplement",
                new Class<?>[]{}, 14, 0, -1, false, false));
        builder.put("enteralFormula", new Subelement("enteralFormula", "enteralFormula",
                new Class<?>[]{}, 15, 0, 1, false, false));
        builder.put("note", new Subelement("note", "note",
                new Class<?>[]{
                        Annotation.class, }, 16, 0, -1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR SubstancePolymer. monomerSet and repeat are repeating
     * backbone components with empty type arrays.
     */
    private static Map<String, Subelement> getSubstancePolymerMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        // "class" is a Java reserved word, so the second name carries a trailing underscore while
        // the map key keeps the FHIR element name. Lookups by element name must use "class", not
        // "class_". Every other entry in these maps uses the same string twice.
        builder.put("class", new Subelement("class", "class_",
                new Class<?>[]{
                        CodeableConcept.class, }, 0, 0, 1, false, true));
        builder.put("geometry", new Subelement("geometry", "geometry",
                new Class<?>[]{
                        CodeableConcept.class, }, 1, 0, 1, false, true));
        builder.put("copolymerConnectivity", new Subelement("copolymerConnectivity", "copolymerConnectivity",
                new Class<?>[]{
                        CodeableConcept.class, }, 2, 0, -1, false, true));
        builder.put("modification", new Subelement("modification", "modification",
                new Class<?>[]{
                        StringType.class, }, 3, 0, -1, false, true));
        builder.put("monomerSet", new Subelement("monomerSet", "monomerSet",
                new Class<?>[]{}, 4, 0, -1, false, true));
        builder.put("repeat", new Subelement("repeat", "repeat",
                new Class<?>[]{}, 5, 0, -1, false, true));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR Person, ten elements indexed 0 to 9. link is the only
     * backbone component.
     */
    private static Map<String, Subelement> getPersonMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, false));
        builder.put("name", new Subelement("name", "name",
                new Class<?>[]{
                        HumanName.class, }, 1, 0, -1, false, true));
        builder.put("telecom", new Subelement("telecom", "telecom",
                new Class<?>[]{
                        ContactPoint.class, }, 2, 0, -1, false, true));
        builder.put("gender", new Subelement("gender", "gender",
                new Class<?>[]{
                        CodeType.class, }, 3, 0, 1, false, true));
        builder.put("birthDate", new Subelement("birthDate", "birthDate",
                new Class<?>[]{
                        DateType.class, }, 4, 0, 1, false, true));
        builder.put("address", new Subelement("address", "address",
                new Class<?>[]{
                        Address.class, }, 5, 0, -1, false, false));
        builder.put("photo", new Subelement("photo", "photo",
                new Class<?>[]{
                        Attachment.class, }, 6, 0, 1, false, false));
        builder.put("managingOrganization", new Subelement("managingOrganization", "managingOrganization",
                new Class<?>[]{
                        Organization.class, }, 7, 0, 1, false, true));
        // active is the only entry in Person whose first flag is true. The position of the two
        // flags must be kept when editing.
        builder.put("active", new Subelement("active", "active",
                new Class<?>[]{
                        BooleanType.class, }, 8, 0, 1, true, true));
        builder.put("link", new Subelement("link", "link",
                new Class<?>[]{}, 9, 0, -1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR MedicationAdministration, nineteen elements indexed 0 to 18.
     * status, medication, subject and effective are required.
     */
    private static Map<String, Subelement> getMedicationAdministrationMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, false));
        builder.put("instantiates", new Subelement("instantiates", "instantiates",
                new Class<?>[]{
                        UriType.class, }, 1, 0, -1, false, true));
        // partOf may point to another MedicationAdministration or to a Procedure.
        builder.put("partOf", new Subelement("partOf", "partOf",
                new Class<?>[]{
                        MedicationAdministration.class, Procedure.class, }, 2, 0, -1, false, true));
        builder.put("status", new Subelement("status", "status",
                new Class<?>[]{
                        CodeType.class, }, 3, 1, 1, true, true));
        builder.put("statusReason", new Subelement("statusReason", "statusReason",
                new Class<?>[]{
                        CodeableConcept.class, }, 4, 0, -1, false, false));
        builder.put("category", new Subelement("category", "category",
                new Class<?>[]{
                        CodeableConcept.class, }, 5, 0, 1, false, false));
        // medication is a choice between a CodeableConcept value and a reference to Medication.
        // Both appear in one array under the single key "medication".
        builder.put("medication", new Subelement("medication", "medication",
                new Class<?>[]{
                        CodeableConcept.class, Medication.class, }, 6, 1, 1, false, true));
        builder.put("subject", new Subelement("subject", "subject",
                new Class<?>[]{
                        Patient.class, Group.class, }, 7, 1, 1, false, true));
        builder.put("context", new Subelement("context", "context",
                new Class<?>[]{
                        Encounter.class, EpisodeOfCare.class, }, 8, 0, 1, false, false));
        builder.put("supportingInformation", new Subelement("supportingInformation", "supportingInformation",
                new Class<?>[]{
                        Reference.class, }, 9, 0, -1, false, false));
        // effective is a choice element of dateTime or Period, stored under the single key
        // "effective". It is required (1, 1), so exactly one of the two forms is expected.
        builder.put("effective", new Subelement("effective", "effective",
                new Class<?>[]{
                        DateTimeType.class, Period.class, }, 10, 1, 1, false, true));
        // performer and dosage below are backbone components with empty type arrays.
        builder.put("performer", new Subelement("performer", "performer",
                new Class<?>[]{}, 11, 0, -1, false, true));
        builder.put("reasonCode", new Subelement("reasonCode", "reasonCode",
                new Class<?>[]{
                        CodeableConcept.class, }, 12, 0, -1, false, false));
        // reasonReference lists three allowed targets: Condition, Observation and
        // DiagnosticReport.
        builder.put("reasonReference", new Subelement("reasonReference", "reasonReference",
                new Class<?>[]{
                        Condition.class, Observation.class, DiagnosticReport.class, }, 13, 0, -1, false, false));
        builder.put("request", new Subelement("request", "request",
                new Class<?>[]{
                        MedicationRequest.class, }, 14, 0, 1, false, false));
        builder.put("device", new Subelement("device", "device",
                new Class<?>[]{
                        Device.class, }, 15, 0, -1, false, false));
        builder.put("note", new Subelement("note", "note",
                new Class<?>[]{
                        Annotation.class, }, 16, 0, -1, false, false));
        builder.put("dosage", new Subelement("dosage", "dosage",
                new Class<?>[]{}, 17, 0, 1, false, false));
        builder.put("eventHistory", new Subelement("eventHistory", "eventHistory",
                new Class<?>[]{
                        Provenance.class, }, 18, 0, -1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR AppointmentResponse. appointment and participantStatus are
     * the required entries.
     */
    private static Map<String, Subelement> getAppointmentResponseMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, true));
        builder.put("appointment", new Subelement("appointment", "appointment",
                new Class<?>[]{
                        Appointment.class, }, 1, 1, 1, false, true));
        builder.put("start", new Subelement("start", "start",
                new Class<?>[]{
                        InstantType.class, }, 2, 0, 1, false, false));
        builder.put("end", new Subelement("end", "end",
                new Class<?>[]{
                        InstantType.class, }, 3, 0, 1, false, false));
        builder.put("participantType", new Subelement("participantType", "participantType",
                new Class<?>[]{
                        CodeableConcept.class, }, 4, 0, -1, false, true));
        // actor lists seven allowed target resource types and allows at most one value.
        builder.put("actor", new Subelement("actor", "actor",
                new Class<?>[]{
                        Patient.class, Practitioner.class, PractitionerRole.class,
                        RelatedPerson.class, Device.class, HealthcareService.class,
                        Location.class, }, 5, 0, 1, false, true));
        builder.put("participantStatus", new Subelement("participantStatus", "participantStatus",
                new Class<?>[]{
                        CodeType.class, }, 6, 1, 1, true, true));
        builder.put("comment", new Subelement("comment", "comment",
                new Class<?>[]{
                        StringType.class, }, 7, 0, 1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR AuditEvent. type and recorded are required single values.
     * agent and source are required backbone components, and entity is optional.
     */
    private static Map<String, Subelement> getAuditEventMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("type", new Subelement("type", "type",
                new Class<?>[]{
                        Coding.class, }, 0, 1, 1, false, true));
        builder.put("subtype", new Subelement("subtype", "subtype",
                new Class<?>[]{
                        Coding.class, }, 1, 0, -1, false, true));
        builder.put("action", new Subelement("action", "action",
                new Class<?>[]{
                        CodeType.class, }, 2, 0, 1, false, true));
        builder.put("period", new Subelement("period", "period",
                new Class<?>[]{
                        Period.class, }, 3, 0, 1, false, false));
        builder.put("recorded", new Subelement("recorded", "recorded",
                new Class<?>[]{
                        InstantType.class, }, 4, 1, 1, false, true));
        builder.put("outcome", new Subelement("outcome", "outcome",
                new Class<?>[]{
                        CodeType.class, }, 5, 0, 1, false, true));
        builder.put("outcomeDesc", new Subelement("outcomeDesc", "outcomeDesc",
                new Class<?>[]{
                        StringType.class, }, 6, 0, 1, false, true));
        builder.put("purposeOfEvent", new Subelement("purposeOfEvent", "purposeOfEvent",
                new Class<?>[]{
                        CodeableConcept.class, }, 7, 0, -1, false, true));
        // agent is 1, -1, the only 1..* entry in this type. At least one agent is required and
        // there is no upper bound. source, two entries below, is 1, 1.
        builder.put("agent", new Subelement("agent", "agent",
                new Class<?>[]{}, 8, 1, -1, false, false));
        builder.put("source", new Subelement("source", "source",
                new Class<?>[]{}, 9, 1, 1, false, false));
        builder.put("entity", new Subelement("entity", "entity",
                new Class<?>[]{}, 10, 0, -1, false, false));
        return builder.build();
    }

    /**
     * Builds the descriptors for the SubstanceAmount type. referenceRange is a backbone component
     * with an empty type array.
     */
    private static Map<String, Subelement> getSubstanceAmountMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        // Several classes in one array mark a FHIR choice element. The key is the base name
        // without the type suffix, so amountQuantity, amountRange and amountString all map to
        // "amount". The array order is the order of the listed choices.
        builder.put("amount", new Subelement("amount", "amount",
                new Class<?>[]{
                        Quantity.class, Range.class, StringType.class, }, 0, 0, 1, false, true));
        builder.put("amountType", new Subelement("amountType", "amountType",
                new Class<?>[]{
                        CodeableConcept.class, }, 1, 0, 1, false, true));
        builder.put("amountText", new Subelement("amountText", "amountText",
                new Class<?>[]{
                        StringType.class, }, 2, 0, 1, false, true));
        builder.put("referenceRange", new Subelement("referenceRange", "referenceRange",
                new Class<?>[]{}, 3, 0, 1, false, true));
        return builder.build();
    }

    /**
     * Builds the descriptors for FHIR Claim, twenty-seven elements indexed 0 to 26. This is the
     * largest map in this class.
     */
    private static Map<String, Subelement> getClaimMap() {
        ImmutableMap.Builder<String, Subelement> builder =
                new ImmutableMap.Builder<>();
        builder.put("identifier", new Subelement("identifier", "identifier",
                new Class<?>[]{
                        Identifier.class, }, 0, 0, -1, false, false));
        // status, type, use, patient, created, provider and priority are the required (1, 1)
        // entries in Claim.
        builder.put("status", new Subelement("status", "status",
                new Class<?>[]{
                        CodeType.class, }, 1, 1, 1, true, true));
        builder.put("type", new Subelement("type", "type",
                new Class<?>[]{
                        CodeableConcept.class, }, 2, 1, 1, false, true));
        builder.put("subType", new Subelement("subType", "subType",
                new Class<?>[]{
                        CodeableConcept.class, }, 3, 0, 1, false, false));
        builder.put("use", new Subelement("use", "use",
                new Class<?>[]{
                        CodeType.class, }, 4, 1, 1, false, true));
        builder.put("patient", new Subelement("patient", "patient",
                new Class<?>[]{
                        Patient.class, }, 5, 1, 1, false, true));
        builder.put("billablePeriod", new Subelement("billablePeriod", "billablePeriod",
                new Class<?>[]{
                        Period.class, }, 6, 0, 1, false, true));
        builder.put("created", new Subelement("created", "created",
                new Class<?>[]{
                        DateTimeType.class, }, 7, 1, 1, false, true));
        builder.put("enterer", new Subelement("enterer", "enterer",
                new Class<?>[]{
                        Practitioner.class, PractitionerRole.class, }, 8, 0, 1, false, false));
        builder.put("insurer", new Subelement("insurer", "insurer",
                new Class<?>[]{
                        Organization.class, }, 9, 0, 1, false, true));
        builder.put("provider", new Subelement("provider", "provider",
                new Class<?>[]{
                        Practitioner.class, PractitionerRole.class, Organization.class, }, 10, 1, 1, false, true));
        builder.put("priority", new Subelement("priority", "priority",
                new Class<?>[]{
                        CodeableConcept.class, }, 11, 1, 1, false, true));
        builder.put("fundsReserve", new Subelement("fundsReserve", "fundsReserve",
                new Class<?>[]{
                        CodeableConcept.class, }, 12, 0, 1, false, false));
        builder.put("related", new Subelement("related", "related",
                new Class<?>[]{}, 13, 0, -1, false, false));
        // prescription and originalPrescription share the same three allowed target types.
        // Changing one list usually means reviewing the other.
        builder.put("prescription", new Subelement("prescription", "prescription",
                new Class<?>[]{
                        DeviceRequest.class, MedicationRequest.class,
                        VisionPrescription.class, }, 14, 0, 1, false, false));
        builder.put("originalPrescription", new Subelement("originalPrescription", "originalPrescription",
                new Class<?>[]{
                        DeviceRequest.class, MedicationRequest.class,
                        VisionPrescription.class, }, 15, 0, 1, false, false));
        // payee, careTeam, supportingInfo, diagnosis, procedure, insurance, accident and item are
        // backbone components with empty type arrays. Only payee and accident are limited to a
        // single value.
        builder.put("payee", new Subelement("payee", "payee",
                new Class<?>[]{}, 16, 0, 1, false, false));
        builder.put("referral", new Subelement("referral", "referral",
                new Class<?>[]{
                        ServiceRequest.class, }, 17, 0, 1, false, false));
        builder.put("facility", new Subelement("facility", "facility",
                new Class<?>[]{
                        Location.class, }, 18, 0, 1, false, false));
        builder.put("careTeam", new Subelement("careTeam", "careTeam",
                new Class<?>[]{}, 19, 0, -1, false, false));
        builder.put("supportingInfo", new Subelement("supportingInfo", "supportingInfo",
                new Class<?>[]{}, 20, 0, -1, false, false));
        builder.put("diagnosis", new Subelement("diagnosis", "diagnosis",
                new Class<?>[]{}, 21, 0, -1, false, false));
        builder.put("procedure", new Subelement("procedure", "procedure",
                new Class<?>[]{}, 22, 0, -1, false, false));
        // insurance is the only 1..* entry in Claim, and it has an empty type array. It is a
        // required backbone component.
        builder.put("insurance", new Subelement("insurance", "insurance",
                new Class<?>[]{}, 23, 1, -1, false, true));
        builder.put("accident", new Subelement("accident", "accident",
                new Class<?>[]{}, 24, 0, 1, false, false));
        builder.put("item", new Subelement("item", "item",
                new Class<?>[]{}, 25, 0, -1, false, false));
        // total is the last entry, at index 26. A new Claim element appended after it takes index
        // 27.
        builder.put("total", new Subelement("total", "total",
                new Class<?>[]{
                        Money.class, }, 26, 0, 1, false, false));
        return builder.build();
    }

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
