/*
 * Defines the fixed set of permission roles as a Spring Security GrantedAuthority enum, whose
 * authority string is ROLE_ followed by the constant name. Each constant also carries two scope
 * flags. Static helpers turn a role name, a prefixed authority string or an ordinal id back into a
 * constant, its name or an Authority, and list the roles treated as hidden or system.
 */
package com.selvavel.model.user;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.springframework.security.core.GrantedAuthority;

public enum DefaultAuthority implements GrantedAuthority {
    /**
     * Each constant passes (managementScope, tenantScope). Every constant sets managementScope
     * true. Only APPLICATION_MANAGEMENT_SUBSCRIPTIONS_READ, SUPPORT_READ and SUPPORT_ADMIN set
     * tenantScope false. Declaration order fixes each ordinal, which getRoleNameById treats as the
     * role id, so inserting or reordering constants changes those ids.
     */
    TENANT_MANAGEMENT_ADMIN(true, true),
    TENANT_MANAGEMENT_READ(true, true),
    TENANT_MANAGEMENT_CREATE(true, true),
    TENANT_MANAGEMENT_UPDATE(true, true),
    TENANT_STATISTICS_READ(true, true),

    OPTION_MANAGEMENT_ADMIN(true, true),
    OPTION_MANAGEMENT_READ(true, true),

    APPLICATION_MANAGEMENT_ADMIN(true, true),
    APPLICATION_MANAGEMENT_READ(true, true),
    APPLICATION_MANAGEMENT_SUBSCRIPTIONS_READ(true, false),

    USER_MANAGEMENT_ADMIN(true, true),
    USER_MANAGEMENT_READ(true, true),
    USER_MANAGEMENT_CREATE(true, true),

    USER_MANAGEMENT_OWN_ADMIN(true, true),
    USER_MANAGEMENT_OWN_READ(true, true),

    USER_MANAGEMENT_PASSWORD_RESET(true, true),

    IDENTITY_ADMIN(true, true),
    IDENTITY_READ(true, true),

    INVENTORY_ADMIN(true, true),
    INVENTORY_CREATE(true, true),
    INVENTORY_READ(true, true),

    MEASUREMENT_ADMIN(true, true),
    MEASUREMENT_READ(true, true),

    EVENT_ADMIN(true, true),
    EVENT_READ(true, true),

    ALARM_ADMIN(true, true),
    ALARM_READ(true, true),

    AUDIT_ADMIN(true, true),
    AUDIT_READ(true, true),

    DEVICE_CONTROL_ADMIN(true, true),
    DEVICE_CONTROL_READ(true, true),

    CEP_MANAGEMENT_ADMIN(true, true),
    CEP_MANAGEMENT_READ(true, true),

    SYSTEM(true, true),
    DEVICE(true, true),
    TENANT_ADMIN(true, true),
    DEVICE_BOOTSTRAP(true, true),

    RETENTION_RULE_READ(true, true),
    RETENTION_RULE_ADMIN(true, true),

    BULK_OPERATION_READ(true, true),
    BULK_OPERATION_ADMIN(true, true),

    SUPPORT_READ(true, false),
    SUPPORT_ADMIN(true, false),

    DATA_BROKER_ADMIN(true, true),
    DATA_BROKER_READ(true, true),

    SIMULATOR_ADMIN(true, true),

    ACCOUNT_ADMIN(true, true),

    SCHEDULE_REPORT_ADMIN(true, true),

    SMS_READ(true, true),
    SMS_ADMIN(true, true),

    NOTIFICATION_2_ADMIN(true, true),

    EMAIL_CREATE(true, true),

    GENERIC_MQTT_ADMIN(true, true);

    public static final String ROLE_PREFIX = "ROLE_";

    private final boolean managementScope;
    private final boolean tenantScope;

    DefaultAuthority(boolean managementScope, boolean tenantScope) {
        this.managementScope = managementScope;
        this.tenantScope = tenantScope;
    }

    /**
     * ALARM_READ yields "ROLE_ALARM_READ"; getRole, valuesAsRoles and getHiddenRoles all build on
     * this string.
     */
    public String getAuthority() {
        return ROLE_PREFIX + name();
    }

    public Authority getRole() {
        return new Authority(getAuthority());
    }

    /**
     * Expects the bare constant name, not the prefixed authority: "ALARM_READ" gives an Authority
     * of "ROLE_ALARM_READ", while "ROLE_ALARM_READ" or any unknown name hits the catch and returns
     * null.
     */
    public static Authority getRole(String authority) {
        try {
            DefaultAuthority defaultAuthority = DefaultAuthority.valueOf(authority);
            return defaultAuthority.getRole();
        } catch (IllegalArgumentException err) {
            return null;
        }
    }

    public static DefaultAuthority getDefaultAuthority(String authority) {
        // The reverse of getAuthority: it drops the first five characters whatever they are, so
        // "ROLE_EVENT_READ" gives EVENT_READ. An unknown remainder throws IllegalArgumentException
        // from valueOf, and a string shorter than the prefix throws
        // StringIndexOutOfBoundsException.
        String defaultAuthorityName = authority.substring(ROLE_PREFIX.length());
        return DefaultAuthority.valueOf(defaultAuthorityName);
    }

    public boolean isTenantScope() {
        return tenantScope;
    }

    public boolean isManagementScope() {
        return managementScope;
    }

    /**
     * Builds a new Authority per constant in declaration order; callers get a read-only view.
     */
    public static List<Authority> valuesAsRoles() {
        List<Authority> result = new ArrayList<Authority>(values().length);
        for (DefaultAuthority defRole : DefaultAuthority.values()) {
            result.add(defRole.getRole());
        }
        return Collections.unmodifiableList(result);
    }

    public static String getRoleNameById(Long roleId) {
        for (DefaultAuthority role : DefaultAuthority.values()) {
            // The Long is unboxed for the comparison, so a null id throws NullPointerException. An
            // id of 1 returns "TENANT_MANAGEMENT_READ", and an id outside the ordinal range
            // returns null. The result is the bare name, without the ROLE_ prefix.
            if (role.ordinal() == roleId)
                return role.name();
        }
        return null;
    }

    public static List<String> getHiddenRoles() {
        // Returns the six prefixed authority strings in a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(SYSTEM.getAuthority(), TENANT_ADMIN.getAuthority(), DEVICE_BOOTSTRAP.getAuthority(),
                DEVICE.getAuthority(), APPLICATION_MANAGEMENT_SUBSCRIPTIONS_READ.getAuthority(), ACCOUNT_ADMIN.getAuthority());
    }

    public static List<String> getSystemRoles() {
        return Arrays.asList(SYSTEM.getAuthority());
    }

    /**
     * Adapts constants to Authority for Guava transforms; a null element maps to null instead of
     * throwing.
     */
    public static Function<DefaultAuthority, Authority> toAuthority() {
        return new Function<DefaultAuthority, Authority>() {
            @Nullable
            @Override
            public Authority apply(@Nullable DefaultAuthority input) {
                return (input == null) ? null : input.getRole();
            }
        };
    }
}
