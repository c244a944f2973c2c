package com.dalmeto.fhir.base.base.lookup;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.CanonicalType;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.ContactDetail;
import org.hl7.fhir.r4.model.DataRequirement;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DateType;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.Duration;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.EvidenceVariable;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.IntegerType;
import org.hl7.fhir.r4.model.MarkdownType;
import org.hl7.fhir.r4.model.MolecularSequence;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.OperationOutcome;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.Parameters;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Quantity;
import org.hl7.fhir.r4.model.RelatedArtifact;
import org.hl7.fhir.r4.model.RequestGroup;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.StringType;
import org.hl7.fhir.r4.model.SubstanceNucleicAcid;
import org.hl7.fhir.r4.model.SubstancePolymer;
import org.hl7.fhir.r4.model.SubstanceProtein;
import org.hl7.fhir.r4.model.SubstanceReferenceInformation;
import org.hl7.fhir.r4.model.SubstanceSourceMaterial;
import org.hl7.fhir.r4.model.SubstanceSpecification;
import org.hl7.fhir.r4.model.UriType;

/**
 * Lookup tables from element name to Subelement, one private getter per FHIR R4 type. Across every
 * table the map key equals the first constructor argument, and the fourth argument counts 0, 1, 2,
 * … in put order with no gaps. Adding or removing an entry means renumbering the entries after it.
 */
public class HapiLookUpMap {

