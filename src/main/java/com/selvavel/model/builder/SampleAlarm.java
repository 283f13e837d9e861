/*
 * Named sample alarms; each builder() call starts a fresh builder with fixed values (times in UTC).
 */
package com.selvavel.model.builder;

import com.selvavel.model.event.SelvavelAlarmStatuses;
import com.selvavel.model.event.SelvavelSeverities;
import com.selvavel.model.idtype.GId;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public enum SampleAlarm {
	PlainAlarmRecord {
		@Override
		public AlarmBuilder builder() {
			return new AlarmBuilder().withId(new GId("20")).withType("sample_alarm_type").withText("sample_alarm_text")
					.withDateTime(new DateTime(2019, 1, 1, 12, 0, DateTimeZone.UTC))
					.withStatus(SelvavelAlarmStatuses.ACTIVE).withSeverity(SelvavelSeverities.MAJOR);
		}
	};

	public abstract AlarmBuilder builder();
}
