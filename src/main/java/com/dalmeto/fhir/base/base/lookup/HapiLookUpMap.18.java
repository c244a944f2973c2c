package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceRequest;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.VisionPrescription;

/**
 * Lookup of subelement descriptors for FHIR resource types. The private
 * static factory methods each build an immutable map of subelement
 * descriptors for one FHIR type, keyed by element name.
 */
public class HapiLookUpMap {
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
}
