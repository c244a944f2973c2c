package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Base64BinaryType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.Claim;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.MarketingStatus;
import org.hl7.fhir.r4.model.Media;
import org.hl7.fhir.r4.model.MedicationStatement;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductAuthorization;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.NutritionOrder;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.QuestionnaireResponse;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.RiskAssessment;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Task;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.UrlType;

/**
 * Private factory methods, each building an immutable map from element name
 * to its Subelement description for one FHIR resource type.
 */
public class HapiLookUpMap {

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
}
