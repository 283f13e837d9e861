/*
 * Static helpers for Joda DateTime: now and a millisecond instant in the JVM default zone, now in
 * UTC, and a check that refuses any timestamp whose chronology is not ISO in UTC.
 */
package com.selvavel.model.util;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

/**
 * Joda date and time helpers: now in the local (JVM default) zone or in UTC, and the UTC chronology rules.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static DateTime nowLocal() {
        return new DateTime();
    }

    /**
     * Gives the same result as nowLocal.
     */
    public static DateTime nowDateTimeLocal() {
        return nowLocal();
    }

    public static DateTime newLocal(long millis) {
        return new DateTime(millis);
    }

    public static DateTime nowUTC() {
        return new DateTime(DateTimeZone.UTC);
    }

    public static Chronology chronologyUTC() {
        return ISOChronology.getInstanceUTC();
    }

    public static void checkChronologyUTC(DateTime dateTime) {
        // Null passes. A value in a zone other than UTC fails, e.g. nowLocal() on a JVM set to
        // UTC+2 throws, while nowUTC() passes.
        if (dateTime != null && !chronologyUTC().equals(dateTime.getChronology())) {
            throw new IllegalArgumentException("Only UTC-chronology timestamps are accepted");
        }
    }

    public static DateTime beginningOfDay(DateTime dateTime) {
        // Gives the first instant of that day in the value's own zone, which is not midnight on
        // days when a clock change skips midnight. A null argument throws.
        return dateTime.withTimeAtStartOfDay();
    }
}
