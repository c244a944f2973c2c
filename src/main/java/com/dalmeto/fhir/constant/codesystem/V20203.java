/*
 * Models the v2-0203 identifier-type code system as an enum that implements ICodeSystem. Each
 * constant stores its code and display. The system URL and version are shared by all of them. A
 * static map keyed by code lets callers turn a raw code or the first coding of a CodeableConcept
 * back into a constant, and the getters feed code, display, system and version to code that works
 * through ICodeSystem.
 */
package com.dalmeto.fhir.constant.codesystem;

import com.dalmeto.fhir.annotation.FhirUrl;
import com.dalmeto.fhir.base.base.ICodeSystem;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hl7.fhir.r4.model.CodeableConcept;

/**
 * The annotation and getSystem both point at SYSTEM, so changing that one constant moves both.
 */
@FhirUrl(V20203.SYSTEM)
public enum V20203 implements ICodeSystem {

    /**
     * Every constant's code equals its name except NNXXX, whose code keeps lower-case letters;
     * lookups always go by the code string.
     */
    AC("AC", "Accreditation/Certification Identifier"),
    ACSN("ACSN", "Accession ID"),
    AM("AM", "American Express"),
    AMA("AMA", "American Medical Association Number"),
    AN("AN", "Account number"),
    ANC("ANC", "Account number Creditor"),
    AND("AND", "Account number debitor"),
    ANON("ANON", "Anonymous identifier"),
    ANT("ANT", "Temporary Account Number"),
    APRN("APRN", "Advanced Practice Registered Nurse number"),
    ASID("ASID", "Ancestor Specimen ID"),
    BA("BA", "Bank Account Number"),
    BC("BC", "Bank Card Number"),
    BCFN("BCFN", "Birth Certificate File Number"),
    BCT("BCT", "Birth Certificate"),
    BR("BR", "Birth registry number"),
    BRN("BRN", "Breed Registry Number"),
    BSNR("BSNR", "Primary physician office number"),
    CC("CC", "Cost Center number"),
    CONM("CONM", "Change of Name Document"),
    CY("CY", "County number"),
    CZ("CZ", "Citizenship Card"),
    DC("DC", "Death Certificate ID"),
    DCFN("DCFN", "Death Certificate File Number"),
    DDS("DDS", "Dentist license number"),
    DEA("DEA", "Drug Enforcement Administration registration number"),
    DFN("DFN", "Drug Furnishing or prescriptive authority Number"),
    DI("DI", "Diner's Club card"),
    DL("DL", "Driver's license number"),
    DN("DN", "Doctor number"),
    DO("DO", "Osteopathic License number"),
    DP("DP", "Diplomatic Passport"),
    DPM("DPM", "Podiatrist license number"),
    DR("DR", "Donor Registration Number"),
    DS("DS", "Discover Card"),
    EI("EI", "Employee number"),
    EN("EN", "Employer number"),
    ESN("ESN", "Staff Enterprise Number"),
    FDR("FDR", "Fetal Death Report ID"),
    FDRFN("FDRFN", "Fetal Death Report File Number"),
    FI("FI", "Facility ID"),
    FILL("FILL", "Filler Identifier"),
    GI("GI", "Guarantor internal identifier"),
    GL("GL", "General ledger number"),
    GN("GN", "Guarantor external  identifier"),
    HC("HC", "Health Card Number"),
    IND("IND", "Indigenous/Aboriginal"),
    JHN("JHN", "Jurisdictional health number (Canada)"),
    LACSN("LACSN", "Laboratory Accession ID"),
    LANR("LANR", "Lifelong physician number"),
    LI("LI", "Labor and industries number"),
    LN("LN", "License number"),
    LR("LR", "Local Registry ID"),
    MA("MA", "Patient Medicaid number"),
    MB("MB", "Member Number"),
    MC("MC", "Patient's Medicare number"),
    MCD("MCD", "Practitioner Medicaid number"),
    MCN("MCN", "Microchip Number"),
    MCR("MCR", "Practitioner Medicare number"),
    MCT("MCT", "Marriage Certificate"),
    MD("MD", "Medical License number"),
    MI("MI", "Military ID number"),
    MR("MR", "Medical record number"),
    MRT("MRT", "Temporary Medical Record Number"),
    MS("MS", "MasterCard"),
    NBSNR("NBSNR", "Secondary physician office number"),
    NCT("NCT", "Naturalization Certificate"),
    NE("NE", "National employer identifier"),
    NH("NH", "National Health Plan Identifier"),
    NI("NI", "National unique individual identifier"),
    NII("NII", "National Insurance Organization Identifier"),
    NIIP("NIIP", "National Insurance Payor Identifier (Payor)"),
    /**
     * Lookups need the code "NNxxx": fromCode("NNxxx") returns NNXXX, while fromCode("NNXXX")
     * returns null. The display is kept character for character, including its run of spaces.
     */
    NNXXX("NNxxx", "National Person Identifier where the xxx is the ISO table 3166 3-character (alphabetic)        country code"),
    NP("NP", "Nurse practitioner number"),
    NPI("NPI", "National provider identifier"),
    OBI("OBI", "Observation Instance Identifier"),
    OD("OD", "Optometrist license number"),
    PA("PA", "Physician Assistant number"),
    PC("PC", "Parole Card"),
    PCN("PCN", "Penitentiary/correctional institution Number"),
    PE("PE", "Living Subject Enterprise Number"),
    PEN("PEN", "Pension Number"),
    PHC("PHC", "Public Health Case Identifier"),
    PHE("PHE", "Public Health Event Identifier"),
    PHO("PHO", "Public Health Official ID"),
    PI("PI", "Patient internal identifier"),
    PLAC("PLAC", "Placer Identifier"),
    PN("PN", "Person number"),
    PNT("PNT", "Temporary Living Subject Number"),
    PPIN("PPIN", "Medicare/CMS Performing Provider Identification Number"),
    PPN("PPN", "Passport number"),
    PRC("PRC", "Permanent Resident Card Number"),
    PRN("PRN", "Provider number"),
    PT("PT", "Patient external identifier"),
    QA("QA", "QA number"),
    RI("RI", "Resource identifier"),
    RN("RN", "Registered Nurse Number"),
    RPH("RPH", "Pharmacist license number"),
    RR("RR", "Railroad Retirement number"),
    RRI("RRI", "Regional registry ID"),
    RRP("RRP", "Railroad Retirement Provider"),
    SB("SB", "Social Beneficiary Identifier"),
    SID("SID", "Specimen ID"),
    SL("SL", "State license"),
    SN("SN", "Subscriber Number"),
    SNBSN("SNBSN", "State assigned NDBS card Identifier"),
    SNO("SNO", "Serial Number"),
    SP("SP", "Study Permit"),
    SR("SR", "State registry ID"),
    SS("SS", "Social Security number"),
    STN("STN", "Shipment Tracking Number"),
    TAX("TAX", "Tax ID number"),
    TN("TN", "Treaty Number/ (Canada)"),
    TPR("TPR", "Temporary Permanent Resident (Canada)"),
    TRL("TRL", "Training License Number"),
    U("U", "Unspecified identifier"),
    UDI("UDI", "Universal Device Identifier"),
    UPIN("UPIN", "Medicare/CMS (formerly HCFA)'s Universal Physician Identification numbers"),
    USID("USID", "Unique Specimen ID"),
    VN("VN", "Visit number"),
    VP("VP", "Visitor Permit"),
    VS("VS", "VISA"),
    WC("WC", "WIC identifier"),
    WCN("WCN", "Workers' Comp Number"),
    WP("WP", "Work Permit"),
    XV("XV", "Health Plan Identifier"),
    XX("XX", "Organization identifier");

