/*
 * Shows a Date as text, with or without the time of day. The date is formatted once at
 * construction and the result is delegated to a TextNarrativeElement.
 */
package com.dalmeto.fhir.narrative.twocolumn;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.jdom2.Element;

final class DateNarrativeElement extends TwoColumnTableNarrativeElement
{
    /**
     * Both patterns use the JVM default time zone, as does the shared calendar below.
     */
    private static final SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat(
        "yyyy-MM-dd, HH:mm:ss",
        Locale.GERMAN);
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.GERMAN);

    private static final Calendar CALENDAR = GregorianCalendar.getInstance();

    private final TextNarrativeElement textElement;

    private DateNarrativeElement(final String key, final Date date)
    {
        super(key);
        textElement = TextNarrativeElement.of(key, convertDateToString(date));
    }

    public static DateNarrativeElement of(final String key, final Date date) {
        return new DateNarrativeElement(key, date);
    }

    /**
     * A null date gives null text, so no row is shown. Synchronized, as the shared formatters and
     * calendar are not thread-safe.
     */
    private static synchronized String convertDateToString(final Date date) {
        if (date != null) {
            if (hasTime(date)) {
                return DATE_TIME_FORMATTER.format(date);
            }
            return DATE_FORMATTER.format(date);
        }
        return null;
    }

    /**
     * Not synchronized itself: it touches the shared calendar and is only called under
     * convertDateToString's lock. Only hours, minutes and seconds count, so 00:00:00.500 has no
     * time, while 00:00:01 has time and prints with the yyyy-MM-dd, HH:mm:ss pattern.
     */
    private static boolean hasTime(final Date date) {
        CALENDAR.setTime(date);
        if (CALENDAR.get(Calendar.HOUR_OF_DAY) == 0 && CALENDAR.get(Calendar.MINUTE) == 0
            && CALENDAR.get(Calendar.SECOND) == 0)
        {
            return false;
        }
        return true;
    }

    @Override
    boolean shouldAdd() {
        return textElement.shouldAdd();
    }

    @Override
    void fillSecondColumn(final Element tdElement) {
        textElement.fillSecondColumn(tdElement);
    }
}
