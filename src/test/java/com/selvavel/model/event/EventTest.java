/*
 * Tests Event JSON output and input, and its equals and hashCode. Events built from the PlainEvent
 * template serve as references. Deserialization reads a JSON file from the test classpath. The
 * hashCode test requires that a change in text alone gives a different hash.
 */
package com.selvavel.model.event;

import static com.selvavel.model.builder.DomainObjectMother.anEventLike;
import static com.selvavel.model.builder.SampleEvent.PLAIN_EVENT_ID;
import static com.selvavel.model.builder.SampleEvent.PlainEvent;
import static com.selvavel.model.utils.StringReader.readResource;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.notNullValue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

public class EventTest {

    /**
     * Classpath resource read by readResource; the file must be present under the test resources.
     */
    private static final String RESOURCE_EVENT = "/event/event.json";

    @Test
    public void eventCanBeSerializedIntoJSON() {
        Event event = anEventLike(PlainEvent).build();

        String eventJSON = event.toJSON();

        // Serialization is checked by substring, so the exact field layout and key order do not
        // matter here.
        assertThat(eventJSON, containsString(PLAIN_EVENT_ID.getValue()));
        assertThat(eventJSON, containsString("sample_event_type"));
        assertThat(eventJSON, containsString("sample_event_text"));
    }

    @Test
    public void eventCanBeDeserializedFromJSON() throws IOException {
        String json = readResource(RESOURCE_EVENT);

        // Only a non-null result is asserted; field values from the file are not compared.
        Event event = Event.fromJSON(json, Event.class);

        assertThat(event, is(notNullValue()));
    }

    @Test
    public void eventsAreComparableByContent() {
        Event event1 = anEventLike(PlainEvent).build();
        Event event2 = anEventLike(PlainEvent).build();

        boolean result = event1.equals(event2);

        assertThat(result, is(true));
    }

    @Test
    public void eventHashCodeUsesAllFields() {
        Event event1 = anEventLike(PlainEvent).build();
        // The two events differ only in text; distinct hash codes show that text feeds hashCode.
        Event event2 = anEventLike(PlainEvent).withText("text is changed").build();

        int hashCode1 = event1.hashCode();
        int hashCode2 = event2.hashCode();

        assertThat(hashCode1, is(not(equalTo(hashCode2))));
    }

}
