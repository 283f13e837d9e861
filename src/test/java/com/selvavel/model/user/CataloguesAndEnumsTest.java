/*
 * The authority and group catalogues and the enum helpers of the user model.
 */
package com.selvavel.model.user;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

public class CataloguesAndEnumsTest {

    @Test
    public void authoritiesAreFoundByRoleStringNameAndOrdinal() {
        // getDefaultAuthority takes the full role string with its ROLE_ prefix.
        assertThat(DefaultAuthority.getDefaultAuthority("ROLE_ALARM_READ")).isEqualTo(DefaultAuthority.ALARM_READ);
        assertThat(DefaultAuthority.getDefaultAuthority("ROLE_SUPPORT_READ").isTenantScope()).isFalse();
        // getRole takes the bare name and returns an Authority whose name has the prefix added. An
        // unknown name gives null, while getDefaultAuthority throws IllegalArgumentException for
        // an unknown role.
        assertThat(DefaultAuthority.getRole("ALARM_READ")).isEqualTo(new Authority("ROLE_ALARM_READ"));
        assertThat(DefaultAuthority.getRole("NO_SUCH_ROLE")).isNull();
        assertThatThrownBy(() -> DefaultAuthority.getDefaultAuthority("ROLE_NO_SUCH_ROLE")).isInstanceOf(IllegalArgumentException.class);
        // Id 0 resolves to the bare name TENANT_MANAGEMENT_ADMIN.
        assertThat(DefaultAuthority.getRoleNameById(0L)).isEqualTo("TENANT_MANAGEMENT_ADMIN");
        // There is one Authority per enum constant, and the returned set cannot be modified.
        assertThat(DefaultAuthority.valuesAsRoles()).hasSize(DefaultAuthority.values().length)
                .contains(new Authority("ROLE_SYSTEM"));
        assertThatThrownBy(() -> DefaultAuthority.valuesAsRoles().add(new Authority("ROLE_X")))
                .isInstanceOf(UnsupportedOperationException.class);
        // The hidden roles come back in this exact order, as full ROLE_ strings.
        assertThat(DefaultAuthority.getHiddenRoles()).containsExactly("ROLE_SYSTEM", "ROLE_TENANT_ADMIN",
                "ROLE_DEVICE_BOOTSTRAP", "ROLE_DEVICE", "ROLE_APPLICATION_MANAGEMENT_SUBSCRIPTIONS_READ", "ROLE_ACCOUNT_ADMIN");
        // The conversion function maps null to null instead of throwing.
        assertThat(DefaultAuthority.toAuthority().apply(null)).isNull();
    }

    @Test
    public void defaultGroupsCarryTheirAuthoritiesAndApplications() {
        assertThat(DefaultGroup.ADMIN_GROUP.getName()).isEqualTo("admins");
        // Groups hold DefaultAuthority constants directly. The device group lacks inventory admin,
        // and the cockpit user group holds no authorities.
        assertThat(DefaultGroup.ADMIN_GROUP.getAuthorities()).contains(DefaultAuthority.ACCOUNT_ADMIN, DefaultAuthority.USER_MANAGEMENT_ADMIN);
        assertThat(DefaultGroup.DEVICE_GROUP.getAuthorities()).contains(DefaultAuthority.DEVICE).doesNotContain(DefaultAuthority.INVENTORY_ADMIN);
        // Default applications keep their declared order.
        assertThat(DefaultGroup.BUSINESS_GROUP.getDefaultApplications()).containsExactly(DefaultApplication.DEVICEMANAGEMENT, DefaultApplication.COCKPIT);
        assertThat(DefaultGroup.COCKPIT_USER.getAuthorities()).isEmpty();
        // Only the device and admin groups are read-only, in that order.
        assertThat(DefaultGroup.readOnlyGroups).containsExactly(DefaultGroup.DEVICE_GROUP, DefaultGroup.ADMIN_GROUP);
    }

    @Test
    public void enumsParseTheirNames() {
        // Parsing is case-sensitive: "green" throws, while an empty string gives null instead of
        // throwing.
        assertThat(PasswordStrength.fromString("GREEN").isStrongPassword()).isTrue();
        assertThat(PasswordStrength.fromString("YELLOW").isStrongPassword()).isFalse();
        assertThat(PasswordStrength.fromString("")).isNull();
        assertThatThrownBy(() -> PasswordStrength.fromString("green")).isInstanceOf(IllegalArgumentException.class);
        // The already-encrypted SHA variant reports SHA as its type, and AES reports itself.
        assertThat(PasswordEncryption.SHA_ALREADY_ENCRYPTED.type()).isEqualTo(PasswordEncryption.SHA);
        assertThat(PasswordEncryption.AES.type()).isEqualTo(PasswordEncryption.AES);
        assertThat(UserOrigin.fromString("OAUTH2")).isEqualTo(UserOrigin.OAUTH2);
        assertThat(UserOrigin.fromString(null)).isNull();
        // RequiredAuthType parsing is lenient: lower case is accepted, and both an unknown value
        // and null fall back to NONE. Formatting null gives "NONE" in the same way.
        assertThat(RequiredAuthType.fromString("certificates")).isEqualTo(RequiredAuthType.CERTIFICATES);
        assertThat(RequiredAuthType.fromString("x")).isEqualTo(RequiredAuthType.NONE);
        assertThat(RequiredAuthType.fromString(null)).isEqualTo(RequiredAuthType.NONE);
        assertThat(RequiredAuthType.toString(null)).isEqualTo("NONE");
        // BASIC is usable by devices and SSO is not.
        assertThat(RequiredAuthType.BASIC.isForDevices()).isTrue();
        assertThat(RequiredAuthType.SSO.isForDevices()).isFalse();
    }
}
