/*
 * JPA entity for the new_device_assignment table that maps a username to the group id for that
 * user's new devices, with one row per user. The id accessors from AbstractPersistable read and
 * write the username column, so setId changes which user the row belongs to.
 */
package com.selvavel.model.device;

import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored assignment of a user's new devices to a device group; one row per user.
 */
@Entity
@Table(name = "new_device_assignment")
@Deprecated
public class PGNewDeviceAssignment extends AbstractPersistable<String> {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "username")
    private String username;

    @Column(name = "group_id")
    private String groupId;

    /**
     * JPA needs a no-argument constructor; it is protected so other code uses the two-argument
     * one.
     */
    protected PGNewDeviceAssignment() {
    }

    public PGNewDeviceAssignment(String username, String groupId) {
        this.username = username;
        this.groupId = groupId;
    }

    @Override
    public String getId() {
        return username;
    }

    @Override
    public void setId(String id) {
        this.username = id;
    }

    public String getUsername() {
        return username;
    }

    public String getGroupId() {
        return groupId;
    }
}
