/*
 * Read-only view of a family name as parts and full text; the FhirHierarchy paths place each
 * getter under name.family, and toFamilyElement() builds that element.
 */
package com.dalmeto.fhir.container.name;

import com.dalmeto.fhir.annotation.FhirHierarchy;

import org.hl7.fhir.r4.model.StringType;

public interface IFamilienname {
    @FhirHierarchy(value = "name.family.extension:namenszusatz")
    public String getNamenszusatz();

    @FhirHierarchy(value = "name.family.extension:vorsatzwort")
    public String getVorsatzwort();

    @FhirHierarchy(value = "name.family.extension:nachname")
    public String getNachname();

    @FhirHierarchy(value = "name.family")
    public String getKompletterFamilienname();

    public StringType toFamilyElement();
}
