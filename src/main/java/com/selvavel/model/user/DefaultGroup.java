/*
 * Declares the built-in user groups, each bundling a display name, a description, the
 * DefaultAuthority constants it grants and the DefaultApplication constants it grants by default.
 * Groups only reference DefaultAuthority, so a permission must exist there before a group can list
 * it. The static readOnlyGroups list marks DEVICE_GROUP and ADMIN_GROUP. Every list is fixed when
 * the enum loads and is handed out by the getters without copying.
 */
package com.selvavel.model.user;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum DefaultGroup {
    /**
     * Grants read and admin on alarms, audit, device control, events, identity, inventory and
     * measurements, plus own-user management and a few read-only rights. It is the only group
     * granting two default applications.
     */
    BUSINESS_GROUP("business",
            "Can access all devices and their data but has no management permission in the tenant",
            Arrays.asList(
                    DefaultAuthority.ALARM_ADMIN,
                    DefaultAuthority.ALARM_READ,
                    DefaultAuthority.AUDIT_ADMIN,
                    DefaultAuthority.AUDIT_READ,
                    DefaultAuthority.DEVICE_CONTROL_ADMIN,
                    DefaultAuthority.DEVICE_CONTROL_READ,
                    DefaultAuthority.EVENT_ADMIN,
                    DefaultAuthority.EVENT_READ,
                    DefaultAuthority.IDENTITY_ADMIN,
                    DefaultAuthority.IDENTITY_READ,
                    DefaultAuthority.INVENTORY_ADMIN,
                    DefaultAuthority.INVENTORY_READ,
                    DefaultAuthority.MEASUREMENT_ADMIN,
                    DefaultAuthority.MEASUREMENT_READ,
                    DefaultAuthority.USER_MANAGEMENT_OWN_ADMIN,
                    DefaultAuthority.USER_MANAGEMENT_OWN_READ,
                    DefaultAuthority.RETENTION_RULE_READ,
                    DefaultAuthority.BULK_OPERATION_READ,
                    DefaultAuthority.DATA_BROKER_READ
                    ),
            Arrays.asList(DefaultApplication.DEVICEMANAGEMENT, DefaultApplication.COCKPIT)),

    /**
     * Its authorities include every authority of BUSINESS_GROUP plus tenant, user, CEP, option,
     * retention, bulk, data-broker, account and report administration. Unlike BUSINESS_GROUP, it
     * lists no default applications.
     */
    ADMIN_GROUP("admins",
            "Enables administrative permissions. The first user created for the tenant receives this role",
            Arrays.asList(
                    DefaultAuthority.ALARM_ADMIN,
                    DefaultAuthority.ALARM_READ,
                    DefaultAuthority.AUDIT_ADMIN,
                    DefaultAuthority.AUDIT_READ,
                    DefaultAuthority.DEVICE_CONTROL_ADMIN,
                    DefaultAuthority.DEVICE_CONTROL_READ,
                    DefaultAuthority.EVENT_ADMIN,
                    DefaultAuthority.EVENT_READ,
                    DefaultAuthority.IDENTITY_ADMIN,
                    DefaultAuthority.IDENTITY_READ,
                    DefaultAuthority.INVENTORY_ADMIN,
                    DefaultAuthority.INVENTORY_READ,
                    DefaultAuthority.MEASUREMENT_ADMIN,
                    DefaultAuthority.MEASUREMENT_READ,
                    DefaultAuthority.TENANT_STATISTICS_READ,
                    DefaultAuthority.APPLICATION_MANAGEMENT_ADMIN,
                    DefaultAuthority.APPLICATION_MANAGEMENT_READ,
                    DefaultAuthority.USER_MANAGEMENT_ADMIN,
                    DefaultAuthority.USER_MANAGEMENT_CREATE,
                    DefaultAuthority.USER_MANAGEMENT_READ,
                    DefaultAuthority.USER_MANAGEMENT_OWN_ADMIN,
                    DefaultAuthority.USER_MANAGEMENT_OWN_READ,
                    DefaultAuthority.USER_MANAGEMENT_PASSWORD_RESET,
                    DefaultAuthority.CEP_MANAGEMENT_ADMIN,
                    DefaultAuthority.CEP_MANAGEMENT_READ,
                    DefaultAuthority.OPTION_MANAGEMENT_ADMIN,
                    DefaultAuthority.OPTION_MANAGEMENT_READ,
                    DefaultAuthority.RETENTION_RULE_ADMIN,
                    DefaultAuthority.RETENTION_RULE_READ,
                    DefaultAuthority.BULK_OPERATION_ADMIN,
                    DefaultAuthority.BULK_OPERATION_READ,
                    DefaultAuthority.DATA_BROKER_ADMIN,
                    DefaultAuthority.DATA_BROKER_READ,
                    DefaultAuthority.ACCOUNT_ADMIN,
                    DefaultAuthority.SCHEDULE_REPORT_ADMIN),
            Collections.<DefaultApplication>emptyList()),

    /**
     * Differs from GLOBAL_READER by also granting user-management, application, option, CEP,
     * retention, bulk, data-broker and tenant-statistics reads; the seven device-data reads of
     * GLOBAL_READER are all included here.
     */
    READER_GROUP("readers",
            "Can read all data (including users, in contrast to \"Global Reader\")",
            Arrays.asList(
                    DefaultAuthority.ALARM_READ,
                    DefaultAuthority.AUDIT_READ,
                    DefaultAuthority.DEVICE_CONTROL_READ,
                    DefaultAuthority.EVENT_READ,
                    DefaultAuthority.IDENTITY_READ,
                    DefaultAuthority.INVENTORY_READ,
                    DefaultAuthority.MEASUREMENT_READ,
                    DefaultAuthority.TENANT_STATISTICS_READ,
                    DefaultAuthority.APPLICATION_MANAGEMENT_READ,
                    DefaultAuthority.USER_MANAGEMENT_READ,
                    DefaultAuthority.USER_MANAGEMENT_OWN_READ,
                    DefaultAuthority.CEP_MANAGEMENT_READ,
                    DefaultAuthority.OPTION_MANAGEMENT_READ,
                    DefaultAuthority.RETENTION_RULE_READ,
                    DefaultAuthority.BULK_OPERATION_READ,
                    DefaultAuthority.DATA_BROKER_READ),
            Collections.<DefaultApplication>emptyList()),

    /**
     * Besides the DEVICE marker and read rights, the only write rights granted are IDENTITY_ADMIN
     * and INVENTORY_CREATE, so this group can create inventory and change identities but cannot
     * change measurements, events or alarms.
     */
    DEVICE_GROUP("devices",
            "A role marker for device users. After registration, a device automatically has this role",
            Arrays.asList(
                    DefaultAuthority.DEVICE,
                    DefaultAuthority.MEASUREMENT_READ,
                    DefaultAuthority.EVENT_READ,
                    DefaultAuthority.ALARM_READ,
                    DefaultAuthority.AUDIT_READ,
                    DefaultAuthority.IDENTITY_ADMIN,
                    DefaultAuthority.IDENTITY_READ,
                    DefaultAuthority.INVENTORY_READ,
                    DefaultAuthority.INVENTORY_CREATE,
                    DefaultAuthority.DEVICE_CONTROL_READ),
            Collections.<DefaultApplication>emptyList()),

    /**
     * Only TENANT_MANAGEMENT_READ and TENANT_MANAGEMENT_ADMIN are granted from the
     * tenant-management family, not its CREATE or UPDATE constants. From the first four constants
     * onward, the name argument is a spaced display label rather than a lowercase identifier.
     */
    TENANT_MANAGER("Tenant Manager",
        "Can manage tenant wide configurations like applications, tenant options and retention rules",
        Arrays.asList(DefaultAuthority.TENANT_STATISTICS_READ, DefaultAuthority.TENANT_MANAGEMENT_READ, DefaultAuthority.TENANT_MANAGEMENT_ADMIN,
                DefaultAuthority.OPTION_MANAGEMENT_READ, DefaultAuthority.OPTION_MANAGEMENT_ADMIN, DefaultAuthority.APPLICATION_MANAGEMENT_READ,
                DefaultAuthority.APPLICATION_MANAGEMENT_ADMIN, DefaultAuthority.RETENTION_RULE_READ, DefaultAuthority.RETENTION_RULE_ADMIN,
                DefaultAuthority.DATA_BROKER_READ, DefaultAuthority.DATA_BROKER_ADMIN),
        Arrays.asList(DefaultApplication.ADMINISTRATION)),

    /**
     * SCHEDULE_REPORT_ADMIN comes with the CEP pair.
     */
    CEP_MANAGER("CEP Manager",
            "Has full access to all deployed CEP modules and SmartRules",
            Arrays.asList(DefaultAuthority.CEP_MANAGEMENT_READ, DefaultAuthority.CEP_MANAGEMENT_ADMIN, DefaultAuthority.SCHEDULE_REPORT_ADMIN),
            Collections.<DefaultApplication>emptyList()),

    DEVICEMANAGEMENT_USER("Devicemanagement User",
        "Gives access to bulk operations and device management application. This does not include access to any device data.",
        Arrays.asList(DefaultAuthority.BULK_OPERATION_READ, DefaultAuthority.SIMULATOR_ADMIN),
        Arrays.asList(DefaultApplication.DEVICEMANAGEMENT)),

    /**
     * Grants no authorities at all; the Cockpit application is its only grant.
     */
    COCKPIT_USER("Cockpit User",
        "User to work in Cockpit application. This does not include the access to any device data.",
        Collections.<DefaultAuthority>emptyList(),
        Arrays.asList(DefaultApplication.COCKPIT)),

    GLOBAL_USER_MANAGER("Global User Manager",
            "Can access and modify the full user hierarchy",
            Arrays.asList(DefaultAuthority.USER_MANAGEMENT_READ, DefaultAuthority.USER_MANAGEMENT_ADMIN),
            Arrays.asList(DefaultApplication.ADMINISTRATION)),

    /**
     * Grants only USER_MANAGEMENT_CREATE, so it has neither USER_MANAGEMENT_READ nor
     * USER_MANAGEMENT_ADMIN.
     */
    SHARED_USER_MANAGER("Shared User Manager",
            "Can create new user as his own sub-users and manage this",
            Arrays.asList(DefaultAuthority.USER_MANAGEMENT_CREATE),
            Arrays.asList(DefaultApplication.ADMINISTRATION)),

    /**
     * Exactly the read half of the GLOBAL_MANAGER list.
     */
    GLOBAL_READER("Global Reader",
        "Can read all data from all devices",
        Arrays.asList(
                DefaultAuthority.ALARM_READ,
                DefaultAuthority.MEASUREMENT_READ,
                DefaultAuthority.EVENT_READ,
                DefaultAuthority.INVENTORY_READ,
                DefaultAuthority.AUDIT_READ,
                DefaultAuthority.IDENTITY_READ,
                DefaultAuthority.DEVICE_CONTROL_READ),
        Collections.<DefaultApplication>emptyList()),

    /**
     * These fourteen read and admin pairs are the same set that opens BUSINESS_GROUP, which adds
     * five more authorities and two default applications.
     */
    GLOBAL_MANAGER("Global Manager",
            "Can read and write all data from all devices",
            Arrays.asList(
                    DefaultAuthority.ALARM_READ,
                    DefaultAuthority.ALARM_ADMIN,
                    DefaultAuthority.MEASUREMENT_READ,
                    DefaultAuthority.MEASUREMENT_ADMIN,
                    DefaultAuthority.EVENT_READ,
                    DefaultAuthority.EVENT_ADMIN,
                    DefaultAuthority.INVENTORY_READ,
                    DefaultAuthority.INVENTORY_ADMIN,
                    DefaultAuthority.AUDIT_READ,
                    DefaultAuthority.AUDIT_ADMIN,
                    DefaultAuthority.IDENTITY_READ,
                    DefaultAuthority.IDENTITY_ADMIN,
                    DefaultAuthority.DEVICE_CONTROL_READ,
                    DefaultAuthority.DEVICE_CONTROL_ADMIN),
            Collections.<DefaultApplication>emptyList());

    /**
     * The field is public and not final, so any code can replace the list. The list itself is
     * fixed-size: set works, but add and remove throw UnsupportedOperationException.
     */
    public static List<DefaultGroup> readOnlyGroups = Arrays.asList(DEVICE_GROUP, ADMIN_GROUP);

    /**
     * Holds the first constructor argument, such as "admins", which is distinct from the inherited
     * name() that returns the constant identifier "ADMIN_GROUP".
     */
    private final String name;

    private final String description;

    private final List<DefaultAuthority> authorities;

    private final List<DefaultApplication> defaultApplications;

    /**
     * Stores the given lists by reference, so the constant shares the exact list objects built in
     * its declaration.
     */
    DefaultGroup(String name, String description, List<DefaultAuthority> authorities,
            List<DefaultApplication> defaultApplications) {
        this.name = name;
        this.description = description;
        this.authorities = authorities;
        this.defaultApplications = defaultApplications;
    }

    /**
     * Returns the label passed to the constructor, not the enum identifier from name().
     */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the shared list itself, so a set call through it changes the group for every caller;
     * empty-list groups return Collections.emptyList, which rejects all changes.
     */
    public List<DefaultAuthority> getAuthorities() {
        return authorities;
    }

    /**
     * Same sharing as getAuthorities; empty for most groups.
     */
    public List<DefaultApplication> getDefaultApplications() {
        return defaultApplications;
    }

}
