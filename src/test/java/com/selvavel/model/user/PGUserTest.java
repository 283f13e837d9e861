/*
 * The account rules of the user and group entities: defaults, roles through groups, device and system users,
 * inventory assignments, and the group's roles and device permissions.
 */
package com.selvavel.model.user;

import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.PGExternalApplication;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

public class PGUserTest {

    private static PGGroup group(String name, String... roles) {
        PGGroup group = new PGGroup(1L, name);
        for (String role : roles) {
            group.addRole(new PGAuthority(role));
        }
        return group;
    }

    @Test
    public void builderAppliesDefaultsAndLinksChildrenToTheUser() {
        // The token is created with no user; building the user below sets the token's user field
        // back to the new user.
        PGAuthenticationToken token = new PGAuthenticationToken(null, "t", AuthenticationTokenType.TFA);
        PGUserLastPassword lastPassword = PGUserLastPassword.lastPassword().password("old").build();
        // Passing null for enabled still gives an enabled user. The username is also returned as
        // the id.
        PGUser user = PGUser.pgUser().username("bob").password("h").enabled(null)
                .authenticationToken(token).lastPassword(lastPassword).build();

        assertThat(user.getId()).isEqualTo("bob");
        assertThat(user.getEnabled()).isTrue();
        assertThat(user.getShouldResetPassword()).isFalse();
        assertThat(user.getPasswordEncryption()).isEqualTo(PasswordEncryption.SHA);
        assertThat(user.getOrigin()).isEqualTo(UserOrigin.BASIC);
        assertThat(user.getRoles()).isEmpty();
        // The builder sets the back-reference on every child it was given, both the token and the
        // password history entry.
        assertThat(token.getUser()).isSameAs(user);
        assertThat(lastPassword.getUser()).isSameAs(user);
    }

    @Test
    public void allRolesJoinDirectAndGroupRolesWithoutDuplicates() {
        PGUser user = new PGUser("bob", true);
        // addRole reports whether the role was new. A second authority object with the same name
        // counts as a duplicate, so authorities compare by name.
        assertThat(user.addRole(new PGAuthority("ROLE_A"))).isTrue();
        assertThat(user.addRole(new PGAuthority("ROLE_A"))).isFalse();
        // The group repeats ROLE_A, which the user already holds directly.
        PGGroup group = group("readers", "ROLE_A", "ROLE_B");
        assertThat(user.addGroup(group)).isTrue();
        assertThat(user.addGroup(group)).isFalse();

        // Only the direct role is kept here. getAllRoles merges direct and group roles, so ROLE_A
        // from both sources shows up once, next to ROLE_B.
        assertThat(user.getRoles()).hasSize(1);
        assertThat(user.getAllRoles()).containsExactlyInAnyOrder(new PGAuthority("ROLE_A"), new PGAuthority("ROLE_B"));
        assertThat(user.hasGroup("readers")).isTrue();
        // Belonging to an ordinary group makes the user neither a device user nor a system user.
        assertThat(user.isDeviceUser()).isFalse();
        assertThat(user.isSystemUser()).isFalse();
        assertThat(user.isSystem()).isFalse();
    }

    @Test
    public void deviceAndSystemUsersAreKnownByGroupNameAndSystemRole() {
        PGUser device = new PGUser("device_1", true);
        // A group with no roles is enough to make a device user; only the group's name is matched.
        device.addGroup(group("DEVICES"));
        assertThat(device.isDeviceUser()).isTrue();

        PGUser system = new PGUser("service", true);
        // The system flag comes from the SYSTEM authority held through a group, not from the
        // group's name. Both isSystemUser and isSystem report it.
        system.addGroup(group("internal", DefaultAuthority.SYSTEM.getAuthority()));
        assertThat(system.isSystemUser()).isTrue();
        assertThat(system.isSystem()).isTrue();
        assertThat(system.isDeviceUser()).isFalse();
    }

