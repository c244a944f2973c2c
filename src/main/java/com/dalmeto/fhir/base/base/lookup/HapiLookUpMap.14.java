package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Meta;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.PaymentReconciliation;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Ratio;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.Signature;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UriType;

/**
 * Each getter builds a new ImmutableMap from a FHIR R4 element name to its Subelement, so callers
 * never share one instance. Rules kept in every entry: the map key equals the first and second
 * constructor arguments, so a rename must change all three. The fourth argument is the entry's
 * position, counting up from 0 in insertion order with no gaps. The fifth and sixth match the
 * element's FHIR cardinality, with -1 as an unbounded upper limit.
 */
public class HapiLookUpMap {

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
}
