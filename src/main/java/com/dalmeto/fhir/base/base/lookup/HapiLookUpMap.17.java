package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Age;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.CommunicationRequest;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.Consent;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Invoice;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Money;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.QuestionnaireResponse;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.Schedule;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.UriType;

/**
 * Private static factory methods that each build an immutable map from element
 * names to their Subelement descriptions for several FHIR resource types.
 */
public class HapiLookUpMap {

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

}
