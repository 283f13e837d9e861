package com.selvavel.model.acl;

/**
 * Level of a permission: read only, or full access.
 */
public enum Permission {
	READ, ADMIN
}
