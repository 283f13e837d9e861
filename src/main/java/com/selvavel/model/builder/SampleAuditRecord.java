/*
 * Named sample audit records; each builder() call starts a fresh builder with fixed values (times in
 * UTC).
 */
package com.selvavel.model.builder;

import com.selvavel.model.event.SelvavelSeverities;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public enum SampleAuditRecord {
	PlainAuditRecord {
		@Override
		public AuditRecordBuilder builder() {
			return new AuditRecordBuilder().withType("sample_audit_type").withText("sample_audit_text")
					.withDateTime(new DateTime(2019, 1, 1, 12, 0, DateTimeZone.UTC)).withUser("sample_user")
					.withApplication("sample_application").withActivity("sample_activity")
					.withSeverity(SelvavelSeverities.MINOR);
		}
	};

	public abstract AuditRecordBuilder builder();
}
