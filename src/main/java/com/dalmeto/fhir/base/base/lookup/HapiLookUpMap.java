package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Supplier;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Consent;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.DataRequirement;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.ParameterDefinition;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.StringType;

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

}
