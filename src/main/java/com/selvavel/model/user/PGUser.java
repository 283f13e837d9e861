/*
 * Maps one row of the users table, keyed by username, together with the user's roles, groups,
 * device permissions, applications, tokens, inventory assignments and past passwords, which are
 * held in JPA relations. Every public constructor except the no-argument one ends in the
 * 25-argument constructor. That constructor fills defaults for null flags and enums, turns null
 * lists into empty ones, and points each token, inventory assignment and past password back to
 * this user. PGUserBuilder gathers values and calls that same constructor. Role and group checks
 * such as getAllRoles, isSystem and isDeviceUser read the in-memory lists, and the inventory
 * methods change the assignment list in place, so that list must stay mutable.
 */
package com.selvavel.model.user;

import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.jpa.AbstractExtensiblePersistable;
import com.selvavel.model.jpa.JpaDateTimeConverter;
import com.selvavel.model.user.converter.GroupConverter;
import com.selvavel.model.user.converter.PGGroupConverter;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.eclipse.persistence.annotations.OptimisticLocking;
import org.eclipse.persistence.annotations.OptimisticLockingType;
import org.joda.time.DateTime;
import org.svenson.JSONProperty;

/**
 * EclipseLink ALL_COLUMNS optimistic locking puts every column's previously read value in the
 * WHERE clause of an update. If the row was changed by someone else since it was read, the write
 * fails instead of overwriting that change.
 */
@Entity
@Table(name = "users")
@IncludeFieldInAuditLog({
        "roles",
        "groups",
        "devicePermissions",
        "applications",
        "shouldResetPassword",
        "enabled",
        "firstname",
        "lastname",
        "phone",
        "email",
        "twoFactorAuthenticationEnabled",
        "owner", "delegatedBy"
})
@OptimisticLocking(type = OptimisticLockingType.ALL_COLUMNS)
public class PGUser extends AbstractExtensiblePersistable<String> {

    private static final long serialVersionUID = -3459815457227046252L;

    // The username is the primary key and is also what getId and setId read and write. The join
    // tables for roles, groups and applications reference this column, so changing it on a stored
    // user changes the user's identity.
    @Id
    @Column(name = "username")
    private String username;

    @Column(name = "password")
    private String password;

    @Column(name = "should_reset_password")
    private Boolean shouldResetPassword;

    // Stored in a TIMESTAMP column through JpaDateTimeConverter, the same converter setup used for
    // lastTFARequest below.
    @Column(name = "last_password_change", columnDefinition = "TIMESTAMP")
    @org.eclipse.persistence.annotations.Converter(name = "dateTimeConverter", converterClass = JpaDateTimeConverter.class)
    @org.eclipse.persistence.annotations.Convert("dateTimeConverter")
    private DateTime lastPasswordChange;

    @Column(name = "last_tfa_request", columnDefinition = "TIMESTAMP")
    @org.eclipse.persistence.annotations.Converter(name = "dateTimeConverter", converterClass = JpaDateTimeConverter.class)
    @org.eclipse.persistence.annotations.Convert("dateTimeConverter")
    private DateTime lastTFARequest;

    @Column(name = "enabled")
    private Boolean enabled;

    @Column(name = "firstname")
    private String firstname;

    @Column(name = "lastname")
    private String lastname;

    @Column(name = "phone")
    private String phone;

    @Column(name = "email")
    private String email;

    @Enumerated(EnumType.STRING)
    @Column(name = "password_strength")
    private PasswordStrength passwordStrength;

