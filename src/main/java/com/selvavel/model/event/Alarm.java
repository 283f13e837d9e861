package com.selvavel.model.event;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.audit.annotation.SkipFieldInChangeScanner;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * An event that stays open: status, severity, its audit history, and when it first occurred.
 */
public class Alarm extends Event {

	private AlarmStatus status;

	private Severity severity;

	private List<AuditRecord> history;

	@SkipFieldInChangeScanner
	private String revision;

	@SkipFieldInChangeScanner
	private Long count;

	private DateTime firstOccurrenceTime;

	@JSONProperty(ignoreIfNull = true)
	@JSONConverter(type = AlarmStatusConverter.class)
	public AlarmStatus getStatus() {
		return status;
	}

	public void setStatus(AlarmStatus status) {
		this.status = status;
	}

	@JSONProperty(ignoreIfNull = true)
	@JSONConverter(type = SeverityConverter.class)
	public Severity getSeverity() {
		return severity;
	}

	public void setSeverity(Severity severity) {
		this.severity = severity;
	}

	@JSONProperty(ignoreIfNull = true)
	public List<AuditRecord> getHistory() {
		return history;
	}

	@JSONTypeHint(AuditRecord.class)
	public void setHistory(List<AuditRecord> history) {
		this.history = history;
	}

	@JSONProperty(ignoreIfNull = true)
	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	@JSONProperty(ignoreIfNull = true)
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	@JSONProperty(value = "firstOccurrenceTime", ignoreIfNull = true)
	@JSONConverter(type = DateTimeConverter.class)
	public DateTime getFirstOccurrenceDateTime() {
		return firstOccurrenceTime;
	}

	@JSONProperty("firstOccurrenceTime")
	public void setFirstOccurrenceDateTime(DateTime firstOccurrenceTime) {
		this.firstOccurrenceTime = firstOccurrenceTime;
	}

	/**
	 * Records one more occurrence at the given time: the count grows by one (an alarm without a count has occurred
	 * once), the time moves only forward, and the first occurrence (the current time when none is set) moves back if
	 * the occurrence is earlier.
	 */
	public void markNextOccurrence(DateTime next) {
		count = (count == null ? 1 : count) + 1;
		DateTime first = firstOccurrenceTime != null ? firstOccurrenceTime : getDateTime();
		firstOccurrenceTime = first == null || next.isBefore(first) ? next : first;
		if (getDateTime() == null || next.isAfter(getDateTime())) {
			setDateTime(next);
		}
	}

	/**
	 * A new alarm with the same values; the fragments are put into a new map, the values themselves are shared.
	 */
	public Alarm shallowCopy() {
		Alarm copy = new Alarm();
		copy.setId(getId());
		copy.setType(getType());
		copy.setDateTime(getDateTime());
		copy.setCreationDateTime(getCreationDateTime());
		copy.setText(getText());
		copy.setSource(getSource());
		copy.setLastUpdated(getLastUpdated());
		copy.status = status;
		copy.severity = severity;
		copy.history = history;
		copy.revision = revision;
		copy.count = count;
		copy.firstOccurrenceTime = firstOccurrenceTime;
		copy.getAttrs().putAll(getAttrs());
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			return false;
		}
		Alarm other = (Alarm) o;
		return Objects.equals(status, other.status) && Objects.equals(severity, other.severity)
				&& Objects.equals(history, other.history) && Objects.equals(revision, other.revision)
				&& Objects.equals(count, other.count) && Objects.equals(firstOccurrenceTime, other.firstOccurrenceTime);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), status, severity, history, revision, count, firstOccurrenceTime);
	}
}
