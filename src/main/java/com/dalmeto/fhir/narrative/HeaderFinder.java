/*
 * Strategy that derives the bold header text for a resource's narrative.
 */
package com.dalmeto.fhir.narrative;

import com.dalmeto.fhir.base.base.FhirInterface;

public interface HeaderFinder
{
    String findHeader(FhirInterface fhir);
}
