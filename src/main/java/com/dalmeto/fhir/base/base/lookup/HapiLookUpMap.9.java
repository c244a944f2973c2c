package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Age;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.DecimalType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.IdType;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Population;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.TimeType;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;

/**
 * Immutable lookup maps from FHIR element names to their Subelement definitions.
 */
public class HapiLookUpMap {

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
}
