package com.selvavel.model.acl;

import com.google.common.base.Predicate;

import java.util.Objects;

/**
 * An access-control entry: a managed object and a permission expression on it.
 */
public interface ACLPermission {

	String getManagedObject();

	String getPermission();

	final class ACLPermissions {

		/**
		 * Matches an entry with the same managed object and the same permission expression; a null entry never
		 * matches.
		 */
		public static Predicate<ACLPermission> byManagedObjectAndExpression(final ACLPermission permission) {
			return new Predicate<ACLPermission>() {
				@Override
				public boolean apply(ACLPermission input) {
					return input != null && Objects.equals(permission.getManagedObject(), input.getManagedObject())
							&& Objects.equals(permission.getPermission(), input.getPermission());
				}
			};
		}

		private ACLPermissions() {
			throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
	}
}
