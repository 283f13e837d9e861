package com.selvavel.model.user;

import com.selvavel.model.acl.ACLPermission;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.acl.DevicePermissionConverter;
import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.acl.PGDevicePermissionConverter;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.audit.AuditLogSource;
import com.selvavel.model.audit.AuditLogValue;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.jpa.AbstractExtensiblePersistable;
import com.selvavel.model.user.core.HasDevicePermissions;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.eclipse.persistence.annotations.OptimisticLocking;
import org.eclipse.persistence.annotations.OptimisticLockingType;
import org.svenson.JSONProperty;

/**
 * JPA entity for a user group stored in groups: a name, a description, and the roles, device
 * permissions and applications granted to it. Roles and applications are linked through join
 * tables, while the group owns its device permission rows. Optimistic locking compares all
 * columns, and roles, device permissions and applications are named for the audit log, where the
 * group appears by its name. Users are kept only in memory, and the add and remove user methods
 * always throw. Adding a role or device permission refuses one equal to an existing entry, while
 * applications are appended as given.
 */
@Entity
@Table(name = "groups")
@OptimisticLocking(type = OptimisticLockingType.ALL_COLUMNS)
@IncludeFieldInAuditLog({ "roles", "devicePermissions", "applications" })
public class PGGroup extends AbstractExtensiblePersistable<Long> implements HasDevicePermissions<Long>, AuditLogValue, AuditLogSource {

    private static final long serialVersionUID = 5514955346599369205L;

    // Ids are drawn one at a time from groups_id_seq because the allocation size is 1.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "groups_id_seq")
    @SequenceGenerator(name = "groups_id_seq", sequenceName = "groups_id_seq", allocationSize = 1)
    @Column(name = "id")
    private Long id;

    @Column(name = "group_name")
    private String name;

    @Column(name = "group_description")
    private String description;

    // Many-to-many through group_authorities, linking group_id to the authority column of the
    // authority rows, so authorities are referenced by their string key.
    @ManyToMany
    @JoinTable(
        name="group_authorities",
        joinColumns={ @JoinColumn(name="group_id", referencedColumnName="id") },
        inverseJoinColumns={ @JoinColumn(name="authority", referencedColumnName="authority") }
    )
    private List<PGAuthority> roles = new LinkedList<PGAuthority>();

    // The group owns these rows. They are fetched eagerly and all operations cascade, with
    // group_id on the permission table as the link. orphanRemoval deletes a permission row once it
    // leaves this list.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "group_id")
    private List<PGDevicePermission> devicePermissions = new LinkedList<PGDevicePermission>();

    // Transient, so never read from or written to the database; it holds only what setUsers was
    // given.
    @Transient()
    private List<PGUser> users = new LinkedList<PGUser>();

    // Many-to-many through application_permission_group, from group_id to the application's ID
    // column.
    @ManyToMany
    @JoinTable(
        name="application_permission_group",
        joinColumns={ @JoinColumn(name="group_id", referencedColumnName="id") },
        inverseJoinColumns={ @JoinColumn(name="application_id", referencedColumnName="ID") }
    )
    private List<PGApplication> applications = new LinkedList<PGApplication>();

    public PGGroup() {
        super();
    }

    public PGGroup(Long id, String name) {
        // Delegates with a null description.
        this(id, name, null);
    }

