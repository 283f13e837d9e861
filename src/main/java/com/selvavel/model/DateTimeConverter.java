package com.selvavel.model;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.svenson.converter.TypeConverter;

/**
 * Svenson converter between Joda {@link DateTime} and its ISO-8601 JSON text; an offset of zero reads back as UTC.
 */
public class DateTimeConverter implements TypeConverter {

    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateTime();

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

    @Override
    public Object toJSON(Object in) {
        return in == null ? null : date2String((DateTime) in);
    }

    @Override
    public Object fromJSON(Object in) {
        return in == null ? null : PARSER.parseDateTime(in.toString());
    }

    public static String date2String(DateTime dateTime) {
        return PRINTER.print(dateTime);
    }
}