	/**
	 * Entries such as moiety, property, structure, code and name carry an empty class array. A
	 * lookup on them yields no type to check against, so callers must handle an array of length
	 * zero.
	 */
	private static Map<String, Subelement> getSubstanceSpecificationMap() {
		// ImmutableMap.Builder rejects a repeated key only when build() runs, and it throws
		// IllegalArgumentException then. Since the map is rebuilt on each call, a duplicate fails
		// on the first call, not at class load.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, 1, false, true))
				.put("type",
						new Subelement("type", "type", new Class<?>[] { CodeableConcept.class }, 1, 0, 1, false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeableConcept.class }, 2, 0, 1, false,
						true))
				.put("domain",
						new Subelement("domain", "domain", new Class<?>[] { CodeableConcept.class }, 3, 0, 1, false, true))
				.put("description",
						new Subelement("description", "description", new Class<?>[] { StringType.class }, 4, 0, 1, false, true))
				.put("source", new Subelement("source", "source", new Class<?>[] { DocumentReference.class }, 5, 0, -1, false,
						true))
				.put("comment",
						new Subelement("comment", "comment", new Class<?>[] { StringType.class }, 6, 0, 1, false, true))
				.put("moiety", new Subelement("moiety", "moiety", new Class<?>[] {}, 7, 0, -1, false, true))
				.put("property", new Subelement("property", "property", new Class<?>[] {}, 8, 0, -1, false, true))
				.put("referenceInformation",
						new Subelement("referenceInformation", "referenceInformation",
								new Class<?>[] { SubstanceReferenceInformation.class }, 9, 0, 1, false, true))
				.put("structure",
						new Subelement("structure", "structure", new Class<?>[] {}, 10, 0, 1, false, true))
				.put("code", new Subelement("code", "code", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("name", new Subelement("name", "name", new Class<?>[] {}, 12, 0, -1, false, true))
				.put("molecularWeight",
						new Subelement("molecularWeight", "molecularWeight",
								new Class<?>[] { SubstanceSpecification.SubstanceSpecificationStructureIsotopeMolecularWeightComponent.class }, 13, 0, -1, false,
								true))
				.put("relationship", new Subelement("relationship", "relationship", new Class<?>[] {}, 14, 0, -1, false, true))
				.put("nucleicAcid",
						new Subelement("nucleicAcid", "nucleicAcid", new Class<?>[] { SubstanceNucleicAcid.class }, 15, 0, 1, false,
								true))
				.put("polymer", new Subelement("polymer", "polymer", new Class<?>[] { SubstancePolymer.class }, 16, 0, 1, false,
						true))
				.put("protein", new Subelement("protein", "protein", new Class<?>[] { SubstanceProtein.class }, 17, 0, 1, false,
						true))
				.put("sourceMaterial",
						new Subelement("sourceMaterial", "sourceMaterial", new Class<?>[] { SubstanceSourceMaterial.class }, 18, 0, 1,
								false, true))
				.build();
	}

	/**
	 * Index 0 starts at purpose, and the table holds fewer elements than the full resource. The
	 * fourth value counts positions within this table only, not within the resource's element
	 * list.
	 */
	private static Map<String, Subelement> getCapabilityStatementMap() {
		// kind and fhirVersion are 1, 1 and format is 1, -1. These are the required elements in
		// this table, and format may also repeat.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 0, 0, 1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 1, 0, 1, false, false))
				.put("kind", new Subelement("kind", "kind", new Class<?>[] { CodeType.class }, 2, 1, 1, false, true))
				.put("instantiates",
						new Subelement("instantiates", "instantiates", new Class<?>[] { CanonicalType.class }, 3, 0, -1, false, true))
				.put("imports",
						new Subelement("imports", "imports", new Class<?>[] { CanonicalType.class }, 4, 0, -1, false, true))
				.put("software", new Subelement("software", "software", new Class<?>[] {}, 5, 0, 1, false, true))
				.put("implementation",
						new Subelement("implementation", "implementation", new Class<?>[] {}, 6, 0, 1, false, true))
				.put("fhirVersion",
						new Subelement("fhirVersion", "fhirVersion", new Class<?>[] { CodeType.class }, 7, 1, 1, false, true))
				.put("format", new Subelement("format", "format", new Class<?>[] { CodeType.class }, 8, 1, -1, false, true))
				.put("patchFormat",
						new Subelement("patchFormat", "patchFormat", new Class<?>[] { CodeType.class }, 9, 0, -1, false, true))
				.put("implementationGuide",
						new Subelement("implementationGuide", "implementationGuide", new Class<?>[] { CanonicalType.class }, 10, 0, -1,
								false, true))
				.put("rest", new Subelement("rest", "rest", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("messaging", new Subelement("messaging", "messaging", new Class<?>[] {}, 12, 0, -1, false, true))
				.put("document", new Subelement("document", "document", new Class<?>[] {}, 13, 0, -1, false, true))
				.build();
	}

	/**
	 * The fifth and sixth values follow FHIR cardinality, with -1 standing for an unbounded upper
	 * limit. For example, population, exposure, exposureAlternative and outcome are 1, 1, one
	 * required value each, while identifier is 0, -1, optional and repeatable.
	 */
	private static Map<String, Subelement> getEffectEvidenceSynthesisMap() {
		// Every getter creates a new builder and map on each call, and nothing is cached. Two
		// calls give equal maps that are not necessarily the same instance.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 1, 0, -1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("approvalDate",
						new Subelement("approvalDate", "approvalDate", new Class<?>[] { DateType.class }, 3, 0, 1, false, false))
				.put("lastReviewDate",
						new Subelement("lastReviewDate", "lastReviewDate", new Class<?>[] { DateType.class }, 4, 0, 1, false, false))
				.put("effectivePeriod",
						new Subelement("effectivePeriod", "effectivePeriod", new Class<?>[] { Period.class }, 5, 0, 1, false, true))
				.put("topic", new Subelement("topic", "topic", new Class<?>[] { CodeableConcept.class }, 6, 0, -1, false, false))
				.put("author",
						new Subelement("author", "author", new Class<?>[] { ContactDetail.class }, 7, 0, -1, false, false))
				.put("editor",
						new Subelement("editor", "editor", new Class<?>[] { ContactDetail.class }, 8, 0, -1, false, false))
				.put("reviewer",
						new Subelement("reviewer", "reviewer", new Class<?>[] { ContactDetail.class }, 9, 0, -1, false, false))
				.put("endorser",
						new Subelement("endorser", "endorser", new Class<?>[] { ContactDetail.class }, 10, 0, -1, false, false))
				.put("relatedArtifact",
						new Subelement("relatedArtifact", "relatedArtifact", new Class<?>[] { RelatedArtifact.class }, 11, 0, -1, false,
								false))
				.put("synthesisType",
						new Subelement("synthesisType", "synthesisType", new Class<?>[] { CodeableConcept.class }, 12, 0, 1, false, false))
				.put("studyType",
						new Subelement("studyType", "studyType", new Class<?>[] { CodeableConcept.class }, 13, 0, 1, false, false))
				.put("population",
						new Subelement("population", "population", new Class<?>[] { EvidenceVariable.class }, 14, 1, 1, false, true))
				.put("exposure",
						new Subelement("exposure", "exposure", new Class<?>[] { EvidenceVariable.class }, 15, 1, 1, false, true))
				.put("exposureAlternative", new Subelement("exposureAlternative", "exposureAlternative",
						new Class<?>[] { EvidenceVariable.class }, 16, 1, 1, false, true))
				.put("outcome", new Subelement("outcome", "outcome", new Class<?>[] { EvidenceVariable.class }, 17, 1, 1, false, true))
				.put("sampleSize", new Subelement("sampleSize", "sampleSize", new Class<?>[] {}, 18, 0, 1, false, false))
				.put("resultsByExposure",
						new Subelement("resultsByExposure", "resultsByExposure", new Class<?>[] {}, 19, 0, -1, false, false))
				.put("effectEstimate",
						new Subelement("effectEstimate", "effectEstimate", new Class<?>[] {}, 20, 0, -1, false, true))
				.put("certainty", new Subelement("certainty", "certainty", new Class<?>[] {}, 21, 0, -1, false, false))
				.build();
	}

	/**
	 * Entries that list more than one class, such as module and subject, accept any of the listed
	 * types. Code reading the class array must not assume it holds a single element. The first
	 * boolean is true for status here and in the Encounter table, and false everywhere else shown.
	 */
	private static Map<String, Subelement> getGuidanceResponseMap() {
		// dataRequirement is last at index 14. A new entry appended here takes 15.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("requestIdentifier", new Subelement("requestIdentifier", "requestIdentifier", new Class<?>[] { Identifier.class },
						0, 0, 1, false, true))
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 1, 0, -1, false, true))
				.put("module",
						new Subelement("module", "module", new Class<?>[] { UriType.class, CanonicalType.class, CodeableConcept.class }, 2, 1, 1,
								false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 3, 1, 1, true, true))
				.put("subject", new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 4, 0, 1, false, false))
				.put("encounter", new Subelement("encounter", "encounter", new Class<?>[] { Encounter.class }, 5, 0, 1, false, false))
				.put("occurrenceDateTime", new Subelement("occurrenceDateTime", "occurrenceDateTime", new Class<?>[] { DateTimeType.class },
						6, 0, 1, false, false))
				.put("performer",
						new Subelement("performer", "performer", new Class<?>[] { Device.class }, 7, 0, 1, false, false))
				.put("reasonCode",
						new Subelement("reasonCode", "reasonCode", new Class<?>[] { CodeableConcept.class }, 8, 0, -1, false, false))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class<?>[] { Condition.class, Observation.class, DiagnosticReport.class, DocumentReference.class }, 9, 0, -1,
						false, false))
				.put("note", new Subelement("note", "note", new Class<?>[] { Annotation.class }, 10, 0, -1, false, false))
				.put("evaluationMessage",
						new Subelement("evaluationMessage", "evaluationMessage", new Class<?>[] { OperationOutcome.class }, 11, 0, -1,
								false, false))
				.put("outputParameters",
						new Subelement("outputParameters", "outputParameters", new Class<?>[] { Parameters.class }, 12, 0, 1, false, false))
				.put("result", new Subelement("result", "result", new Class<?>[] { CarePlan.class, RequestGroup.class }, 13, 0, 1, false,
						false))
				.put("dataRequirement", new Subelement("dataRequirement", "dataRequirement", new Class<?>[] { DataRequirement.class }, 14,
						0, -1, false, false))
				.build();
	}

	/**
	 * Builds an empty map, so get returns null for every name. Callers cannot treat a null lookup
	 * as proof that the type is unknown, because this type resolves yet holds no elements.
	 */
	private static Map<String, Subelement> getAgeMap() {
		// No put calls are made, so build() returns an empty ImmutableMap.
		return new ImmutableMap.Builder<String, Subelement>()
				.build();
	}

	/**
	 * As in the Encounter table, "import" pairs with "import_" because import is a Java reserved
	 * word. Any other element whose name is a keyword needs the same trailing underscore in the
	 * second argument only.
	 */
	private static Map<String, Subelement> getStructureMapMap() {
		// group is 1, -1, so at least one is required and it may repeat. structure and group list
		// no class.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier", new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 1, 0, 1, false, false))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, false))
				.put("structure", new Subelement("structure", "structure", new Class<?>[] {}, 3, 0, -1, false, true))
				.put("import",
						new Subelement("import", "import_", new Class<?>[] { CanonicalType.class }, 4, 0, -1, false, true))
				.put("group", new Subelement("group", "group", new Class<?>[] {}, 5, 1, -1, false, true))
				.build();
	}

	/**
	 * type and name are both 1, 1, required and single. contact is optional and repeatable.
	 */
	private static Map<String, Subelement> getContributorMap() {
		// The indexes run 0 to 2 in put order.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 0, 1, 1, false, true))
				.put("name", new Subelement("name", "name", new Class<?>[] { StringType.class }, 1, 1, 1, false, true))
				.put("contact",
						new Subelement("contact", "contact", new Class<?>[] { ContactDetail.class }, 2, 0, -1, false, true))
				.build();
	}

	/**
	 * All four elements are 0, 1, so each is optional and a value may have none of them set.
	 */
	private static Map<String, Subelement> getReferenceMap() {
		// The first boolean is false for every entry in this table.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("reference", new Subelement("reference", "reference", new Class<?>[] { StringType.class }, 0, 0, 1, false, true))
				.put("type", new Subelement("type", "type", new Class<?>[] { UriType.class }, 1, 0, 1, false, true))
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 2, 0, 1, false, true))
				.put("display", new Subelement("display", "display", new Class<?>[] { StringType.class }, 3, 0, 1, false, true))
				.build();
	}

	/**
	 * repeat lists no class, while event and code each list exactly one.
	 */
	private static Map<String, Subelement> getTimingMap() {
		// The indexes run 0 to 2 in put order.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("event", new Subelement("event", "event", new Class<?>[] { DateTimeType.class }, 0, 0, -1, false, true))
				.put("repeat", new Subelement("repeat", "repeat", new Class<?>[] {}, 1, 0, 1, false, true))
				.put("code", new Subelement("code", "code", new Class<?>[] { CodeableConcept.class }, 2, 0, 1, false, true))
				.build();
	}

	/**
	 * The key "class" maps to the second argument "class_" because class is a reserved word in
	 * Java and cannot be a field or method name. Keep the key as the FHIR element name and only
	 * the second argument suffixed.
	 */
	private static Map<String, Subelement> getEncounterMap() {
		// status and class are the only required elements here, both 1, 1. status is the only
		// entry whose first boolean is true. subject and reasonReference list several allowed
		// classes.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("status", new Subelement("status", "status", new Class<?>[] { CodeType.class }, 1, 1, 1, true, true))
				.put("statusHistory", new Subelement("statusHistory", "statusHistory", new Class<?>[] {}, 2, 0, -1, false, false))
				.put("class", new Subelement("class", "class_", new Class<?>[] { Coding.class }, 3, 1, 1, false, true))
				.put("classHistory", new Subelement("classHistory", "classHistory", new Class<?>[] {}, 4, 0, -1, false, false))
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeableConcept.class }, 5, 0, -1, false, true))
				.put("serviceType",
						new Subelement("serviceType", "serviceType", new Class<?>[] { CodeableConcept.class }, 6, 0, 1, false, true))
				.put("priority", new Subelement("priority", "priority", new Class<?>[] { CodeableConcept.class }, 7, 0, 1, false, false))
				.put("subject",
						new Subelement("subject", "subject", new Class<?>[] { Patient.class, Group.class }, 8, 0, 1, false, true))
				.put("episodeOfCare",
						new Subelement("episodeOfCare", "episodeOfCare", new Class<?>[] { EpisodeOfCare.class }, 9, 0, -1, false, true))
				.put("basedOn",
						new Subelement("basedOn", "basedOn", new Class<?>[] { ServiceRequest.class }, 10, 0, -1, false, false))
				.put("participant", new Subelement("participant", "participant", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("appointment",
						new Subelement("appointment", "appointment", new Class<?>[] { Appointment.class }, 12, 0, -1, false, true))
				.put("period", new Subelement("period", "period", new Class<?>[] { Period.class }, 13, 0, 1, false, false))
				.put("length", new Subelement("length", "length", new Class<?>[] { Duration.class }, 14, 0, 1, false, false))
				.put("reasonCode",
						new Subelement("reasonCode", "reasonCode", new Class<?>[] { CodeableConcept.class }, 15, 0, -1, false, true))
				.put("reasonReference", new Subelement("reasonReference", "reasonReference",
						new Class<?>[] { Condition.class, Procedure.class, Observation.class, ImmunizationRecommendation.class }, 16, 0, -1,
						false, true))
				.put("diagnosis", new Subelement("diagnosis", "diagnosis", new Class<?>[] {}, 17, 0, -1, false, true))
				.put("account", new Subelement("account", "account", new Class<?>[] { Account.class }, 18, 0, -1, false, false))
				.put("hospitalization",
						new Subelement("hospitalization", "hospitalization", new Class<?>[] {}, 19, 0, 1, false, false))
				.put("location", new Subelement("location", "location", new Class<?>[] {}, 20, 0, -1, false, false))
				.put("serviceProvider",
						new Subelement("serviceProvider", "serviceProvider", new Class<?>[] { Organization.class }, 21, 0, 1, false, false))
				.put("partOf", new Subelement("partOf", "partOf", new Class<?>[] { Encounter.class }, 22, 0, 1, false, false))
				.build();
	}

	/**
	 * coordinateSystem is the only required element, at 1, 1. Elements with an empty class array
	 * are referenceSeq, variant, quality, repository and structureVariant.
	 */
	private static Map<String, Subelement> getMolecularSequenceMap() {
		// Every entry here has its second boolean set to true.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("type", new Subelement("type", "type", new Class<?>[] { CodeType.class }, 1, 0, 1, false, true))
				.put("coordinateSystem",
						new Subelement("coordinateSystem", "coordinateSystem", new Class<?>[] { IntegerType.class }, 2, 1, 1, false, true))
				.put("patient", new Subelement("patient", "patient", new Class<?>[] { Patient.class }, 3, 0, 1, false, true))
				.put("specimen", new Subelement("specimen", "specimen", new Class<?>[] { Specimen.class }, 4, 0, 1, false, true))
				.put("device", new Subelement("device", "device", new Class<?>[] { Device.class }, 5, 0, 1, false, true))
				.put("performer",
						new Subelement("performer", "performer", new Class<?>[] { Organization.class }, 6, 0, 1, false, true))
				.put("quantity", new Subelement("quantity", "quantity", new Class<?>[] { Quantity.class }, 7, 0, 1, false, true))
				.put("referenceSeq", new Subelement("referenceSeq", "referenceSeq", new Class<?>[] {}, 8, 0, 1, false, true))
				.put("variant", new Subelement("variant", "variant", new Class<?>[] {}, 9, 0, -1, false, true))
				.put("observedSeq",
						new Subelement("observedSeq", "observedSeq", new Class<?>[] { StringType.class }, 10, 0, 1, false, true))
				.put("quality", new Subelement("quality", "quality", new Class<?>[] {}, 11, 0, -1, false, true))
				.put("readCoverage",
						new Subelement("readCoverage", "readCoverage", new Class<?>[] { IntegerType.class }, 12, 0, 1, false, true))
				.put("repository", new Subelement("repository", "repository", new Class<?>[] {}, 13, 0, -1, false, true))
				.put("pointer", new Subelement("pointer", "pointer", new Class<?>[] { MolecularSequence.class }, 14, 0, -1, false, true))
				.put("structureVariant",
						new Subelement("structureVariant", "structureVariant", new Class<?>[] {}, 15, 0, -1, false, true))
				.build();
	}

	/**
	 * event is 1, 1 yet lists two classes, Coding and UriType, so exactly one value of either type
	 * is expected.
	 */
	private static Map<String, Subelement> getMessageDefinitionMap() {
		// Iteration over the built map follows put order, which here matches the fourth value from
		// 0 to 11.
		return new ImmutableMap.Builder<String, Subelement>()
				.put("identifier",
						new Subelement("identifier", "identifier", new Class<?>[] { Identifier.class }, 0, 0, -1, false, true))
				.put("replaces",
						new Subelement("replaces", "replaces", new Class<?>[] { CanonicalType.class }, 1, 0, -1, false, true))
				.put("purpose", new Subelement("purpose", "purpose", new Class<?>[] { MarkdownType.class }, 2, 0, 1, false, true))
				.put("copyright",
						new Subelement("copyright", "copyright", new Class<?>[] { MarkdownType.class }, 3, 0, 1, false, false))
				.put("base", new Subelement("base", "base", new Class<?>[] { CanonicalType.class }, 4, 0, 1, false, true))
				.put("parent", new Subelement("parent", "parent", new Class<?>[] { CanonicalType.class }, 5, 0, -1, false, true))
				.put("event",
						new Subelement("event", "event", new Class<?>[] { Coding.class, UriType.class }, 6, 1, 1, false, true))
				.put("category", new Subelement("category", "category", new Class<?>[] { CodeType.class }, 7, 0, 1, false, true))
				.put("focus", new Subelement("focus", "focus", new Class<?>[] {}, 8, 0, -1, false, true))
				.put("responseRequired",
						new Subelement("responseRequired", "responseRequired", new Class<?>[] { CodeType.class }, 9, 0, 1, false, false))
				.put("allowedResponse", new Subelement("allowedResponse", "allowedResponse", new Class<?>[] {}, 10, 0, -1, false, false))
				.put("graph", new Subelement("graph", "graph", new Class<?>[] { CanonicalType.class }, 11, 0, -1, false, false))
				.build();
	}

}
