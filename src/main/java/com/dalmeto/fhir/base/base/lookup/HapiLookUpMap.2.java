package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Communication;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductPackaged;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;

// Static helpers that build the lookup maps from element names to their
// Subelement descriptions for several FHIR resource types.
public class HapiLookUpMap {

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

}
