/*
 * Tests Alarm serialization, equality, shallow copying and occurrence tracking. Sample alarms come
 * from DomainObjectMother with the PlainAlarmRecord template, so two builds are equal by content.
 * The markNextOccurrence tests fix the two rules of that method: the alarm time only moves
 * forward, and the first-occurrence time only moves back. Each call also raises the count by one.
 */
package com.selvavel.model.event;

import static com.selvavel.model.JSONBase.fromJSON;
import static com.selvavel.model.builder.DomainObjectMother.anAlarmLike;
import static com.selvavel.model.builder.SampleAlarm.PlainAlarmRecord;
import static org.assertj.core.api.Assertions.assertThat;
import static org.svenson.JSONParser.defaultJSONParser;

import com.selvavel.model.idtype.GId;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class AlarmTest {

    @Test
    public void testJSONAndObjectConversion() {
        Alarm alarm = anAlarmLike(PlainAlarmRecord).build();
        String json = alarm.toJSON();
        // The JSON is parsed into a plain map so the test checks field names without relying on
        // Alarm's own deserializer.
        Map<?, ?> parsed = (Map<?, ?>) defaultJSONParser().parse(json);

        Assertions.assertTrue(parsed.containsKey("type"));
        Assertions.assertTrue(parsed.containsKey("time"));
        Assertions.assertTrue(parsed.containsKey("text"));
        Assertions.assertTrue(parsed.containsKey("id"));
        Assertions.assertTrue(parsed.containsKey("status"));
        Assertions.assertTrue(parsed.containsKey("severity"));
    }

    @Test
    public void testCompareEqualRecords() {
        Alarm a1 = makeAlarm();
        Alarm a2 = makeAlarm();

        // Two separately built alarms must be equal, which shows that equals compares content
        // rather than identity.
        Assertions.assertEquals(a1, a2);
    }

    @Test
    public void testCompareDifferent() {
        // Each block rebuilds ar2 and changes exactly one field, so each failure points at one
        // field that equals must include.
        Alarm ar = makeAlarm();
        Alarm ar2 = makeAlarm();
        ar2.setText("Alarm!!!");
        Assertions.assertFalse(ar.equals(ar2));

        ar2 = makeAlarm();
        ar2.setSeverity(SelvavelSeverities.WARNING);
        Assertions.assertFalse(ar.equals(ar2));

        ar2 = makeAlarm();
        ar2.setStatus(SelvavelAlarmStatuses.ACKNOWLEDGED);
        Assertions.assertFalse(ar.equals(ar2));

        ar2 = makeAlarm();
        ar2.setId(new GId("ABC"));
        Assertions.assertFalse(ar.equals(ar2));
    }

    @Test
    public void testToJAndFromSON() {
        Alarm ar = makeAlarm();
        String json = ar.toJSON();
        // Round trip: parsing toJSON output must give an alarm equal to the original, so every
        // field compared by equals must be serialized.
        Alarm ar2 = fromJSON(json, Alarm.class);

        Assertions.assertEquals(ar, ar2);
    }

    @Test
    public void shallowCopyShouldBeEqualToOriginalAlarm() {
        Alarm alarm = makeAlarm();
        // Custom properties, one of them a nested Alarm, check that the copy keeps these and still
        // compares equal.
        alarm.setProperty("c8y.CustomProperty", ImmutableMap.of("value", 42));
        alarm.setProperty("c8y.CustomObject", makeAlarm());

        Alarm copy = alarm.shallowCopy();

        Assertions.assertEquals(alarm, copy);
    }

    @Test
    public void shouldUpdateTimeIfAfterCurrentOneWhenMarkingNextOccurrence() {
        // The next occurrence at 8:30 comes after the current 8:00, so the alarm time should
        // advance to 8:30.
        DateTime firstOccurrenceTime = new DateTime(2019, 7, 25, 8, 0);
        DateTime nextOccurrenceTime = new DateTime(2019, 7, 25, 8, 30);
        Alarm alarm = new Alarm();
        alarm.setFirstOccurrenceDateTime(firstOccurrenceTime);
        alarm.setDateTime(firstOccurrenceTime);

        alarm.markNextOccurrence(nextOccurrenceTime);

        assertThat(alarm.getDateTime()).isEqualTo(nextOccurrenceTime);
    }

    @Test
    public void shouldNotUpdateTimeIfBeforeCurrentOneWhenMarkingNextOccurrence() {
        DateTime firstOccurrenceTime = new DateTime(2019, 7, 25, 8, 0);
        // The next occurrence at 7:30 is earlier than 8:00, so the alarm time stays at 8:00.
        DateTime nextOccurrenceTime = new DateTime(2019, 7, 25, 7, 30);
        Alarm alarm = new Alarm();
        alarm.setFirstOccurrenceDateTime(firstOccurrenceTime);
        alarm.setDateTime(firstOccurrenceTime);

        alarm.markNextOccurrence(nextOccurrenceTime);

        assertThat(alarm.getDateTime()).isEqualTo(firstOccurrenceTime);
    }

    @Test
    public void shouldUpdateFirstOccurrenceWhenDateIsEarlier() {
        DateTime firstOccurrenceTime = new DateTime(2019, 7, 25, 8, 0);
        // 7:30 is earlier than the recorded first occurrence at 8:00, so the first occurrence
        // moves back to 7:30.
        DateTime nextOccurrenceTime = new DateTime(2019, 7, 25, 7, 30);
        Alarm alarm = new Alarm();
        alarm.setFirstOccurrenceDateTime(firstOccurrenceTime);
        alarm.setDateTime(firstOccurrenceTime);

        alarm.markNextOccurrence(nextOccurrenceTime);

        assertThat(alarm.getFirstOccurrenceDateTime()).isEqualTo(nextOccurrenceTime);
    }

    @Test
    public void shouldNotUpdateFirstOccurrenceWhenDateIsLater() {
        DateTime firstOccurrenceTime = new DateTime(2019, 7, 25, 7, 30);
        // 8:00 is later than the first occurrence at 7:30, so the first occurrence stays at 7:30.
        DateTime nextOccurrenceTime = new DateTime(2019, 7, 25, 8, 0);
        Alarm alarm = new Alarm();
        alarm.setFirstOccurrenceDateTime(firstOccurrenceTime);
        alarm.setDateTime(firstOccurrenceTime);

        alarm.markNextOccurrence(nextOccurrenceTime);

        assertThat(alarm.getFirstOccurrenceDateTime()).isEqualTo(firstOccurrenceTime);
    }

    @Test
    public void shouldTakeEarlierDateWhenSettingFirstOccurrence() {
        // No first occurrence is set here. Marking 8:00 should record the earlier of the alarm
        // time (7:30) and the new time, which is 7:30.
        DateTime firstOccurrenceTime = new DateTime(2019, 7, 25, 7, 30);
        DateTime nextOccurrenceTime = new DateTime(2019, 7, 25, 8, 0);
        Alarm alarm = new Alarm();
        alarm.setDateTime(firstOccurrenceTime);

        alarm.markNextOccurrence(nextOccurrenceTime);

        assertThat(alarm.getFirstOccurrenceDateTime()).isEqualTo(firstOccurrenceTime);
    }

    @Test
    public void shouldCountEachNextOccurrence() {
        Alarm alarm = new Alarm();
        // The count starts at 3, becomes 4 after the first mark and 5 after the second.
        alarm.setCount(3L);

        alarm.markNextOccurrence(new DateTime(2019, 7, 25, 8, 0));
        assertThat(alarm.getCount()).isEqualTo(4L);
        alarm.markNextOccurrence(new DateTime(2019, 7, 25, 9, 0));

        assertThat(alarm.getCount()).isEqualTo(5L);
    }

    private Alarm makeAlarm() {
        return anAlarmLike(PlainAlarmRecord).build();
    }
}
