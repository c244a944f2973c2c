/*
 * Converts between java.util.Date, the java.time types and text, and between eight-digit date
 * strings and R4 DateType values that keep year, month or day precision. Every conversion to or
 * from local dates and times uses the system default zone captured when the class loads, and null
 * inputs generally give null. The YYYYMMDD and DDMMYYYY parsers read 00 as a missing month or day,
 * and encodeDateTypeYYYYMMDD writes missing parts back as 00, so the two directions agree.
 */
package com.dalmeto.fhir.util.mapper;

import com.dalmeto.fhir.util.NullOrEmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.function.Function;

import javax.annotation.Nullable;

import org.apache.commons.lang3.time.DateUtils;
import org.hl7.fhir.r4.model.DateType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ca.uhn.fhir.model.api.TemporalPrecisionEnum;

public class TimeUtil {

	
	/**
	 * Read once at class load, so a later change of the JVM default zone does not affect these
	 * conversions.
	 */
	private static final ZoneId DEFAULT_ZONE_ID = ZoneId.systemDefault();
	private static final Logger LOG = LoggerFactory.getLogger(TimeUtil.class);

	
	private TimeUtil() {
	}

	
	
	public static LocalDate mapDateToLocalDate(Date date) {
		// The time of day is dropped after the instant is placed in the default zone, so the
		// calendar day can differ from the day in UTC.
		return map(date, e -> e.toInstant().atZone(DEFAULT_ZONE_ID).toLocalDate());
	}

	
	public static Date mapLocalDateToDate(LocalDate localDate) {
		// Uses the first moment of that day in the default zone, which is normally midnight.
		return map(localDate, e -> Date.from(e.atStartOfDay(DEFAULT_ZONE_ID).toInstant()));
	}

	
	public static LocalDateTime mapDatetoLocalDateTime(Date date) {
		return map(date, e -> e.toInstant().atZone(DEFAULT_ZONE_ID).toLocalDateTime());
	}

	
	public static Date mapLocalDateTimeToDate(LocalDateTime ldt) {
		return map(ldt, e -> Date.from(e.atZone(DEFAULT_ZONE_ID).toInstant()));
	}

	
	public static Instant mapDateToInstant(Date date) {
		return map(date, Date::toInstant);
	}

	
	public static Date mapInstantToDate(Instant instant) {
		return map(instant, Date::from);
	}

	
	/**
	 * Shared null guard: a null input returns null without calling the function.
	 */
	private static <T, R> R map(T t, Function<T, R> function) {
		if(t == null) {
			return null;
		}
		else {
			return function.apply(t);
		}
	}
	
	
	/**
	 * Returns a text representation of the Date Object
	 * @param 	date	The date to encode
	 * @param		format The pattern describing the date and time format (SimpleDateFormat syntax)
	 * @return String 	A text representation of the Date object
	 */
	@Nullable
	public static String encodeDate(Date date, String format) {
		if(date == null || NullOrEmptyUtils.isBlank(format)) {
			return null;
		}
		// The German locale decides month and weekday names in the pattern; a new formatter is
		// made on each call, so no formatter instance is shared between threads.
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.GERMAN);
		return formatter.format(date);
	}
	
	public static String encodeDateDefault(Date date) {
		// HH is the 0–23 hour field, so midnight is written as 00:00:00.
		return encodeDate(date, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Returns a Date object from a text representation of a time
	 * @param stringDate	The date time as String object
	 * @param format 	The pattern describing the date and time format (SimpleDateFormat syntax)
	 * @return A java.util.Date object
	 */
	@Nullable
	public static Date parseDate(String stringDate, String format) {
		if(NullOrEmptyUtils.isBlank(stringDate) || NullOrEmptyUtils.isNullOrEmpty(format)) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.GERMAN);
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
			// over into the next year instead of failing.
			return formatter.parse(stringDate);
		} catch (ParseException e) {
			// A parse failure is logged and the method returns null instead of throwing.
			LOG.error("Could not convert string '{}' to actual date datatype when using the format {}!!!", stringDate, format);
			e.printStackTrace();
		}
		return null;
	}

	
	public static String encodeInstantDefault(Instant instant) {
		if (instant != null) {
			// Unlike encodeDateDefault, this puts a comma between the date and the time.
			return encodeDate(Date.from(instant), "yyyy-MM-dd, HH:mm:ss");
		} else {
			return null;
		}
	}

	
	/**
	 * Creates a String containing a timestamp in a specified format.
	 * @param format The pattern describing the date and time format (DateTimeFormatter syntax)
	 * @return String containing a date timestamp in the given format 
	 */
	public static String createTimestampString(String format) {
		if(NullOrEmptyUtils.isBlank(format)) {
			LOG.error("No format specified. Cannot created timestamp. Implementation error");
			throw new RuntimeException();
		}
		// Uses the current local time in the default zone; an invalid pattern makes
		// DateTimeFormatter.ofPattern throw IllegalArgumentException.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(format));
	}
	
	@Nullable
	public static Date createDateFromYear(Integer year) {
		if(NullOrEmptyUtils.isNullOrZero(year)) {
			return null;
		}
		// Values below 100 are read as years in the 2000s, so 24 becomes 2024 and 99 becomes 2099.
		if(year < 100) {
			year = year+2000;
		}
		// GregorianCalendar months are zero-based, so this is January 1st at midnight in the
		// default zone.
		return new GregorianCalendar(year, 0, 1).getTime();
		
	}
	
	@Nullable
	public static Integer obtainYearFromDate(Date date) {
		if(date == null) {
			return null;
		}
		LocalDate localDate = mapDateToLocalDate(date);
		// The year is taken in the default zone, so an instant close to midnight on New Year's Eve
		// can give a different year than it would in UTC.
		return localDate.getYear();
	}

	public static Date addMinutes(Date date, Integer minutes) {
		// If either argument is missing, the input date is returned unchanged.
		if((minutes == null) || (date == null)) {return date;}
		// Commons Lang returns a new Date object, and the input is not modified.
		return DateUtils.addMinutes(date, minutes);

	}

	public static Integer calculateIntervalInMinutes(Date start, Date end) {
		if((start == null) || (end == null)) {return null;}
		long differenceInMilliseconds = end.getTime()-start.getTime();
		// Rounds to the nearest minute: 90 seconds (90000 ms) is 1.5 minutes, which rounds to 2; a
		// negative result means end is before start.
		long differenceInMinutes = Math.round(differenceInMilliseconds/1000.0/60.0);
		return (int) differenceInMinutes;
	}

	public static DateType parseDateTypeYYYYMMDD(String dateString) {
		// Any length other than 8 returns null; the content is not otherwise checked here.
		if (dateString == null || dateString.length() != 8) {
			return  null;
		}

		String year = dateString.substring(0, 4);
		String month = dateString.substring(4, 6);
		String day = dateString.substring(6, 8);

		String result = year;

		// Precision comes from the zeros: with month 00 the result is year-only text YYYY, and
		// with only day 00 it is YYYY-MM; the day is ignored whenever the month is 00.
		if (!month.equals("00")) {
			result += "-" + month;

			// Wenn auch der Tag gesetzt ist (nur wenn Monat auch gesetzt ist)
			if (!day.equals("00")) {
				result += "-" + day;
			}
		}

		return new DateType(result);
	}
	
	public static DateType parseDateTypeDDMMYYYY(String dateString) {
		if (dateString == null || dateString.length() != 8) {
			return  null;
		}

		// Same rule as the YYYYMMDD parser, but the string is read as two day digits, two month
		// digits and four year digits.
		String year = dateString.substring(4, 8);
		String month = dateString.substring(2, 4);
		String day = dateString.substring(0, 2);

		String result = year;

		if (!month.equals("00")) {
			result += "-" + month;

			// Wenn auch der Tag gesetzt ist (nur wenn Monat auch gesetzt ist)
			if (!day.equals("00")) {
				result += "-" + day;
			}
		}

		return new DateType(result);
	}


	public static String encodeDateTypeYYYYMMDD(DateType dateType) {
		if (dateType == null) {
			return null;
		}

		Date date = dateType.getValue();
		TemporalPrecisionEnum precision = dateType.getPrecision();

		// The output is always eight characters, with 00 filling in for a month or day the
		// precision does not carry.
		switch (precision) {
			case YEAR:
				return encodeYearOnly(dateType);
			case MONTH:
				// At month precision the day is always written as 00, matching how the parsers
				// read it.
				return encodeDate(date, "yyyyMM") + "00";
			case DAY:
				return encodeDate(date, "yyyyMMdd");
			default:
				// Any precision finer than a day is rejected instead of being truncated.
				throw new RuntimeException("Cannot encode datetype " + dateType + " with precision: " + dateType.getPrecision());
		}
	}

	private static String encodeYearOnly(DateType dateType) {
		Integer year = dateType.getYear(); 
		// Pads the year with zeros to four digits and then appends 0000 for the missing month and
		// day, e.g. year 987 gives 09870000.
		if (year < 10) {
			return "000" + year + "0000";
		}
		else if (year < 100) {
			return "00" + year + "0000";
		}
		else if (year < 1000) {
			return "0" + year + "0000";
		}
		else if (year < 10000) {
			return year + "0000";
		}
		else {
			throw new RuntimeException("Cannot encode a year larger than 9999 here");
		}
	}
	
	
}