    @Test
    public void inventoryAssignmentsAreAddedUpdatedAndRemovedById() {
        PGInventoryAssignment first = PGInventoryAssignment.inventoryAssignment().id(1L).managedObject("10").build();
        PGUser user = PGUser.pgUser().username("bob").inventoryAssignment(first).build();
        // A second assignment with id 2 is added after building, next to id 1 from the builder.
        user.assignNewInventory(PGInventoryAssignment.inventoryAssignment().id(2L).managedObject("20").build());
        PGInventoryAssignment replacement = PGInventoryAssignment.inventoryAssignment().id(1L).managedObject("11").build();
        // An assignment is replaced by matching id. The result order is "20" then "11", so the old
        // id-1 entry is removed and the replacement is appended at the end, not put back in its
        // old place.
        user.updateInventoryAssignment(replacement);

        // The first assignment keeps its link to the user even after it has been replaced in the
        // list.
        assertThat(first.getUser()).isSameAs(user);
        assertThat(user.getInventoryAssignments()).extracting(PGInventoryAssignment::getManagedObject).containsExactly("20", "11");
        assertThat(replacement.getUser()).isSameAs(user);
        assertThat(user.removeInventoryAssignment(2L)).isTrue();
        assertThat(user.getInventoryAssignments()).containsExactly(replacement);
        // A null id fails with NullPointerException. An unknown id fails with
        // IllegalArgumentException, and its message quotes both the id and the username in single
        // quotes.
        assertThatThrownBy(() -> user.removeInventoryAssignment(null)).isInstanceOf(NullPointerException.class);
        assertThatThrownBy(() -> user.removeInventoryAssignment(99L)).isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining("'99'").hasMessageContaining("'bob'");
        // Updating with an id not in the list fails, and the list stays exactly as it was.
        assertThatThrownBy(() -> user.updateInventoryAssignment(PGInventoryAssignment.inventoryAssignment().id(3L).build()))
                .isInstanceOf(IllegalArgumentException.class);
        assertThat(user.getInventoryAssignments()).containsExactly(replacement);
    }

    @Test
    public void groupKeepsRolesUniqueAndShowsDevicePermissionsAsModel() {
        PGGroup group = group("admins", "ROLE_A");
        // Group roles are unique by name, as on the user. removeRole reports true only when the
        // role was present.
        assertThat(group.addRole(new PGAuthority("ROLE_A"))).isFalse();
        assertThat(group.removeRole(new PGAuthority("ROLE_A"))).isTrue();
        // The group stores entity permissions but returns model DevicePermission values. These
        // compare equal to a model built with the same managed object and permission string.
        group.setDevicePermissions(new LinkedList<>(Arrays.asList(new PGDevicePermission("10", "*:*:*"))));

        DevicePermission permission = DevicePermission.devicePermission().managedObject("10").permission("*:*:*").build();
        assertThat(group.getDevicePermissions()).containsExactly(permission);
        assertThat(group.removeDevicePermission(permission)).isTrue();
        assertThat(group.getDevicePermissions()).isEmpty();
        // Removing a permission that is not held reports false.
        assertThat(group.removeDevicePermission(DevicePermission.devicePermission().managedObject("10").permission("READ").build())).isFalse();
        // The group's name serves as both the log value and the log source.
        assertThat(group.getLogValue()).isEqualTo("admins");
        assertThat(group.getLogSource()).isEqualTo("admins");
        // A group rejects adding a model User outright.
        assertThatThrownBy(() -> group.addUser(new User())).isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    public void applicationsAreRemovedById() {
        PGUser user = new PGUser("bob", true);
        user.addApplication(new PGExternalApplication(1L, "a", "a-key", "http://a"));
        user.addApplication(new PGExternalApplication(2L, "b", "b-key", "http://b"));

        // Applications are removed by id alone. The id-2 probe has a different name, key and URL,
        // yet it removes the second application, while the unknown id 3 removes nothing.
        assertThat(user.removeApplication(new PGExternalApplication(2L, "other", "other", null))).isTrue();
        assertThat(user.removeApplication(new PGExternalApplication(3L, "c", "c-key", null))).isFalse();
        assertThat(user.getApplications()).extracting(PGApplication::getId).containsExactly(1L);
    }
}
