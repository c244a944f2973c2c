package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.ActivityDefinition;
import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Binary;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.ObservationDefinition;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.PositiveIntType;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Slot;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.SpecimenDefinition;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;

/**
 * Holds private static factory methods that build maps from element names to Subelement
 * definitions for FHIR resource types.
 */
public class HapiLookUpMap {

  /**
   * Builds a new map for the List resource on every call, and nothing is cached, so callers that
   * need the map repeatedly should keep the result. Iteration over the returned ImmutableMap
   * follows the put order below. Positions run from 0 to 12 without gaps, and the first boolean is
   * true only on the status and mode entries.
   */
  private static Map<String, Subelement> getListResourceMap() {
    // Each entry repeats its key as the first two Strings, and its class array lists every type
    // the element accepts. For a FHIR Reference element such as subject, the array holds the
    // target resource classes, for example Patient, Group, Device and Location. The entry "entry"
    // has an empty array; across these maps, an empty array always marks an element that FHIR R4
    // defines as a nested backbone element rather than a datatype or reference.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                false))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                1,
                1,
                1,
                true,
                true))
        .put(
            "mode",
            new Subelement("mode", "mode", new Class<?>[] {CodeType.class}, 2, 1, 1, true, true))
        .put(
            "title",
            new Subelement(
                "title",
                "title",
                new Class<?>[] {StringType.class},
                3,
                0,
                1,
                false,
                true))
        .put(
            "code",
            new Subelement(
                "code", "code", new Class<?>[] {CodeableConcept.class}, 4, 0, 1, false, true))
        .put(
            "subject",
            new Subelement(
                "subject",
                "subject",
                new Class<?>[] {Patient.class, Group.class, Device.class, Location.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "encounter",
            new Subelement(
                "encounter",
                "encounter",
                new Class<?>[] {Encounter.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "date",
            new Subelement(
                "date",
                "date",
                new Class<?>[] {DateTimeType.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "source",
            new Subelement(
                "source",
                "source",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Patient.class,
                  Device.class
                },
                8,
                0,
                1,
                false,
                true))
        .put(
            "orderedBy",
            new Subelement(
                "orderedBy",
                "orderedBy",
                new Class<?>[] {CodeableConcept.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "note",
            new Subelement(
                "note", "note", new Class<?>[] {Annotation.class}, 10, 0, -1, false, false))
        .put(
            "entry", new Subelement("entry", "entry", new Class<?>[] {}, 11, 0, -1, false, false))
        .put(
            "emptyReason",
            new Subelement(
                "emptyReason",
                "emptyReason",
                new Class<?>[] {CodeableConcept.class},
                12,
                0,
                1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the Linkage resource on every call. It has only three entries. "item" is
   * the one with an empty class array, and its integers are 1 and -1.
   */
  private static Map<String, Subelement> getLinkageMap() {
    // ImmutableMap.Builder rejects null keys and values at put and duplicate keys at build(). A
    // mistake in this table therefore fails the first time the method runs, not later when the map
    // is read.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "active",
            new Subelement(
                "active",
                "active",
                new Class<?>[] {BooleanType.class},
                0,
                0,
                1,
                false,
                true))
        .put(
            "author",
            new Subelement(
                "author",
                "author",
                new Class<?>[] {
                  Practitioner.class, PractitionerRole.class, Organization.class
                },
                1,
                0,
                1,
                false,
                true))
        .put("item", new Subelement("item", "item", new Class<?>[] {}, 2, 1, -1, false, true))
        .build();
  }

  /**
   * Builds a new map for the CatalogEntry resource on every call. "referencedItem" lists eleven
   * target classes, including Binary and several definition resources. All of them are checked
   * only as listed, so a new target type must be added to this array.
   */
  private static Map<String, Subelement> getCatalogEntryMap() {
    // Positions run from 0 to 12 in put order. "relatedEntry" is the only entry with an empty
    // class array here.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 1, 0, 1, false, false))
        .put(
            "orderable",
            new Subelement(
                "orderable",
                "orderable",
                new Class<?>[] {BooleanType.class},
                2,
                1,
                1,
                false,
                true))
        .put(
            "referencedItem",
            new Subelement(
                "referencedItem",
                "referencedItem",
                new Class<?>[] {
                  Medication.class,
                  Device.class,
                  Organization.class,
                  Practitioner.class,
                  PractitionerRole.class,
                  HealthcareService.class,
                  ActivityDefinition.class,
                  PlanDefinition.class,
                  SpecimenDefinition.class,
                  ObservationDefinition.class,
                  Binary.class
                },
                3,
                1,
                1,
                false,
                true))
        .put(
            "additionalIdentifier",
            new Subelement(
                "additionalIdentifier",
                "additionalIdentifier",
                new Class<?>[] {Identifier.class},
                4,
                0,
                -1,
                false,
                false))
        .put(
            "classification",
            new Subelement(
                "classification",
                "classification",
                new Class<?>[] {CodeableConcept.class},
                5,
                0,
                -1,
                false,
                false))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "validityPeriod",
            new Subelement(
                "validityPeriod",
                "validityPeriod",
                new Class<?>[] {Period.class},
                7,
                0,
                1,
                false,
                false))
        .put(
            "validTo",
            new Subelement(
                "validTo",
                "validTo",
                new Class<?>[] {DateTimeType.class},
                8,
                0,
                1,
                false,
                false))
        .put(
            "lastUpdated",
            new Subelement(
                "lastUpdated",
                "lastUpdated",
                new Class<?>[] {DateTimeType.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "additionalCharacteristic",
            new Subelement(
                "additionalCharacteristic",
                "additionalCharacteristic",
                new Class<?>[] {CodeableConcept.class},
                10,
                0,
                -1,
                false,
                false))
        .put(
            "additionalClassification",
            new Subelement(
                "additionalClassification",
                "additionalClassification",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "relatedEntry",
            new Subelement(
                "relatedEntry", "relatedEntry", new Class<?>[] {}, 12, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the RelatedPerson resource on every call. "patient" admits Patient as its
   * only target class, with 1 and 1 as its integers. "communication" has an empty class array.
   */
  private static Map<String, Subelement> getRelatedPersonMap() {
    // Positions run from 0 to 11 in put order.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "active",
            new Subelement(
                "active", "active", new Class<?>[] {BooleanType.class}, 1, 0, 1, true, true))
        .put(
            "patient",
            new Subelement(
                "patient", "patient", new Class<?>[] {Patient.class}, 2, 1, 1, false, true))
        .put(
            "relationship",
            new Subelement(
                "relationship",
                "relationship",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "name",
            new Subelement(
                "name", "name", new Class<?>[] {HumanName.class}, 4, 0, -1, false, true))
        .put(
            "telecom",
            new Subelement(
                "telecom", "telecom", new Class<?>[] {ContactPoint.class}, 5, 0, -1, false, true))
        .put(
            "gender",
            new Subelement(
                "gender", "gender", new Class<?>[] {CodeType.class}, 6, 0, 1, false, true))
        .put(
            "birthDate",
            new Subelement(
                "birthDate", "birthDate", new Class<?>[] {DateType.class}, 7, 0, 1, false, true))
        .put(
            "address",
            new Subelement(
                "address", "address", new Class<?>[] {Address.class}, 8, 0, -1, false, true))
        .put(
            "photo",
            new Subelement(
                "photo",
                "photo",
                new Class<?>[] {Attachment.class},
                9,
                0,
                -1,
                false,
                false))
        .put(
            "period",
            new Subelement(
                "period", "period", new Class<?>[] {Period.class}, 10, 0, 1, false, false))
        .put(
            "communication",
            new Subelement(
                "communication",
                "communication",
                new Class<?>[] {},
                11,
                0,
                -1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the Specimen resource on every call. Three consecutive entries,
   * collection, processing and container, have empty class arrays. Of these, collection has 1 as
   * its third integer and the other two have -1. "subject" allows five target classes, including
   * Substance and Location.
   */
  private static Map<String, Subelement> getSpecimenMap() {
    // Positions run from 0 to 12 in put order.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "accessionIdentifier",
            new Subelement(
                "accessionIdentifier",
                "accessionIdentifier",
                new Class<?>[] {Identifier.class},
                1,
                0,
                1,
                false,
                true))
        .put(
            "status",
            new Subelement(
                "status",
                "status",
                new Class<?>[] {CodeType.class},
                2,
                0,
                1,
                true,
                true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 3, 0, 1, false, true))
        .put(
            "subject",
            new Subelement(
                "subject",
                "subject",
                new Class<?>[] {Patient.class, Group.class, Device.class, Substance.class, Location.class},
                4,
                0,
                1,
                false,
                true))
        .put(
            "receivedTime",
            new Subelement(
                "receivedTime",
                "receivedTime",
                new Class<?>[] {DateTimeType.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "parent",
            new Subelement(
                "parent",
                "parent",
                new Class<?>[] {Specimen.class},
                6,
                0,
                -1,
                false,
                false))
        .put(
            "request",
            new Subelement(
                "request",
                "request",
                new Class<?>[] {ServiceRequest.class},
                7,
                0,
                -1,
                false,
                false))
        .put(
            "collection",
            new Subelement(
                "collection", "collection", new Class<?>[] {}, 8, 0, 1, false, false))
        .put(
            "processing",
            new Subelement(
                "processing", "processing", new Class<?>[] {}, 9, 0, -1, false, false))
        .put(
            "container",
            new Subelement(
                "container", "container", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "condition",
            new Subelement(
                "condition",
                "condition",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                true))
        .put(
            "note",
            new Subelement(
                "note", "note", new Class<?>[] {Annotation.class}, 12, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the Appointment resource on every call. "supportingInformation" lists
   * Reference.class, which accepts any target, while "reasonReference", "slot" and "basedOn" name
   * concrete resource classes. "participant" is the only entry with an empty class array, and its
   * integers are 1 and -1.
   */
  private static Map<String, Subelement> getAppointmentMap() {
    // With 22 entries, positions run from 0 to 21 in put order. Adding an element in the middle
    // means renumbering every entry after it if that sequence is to hold.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, -1, false, true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 1, 1, true, true))
        .put(
            "cancelationReason",
            new Subelement(
                "cancelationReason",
                "cancelationReason",
                new Class<?>[] {CodeableConcept.class},
                2,
                0,
                1,
                false,
                true))
        .put(
            "serviceCategory",
            new Subelement(
                "serviceCategory",
                "serviceCategory",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "serviceType",
            new Subelement(
                "serviceType",
                "serviceType",
                new Class<?>[] {CodeableConcept.class},
                4,
                0,
                -1,
                false,
                true))
        .put(
            "specialty",
            new Subelement(
                "specialty",
                "specialty",
                new Class<?>[] {CodeableConcept.class},
                5,
                0,
                -1,
                false,
                true))
        .put(
            "appointmentType",
            new Subelement(
                "appointmentType",
                "appointmentType",
                new Class<?>[] {CodeableConcept.class},
                6,
                0,
                1,
                false,
                true))
        .put(
            "reasonCode",
            new Subelement(
                "reasonCode",
                "reasonCode",
                new Class<?>[] {CodeableConcept.class},
                7,
                0,
                -1,
                false,
                true))
        .put(
            "reasonReference",
            new Subelement(
                "reasonReference",
                "reasonReference",
                new Class<?>[] {
                  Condition.class,
                  Procedure.class,
                  Observation.class,
                  ImmunizationRecommendation.class
                },
                8,
                0,
                -1,
                false,
                false))
        .put(
            "priority",
            new Subelement(
                "priority",
                "priority",
                new Class<?>[] {UnsignedIntType.class},
                9,
                0,
                1,
                false,
                false))
        .put(
            "description",
            new Subelement(
                "description",
                "description",
                new Class<?>[] {StringType.class},
                10,
                0,
                1,
                false,
                false))
        .put(
            "supportingInformation",
            new Subelement(
                "supportingInformation",
                "supportingInformation",
                new Class<?>[] {Reference.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "start",
            new Subelement(
                "start",
                "start",
                new Class<?>[] {InstantType.class},
                12,
                0,
                1,
                false,
                true))
        .put(
            "end",
            new Subelement(
                "end",
                "end",
                new Class<?>[] {InstantType.class},
                13,
                0,
                1,
                false,
                true))
        .put(
            "minutesDuration",
            new Subelement(
                "minutesDuration",
                "minutesDuration",
                new Class<?>[] {PositiveIntType.class},
                14,
                0,
                1,
                false,
                false))
        .put(
            "slot",
            new Subelement(
                "slot", "slot", new Class<?>[] {Slot.class}, 15, 0, -1, false, false))
        .put(
            "created",
            new Subelement(
                "created",
                "created",
                new Class<?>[] {DateTimeType.class},
                16,
                0,
                1,
                false,
                false))
        .put(
            "comment",
            new Subelement(
                "comment",
                "comment",
                new Class<?>[] {StringType.class},
                17,
                0,
                1,
                false,
                false))
        .put(
            "patientInstruction",
            new Subelement(
                "patientInstruction",
                "patientInstruction",
                new Class<?>[] {StringType.class},
                18,
                0,
                1,
                false,
                false))
        .put(
            "basedOn",
            new Subelement(
                "basedOn",
                "basedOn",
                new Class<?>[] {ServiceRequest.class},
                19,
                0,
                -1,
                false,
                false))
        .put(
            "participant",
            new Subelement(
                "participant", "participant", new Class<?>[] {}, 20, 1, -1, false, false))
        .put(
            "requestedPeriod",
            new Subelement(
                "requestedPeriod",
                "requestedPeriod",
                new Class<?>[] {Period.class},
                21,
                0,
                -1,
                false,
                false))
        .build();
  }

  /**
   * Builds a new map for the ChargeItemDefinition resource on every call. "partOf" and "replaces"
   * hold CanonicalType values, and "derivedFromUri" holds UriType values, rather than references
   * to resource classes. "applicability" and "propertyGroup" have empty class arrays.
   */
  private static Map<String, Subelement> getChargeItemDefinitionMap() {
    // Positions run from 0 to 11 in put order. "instance" allows Medication, Substance and Device
    // as targets.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, -1, false, true))
        .put(
            "derivedFromUri",
            new Subelement(
                "derivedFromUri", "derivedFromUri", new Class<?>[] {UriType.class}, 1, 0, -1, false, true))
        .put(
            "partOf",
            new Subelement(
                "partOf",
                "partOf",
                new Class<?>[] {CanonicalType.class},
                2,
                0,
                -1,
                false,
                true))
        .put(
            "replaces",
            new Subelement(
                "replaces",
                "replaces",
                new Class<?>[] {CanonicalType.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "copyright",
            new Subelement(
                "copyright",
                "copyright",
                new Class<?>[] {MarkdownType.class},
                4,
                0,
                1,
                false,
                false))
        .put(
            "approvalDate",
            new Subelement(
                "approvalDate",
                "approvalDate",
                new Class<?>[] {DateType.class},
                5,
                0,
                1,
                false,
                false))
        .put(
            "lastReviewDate",
            new Subelement(
                "lastReviewDate",
                "lastReviewDate",
                new Class<?>[] {DateType.class},
                6,
                0,
                1,
                false,
                false))
        .put(
            "effectivePeriod",
            new Subelement(
                "effectivePeriod",
                "effectivePeriod",
                new Class<?>[] {Period.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "code",
            new Subelement(
                "code", "code", new Class<?>[] {CodeableConcept.class}, 8, 0, 1, false, true))
        .put(
            "instance",
            new Subelement(
                "instance",
                "instance",
                new Class<?>[] {Medication.class, Substance.class, Device.class},
                9,
                0,
                -1,
                false,
                false))
        .put(
            "applicability",
            new Subelement(
                "applicability", "applicability", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "propertyGroup",
            new Subelement(
                "propertyGroup", "propertyGroup", new Class<?>[] {}, 11, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the Composition resource on every call. Unlike the other maps here,
   * "identifier" has 1 as its third integer rather than -1. The "subject" entry lists
   * Reference.class itself instead of specific resource classes, so it names no fixed target type.
   * Four entries carry empty class arrays: attester, relatesTo, event and section.
   */
  private static Map<String, Subelement> getCompositionMap() {
    // The "author" entry allows six resource classes, and its integers are 1 and -1. Positions run
    // from 0 to 14 without gaps, matching the order of the put calls.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier", "identifier", new Class<?>[] {Identifier.class}, 0, 0, 1, false, true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 1, 1, true, true))
        .put(
            "type",
            new Subelement(
                "type", "type", new Class<?>[] {CodeableConcept.class}, 2, 1, 1, false, true))
        .put(
            "category",
            new Subelement(
                "category",
                "category",
                new Class<?>[] {CodeableConcept.class},
                3,
                0,
                -1,
                false,
                true))
        .put(
            "subject",
            new Subelement(
                "subject", "subject", new Class<?>[] {Reference.class}, 4, 0, 1, false, true))
        .put(
            "encounter",
            new Subelement(
                "encounter",
                "encounter",
                new Class<?>[] {Encounter.class},
                5,
                0,
                1,
                false,
                true))
        .put(
            "date",
            new Subelement(
                "date",
                "date",
                new Class<?>[] {DateTimeType.class},
                6,
                1,
                1,
                false,
                true))
        .put(
            "author",
            new Subelement(
                "author",
                "author",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Device.class,
                  Patient.class,
                  RelatedPerson.class,
                  Organization.class
                },
                7,
                1,
                -1,
                false,
                true))
        .put(
            "title",
            new Subelement(
            "title",
                "title",
                new Class<?>[] {StringType.class},
                8,
                1,
                1,
                false,
                true))
        .put(
            "confidentiality",
            new Subelement(
                "confidentiality",
                "confidentiality",
                new Class<?>[] {CodeType.class},
                9,
                0,
                1,
                false,
                true))
        .put(
            "attester",
            new Subelement(
                "attester", "attester", new Class<?>[] {}, 10, 0, -1, false, false))
        .put(
            "custodian",
            new Subelement(
                "custodian",
                "custodian",
                new Class<?>[] {Organization.class},
                11,
                0,
                1,
                false,
                true))
        .put(
            "relatesTo",
            new Subelement(
                "relatesTo", "relatesTo", new Class<?>[] {}, 12, 0, -1, false, false))
        .put(
            "event", new Subelement("event", "event", new Class<?>[] {}, 13, 0, -1, false, true))
        .put(
            "section",
            new Subelement(
                "section", "section", new Class<?>[] {}, 14, 0, -1, false, false))
        .build();
  }

  /**
   * Builds a new map for the SubstanceNucleicAcid resource on every call. Unlike most maps in this
   * class, it has no "identifier" entry, so position 0 belongs to sequenceType. "subunit" has an
   * empty class array.
   */
  private static Map<String, Subelement> getSubstanceNucleicAcidMap() {
    // Positions run from 0 to 4. A duplicate key added here would make build() throw
    // IllegalArgumentException.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "sequenceType",
            new Subelement(
                "sequenceType",
                "sequenceType",
                new Class<?>[] {CodeableConcept.class},
                0,
                0,
                1,
                false,
                true))
        .put(
            "numberOfSubunits",
            new Subelement(
                "numberOfSubunits",
                "numberOfSubunits",
                new Class<?>[] {IntegerType.class},
                1,
                0, 1,
                false,
                true))
        .put(
            "areaOfHybridisation",
            new Subelement(
                "areaOfHybridisation",
                "areaOfHybridisation",
                new Class<?>[] {StringType.class},
                2,
                0,
                1,
                false,
                true))
        .put(
            "oligoNucleotideType",
            new Subelement(
                "oligoNucleotideType", "oligoNucleotideType", new Class<?>[] {CodeableConcept.class}, 3, 0, 1, false, true))
        .put(
            "subunit",
            new Subelement(
                "subunit",
                "subunit", new Class<?>[] {}, 4, 0, -1, false, true))
        .build();
  }

  /**
   * Builds a new map for the SupplyRequest resource on every call. The keys "item" and
   * "occurrence" are FHIR choice elements, stored under their base names without the "[x]" suffix.
   * Their class arrays list every allowed alternative. For example, occurrence accepts
   * DateTimeType, Period and Timing. The item array mixes a datatype, CodeableConcept, with the
   * resource classes a reference may target. Code that reads these arrays must not assume they
   * hold only one kind of class.
   */
  private static Map<String, Subelement> getSupplyRequestMap() {
    // Positions run from 0 to 14 in put order. A duplicate key would make build() throw
    // IllegalArgumentException, so each element name may appear only once.
    return new ImmutableMap.Builder<String, Subelement>()
        .put(
            "identifier",
            new Subelement(
                "identifier",
                "identifier",
                new Class<?>[] {Identifier.class},
                0,
                0,
                -1,
                false,
                true))
        .put(
            "status",
            new Subelement(
                "status", "status", new Class<?>[] {CodeType.class}, 1, 0, 1, true, true))
        .put(
            "category",
            new Subelement(
                "category", "category", new Class<?>[] {CodeableConcept.class}, 2, 0, 1, false, true))
        .put(
            "priority",
            new Subelement(
                "priority", "priority", new Class<?>[] {CodeType.class}, 3, 0, 1, false, true))
        .put(
            "item",
            new Subelement(
                "item",
                "item",
                new Class<?>[] {CodeableConcept.class, Medication.class, Substance.class, Device.class},
                4,
                1,
                1,
                false,
                true))
        .put(
            "quantity",
            new Subelement(
                "quantity", "quantity", new Class<?>[] {Quantity.class}, 5, 1, 1, false, true))
        .put(
            "parameter",
            new Subelement(
                "parameter", "parameter", new Class<?>[] {}, 6, 0, -1, false, false))
        .put(
            "occurrence",
            new Subelement(
                "occurrence",
                "occurrence",
                new Class<?>[] {DateTimeType.class, Period.class, Timing.class},
                7,
                0,
                1,
                false,
                true))
        .put(
            "authoredOn",
            new Subelement(
                "authoredOn",
                "authoredOn",
                new Class<?>[] {DateTimeType.class},
                8,
                0,
                1,
                false,
                true))
        .put(
            "requester",
            new Subelement(
                "requester",
                "requester",
                new Class<?>[] {
                  Practitioner.class,
                  PractitionerRole.class,
                  Organization.class,
                  Patient.class,
                  RelatedPerson.class,
                  Device.class
                },
                9,
                0,
                1,
                false,
                true))
        .put(
            "supplier",
            new Subelement(
                "supplier",
                "supplier",
                new Class<?>[] {Organization.class, HealthcareService.class},
                10,
                0,
                -1,
                false,
                true))
        .put(
            "reasonCode",
            new Subelement(
                "reasonCode",
                "reasonCode",
                new Class<?>[] {CodeableConcept.class},
                11,
                0,
                -1,
                false,
                false))
        .put(
            "reasonReference",
            new Subelement(
                "reasonReference",
                "reasonReference",
                new Class<?>[] {
                  Condition.class,
                  Observation.class,
                  DiagnosticReport.class,
                  DocumentReference.class
                },
                12,
                0,
                -1,
                false,
                false))
        .put(
            "deliverFrom",
            new Subelement(
                "deliverFrom",
                "deliverFrom",
                new Class<?>[] {Organization.class, Location.class},
                13,
                0,
                1,
                false,
                false))
        .put(
            "deliverTo",
            new Subelement(
                "deliverTo",
                "deliverTo",
                new Class<?>[] {Organization.class, Location.class, Patient.class},
                14,
                0,
                1,
                false,
                false))
        .build();
  }

}
