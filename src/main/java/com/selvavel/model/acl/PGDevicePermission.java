/*
 * JPA entity for the device_permission table that holds a managed object and a permission as
 * strings, keyed by a sequence-backed Long id. Instances come from the public constructors or from
 * the fluent builder returned by devicePermission(). The builder's build() passes both strings to
 * the two-argument constructor and leaves id null until the row is persisted.
 */
package com.selvavel.model.acl;

import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Nomination indicating a device to which access is permitted.
 *
 */
@Entity
@Table(name = "device_permission")
public class PGDevicePermission extends AbstractPersistable<Long> {
	private static final long serialVersionUID = -6003077567218437835L;

	/**
	 * allocationSize 1 makes each insert take a single value from device_permission_id_seq rather
	 * than reserving a block of values.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "device_permission_id_seq")
	@SequenceGenerator(name = "device_permission_id_seq", sequenceName = "device_permission_id_seq", allocationSize = 1)
	private Long id;

	@Column(name = "managed_object")
	private String managedObject;

	@Column(name = "permission")
	private String permission;

	public PGDevicePermission() {
		super();
	}

	/**
	 * Leaves id null; the sequence generator assigns it when the entity is persisted.
	 */
	public PGDevicePermission(String managedObject, String permission) {
		this.managedObject = managedObject;
		this.permission = permission;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getManagedObject() {
		return managedObject;
	}

	public void setManagedObject(String managedObject) {
		this.managedObject = managedObject;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String toString() {
		return "DevicePermission [id=" + id + ", managedObject=" + managedObject + ", permission=" + permission + "]";
	}

	/**
	 * Creates builder to build {@link PGDevicePermission}.
	 * @return created builder
	 */
	public static PGDevicePermissionBuilder devicePermission() {
		return new PGDevicePermissionBuilder();
	}

	/**
	 * Builder to build {@link PGDevicePermission}.
	 */
	@Setter
	@ToString
	@NoArgsConstructor(access = AccessLevel.PACKAGE)
	@Accessors(fluent = true)
	public static class PGDevicePermissionBuilder {
		/**
		 * Lombok's fluent setters produce managedObject(String) and permission(String), each
		 * returning the builder. The package-level constructor means code in other packages can
		 * get a builder only through devicePermission(). Any field not set stays null and reaches
		 * the entity as null.
		 */
		private String managedObject;
		private String permission;

		public PGDevicePermission build() {
			return new PGDevicePermission(managedObject, permission);
		}
	}
}
