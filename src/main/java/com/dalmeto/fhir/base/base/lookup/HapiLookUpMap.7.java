package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import org.hl7.fhir.r4.model.Age;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.BooleanType;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Duration;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EnrollmentRequest;
import org.hl7.fhir.r4.model.Extension;
import org.hl7.fhir.r4.model.Goal;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.InstantType;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.ObservationDefinition;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.Range;
import org.hl7.fhir.r4.model.Reference;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.Signature;
import org.hl7.fhir.r4.model.SpecimenDefinition;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.Timing;
import org.hl7.fhir.r4.model.UnsignedIntType;
import org.hl7.fhir.r4.model.UriType;
import org.hl7.fhir.r4.model.ValueSet;

/**
 * Builds immutable maps from element names to Subelement descriptors, one map per FHIR
 * resource or datatype.
 */
public class HapiLookUpMap {

   /**
    * Returns a new map from element name to descriptor on each call, with 34 entries. The fourth
    * constructor argument counts 0 to 33 in put order. Inserting an element in the middle shifts
    * the number of every later entry, so all of them must be renumbered to stay consecutive.
    */
   private static Map<String, Subelement> getActivityDefinitionMap() {

      // ImmutableMap.Builder rejects a null key or value and makes build() throw
      // IllegalArgumentException on a repeated key, so a duplicated put here fails when this map
      // is built. Iteration follows put order, which keeps the position numbers in step with the
      // entries.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("subtitle", new Subelement("subtitle", "subtitle", new Class<?>[] { StringType.class }, 1, 0, 1, false, false)). 
put("subject", new Subelement("subject", "subject", new Class<?>[] { CodeableConcept.class, Group.class }, 2, 0, 1, false, false)). 
put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 3, 0, 1, false, false)). 
put("usage", new Subelement("usage", "usage", new Class<?>[] { StringType.class }, 4, 0, 1, false, false)). 
put("copyright", new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 5, 0, 1, false, false)). 
put("approvalDate", new Subelement("approvalDate", "approvalDate", new Class<?>[] { DateType.class }, 6, 0, 1, false, false)). 
put("lastReviewDate", new Subelement("lastReviewDate", "lastReviewDate", new Class<?>[] { DateType.class }, 7, 0, 1, false, false)). 
put("effectivePeriod", new Subelement("effectivePeriod", "effectivePeriod", new Class<?>[] { Period.class }, 8, 0, 1, false, true)). 
put("topic", new Subelement("topic", "topic", new Class<?>[] { CodeableConcept.class }, 9, 0, -1, false, false)). 
put("author", new Subelement("author", "author", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, false)). 
put("editor", new Subelement("editor", "editor", new Class<?>[] { ContactDetail.class }, 11, 0, -1, false, false)). 
put("reviewer", new Subelement("reviewer", "reviewer", new Class<?>[] { ContactDetail.class }, 12, 0, -1, false, false)). 
put("endorser", new Subelement("endorser", "endorser", new Class<?>[] { ContactDetail.class }, 13, 0, -1, false, false)). 
put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 14, 0, -1, false, false)). 
put("library", new Subelement("library", "library", new Class<?>[] { CanonicalType.class }, 15, 0, -1, false, false)). 
put("kind", new Subelement("kind", "kind", new Class<?>[] { CodeType.class }, 16, 0, 1, false, true)). 
put("profile", new Subelement("profile", "profile", new Class<?>[] { CanonicalType.class }, 17, 0, 1, false, false)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 18, 0, 1, false, true)). 
put("intent", new Subelement("intent", "intent", new Class<?>[] { CodeType.class }, 19, 0, 1, false, false)). 
put("priority", new Subelement("priority", "priority", new Class<?>[] { CodeType.class }, 20, 0, 1, false, false)). 
put("doNotPerform", new Subelement("doNotPerform", "doNotPerform", new Class<?>[] { BooleanType.class }, 21, 0, 1, true, true)). 
put("timing", new Subelement("timing", "timing", new Class<?>[] { Timing.class, DateTimeType.class, Age.class, Period.class, Range.class, Duration.class }, 22, 0, 1, false, false)). 
put("location", new Subelement("location", "location", new Class<?>[] { Location.class }, 23, 0, 1, false, false)). 
put("participant", new Subelement("participant", "participant", new Class<?>[] { }, 24, 0, -1, false, false)). 
put("product", new Subelement("product", "product", new Class<?>[] { Medication.class, Substance.class, CodeableConcept.class }, 25, 0, 1, false, false)). 
put("quantity", new Subelement("quantity", "quantity", new Class<?>[] { Quantity.class }, 26, 0, 1, false, false)). 
put("dosage", new Subelement("dosage", "dosage", new Class<?>[] { Dosage.class }, 27, 0, -1, false, false)). 
put("bodySite", new Subelement("bodySite", "bodySite", new Class<?>[] { CodeableConcept.class }, 28, 0, -1, false, false)). 
put("specimenRequirement", new Subelement("specimenRequirement", "specimenRequirement", new Class<?>[] { SpecimenDefinition.class }, 29, 0, -1, false, false)). 
put("observationRequirement", new Subelement("observationRequirement", "observationRequirement", new Class<?>[] { ObservationDefinition.class }, 30, 0, -1, false, false)). 
put("observationResultRequirement", new Subelement("observationResultRequirement", "observationResultRequirement", new Class<?>[] { ObservationDefinition.class }, 31, 0, -1, false, false)). 
put("transform", new Subelement("transform", "transform", new Class<?>[] { CanonicalType.class }, 32, 0, 1, false, false)). 
put("dynamicValue", new Subelement("dynamicValue", "dynamicValue", new Class<?>[] { }, 33, 0, -1, false, false)). 
build();
}

   /**
    * For reference elements such as basedOn, replaces and addresses, the type array names the
    * target resource class rather than Reference. supportingInfo lists Reference.class itself.
    * Subject and status are the entries whose fifth argument is 1, so each must appear exactly
    * once.
    */
   private static Map<String, Subelement> getCarePlanMap() {

      // The map key and both name arguments are the same string in every entry. A renamed element
      // must change all three, or a lookup by key finds a descriptor carrying the old name.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("instantiatesCanonical", new Subelement("instantiatesCanonical", "instantiatesCanonical", new Class<?>[] { CanonicalType.class }, 1, 0, -1, false, true)). 
put("instantiatesUri", new Subelement("instantiatesUri", "instantiatesUri", new Class<?>[] { UriType.class }, 2, 0, -1, false, true)). 
put("basedOn", new Subelement("basedOn", "basedOn", new Class<?>[] { CarePlan.class }, 3, 0, -1, false, true)). 
put("replaces", new Subelement("replaces", "replaces", new Class<?>[] { CarePlan.class }, 4, 0, -1, false, true)). 
put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { CarePlan.class }, 5, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 6, 1, 1, true, true)). 
put("intent", new Subelement("intent", "intent", new Class<?>[] { CodeType.class }, 7, 1, 1, true, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, true)). 
put("title", new Subelement("title", "title", new Class<?>[] { StringType.class }, 9, 0, 1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { StringType.class }, 10, 0, 1, false, true)). 
put("subject", new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 11, 1, 1, false, true)). 
put("encounter", new Subelement("encounter", "encounter", new Class<?>[] { Encounter.class }, 12, 0, 1, false, true)). 
put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 13, 0, 1, false, true)). 
put("created", new Subelement("created", "created", new Class<?>[] { DateTimeType.class }, 14, 0, 1, false, true)). 
put("author", new Subelement("author", "author", new Class<?>[] { Patient.class, Practitioner.class, PractitionerRole.class, Device.class, RelatedPerson.class, Organization.class, CareTeam.class }, 15, 0, 1, false, true)). 
put("contributor", new Subelement("contributor", "contributor", new Class<?>[] { Patient.class, Practitioner.class, PractitionerRole.class, Device.class, RelatedPerson.class, Organization.class, CareTeam.class }, 16, 0, -1, false, false)). 
put("careTeam", new Subelement("careTeam", "careTeam", new Class<?>[] { CareTeam.class }, 17, 0, -1, false, false)). 
put("addresses", new Subelement("addresses", "addresses", new Class<?>[] { Condition.class }, 18, 0, -1, false, true)). 
put("supportingInfo", new Subelement("supportingInfo", "supportingInfo", new Class<?>[] { Reference.class }, 19, 0, -1, false, false)). 
put("goal", new Subelement("goal", "goal", new Class<?>[] { Goal.class }, 20, 0, -1, false, false)). 
put("activity", new Subelement("activity", "activity", new Class<?>[] { }, 21, 0, -1, false, false)). 
put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 22, 0, -1, false, false)). 
build();
}

   /**
    * Built on each call like the resource maps, but with the fewest entries. The first boolean is
    * true here, as it is for the status, intent and doNotPerform entries in the other maps.
    */
   private static Map<String, Subelement> getBackboneElementMap() {

      // This single entry is at position 0. modifierExtension is the only element here, with a
      // type of Extension.
      return new ImmutableMap.Builder<String, Subelement>().
         put("modifierExtension", new Subelement("modifierExtension","modifierExtension", new Class<?>[] { Extension.class }, 0, 0, -1, true, true)).
         build();
      }

   /**
    * code is the only entry with a lower count of 1. status carries the same flag pair as the
    * status entries in the other maps.
    */
   private static Map<String, Subelement> getSubstanceMap() {

      // instance and ingredient pass an empty type array, as nested elements do throughout this
      // class. Code reading the types must handle zero entries rather than take the first.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 0, 1, true, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 2, 0, -1, false, true)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 3, 1, 1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { StringType.class }, 4, 0, 1, false, true)). 
put("instance", new Subelement("instance", "instance", new Class<?>[] { }, 5, 0, -1, false, true)). 
put("ingredient", new Subelement("ingredient", "ingredient", new Class<?>[] { }, 6, 0, -1, false, true)). 
build();
}

   /**
    * Describes four elements. disulfideLinkage repeats with a StringType value, and
    * numberOfSubunits takes an IntegerType.
    */
   private static Map<String, Subelement> getSubstanceProteinMap() {

      // There is no identifier entry, so numbering starts at sequenceType with 0. The last entry,
      // subunit, is 3.
      return new ImmutableMap.Builder<String, Subelement>().
           put("sequenceType", new Subelement("sequenceType", "sequenceType", new Class<?>[] { CodeableConcept.class }, 0, 0, 1, false, true)). 
put("numberOfSubunits", new Subelement("numberOfSubunits", "numberOfSubunits", new Class<?>[] { IntegerType.class }, 1, 0, 1, false, true)). 
put("disulfideLinkage", new Subelement("disulfideLinkage", "disulfideLinkage", new Class<?>[] { StringType.class }, 2, 0, -1, false, true)). 
put("subunit", new Subelement("subunit", "subunit", new Class<?>[] { }, 3, 0, -1, false, true)). 
build();
}

   /**
    * Has 24 entries, numbered 0 to 23. status is the only one whose lower count is 1.
    */
   private static Map<String, Subelement> getResearchStudyMap() {

      // protocol lists PlanDefinition and partOf lists ResearchStudy, so a reference type array
      // may name the resource that owns the map. arm and objective are nested elements with empty
      // type arrays.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("title", new Subelement("title", "title", new Class<?>[] { StringType.class }, 1, 0, 1, false, true)). 
put("protocol", new Subelement("protocol", "protocol", new Class<?>[] { PlanDefinition.class }, 2, 0, -1, false, true)). 
put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { ResearchStudy.class }, 3, 0, -1, false, true)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 4, 1, 1, true, true)). 
put("primaryPurposeType", new Subelement("primaryPurposeType", "primaryPurposeType", new Class<?>[] { CodeableConcept.class }, 5, 0, 1, false, true)). 
put("phase", new Subelement("phase", "phase", new Class<?>[] { CodeableConcept.class }, 6, 0, 1, false, true)). 
put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 7, 0, -1, false, true)). 
put("focus", new Subelement("focus", "focus", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, true)). 
put("condition", new Subelement("condition", "condition", new Class<?>[] { CodeableConcept.class }, 9, 0, -1, false, true)). 
put("contact", new Subelement("contact", "contact", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, true)). 
put("relatedArtifact", new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 11, 0, -1, false, false)). 
put("keyword", new Subelement("keyword", "keyword", new Class<?>[] { CodeableConcept.class }, 12, 0, -1, false, true)). 
put("location", new Subelement("location", "location", new Class<?>[] { CodeableConcept.class }, 13, 0, -1, false, true)). 
put("description", new Subelement("description", "description", new Class<?>[] { MarkdownType.class }, 14, 0, 1, false, false)). 
put("enrollment", new Subelement("enrollment", "enrollment", new Class<?>[] { Group.class }, 15, 0, -1, false, true)). 
put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 16, 0, 1, false, true)). 
put("sponsor", new Subelement("sponsor", "sponsor", new Class<?>[] { Organization.class }, 17, 0, 1, false, true)). 
put("principalInvestigator", new Subelement("principalInvestigator", "principalInvestigator", new Class<?>[] { Practitioner.class, PractitionerRole.class }, 18, 0, 1, false, true)). 
put("site", new Subelement("site", "site", new Class<?>[] { Location.class }, 19, 0, -1, false, true)). 
put("reasonStopped", new Subelement("reasonStopped", "reasonStopped", new Class<?>[] { CodeableConcept.class }, 20, 0, 1, false, true)). 
put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 21, 0, -1, false, false)). 
put("arm", new Subelement("arm", "arm", new Class<?>[] { }, 22, 0, -1, false, false)). 
put("objective", new Subelement("objective", "objective", new Class<?>[] { }, 23, 0, -1, false, false)). 
build();
}

   /**
    * quantitativeDetails is single-valued and qualifiedInterval repeats. Both have empty type
    * arrays. The four value-set entries each point to ValueSet and allow one value.
    */
   private static Map<String, Subelement> getObservationDefinitionMap() {

      // Unlike the other maps, category comes first and identifier is third at position 2. The
      // position numbers follow this put order, not the order used elsewhere.
      return new ImmutableMap.Builder<String, Subelement>().
           put("category", new Subelement("category", "category", new Class<?>[] { CodeableConcept.class }, 0, 0, -1, false, true)). 
put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 1, 1, 1, false, true)). 
put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 2, 0, -1, false, true)). 
put("permittedDataType", new Subelement("permittedDataType", "permittedDataType", new Class<?>[] { CodeType.class }, 3, 0, -1, false, false)). 
put("multipleResultsAllowed", new Subelement("multipleResultsAllowed", "multipleResultsAllowed", new Class<?>[] { BooleanType.class }, 4, 0, 1, false, false)). 
put("method", new Subelement("method", "method", new Class<?>[] { CodeableConcept.class }, 5, 0, 1, false, false)). 
put("preferredReportName", new Subelement("preferredReportName", "preferredReportName", new Class<?>[] { StringType.class }, 6, 0, 1, false, false)). 
put("quantitativeDetails", new Subelement("quantitativeDetails", "quantitativeDetails", new Class<?>[] { }, 7, 0, 1, false, false)). 
put("qualifiedInterval", new Subelement("qualifiedInterval", "qualifiedInterval", new Class<?>[] { }, 8, 0, -1, false, false)). 
put("validCodedValueSet", new Subelement("validCodedValueSet", "validCodedValueSet", new Class<?>[] { ValueSet.class }, 9, 0, 1, false, false)). 
put("normalCodedValueSet", new Subelement("normalCodedValueSet", "normalCodedValueSet", new Class<?>[] { ValueSet.class }, 10, 0, 1, false, false)). 
put("abnormalCodedValueSet", new Subelement("abnormalCodedValueSet", "abnormalCodedValueSet", new Class<?>[] { ValueSet.class }, 11, 0, 1, false, false)). 
put("criticalCodedValueSet", new Subelement("criticalCodedValueSet", "criticalCodedValueSet", new Class<?>[] { ValueSet.class }, 12, 0, 1, false, false)). 
build();
}

   /**
    * Has eight entries, numbered 0 to 7, and none has a lower count of 1.
    */
   private static Map<String, Subelement> getEnrollmentResponseMap() {

      // requestProvider accepts any of three target classes, and a consumer must check every entry
      // in its array. identifier here has its second boolean false, unlike the identifier entries
      // in the other maps.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, false)). 
put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 0, 1, true, true)). 
put("request", new Subelement("request", "request", new Class<?>[] { EnrollmentRequest.class }, 2, 0, 1, false, false)). 
put("outcome", new Subelement("outcome", "outcome", new Class<?>[] { CodeType.class }, 3, 0, 1, false, false)). 
put("disposition", new Subelement("disposition", "disposition", new Class<?>[] { StringType.class }, 4, 0, 1, false, false)). 
put("created", new Subelement("created", "created", new Class<?>[] { DateTimeType.class }, 5, 0, 1, false, false)). 
put("organization", new Subelement("organization", "organization", new Class<?>[] { Organization.class }, 6, 0, 1, false, false)). 
put("requestProvider", new Subelement("requestProvider", "requestProvider", new Class<?>[] { Practitioner.class, PractitionerRole.class, Organization.class }, 7, 0, 1, false, false)). 
build();
}

   /**
    * patient and date are required single values. authority is optional with an Organization
    * target.
    */
   private static Map<String, Subelement> getImmunizationRecommendationMap() {

      // recommendation has a lower count of 1 and an upper of -1. It is the only repeating element
      // in this class that must appear at least once.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true)). 
put("patient", new Subelement("patient", "patient", new Class<?>[] { Patient.class }, 1, 1, 1, false, true)). 
put("date", new Subelement("date", "date", new Class<?>[] { DateTimeType.class }, 2, 1, 1, false, true)). 
put("authority", new Subelement("authority", "authority", new Class<?>[] { Organization.class }, 3, 0, 1, false, false)). 
put("recommendation", new Subelement("recommendation", "recommendation", new Class<?>[] { }, 4, 1, -1, false, true)). 
build();
}

   /**
    * link and entry are nested elements with no type classes. The remaining five entries each have
    * one type.
    */
   private static Map<String, Subelement> getBundleMap() {

      // identifier has an upper count of 1 here, where the other maps give identifier -1. Code
      // that assumes every identifier repeats would misread this entry.
      return new ImmutableMap.Builder<String, Subelement>().
           put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, 1, false, true)). 
put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 1, 1, 1, false, true)). 
put("timestamp", new Subelement("timestamp", "timestamp", new Class<?>[] { InstantType.class }, 2, 0, 1, false, true)). 
put("total", new Subelement("total", "total", new Class<?>[] { UnsignedIntType.class }, 3, 0, 1, false, true)). 
put("link", new Subelement("link", "link", new Class<?>[] { }, 4, 0, -1, false, true)). 
put("entry", new Subelement("entry", "entry", new Class<?>[] { }, 5, 0, -1, false, true)). 
put("signature", new Subelement("signature", "signature", new Class<?>[] { Signature.class }, 6, 0, 1, false, true)). 
build();
}

}
