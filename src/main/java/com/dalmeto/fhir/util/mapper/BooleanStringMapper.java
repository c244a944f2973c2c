/*
 * Converts Boolean values to and from five fixed text forms, each held in its own two-entry BiMap
 * from string to Boolean. The mapTo methods look up the inverse view and the mapFrom methods look
 * up the forward map. A null input, or a string that does not exactly match a key, gives null.
 * Only the true/false form ignores case on input.
 */
package com.dalmeto.fhir.util.mapper;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

public class BooleanStringMapper {

	
	/**
	 * These maps are filled once in the static block and never changed afterwards, so each one
	 * stays a one-to-one pairing that works in both directions.
	 */
	private static BiMap<String, Boolean> biMap01 = HashBiMap.create();

	private static BiMap<String, Boolean> biMapJN = HashBiMap.create();
	private static BiMap<String, Boolean> biMapJaNein = HashBiMap.create();
	private static BiMap<String, Boolean> biMapTrueFalse = HashBiMap.create();
	private static BiMap<String, Boolean> biMapX = HashBiMap.create();

	
	static {
		biMap01.put("0", Boolean.FALSE);
		biMap01.put("1", Boolean.TRUE);

		biMapJN.put("N", Boolean.FALSE);
		biMapJN.put("J", Boolean.TRUE);
		
		biMapJaNein.put("Nein", Boolean.FALSE);
		biMapJaNein.put("Ja", Boolean.TRUE);
		
		biMapTrueFalse.put("false", Boolean.FALSE);
		biMapTrueFalse.put("true", Boolean.TRUE);

		// The empty string is the key for false, so mapToXorEmpty(false) returns "" and only "" or
		// "X" map back to a Boolean; a blank such as " " gives null.
		biMapX.put("", Boolean.FALSE);
		biMapX.put("X", Boolean.TRUE);
	}

	
	
	@Nullable
	public static String mapTo0or1(Boolean bool) {
		return mapToString(bool, biMap01);
	}

	
	@Nullable
	public static String mapToJorN(Boolean bool) {
		return mapToString(bool, biMapJN);
	}

	
	@Nullable
	public static String mapToJaOrNein(Boolean bool) {
		return mapToString(bool, biMapJaNein);
	}

	
	@Nullable
	public static String mapToTrueOrFalse(Boolean bool) {
		return mapToString(bool, biMapTrueFalse);
	}

	
	@Nullable
	public static String mapToXorEmpty(Boolean bool) {
		return mapToString(bool, biMapX);
	}


	@Nullable
	public static Boolean mapFrom0or1(String string) {
		return mapToBoolean(string, biMap01);
	}

	
	@Nullable
	public static Boolean mapFromJorN(String string) {
		return mapToBoolean(string, biMapJN);
	}

	
	@Nullable
	public static Boolean mapFromJaOrNein(String string) {
		return mapToBoolean(string, biMapJaNein);
	}

	
	@Nullable
	public static Boolean mapFromTrueOrFalse(String string) {
		// Lower-casing lets "TRUE" or "False" match; the other forms are case-sensitive, so for
		// example "j" maps to null.
		string = string != null ? string.toLowerCase() : null;
		return mapToBoolean(string, biMapTrueFalse);
	}

	
	@Nullable
	public static Boolean mapFromXorEmpty(String string) {
		return mapToBoolean(string, biMapX);
	}

	
	private static String mapToString(Boolean bool, BiMap<String, Boolean> biMap) {
		if(bool == null) {
			return null;
		}
		else {
			// The inverse view maps each Boolean back to its one string, e.g. TRUE to "1" in
			// biMap01.
			return biMap.inverse().get(bool);
		}
	}
	
	
	private static Boolean mapToBoolean(String string, BiMap<String, Boolean> biMap) {
		if(string == null) {
			return null;
		}
		else if(!biMap.containsKey(string)) {
			return null;
		}
		else {
			return biMap.get(string);
		}
	}
	

}
