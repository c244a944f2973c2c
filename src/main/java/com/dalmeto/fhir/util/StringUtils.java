package com.dalmeto.fhir.util;

import java.util.Collection;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Util class for String operations.
 *
 */
public class StringUtils {

	public static final String NEWLINE = System.getProperty("line.separator");


	/**
	 * @return The given {@code string} unchanged if it is <code>null</code>, empty or blank.
	 */
	@Nullable
	public static String capitalize(String string) {
		if (NullOrEmptyUtils.isBlank(string)) {
			return string;
		}
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	/**
	 * @return The given {@code string} unchanged if it is <code>null</code>, empty or blank.
	 */
	@Nullable
	public static String decapitalize(String string) {
		if (NullOrEmptyUtils.isBlank(string)) {
			return string;
		}
		return string.substring(0, 1).toLowerCase() + string.substring(1);
	}

	/**
	 * Escapes backslashes, double quotes and line breaks, so that the text can stand between the
	 * quotes of a Java string literal, e.g. a "b" becomes a \"b\".
	 */
	public static String escapeForJavaString(String string) {
		return string.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	public static boolean isCapitalized(String string) {
		return !string.isEmpty() && Character.isUpperCase(string.charAt(0));
	}

	public static String getNewLineSeparator() {
		return NEWLINE;
	}

	/**
	 * Concatenates all strings to one string with the {@code delimiter}.
	 *
	 * <p>Will filter null or empty strings before.</p>
	 */
	public static String concatenate(String delimiter, String... strings) {
		return Stream.of(strings)
			.filter(s -> !NullOrEmptyUtils.isNullOrEmpty(s))
			.collect(Collectors.joining(delimiter));
	}

	/**
	 * Concatenates all strings to one string with the {@code delimiter}.
	 *
	 * <p>Will filter null or empty strings before.</p>
	 *
	 */
	public static String concatenate(String delimiter, Collection<String> collection) {
		return collection.stream()
			.filter(s -> !NullOrEmptyUtils.isNullOrEmpty(s))
			.collect(Collectors.joining(delimiter));
	}

	/**
	 * @return <code>null</code> if {@code string} is <code>null</code> or empty.
	 */
	@Nullable
	public static byte[] toBase64(String string) {
		if (!NullOrEmptyUtils.isNullOrEmpty(string)) {
			return Base64.decodeBase64(string);
		}
		return null;
	}

	/**
	 * @return <code>null</code> if {@code byteArray} is <code>null</code>.
	 */
	@Nullable
	public static String fromBase64(byte[] byteArray) {
		if (byteArray != null) {
			return Base64.encodeBase64String(byteArray);
		}
		return null;
	}

	/**
	 * @return <code>null</code> if {@code string} cannot be parsed to double.
	 */
	@Nullable
	public static Double parseToDoubleOrNull(String string) {
		if (NumberUtils.isCreatable(string)) {
			try {
				return Double.parseDouble(string);
			} catch (NumberFormatException e) {
				// isCreatable also accepts hex literals and type suffixes such as 0x1A or 1L
				return null;
			}
		}
		return null;
	}

	/**
	 * Will use a regular expression to check if the given {@code string} is a valid number, before parsing.
	 *
	 * @param string
	 *            This only works for numbers without decimal numbers (German or otherwise). Otherwise, the result is
	 *            always <code>null</code>.
	 *
	 * @return <code>null</code> if {@code string} cannot be parsed to integer.
	 */
	@Nullable
	public static Integer parseToIntegerOrNull(String string) {
		if (NullOrEmptyUtils.isBlank(string)) {
			return null;
		}
		if (string.matches("-?(0|[1-9]\\d*)")) {
			try {
				return Integer.parseInt(string);
			} catch (NumberFormatException e) {
				//out of the int range
				return null;
			}
		}
		return null;
	}

	/**
	 * Will limit the length of {@code string} to {@code maxLength}.
	 *
	 * @return <code>null</code> if {@code string} is <code>null</code>.
	 */
	@Nullable
	public static String limitToLength(String string, int maxLength) {
		if (string != null && string.length() > maxLength) {
			return string.substring(0, maxLength);
		}
		return string;
	}

	/**
	 * Will limit the length of {@code string} to {@code maxLength}.
	 *
	 * <p>
	 * This method will call {@code calledIfInputTooLong} if {@code string} is too long. Thus, you can add
	 * logging, hints for the user, etc.
	 * </p>
	 *
	 * @return <code>null</code> if {@code string} is <code>null</code>.
	 */
	@Nullable
	public static String limitToLength(String string, int maxLength, Runnable calledIfInputTooLong) {
		if (string != null && string.length() > maxLength) {
			calledIfInputTooLong.run();
			return string.substring(0, maxLength);
		}
		return string;
	}

	/**
	 * XML 1.0 invalid characters that should be removed so they can be saved.
	 *
	 * <p>Will return null if input is null.</p>
	 * <p>Will return an empty {@link String} if the input is empty.</p>
	 *
	 * @return A {@link String} only consisting of xml 1.0 valid characters. If input only consisted of
	 *         valid characters, it remains the same.
	 */
	@Nullable
	public static String removeInvalidXml10Characters(String string) {
		if (string == null) {
			return null;
		}
		return getXml10Pattern().matcher(string).replaceAll("");
	}

	/**
	 * Initialization on demand holder idiom which is thread-safe in Java without explicit synchronization overhead.
	 */
	private static class Xml10PatternHolder {
		static final Pattern xml10Pattern = Pattern.compile(
				"[^"
				+ "\u0009\r\n"
				+ "\u0020-\uD7FF"
				+ "\uE000-\uFFFD"
				+ "\ud800\udc00-\udbff\udfff"
				+ "]");
	}

	private static Pattern getXml10Pattern() {
		return Xml10PatternHolder.xml10Pattern;
	}

}
