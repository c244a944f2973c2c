package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Builds the lookup maps of FHIR resource element definitions, each keyed by
 * element name and holding a Subelement entry.
 */
public class HapiLookUpMap {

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


}
