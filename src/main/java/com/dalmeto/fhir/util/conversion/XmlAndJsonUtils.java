/*
 * Converts every JSON file that FileUtils finds under a directory into an XML file at the same
 * path with the .xml ending, using JsonToXmlConverter for each one. Paths ending in package.json
 * are skipped. Any read, conversion or write failure propagates as a RuntimeException and stops
 * the files that remain.
 */
package com.dalmeto.fhir.util.conversion;

import com.dalmeto.fhir.util.FileUtils;

import java.nio.file.Path;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlAndJsonUtils {
	
    private static final Logger LOG = LoggerFactory.getLogger(XmlAndJsonUtils.class);

    
    private XmlAndJsonUtils() {
    }

    
    public static void jsonToXml(Path directoryToScanForJsons) {

        Collection<Path> jsons = FileUtils.findJsonFiles(directoryToScanForJsons);

        for (Path jsonPath : jsons) {
        	if(jsonPath.toString().endsWith("package.json")) {
        		continue;
        	}
            Path xmlPath = replaceJsonWithXmlEnding(jsonPath);
            JsonToXmlConverter.from(jsonPath).writeFile(xmlPath);
            LOG.info("converted " + jsonPath + " to " + xmlPath);
        }
        LOG.info("Conversion done");
    }
    
    
    private static Path replaceJsonWithXmlEnding(Path jsonPath) {
    	// Only the file name's ".json" suffix is replaced, so a/b.json.d/c.json becomes
    	// a/b.json.d/c.xml.
    	return jsonPath.resolveSibling(jsonPath.getFileName().toString().replaceAll("\\.json$", ".xml"));
    }

    
}
