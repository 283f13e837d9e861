package com.selvavel.model.audit;

import com.selvavel.model.event.AuditRecord;
import com.selvavel.model.idtype.GId;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Turns a set of changes into an audit record. The activity is the template without its {0} placeholder; the
 * text fills {0} with the name and lists the changes as "attribute ['value'] kind".
 */
public class AuditLogScanner {

	private static final String PLACEHOLDER = "{0}";

	/**
	 * Sets only type, activity, text, source and changes; an empty change set leaves the changes null.
	 */
	public static AuditRecord createAuditRecord(AuditLogType auditLogType, String activity, Object name, Object source,
			Set<Change> changes) {
		AuditRecord record = new AuditRecord();
		record.setType(auditLogType.getValue());
		record.setActivity(activity.replaceAll("\"?\\{0\\}\"?", "").replaceAll("\\s+", " ").trim());
		String text = activity.replace(PLACEHOLDER, Objects.toString(name, ""));
		if (changes != null && !changes.isEmpty()) {
			text += ": " + changes.stream().map(AuditLogScanner::describe).collect(Collectors.joining(", "));
			record.setChanges(changes);
		}
		record.setText(text);
		record.setSource(GId.asGId(source));
		return record;
	}

	/**
	 * The new value is shown, or the previous one when the value was removed.
	 */
	private static String describe(Change change) {
		Object value = change.getNewValue() != null ? change.getNewValue() : change.getPreviousValue();
		return change.getAttribute() + " ['" + value + "'] " + change.getChangeType().name().toLowerCase();
	}
}
