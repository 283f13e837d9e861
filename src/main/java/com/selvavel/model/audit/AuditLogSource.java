package com.selvavel.model.audit;

/**
 * An object that names the source of the audit records made from its changes.
 */
public interface AuditLogSource<T> {

	T getLogSource();
}
