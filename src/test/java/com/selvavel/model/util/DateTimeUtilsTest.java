/*
 * Shows that DateTimeUtils accepts only UTC or null timestamps and that beginningOfDay cuts to
 * midnight in the value's own zone. Also shows that DateTimeConverter writes a value's own offset
 * into JSON text and reads a zero-offset "Z" text back as a UTC DateTime.
 */
package com.selvavel.model.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.DateTimeConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

/**
 * UTC rules of DateTimeUtils and the JSON text of DateTimeConverter.
 */
public class DateTimeUtilsTest {

    private static final DateTimeZone PLUS_TWO = DateTimeZone.forOffsetHours(2);

    @Test
    public void onlyUtcTimestampsPassTheCheck() {
        // Null passes the check without error.
        DateTimeUtils.checkChronologyUTC(null);
        DateTimeUtils.checkChronologyUTC(DateTimeUtils.nowUTC());

        assertThatThrownBy(() -> DateTimeUtils.checkChronologyUTC(new DateTime(PLUS_TWO)))
                .isInstanceOf(IllegalArgumentException.class);
        // Cutting 05:06 at +02:00 gives 00:00 on the same date and keeps the +02:00 zone.
        assertThat(DateTimeUtils.beginningOfDay(new DateTime(2020, 3, 4, 5, 6, PLUS_TWO)))
                .isEqualTo(new DateTime(2020, 3, 4, 0, 0, PLUS_TWO));
    }

    @Test
    public void converterWritesTheOffsetAndReadsZeroOffsetAsUtc() {
        DateTimeConverter converter = new DateTimeConverter();

        assertThat(converter.toJSON(new DateTime(2020, 3, 4, 5, 6, PLUS_TWO))).isEqualTo("2020-03-04T05:06:00.000+02:00");
        DateTime parsed = (DateTime) converter.fromJSON("2020-03-04T05:06:00.000Z");
        assertThat(parsed).isEqualTo(new DateTime(2020, 3, 4, 5, 6, DateTimeZone.UTC));
        // The parsed value passes the UTC check, so a zero offset is mapped to the UTC zone and
        // not to a fixed-offset zone.
        DateTimeUtils.checkChronologyUTC(parsed);
        // Null JSON text gives null.
        assertThat(converter.fromJSON(null)).isNull();
    }
}