    // System ---------------------------------------------------------------------------------------------------------

    static final String SYSTEM = "http://terminology.hl7.org/CodeSystem/v2-0203";
    /**
     * One version string for the code system, returned unchanged by getVersion on every constant.
     */
    private static final String VERSION = "2.9";

    // Instance -------------------------------------------------------------------------------------------------------

    private final String code;
    /**
     * Returned by both getDisplay and toString.
     */
    private final String display;

    // Constructors ---------------------------------------------------------------------------------------------------

    private V20203(final String code, final String display) {
        this.code = code;
        this.display = display;
    }

    // Methods --------------------------------------------------------------------------------------------------------

    // Hashmap for fast lookup -------------------------------

    private static final Map<String, V20203> CODE_TO_ENUM = Stream.of(V20203.values())
            .collect(Collectors.toMap(e -> e.getCode(), e -> e));

    /**
     * A case-sensitive HashMap lookup that returns null for an unknown or null code, for example
     * "mr" misses and "MR" gives MR. Adding a constant whose code repeats an existing one makes
     * toMap throw IllegalStateException while the class initializes, and every later use of V20203
     * then fails.
     */
    public static V20203 fromCode(final String code) {
        return CODE_TO_ENUM.get(code);
    }

    /**
     * Only the code of the first coding counts, and its system is not compared with SYSTEM, so a
     * coding from any system whose code is "XX" maps to XX; a concept without codings normally
     * yields null.
     */
    public static V20203 fromCodeableConcept(final CodeableConcept cc) {
        return CODE_TO_ENUM.get(cc.getCodingFirstRep().getCode());
    }

    // Getter -------------------------------

    @Override
    public String getSystem() {
        return SYSTEM;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    // toString -------------------------------

    @Override
    public String toString() {
        // Returns the display text, so MR prints as "Medical record number"; code that needs the
        // constant name must call name(), and code that needs the wire value must call getCode().
        return display;
    }

    /**
     * A static way to reach the same URL as getSystem without picking a constant.
     */
    public static String getSystemUrl() {
        return SYSTEM;
    }
}
