/*
 * Tests DomainObjectMother and the builders. Random alarms and events draw their ids from one
 * counter shared across types. The alarm builder turns a Date into Joda DateTime and builds a
 * builder passed in as the source. Dotted property names in a sample become nested fragment maps.
 */
package com.selvavel.model.builder;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.Event;
import com.selvavel.model.builder.measurement.SampleMeasurement;
import com.selvavel.model.measurement.Measurement;
import com.selvavel.model.measurement.MeasurementValue;

import java.util.Date;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

/**
 * Builders fill fields by name and fragments by path; samples are fixed, random ones get fresh ids.
 */
public class DomainObjectMotherTest {

    @Test
    public void randomObjectsGetConsecutiveIdsFromOneCounter() {
        // The alarm and the event get consecutive ids, which shows the counter is shared across
        // types. The test relies on no other id being drawn between the two calls.
        long first = DomainObjectMother.aRandomAlarm().build().getId().getLong();
        Event event = DomainObjectMother.aRandomEvent().build();

        assertThat(event.getId().getLong()).isEqualTo(first + 1);
        // Once the id is copied over, the random event equals the PlainEvent sample, so only its
        // id differs from that sample.
        assertThat(event).isEqualTo(DomainObjectMother.anEventLike(SampleEvent.PlainEvent).withId(event.getId()).build());
    }

    @Test
    public void builderConvertsDatesAndBuildsHandedOverBuilders() {
        DateTime creation = new DateTime(2021, 5, 6, 7, 8, DateTimeZone.UTC);
        // withSource takes a builder, and build() builds it too. The result equals the sample
        // built directly.
        Alarm alarm = AlarmBuilder.anAlarm().withCreationTime(creation.toDate())
                .withSource(DomainObjectMother.anIDLike(SampleID.PlainID)).build();

        // The creation time can be read both as a DateTime and as a Date with the same
        // milliseconds.
        assertThat(alarm.getCreationDateTime()).isEqualTo(creation);
        assertThat(alarm.getCreationTime()).isEqualTo(new Date(creation.getMillis()));
        assertThat(alarm.getSource()).isEqualTo(SampleID.PlainID.builder().build());
    }

    @Test
    public void dottedPropertyNamesNestFragments() {
        Measurement measurement = DomainObjectMother.aMeasurementLike(SampleMeasurement.EnergyMeasurement).build();

        // The sample's total value sits in a map under sample_energy, one fragment level for each
        // dot.
        Map<?, ?> energy = (Map<?, ?>) measurement.getProperty("sample_energy");
        assertThat(energy.get("total")).isInstanceOf(MeasurementValue.class);
        assertThat(((MeasurementValue) energy.get("total")).getUnit()).isEqualTo("kWh");
    }
}