    public PGGroup(Long id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /** {@inheritDoc} */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /** {@inheritDoc} */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Set the name of this group.
     *
     * @param name
     *      The name of this group
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the name of this group.
     *
     * @return
     *      The name of this group
     */
    public String getName() {
        return name;
    }

    /**
     * Get the description of this group.
     *
     * @return
     *      The description of this group
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the description of this group.
     *
     * @param description
     *      The description of this group
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get the roles granted to this group.
     *
     * @return
     *      The list of all roles of this group.
     */
    public List<PGAuthority> getRoles() {
        return roles;
    }

    /**
        Check, whether the given role is granted to this Group.

    @param authority
    @return
        true, if the role is contained in the list of the Group, false otherwise.
     */
    public boolean hasRole(PGAuthority authority) {
        // Membership uses List.contains, so it depends on how PGAuthority defines equals.
        return getRoles().contains(authority);
    }

    /**
        Set roles for this group; null is replaced by an empty list.

    @param roles
     */
    public void setRoles(List<PGAuthority> roles) {
        // Null becomes a new empty LinkedList, so getRoles does not return null after this call.
        this.roles = roles == null ? new LinkedList<PGAuthority>() : roles;
    }

    /**
        Add a given role to this group.

    @param role
        The role to add
    @return
        true, if the role was not part of the group before, false otherwise.
     */
    public boolean addRole(PGAuthority role) {
        // contains is checked first, so a role already present is not added twice. Adding A to [A]
        // returns false and leaves the list as it is; adding B returns the result of add, true,
        // giving [A, B].
        return !getRoles().contains(role) && getRoles().add(role);
    }

    /**
     * Remove the given role from this group.
     *
     * @param role
     *      The role to remove
     * @return
     *      true, if the role was contained in the roles of the group, false otherwise.
     */
    public boolean removeRole(PGAuthority role) {
        // List.remove removes only the first equal element and reports whether one was found.
        return getRoles().remove(role);
    }

    /**
        Get the devicePermissions granted to this group, converted to {@link DevicePermission}.

    @return
        The converted devicePermissions of this group.
     */
    @Override
    public List<DevicePermission> getDevicePermissions() {
        // The stored PGDevicePermission list is handed to DevicePermissionConverter, so callers
        // receive DevicePermission objects rather than the entities.
        return DevicePermissionConverter.from(devicePermissions);
    }

    /**
     * Sets the device permissions; null is replaced by an empty list.
     *
     * @param devicePermissions
     *            the new device permissions
     */
    public void setDevicePermissions(List<PGDevicePermission> devicePermissions) {
        // Null becomes a new empty LinkedList, as in setRoles.
        this.devicePermissions = devicePermissions == null ? new LinkedList<PGDevicePermission>() : devicePermissions;
    }

    public boolean hasDevicePermission(PGDevicePermission devicePermission) {
        // Matches by the equals of PGDevicePermission against the raw entity list.
        return devicePermissions.contains(devicePermission);
    }


    /**
     * Adds the device permission. If an equivalent device permission already exists, it is not added.
     *
     * @param devicePermission
     *            the device permission to be added
     * @return {@code true} if new permission was added
     */
    public boolean addDevicePermission(PGDevicePermission devicePermission) {
        // Short-circuits as in addRole: a permission equal to one already held is rejected with
        // false.
        return !hasDevicePermission(devicePermission) && devicePermissions.add(devicePermission);
    }

    @Override
    public boolean addDevicePermission(DevicePermission devicePermission) {
        // The model permission is converted once for the duplicate check and again for the add, so
        // the stored entity comes from the second conversion.
        return !hasDevicePermission(PGDevicePermissionConverter.from(devicePermission))
                && devicePermissions.add(PGDevicePermissionConverter.from(devicePermission));
    }

    public List<PGUser> getUsers() {
        return users;
    }

    /**
     * Sets the users; null is replaced by an empty list.
     *
     * @param users
     *            the new users
     */
    public void setUsers(List<PGUser> users) {
        // Null becomes a new empty LinkedList, as in the other setters.
        this.users = users == null ? new LinkedList<PGUser>() : users;
    }

    public boolean addUser(User user) {
        // Always throws UnsupportedOperationException; the users list can only be replaced through
        // setUsers.
        throw new UnsupportedOperationException("Bi-directional associations are not supported!");
    }

    public boolean removeUser(User user) {
        // Always throws UnsupportedOperationException, like addUser.
        throw new UnsupportedOperationException("Bi-directional associations are not supported!");
    }

    /***
     * Get the PGApplications associated to this group.
     *
     * @return the list of applications of this group
     */
    public List<PGApplication> getApplications() {
        return applications;
    }

    /*
     * Set Application to Group
     */
    public void setApplications(List<PGApplication> applications) {
        // Unlike setRoles and setDevicePermissions, this stores the argument as given, including
        // null.
        this.applications = applications;
    }

    /*
    * Add Application to List of Applications
     */
    public void addApplication(PGApplication application){
        // Appends without any duplicate check, so the same application can appear twice.
        this.applications.add(application);
    }

    @JSONProperty(ignore = true)
    public Object getLogSource() {
        // Both audit log accessors return the group name and are left out of svenson JSON output
        // by the ignore flag.
        return getName();
    }

    @JSONProperty(ignore = true)
    public Object getLogValue() {
        return getName();
    }

    @Override
    public boolean removeDevicePermission(DevicePermission permission) {
        // Searches the converted permission list for the first entry that matches the given
        // permission by managed object and expression, using the ACLPermissions predicate rather
        // than equals.
        List<DevicePermission> permissions = getDevicePermissions();
        Optional<DevicePermission> devicePermission = FluentIterable.from(permissions)
                .firstMatch(ACLPermission.ACLPermissions.byManagedObjectAndExpression(permission));
        // Returns false when nothing matches; otherwise removes the stored entity at the match's
        // position, as the converted list keeps the order of the stored one.
        if (devicePermission.isPresent()) {
            return devicePermissions.remove(permissions.indexOf(devicePermission.get())) != null;
        }
        return false;
    }
}
