package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.ClinicalImpression;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DeviceDefinition;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.InsurancePlan;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductIngredient;
import org.hl7.fhir.r4.model.MedicinalProductUndesirableEffect;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.Population;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.ProdCharacteristic;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.RiskAssessment;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.UriType;

/**
 * Lookup tables that map the element names of FHIR types to their subelement definitions.
 */
public class HapiLookUpMap {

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

}
