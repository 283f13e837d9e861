package com.selvavel.model.audit;

/**
 * An object shown by this value, instead of itself, in changes and audit texts.
 */
public interface AuditLogValue {

	Object getLogValue();
}
