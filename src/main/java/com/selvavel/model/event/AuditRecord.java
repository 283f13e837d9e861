/*
 * Audit event that adds to Event the source of the audited event, the activity, application, user,
 * severity and a set of changes. Every getter is left out of svenson JSON when null; the event
 * source is written through IDTypeConverter and the severity through SeverityConverter. Equality
 * first applies Event's equals and then compares all six own fields, and hashCode mixes Event's
 * hash with the same fields.
 */
package com.selvavel.model.event;

import com.selvavel.model.ID;
import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.audit.Change;

import java.util.Objects;
import java.util.Set;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * An event that records who did what: activity, user, application, severity and the changes made.
 */
public class AuditRecord extends Event {

	private ID eventSource;

	private String activity;

	private String application;

	private Severity severity;

	private String user;

	private Set<Change> changes;

	@JSONProperty(ignoreIfNull = true)
	@JSONConverter(type = IDTypeConverter.class)
	public ID getEventSource() {
		return eventSource;
	}

	public void setEventSource(ID eventSource) {
		this.eventSource = eventSource;
	}

	@JSONProperty(ignoreIfNull = true)
	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	@JSONProperty(ignoreIfNull = true)
	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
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
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	@JSONProperty(ignoreIfNull = true)
	public Set<Change> getChanges() {
		return changes;
	}

	/**
	 * The type hint tells svenson to read each element of the JSON changes array as a Change.
	 */
	@JSONTypeHint(Change.class)
	public void setChanges(Set<Change> changes) {
		this.changes = changes;
	}

	@Override
	public boolean equals(Object o) {
		// The cast below relies on Event's equals having returned true for o.
		if (!super.equals(o)) {
			return false;
		}
		AuditRecord other = (AuditRecord) o;
		return Objects.equals(eventSource, other.eventSource) && Objects.equals(activity, other.activity)
				&& Objects.equals(application, other.application) && Objects.equals(severity, other.severity)
				&& Objects.equals(user, other.user) && Objects.equals(changes, other.changes);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), eventSource, activity, application, severity, user, changes);
	}
}
