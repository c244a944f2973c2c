package com.dalmeto.fhir.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util class for {@link BigDecimal}.
 */
public final class BigDecimalUtils {
	private BigDecimalUtils() {
		//only static methods
	}

	/**
	 * NumberFormat is not thread-safe, and this single shared instance is used by every caller, so
	 * the methods using it are synchronized. It parses to BigDecimal and formats every fraction
	 * digit, so no digit is lost either way.
	 */
	private static final DecimalFormat FORMATTER = (DecimalFormat) NumberFormat.getInstance(Locale.GERMAN);

	static {
		FORMATTER.setParseBigDecimal(true);
		FORMATTER.setMaximumFractionDigits(Integer.MAX_VALUE);
	}

	private static final Logger LOG = LoggerFactory.getLogger(BigDecimalUtils.class);


	/**
	 * E.g. will map "1.234,56" to 1234.56 as a {@link BigDecimal}.
	 *
	 * @param numberInGermanFormat Cannot be <code>null</code>.
	 *
	 * @throws IllegalArgumentException If {@code numberInGermanFormat} cannot be mapped.
	 */
	public static synchronized BigDecimal forGerman(String numberInGermanFormat) {
		Objects.requireNonNull(numberInGermanFormat, "numberInGermanFormat may not be null");
		try {
			// German format uses "." for grouping and "," for decimals. The parse stops at the
			// first character it cannot read, so "12abc" is refused as a whole.
			var position = new ParsePosition(0);
			var number = FORMATTER.parse(numberInGermanFormat, position);
			if (number == null || position.getIndex() < numberInGermanFormat.length()) {
				throw new ParseException(numberInGermanFormat, position.getIndex());
			}
			// Going through the text of the parsed BigDecimal keeps every digit, for example
			// 1234.56.
			return new BigDecimal(number.toString());
		} catch (ParseException e) {
			LOG.error("Could not parse {} to a number", numberInGermanFormat);
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * @param bigDecimal Must not be <code>null</code>.
	 *
	 * @throws NullPointerException If {@code bigDecimal} is <code>null</code>.
	 */
	public static synchronized String toGerman(BigDecimal bigDecimal) {
		Objects.requireNonNull(bigDecimal, "bigDecimal may not be null");
		return FORMATTER.format(bigDecimal);
	}

	/**
	 * The same as {@link #toGerman(BigDecimal)} but without the German thousands separators.
	 *
	 * @param bigDecimal Must not be <code>null</code>.
	 *
	 * @throws NullPointerException If {@code bigDecimal} is <code>null</code>.
	 */
	public static String toGermanWithoutDots(BigDecimal bigDecimal) {
		// Example: 1234567,5 is formatted as "1.234.567,5" and then becomes "1234567,5".
		return toGerman(bigDecimal).replace(".", "");
	}

	/**
	 * Converts {@code cent} to Euro.
	 *
	 * <p>E.g. 1234 to 12,34 Euro.</p>
	 *
	 */
	public static BigDecimal centToEuro(int cent) {
		// Example: 1234 / 100 = 12.34. Any int divides exactly by 100, so the division does not
		// throw.
		return new BigDecimal(cent).divide(new BigDecimal(100d));
	}

	/**
	 * @param euro May be <code>null</code>.
	 *
	 * @return <code>0</code> If {@code euro} is <code>null</code>.
	 */
	public static int euroToCent(BigDecimal euro) {
		if (euro != null) {
			// intValue discards the fraction, so 12.345 becomes 1234 rather than being rounded.
			return euro.multiply(new BigDecimal(100)).intValue();
		}
		return 0;
	}

}
