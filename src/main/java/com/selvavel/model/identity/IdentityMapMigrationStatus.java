/*
 * Single-constant marker stored by name in PGIdentityMap's pg_removal_status column.
 */
package com.selvavel.model.identity;

@Deprecated
public enum IdentityMapMigrationStatus {
	MIGRATED;
}
