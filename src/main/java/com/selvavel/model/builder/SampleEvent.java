/*
 * Named sample events; each builder() call starts a fresh builder with fixed values (times in UTC).
 */
package com.selvavel.model.builder;

import com.selvavel.model.idtype.GId;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public enum SampleEvent {
	PlainEvent {
		@Override
		public EventBuilder builder() {
			return new EventBuilder().withId(PLAIN_EVENT_ID).withType("sample_event_type").withText("sample_event_text")
					.withDateTime(new DateTime(2019, 1, 1, 12, 0, DateTimeZone.UTC));
		}
	};

	public static final GId PLAIN_EVENT_ID = new GId("10");

	public abstract EventBuilder builder();
}