    // Stored by ordinal position, unlike passwordStrength and origin, which are stored by name.
    // Inserting or reordering PasswordEncryption constants therefore changes how existing rows are
    // read.
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "password_encryption")
    private PasswordEncryption passwordEncryption;

    @Column(name = "origin")
    @Enumerated(EnumType.STRING)
    private UserOrigin origin;

    // Linked through the authorities join table on the authority column. These are the user's
    // direct roles only; getAllRoles adds the roles that come from groups.
    @ManyToMany
    @JoinTable(
            name = "authorities",
            joinColumns = {@JoinColumn(name = "username", referencedColumnName = "username")},
            inverseJoinColumns = {@JoinColumn(name = "authority", referencedColumnName = "authority")}
    )
    private List<PGAuthority> roles = new LinkedList<>();

    // Linked through group_members on the group's id; getAllRoles, isDeviceUser and both hasGroup
    // methods walk this list.
    @ManyToMany
    @JoinTable(
            name = "group_members",
            joinColumns = {@JoinColumn(name = "username", referencedColumnName = "username")},
            inverseJoinColumns = {@JoinColumn(name = "group_id", referencedColumnName = "id")}
    )
    private List<PGGroup> groups = new LinkedList<>();

    // Unidirectional mapping: the user_id column lives on the permission table and is written from
    // this side. It is loaded eagerly with the user, and orphanRemoval deletes a permission that
    // is dropped from this list.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "user_id")
    private List<PGDevicePermission> devicePermissions = new LinkedList<>();

    // The token side owns this mapping through its user field, so each token must point at this
    // user to be saved with it. The constructor and setAuthenticationTokens set that link.
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PGAuthenticationToken> authenticationTokens = new LinkedList<>();

    // The application_permission_user table stores the username in a column named user_id.
    @ManyToMany
    @JoinTable(
            name = "application_permission_user",
            joinColumns = {@JoinColumn(name = "user_id", referencedColumnName = "username")},
            inverseJoinColumns = {@JoinColumn(name = "application_id", referencedColumnName = "ID")}
    )
    private List<PGApplication> applications = new LinkedList<>();

    // Loaded eagerly and owned by each assignment's user field. assignNewInventory and
    // removeInventoryAssignment add and remove entries in this list directly.
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<PGInventoryAssignment> inventoryAssignments = new LinkedList<>();

    @Column(name = "two_factor_authentication_enabled")
    private Boolean twoFactorAuthenticationEnabled;

    // Owned by each past password's user field. Cascade and orphanRemoval make this list decide
    // which past passwords are kept.
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PGUserLastPassword> lastPasswords = new LinkedList<>();

    @Column(name = "owner")
    private String owner;

    @Column(name = "delegated_by")
    private String delegatedBy;

    // Public, unlike the other fields, so it can be read and written without getNewsletter or
    // setNewsletter.
    @Column(name = "newsletter")
    public Boolean newsletter;

    // Applies no defaults. The flags and enums stay null, and the lists are the empty LinkedLists
    // from the field initialisers.
    public PGUser() {
        // Needed by JPA
    }

    // Passes a null password. The chain ends in the full constructor, where a null enabled becomes
    // TRUE.
    public PGUser(String username, Boolean enabled) {
        this(username, null, enabled);
    }

    public PGUser(String username, Boolean enabled, String owner) {
        this(username, null, enabled, owner);
    }

    // Sets shouldResetPassword to FALSE, encryption to SHA and origin to BASIC, and leaves
    // everything else null. The full constructor then turns the null lists into empty ones.
    public PGUser(String username, String password, Boolean enabled) {
        this(username, password, Boolean.FALSE, null, null, enabled, null, null, null, null, null, PasswordEncryption.SHA, UserOrigin.BASIC, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    // Uses the same defaults as the three-argument form, with owner placed in the 23rd position.
    public PGUser(String username, String password, Boolean enabled, String owner) {
        this(username, password, Boolean.FALSE, null, null, enabled, null, null, null, null, null, PasswordEncryption.SHA, UserOrigin.BASIC, null, null, null, null, null, null, null, null, null, owner, null, null);
    }

    // The argument order must match PGUserBuilder.build exactly, and the list named authorities
    // becomes the roles field. The lists for roles, groups, device permissions and applications
    // are kept by reference, so later changes the caller makes to them show up in this user.
    public PGUser(String username, String password, Boolean shouldResetPassword, DateTime lastPasswordChange, DateTime lastTFARequest, Boolean enabled, String firstname, String lastname, String phone, String email, PasswordStrength passwordStrength, PasswordEncryption passwordEncryption, UserOrigin origin, String attrs, List<PGAuthority> authorities, List<PGGroup> groups, List<PGDevicePermission> devicePermissions, List<PGAuthenticationToken> authenticationTokens, List<PGApplication> applications, List<PGInventoryAssignment> inventoryAssignments, Boolean twoFactorAuthenticationEnabled, List<PGUserLastPassword> lastPasswords, String owner, String delegatedBy, Boolean newsletter) {
        this.username = username;
        this.password = password;
        // A null here becomes FALSE, and a null enabled becomes TRUE. So new PGUser(name, null) is
        // an enabled user with no password reset demanded.
        this.shouldResetPassword = MoreObjects.firstNonNull(shouldResetPassword, Boolean.FALSE);
        this.lastPasswordChange = lastPasswordChange;
        this.lastTFARequest = lastTFARequest;
        this.enabled = MoreObjects.firstNonNull(enabled, Boolean.TRUE);
        this.firstname = firstname;
        this.lastname = lastname;
        this.phone = phone;
        this.email = email;
        this.passwordStrength = passwordStrength;
        // A null encryption becomes SHA and a null origin becomes BASIC, the same defaults the
        // setters apply.
        this.passwordEncryption = MoreObjects.firstNonNull(passwordEncryption, PasswordEncryption.SHA);
        this.origin = MoreObjects.firstNonNull(origin, UserOrigin.BASIC);
        // attrs is not declared in this class; it is the field inherited from
        // AbstractExtensiblePersistable, filled straight from the argument.
        this.attrs = attrs;
        this.roles = authorities == null ? new LinkedList<PGAuthority>() : authorities;
        this.groups = groups == null ? new LinkedList<PGGroup>() : groups;
        this.devicePermissions = devicePermissions == null ? new LinkedList<PGDevicePermission>() : devicePermissions;
        // toList forces the lazy transform, so every token gets setUser at construction time. The
        // stored list is a Guava ImmutableList, so adding to getAuthenticationTokens later throws
        // UnsupportedOperationException. A null element fails with NullPointerException inside
        // setUser.
        this.authenticationTokens = (authenticationTokens == null ? new LinkedList<PGAuthenticationToken>()
                : FluentIterable.from(authenticationTokens).transform(new Function<PGAuthenticationToken, PGAuthenticationToken>() {
            @Override
            public @Nullable PGAuthenticationToken apply(@Nullable PGAuthenticationToken input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).toList());
        this.applications = applications == null ? new LinkedList<PGApplication>() : applications;
        // Same as for tokens: every assignment points back to this user, because the "user" side
        // owns the mapping (mappedBy) and so decides what gets written. The list stays
        // changeable for assignNewInventory and removeInventoryAssignment.
        this.inventoryAssignments = (inventoryAssignments == null ? new LinkedList<PGInventoryAssignment>()
                : FluentIterable.from(inventoryAssignments).transform(new Function<PGInventoryAssignment, PGInventoryAssignment>() {
            @Override
            public @Nullable PGInventoryAssignment apply(@Nullable PGInventoryAssignment input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).copyInto(new LinkedList<PGInventoryAssignment>()));
        // Not defaulted: a null here stays null, so unlike getEnabled, callers of
        // getTwoFactorAuthenticationEnabled must handle null.
        this.twoFactorAuthenticationEnabled = twoFactorAuthenticationEnabled;
        // Each last password is linked to this user before it is stored. The result is a fresh
        // immutable list, as with the tokens.
        this.lastPasswords = lastPasswords == null ? new LinkedList<PGUserLastPassword>() : FluentIterable.from(lastPasswords).transform(new Function<PGUserLastPassword, PGUserLastPassword>() {
            @Override
            public @Nullable PGUserLastPassword apply(@Nullable PGUserLastPassword input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).toList();
        this.owner = owner;
        this.delegatedBy = delegatedBy;
        this.newsletter = newsletter;
    }

    // The identifier required by AbstractExtensiblePersistable is the username field itself.
    @Override
    public String getId() {
        return getUsername();
    }

    @Override
    public void setId(String id) {
        setUsername(id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    // A null argument enables the user; to disable one, pass Boolean.FALSE explicitly.
    public void setEnabled(Boolean enabled) {
        this.enabled = MoreObjects.firstNonNull(enabled, Boolean.TRUE);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PasswordStrength getPasswordStrength() {
        return passwordStrength;
    }

    public void setPasswordStrength(PasswordStrength passwordStrength) {
        this.passwordStrength = passwordStrength;
    }

    public UserOrigin getOrigin() {
        return origin;
    }

    // A null argument resets the origin to BASIC, matching the constructor default.
    public void setOrigin(UserOrigin origin) {
        this.origin = MoreObjects.firstNonNull(origin, UserOrigin.BASIC);
    }

    public List<PGAuthority> getRoles() {
        return roles;
    }

    // Keeps the given list by reference. A null argument becomes a fresh empty list, so hasRole
    // and addRole never see null.
    public void setRoles(List<PGAuthority> roles) {
        this.roles = roles == null ? new LinkedList<>() : roles;
    }

    public boolean hasRole(PGAuthority role) {
        return getRoles().contains(role);
    }

    // Checks membership first using PGAuthority.equals. Adding the same role twice returns false
    // and leaves one copy; the method returns true only when the role was newly added.
    public boolean addRole(PGAuthority role) {
        return !hasRole(role) && getRoles().add(role);
    }

    public boolean removeRole(PGAuthority role) {
        return getRoles().remove(role);
    }

    // Returns the groups in Group form through GroupConverter. setMongoGroups goes the other way
    // through PGGroupConverter and replaces the whole list.
    public List<Group> getMongoGroups() {
        return GroupConverter.from(groups);
    }

    public void setMongoGroups(List<Group> groups) {
        this.groups = groups == null ? new LinkedList<>() : PGGroupConverter.from(groups);
    }

    public List<PGGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<PGGroup> groups) {
        this.groups = groups == null ? new LinkedList<>() : groups;
    }

    public boolean hasGroup(PGGroup group) {
        return getGroups().contains(group);
    }

    // Compares names with case-sensitive equals, while isDeviceUser ignores case. A null groupName
    // throws NullPointerException on the first group; an empty group list returns false.
    public boolean hasGroup(final String groupName) {
        return FluentIterable.from(getGroups()).firstMatch(new Predicate<PGGroup>() {
            @Override
            public boolean apply(PGGroup group) {
                return groupName.equals(group.getName());
            }
        }).isPresent();
    }

    // Follows the same rule as addRole: a group already present by equals is not added again, and
    // the call returns false.
    public boolean addGroup(PGGroup group) {
        return !hasGroup(group) && getGroups().add(group);
    }

    public boolean hasApplication(PGApplication application) {
        return getApplications().contains(application);
    }

    public boolean removeGroup(PGGroup group) {
        return getGroups().remove(group);
    }

    public List<PGDevicePermission> getDevicePermissions() {
        return devicePermissions;
    }

    public void setDevicePermissions(List<PGDevicePermission> devicePermissions) {
        this.devicePermissions = devicePermissions == null ? new LinkedList<PGDevicePermission>() : devicePermissions;
    }

    public List<PGAuthenticationToken> getAuthenticationTokens() {
        return authenticationTokens;
    }

    // As in the constructor, every token is pointed at this user and the stored list is immutable.
    // A null argument gives an empty, mutable LinkedList instead.
    public void setAuthenticationTokens(List<PGAuthenticationToken> authenticationTokens) {
        this.authenticationTokens = (authenticationTokens == null ? new LinkedList<PGAuthenticationToken>()
                : FluentIterable.from(authenticationTokens).transform(new Function<PGAuthenticationToken, PGAuthenticationToken>() {
            @Override
            public @Nullable PGAuthenticationToken apply(@Nullable PGAuthenticationToken input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).toList());
    }

    public List<PGApplication> getApplications() {
        return applications;
    }

    public void setApplications(List<PGApplication> applications) {
        this.applications = applications == null ? new LinkedList<PGApplication>() : applications;
    }

    // Unlike addRole and addGroup, this does not check for duplicates, so the same application can
    // appear twice.
    public void addApplication(PGApplication application) {
        applications.add(application);
    }

    public Boolean getShouldResetPassword() {
        return shouldResetPassword;
    }

    // A null argument becomes FALSE, so getShouldResetPassword returns null only on a user made by
    // the no-argument constructor.
    public void setShouldResetPassword(Boolean shouldResetPassword) {
        this.shouldResetPassword = MoreObjects.firstNonNull(shouldResetPassword, Boolean.FALSE);
    }

    public DateTime getLastPasswordChange() {
        return lastPasswordChange;
    }

    // The value goes through DateTimeUtils.checkChronologyUTC before it is stored.
    public void setLastPasswordChange(DateTime lastPasswordChange) {
        DateTimeUtils.checkChronologyUTC(lastPasswordChange);
        this.lastPasswordChange = lastPasswordChange;
    }

    // Runs before a user is first inserted. If no last password change was set, it records the
    // current UTC time; an existing value is kept. Later updates do not run this method.
    @PrePersist
    private void updateLastPasswordChangeDate() {
        if (lastPasswordChange == null) {
            lastPasswordChange = DateTimeUtils.nowUTC();
        }
    }

    public List<PGUserLastPassword> getLastPasswords() {
        return lastPasswords;
    }

    // Follows the same pattern as setAuthenticationTokens: each entry gets setUser, and the stored
    // list is immutable unless null was passed.
    public void setLastPasswords(List<PGUserLastPassword> lastPasswords) {
        this.lastPasswords = (lastPasswords == null ? new LinkedList<PGUserLastPassword>()
                : FluentIterable.from(lastPasswords).transform(new Function<PGUserLastPassword, PGUserLastPassword>() {
            @Override
            public @Nullable PGUserLastPassword apply(@Nullable PGUserLastPassword input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).toList());
    }

    public List<PGInventoryAssignment> getInventoryAssignments() {
        return inventoryAssignments;
    }

    public void setInventoryAssignments(List<PGInventoryAssignment> inventoryAssignments) {
        // Each assignment is linked to this user. The result is a new list that assignNewInventory
        // and removeInventoryAssignment can change.
        this.inventoryAssignments = (inventoryAssignments == null ? new LinkedList<PGInventoryAssignment>()
                : FluentIterable.from(inventoryAssignments).transform(new Function<PGInventoryAssignment, PGInventoryAssignment>() {
            @Override
            public @Nullable PGInventoryAssignment apply(@Nullable PGInventoryAssignment input) {
                input.setUser(PGUser.this);
                return input;
            }
        }).copyInto(new LinkedList<PGInventoryAssignment>()));
    }

    // Rebuilt on every call from the direct roles plus each group's roles, with duplicates
    // collapsed by PGAuthority equals and hashCode. For example, direct {ADMIN}, group A with
    // {ADMIN, USER} and group B with {USER} give {ADMIN, USER}. The set is new each time, so
    // changing it does not change the user.
    @Transient
    public Set<PGAuthority> getAllRoles() {
        Set<PGAuthority> allRoles = new HashSet<>();
        allRoles.addAll(roles);
        for (PGGroup group : groups) {
            allRoles.addAll(group.getRoles());
        }
        return allRoles;
    }

    // Returns true as soon as one group's name matches the device group name ignoring case, so
    // both "Device" and "DEVICE" match. A user with no groups returns false.
    @Transient
    public boolean isDeviceUser() {
        for (PGGroup group : groups) {
            if (DefaultGroup.DEVICE_GROUP.getName().equalsIgnoreCase(group.getName()))
                return true;
        }
        return false;
    }

    // Looks only for the SYSTEM authority among getAllRoles, whether it is held directly or
    // through a group. A null entry in that set throws NullPointerException.
    @Transient
    public boolean isSystemUser() {
        return Iterables.any(getAllRoles(), new Predicate<PGAuthority>() {
            @Override
            public boolean apply(@Nullable PGAuthority authority) {
                return DefaultAuthority.SYSTEM.getAuthority().equals(authority.getAuthority());
            }
        });
    }

    // Broader than isSystemUser: returns true when any role from DefaultAuthority.getSystemRoles
    // appears among all roles, compared by authority string. The JSONProperty annotation keeps it
    // out of serialized output.
    @Transient
    @JSONProperty(ignore = true)
    public boolean isSystem() {
        for (String systemRole : DefaultAuthority.getSystemRoles()) {
            for (PGAuthority role : getAllRoles()) {
                if (systemRole.equals(role.getAuthority())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Sets the back reference before adding, because the assignment side owns the mapping. The add
    // needs the current list to be mutable. The constructor and setInventoryAssignments ensure
    // that, but assignNewInventories stores whatever list it is given.
    @Transient
    @JSONProperty(ignore = true)
    public void assignNewInventory(PGInventoryAssignment inventoryAssignment) {
        inventoryAssignment.setUser(this);
        inventoryAssignments.add(inventoryAssignment);
    }

    // Replaces an entry by id: the old entry with the same id is removed first, then the new one
    // is added at the end. If no entry has that id, removeInventoryAssignment throws
    // IllegalArgumentException and nothing is added; a null id throws NullPointerException.
    @Transient
    @JSONProperty(ignore = true)
    public void updateInventoryAssignment(PGInventoryAssignment inventoryAssignment) {
        removeInventoryAssignment(inventoryAssignment.getId());
        assignNewInventory(inventoryAssignment);
    }

    // Finds the first assignment whose id equals the given one, throws if there is none, and
    // removes that instance. Objects.equals means stored entries with null ids never match.
    // Because of orphanRemoval, the removed assignment is deleted on the next flush.
    @Transient
    @JSONProperty(ignore = true)
    public boolean removeInventoryAssignment(final Long id) {
        Preconditions.checkNotNull(id, "Inventory assignment id which should be removed cannot be null");
        Optional<PGInventoryAssignment> inventoryAssignmentOptional = FluentIterable.from(inventoryAssignments).firstMatch(new Predicate<PGInventoryAssignment>() {
            @Override
            public boolean apply(PGInventoryAssignment input) {
                return Objects.equals(input.getId(), id);
            }
        });
        // Example: with ids 5 and 7 stored, removing 9 fails here with a message naming 9 and the
        // username, while removing 7 leaves only 5.
        Preconditions.checkArgument(inventoryAssignmentOptional.isPresent(), "Inventory assignment with id '%s' does not exist in user '%s'", id, username);
        return inventoryAssignments.remove(inventoryAssignmentOptional.get());
    }

    // Replaces the whole list with the caller's own list after pointing every entry at this user.
    // Later assignNewInventory calls add to that same list, so it must be mutable. A null argument
    // throws NullPointerException in the loop.
    @Transient
    @JSONProperty(ignore = true)
    public void assignNewInventories(List<PGInventoryAssignment> inventoryAssignments) {
        for (PGInventoryAssignment inventoryAssignment : inventoryAssignments) {
            inventoryAssignment.setUser(this);
        }
        this.inventoryAssignments = inventoryAssignments;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDelegatedBy() {
        return delegatedBy;
    }

    public void setDelegatedBy(String delegatedBy) {
        this.delegatedBy = delegatedBy;
    }

    public DateTime getLastTFARequest() {
        return lastTFARequest;
    }

    public void setLastTFARequest(DateTime lastTFARequest) {
        this.lastTFARequest = lastTFARequest;
    }

    public PasswordEncryption getPasswordEncryption() {
        return passwordEncryption;
    }

    // A null argument resets the encryption to SHA.
    public void setPasswordEncryption(PasswordEncryption passwordEncryption) {
        this.passwordEncryption = MoreObjects.firstNonNull(passwordEncryption, PasswordEncryption.SHA);
    }

    public Boolean getTwoFactorAuthenticationEnabled() {
        return twoFactorAuthenticationEnabled;
    }

    public void setTwoFactorAuthenticationEnabled(Boolean twoFactorAuthenticationEnabled) {
        this.twoFactorAuthenticationEnabled = twoFactorAuthenticationEnabled;
    }

    public Boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    // Matches by id through PGApplication.byId rather than by equals, then removes the stored
    // instance that matched. It returns false when no application has that id, and a null argument
    // throws NullPointerException.
    public boolean removeApplication(PGApplication application) {
        Optional<PGApplication> applicationOptional = FluentIterable.from(getApplications()).firstMatch(PGApplication.byId(application.getId()));
        if (applicationOptional.isPresent()) {
            return getApplications().remove(applicationOptional.get());
        }
        return false;
    }

    // Entry point for the builder. For example, pgUser().username("a").authority(r).build() gives
    // an enabled user with one role and the SHA and BASIC defaults.
    public static PGUser.PGUserBuilder pgUser() {
        return new PGUser.PGUserBuilder();
    }

    // Collects constructor values in plain fields and ArrayLists and applies no defaults itself.
    // build passes everything to the full constructor, which applies them.
    public static class PGUserBuilder {
        private String username;
        private String password;
        private Boolean shouldResetPassword;
        private DateTime lastPasswordChange;
        private DateTime lastTFARequest;
        private Boolean enabled;
        private String firstname;
        private String lastname;
        private String phone;
        private String email;
        private PasswordStrength passwordStrength;
        private PasswordEncryption passwordEncryption;
        private UserOrigin origin;
        private String attrs;
        private java.util.ArrayList<PGAuthority> authorities;
        private java.util.ArrayList<PGGroup> groups;
        private java.util.ArrayList<PGDevicePermission> devicePermissions;
        private java.util.ArrayList<PGAuthenticationToken> authenticationTokens;
        private java.util.ArrayList<PGApplication> applications;
        private java.util.ArrayList<PGInventoryAssignment> inventoryAssignments;
        private Boolean twoFactorAuthenticationEnabled;
        private java.util.ArrayList<PGUserLastPassword> lastPasswords;
        private String owner;
        private String delegatedBy;
        private Boolean newsletter;

        /**
         * Package-private, so code outside this package starts a builder through pgUser().
         */
        PGUserBuilder() {
        }

        public PGUser.PGUserBuilder username(String username) {
            this.username = username;
            return this;
        }

        public PGUser.PGUserBuilder password(String password) {
            this.password = password;
            return this;
        }

        public PGUser.PGUserBuilder shouldResetPassword(Boolean shouldResetPassword) {
            this.shouldResetPassword = shouldResetPassword;
            return this;
        }

        public PGUser.PGUserBuilder lastPasswordChange(DateTime lastPasswordChange) {
            this.lastPasswordChange = lastPasswordChange;
            return this;
        }

        public PGUser.PGUserBuilder lastTFARequest(DateTime lastTFARequest) {
            this.lastTFARequest = lastTFARequest;
            return this;
        }

        public PGUser.PGUserBuilder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public PGUser.PGUserBuilder firstname(String firstname) {
            this.firstname = firstname;
            return this;
        }

        public PGUser.PGUserBuilder lastname(String lastname) {
            this.lastname = lastname;
            return this;
        }

        public PGUser.PGUserBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public PGUser.PGUserBuilder email(String email) {
            this.email = email;
            return this;
        }

        public PGUser.PGUserBuilder passwordStrength(PasswordStrength passwordStrength) {
            this.passwordStrength = passwordStrength;
            return this;
        }

        public PGUser.PGUserBuilder passwordEncryption(PasswordEncryption passwordEncryption) {
            this.passwordEncryption = passwordEncryption;
            return this;
        }

        public PGUser.PGUserBuilder origin(UserOrigin origin) {
            this.origin = origin;
            return this;
        }

        public PGUser.PGUserBuilder attrs(String attrs) {
            this.attrs = attrs;
            return this;
        }

        /**
         * Each list is created on its first add. Singular methods append one element; plural
         * methods append every element of the given collection, which must not be null.
         */
        public PGUser.PGUserBuilder authority(PGAuthority authority) {
            if (this.authorities == null) this.authorities = new java.util.ArrayList<PGAuthority>();
            this.authorities.add(authority);
            return this;
        }

        public PGUser.PGUserBuilder authorities(Collection<? extends PGAuthority> authorities) {
            if (this.authorities == null) this.authorities = new java.util.ArrayList<PGAuthority>();
            this.authorities.addAll(authorities);
            return this;
        }

        /**
         * Empties the list but keeps it, so build then passes an empty roles list, the same result
         * as never adding a role.
         */
        public PGUser.PGUserBuilder clearAuthorities() {
            if (this.authorities != null) this.authorities.clear();
            return this;
        }

        public PGUser.PGUserBuilder group(PGGroup group) {
            if (this.groups == null) this.groups = new java.util.ArrayList<PGGroup>();
            this.groups.add(group);
            return this;
        }

        public PGUser.PGUserBuilder groups(Collection<? extends PGGroup> groups) {
            if (this.groups == null) this.groups = new java.util.ArrayList<PGGroup>();
            this.groups.addAll(groups);
            return this;
        }

        public PGUser.PGUserBuilder clearGroups() {
            if (this.groups != null) this.groups.clear();
            return this;
        }

        public PGUser.PGUserBuilder devicePermission(PGDevicePermission devicePermission) {
            if (this.devicePermissions == null)
                this.devicePermissions = new java.util.ArrayList<PGDevicePermission>();
            this.devicePermissions.add(devicePermission);
            return this;
        }

        public PGUser.PGUserBuilder devicePermissions(Collection<? extends PGDevicePermission> devicePermissions) {
            if (this.devicePermissions == null)
                this.devicePermissions = new java.util.ArrayList<PGDevicePermission>();
            this.devicePermissions.addAll(devicePermissions);
            return this;
        }

        public PGUser.PGUserBuilder clearDevicePermissions() {
            if (this.devicePermissions != null) this.devicePermissions.clear();
            return this;
        }

        public PGUser.PGUserBuilder authenticationToken(PGAuthenticationToken authenticationToken) {
            if (this.authenticationTokens == null)
                this.authenticationTokens = new java.util.ArrayList<PGAuthenticationToken>();
            this.authenticationTokens.add(authenticationToken);
            return this;
        }

        public PGUser.PGUserBuilder authenticationTokens(Collection<? extends PGAuthenticationToken> authenticationTokens) {
            if (this.authenticationTokens == null)
                this.authenticationTokens = new java.util.ArrayList<PGAuthenticationToken>();
            this.authenticationTokens.addAll(authenticationTokens);
            return this;
        }

        public PGUser.PGUserBuilder clearAuthenticationTokens() {
            if (this.authenticationTokens != null) this.authenticationTokens.clear();
            return this;
        }

        public PGUser.PGUserBuilder application(PGApplication application) {
            if (this.applications == null) this.applications = new java.util.ArrayList<PGApplication>();
            this.applications.add(application);
            return this;
        }

        public PGUser.PGUserBuilder applications(Collection<? extends PGApplication> applications) {
            if (this.applications == null) this.applications = new java.util.ArrayList<PGApplication>();
            this.applications.addAll(applications);
            return this;
        }

        public PGUser.PGUserBuilder clearApplications() {
            if (this.applications != null) this.applications.clear();
            return this;
        }

        public PGUser.PGUserBuilder inventoryAssignment(PGInventoryAssignment inventoryAssignment) {
            if (this.inventoryAssignments == null)
                this.inventoryAssignments = new java.util.ArrayList<PGInventoryAssignment>();
            this.inventoryAssignments.add(inventoryAssignment);
            return this;
        }

        public PGUser.PGUserBuilder inventoryAssignments(Collection<? extends PGInventoryAssignment> inventoryAssignments) {
            if (this.inventoryAssignments == null)
                this.inventoryAssignments = new java.util.ArrayList<PGInventoryAssignment>();
            this.inventoryAssignments.addAll(inventoryAssignments);
            return this;
        }

        public PGUser.PGUserBuilder clearInventoryAssignments() {
            if (this.inventoryAssignments != null) this.inventoryAssignments.clear();
            return this;
        }

        public PGUser.PGUserBuilder twoFactorAuthenticationEnabled(Boolean twoFactorAuthenticationEnabled) {
            this.twoFactorAuthenticationEnabled = twoFactorAuthenticationEnabled;
            return this;
        }

        public PGUser.PGUserBuilder lastPassword(PGUserLastPassword lastPassword) {
            if (this.lastPasswords == null)
                this.lastPasswords = new java.util.ArrayList<PGUserLastPassword>();
            this.lastPasswords.add(lastPassword);
            return this;
        }

        public PGUser.PGUserBuilder lastPasswords(Collection<? extends PGUserLastPassword> lastPasswords) {
            if (this.lastPasswords == null)
                this.lastPasswords = new java.util.ArrayList<PGUserLastPassword>();
            this.lastPasswords.addAll(lastPasswords);
            return this;
        }

        public PGUser.PGUserBuilder clearLastPasswords() {
            if (this.lastPasswords != null) this.lastPasswords.clear();
            return this;
        }

        public PGUser.PGUserBuilder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public PGUser.PGUserBuilder delegatedBy(String delegatedBy) {
            this.delegatedBy = delegatedBy;
            return this;
        }

        public PGUser.PGUserBuilder newsletter(Boolean newsletter) {
            this.newsletter = newsletter;
            return this;
        }

        /**
         * Copies each builder list into a new LinkedList, so reusing the builder or changing its
         * lists later does not alter users already built; null lists become empty lists. The
         * constructor then makes tokens and last passwords immutable and copies the inventory
         * assignments again.
         */
        public PGUser build() {
            return new PGUser(this.username, this.password, this.shouldResetPassword, this.lastPasswordChange, this.lastTFARequest, this.enabled, this.firstname, this.lastname, this.phone, this.email, this.passwordStrength, this.passwordEncryption, this.origin, this.attrs, this.authorities == null ? new LinkedList<PGAuthority>() : new LinkedList<PGAuthority>(this.authorities), this.groups == null ? new LinkedList<PGGroup>() : new LinkedList<PGGroup>(this.groups), this.devicePermissions == null ? new LinkedList<PGDevicePermission>() : new LinkedList<PGDevicePermission>(this.devicePermissions), this.authenticationTokens == null ? new LinkedList<PGAuthenticationToken>() : new LinkedList<PGAuthenticationToken>(this.authenticationTokens), this.applications == null ? new LinkedList<PGApplication>() : new LinkedList<PGApplication>(this.applications), this.inventoryAssignments == null ? new LinkedList<PGInventoryAssignment>() : new LinkedList<PGInventoryAssignment>(this.inventoryAssignments), this.twoFactorAuthenticationEnabled, this.lastPasswords == null ? new LinkedList<PGUserLastPassword>() : new LinkedList<PGUserLastPassword>(this.lastPasswords), this.owner, this.delegatedBy, this.newsletter);
        }

        /**
         * Prints every builder field by name in declaration order; fields that were never set
         * print as null.
         */
        @Override
        public String toString() {
            return "PGUser.PGUserBuilder(username=" + this.username + ", password=" + this.password + ", shouldResetPassword=" + this.shouldResetPassword + ", lastPasswordChange=" + this.lastPasswordChange + ", lastTFARequest=" + this.lastTFARequest + ", enabled=" + this.enabled + ", firstname=" + this.firstname + ", lastname=" + this.lastname + ", phone=" + this.phone + ", email=" + this.email + ", passwordStrength=" + this.passwordStrength + ", passwordEncryption=" + this.passwordEncryption + ", origin=" + this.origin + ", attrs=" + this.attrs + ", authorities=" + this.authorities + ", groups=" + this.groups + ", devicePermissions=" + this.devicePermissions + ", authenticationTokens=" + this.authenticationTokens + ", applications=" + this.applications + ", inventoryAssignments=" + this.inventoryAssignments + ", twoFactorAuthenticationEnabled=" + this.twoFactorAuthenticationEnabled + ", lastPasswords=" + this.lastPasswords + ", owner=" + this.owner + ", delegatedBy=" + this.delegatedBy + ", newsletter=" + this.newsletter + ")";
        }
    }
}
