package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.EvidenceVariable;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationDispense;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.MedicationStatement;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.TestScript;

/**
 * Maps FHIR element names to their subelement descriptors, with static builders
 * for the maps of the individual resources and datatypes.
 */
public class HapiLookUpMap {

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

}
