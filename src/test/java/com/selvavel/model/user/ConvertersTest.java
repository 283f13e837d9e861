/*
 * Model <-> entity conversion: users with their children, tokens, inventory assignments and roles, groups, and
 * the skip rules that cut the user <-> child loop.
 */
package com.selvavel.model.user;

import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.PGExternalApplication;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.role.inventory.InventoryPermission;
import com.selvavel.model.role.inventory.InventoryRole;
import com.selvavel.model.role.inventory.InventoryRoleConverter;
import com.selvavel.model.role.inventory.PGInventoryPermission;
import com.selvavel.model.role.inventory.PGInventoryRole;
import com.selvavel.model.role.inventory.PGInventoryRoleConverter;
import com.selvavel.model.user.converter.GroupConverter;
import com.selvavel.model.user.converter.PGGroupConverter;
import com.selvavel.model.util.DateTimeUtils;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

public class ConvertersTest {

    /**
     * A single shared timestamp, used for both the token and the last password of the fixture
     * user.
     */
    private static final DateTime CREATED = DateTimeUtils.nowUTC();

    /**
     * Builds a user entity with one of each child kind: a direct authority, a group with its own
     * role ROLE_B, a device permission, an external application, a password-reset token with id 7,
     * and a last password with id 3. Attributes are given as a JSON string.
     */
    private static PGUser pgUserWithToken() {
        PGGroup group = new PGGroup(5L, "readers");
        group.addRole(new PGAuthority("ROLE_B"));
        return PGUser.pgUser().username("bob").firstname("Bob").attrs("{\"team\":\"blue\"}")
                .authority(new PGAuthority("ROLE_A")).group(group)
                .devicePermission(new PGDevicePermission("10", "*:*:*"))
                .application(new PGExternalApplication(1L, "a", "a-key", "http://a"))
                .authenticationToken(PGAuthenticationToken.authenticationToken().id(7L).token("secret")
                        .dateCreated(CREATED).type(AuthenticationTokenType.PASSWORD_RESET).build())
                .lastPassword(PGUserLastPassword.lastPassword().id(3L).password("old").usedFrom(CREATED).build())
                .build();
    }

    @Test
    public void tokenConvertsWithItsUserAndBackKeepingTheId() {
        PGAuthenticationToken pgToken = pgUserWithToken().getAuthenticationTokens().get(0);

        // The token converter also builds the token's user, so this one call exercises the user
        // conversion as well.
        AuthenticationToken token = AuthenticationTokenConverter.from(pgToken);
        assertThat(token.getId()).isEqualTo(new GId("7"));
        assertThat(token.getType()).isEqualTo(AuthenticationTokenType.PASSWORD_RESET);
        User user = token.getUser();
        assertThat(user.getUsername()).isEqualTo("bob");
        // The JSON attrs string is parsed into the user's property map.
        assertThat(user.getProperty("team")).isEqualTo("blue");
        // getRoles holds only the direct authority. ROLE_B from the group is not merged in here,
        // in contrast to getAllRoles on the entity.
        assertThat(user.getRoles()).containsExactly(new Authority("ROLE_A"));
        // Numeric entity ids become GId values holding their decimal text: 5 becomes "5".
        assertThat(user.getGroups()).extracting(Group::getId).containsExactly(new GId("5"));
        assertThat(user.getDevicePermissions()).containsExactly(DevicePermission.devicePermission().managedObject("10").permission("*:*:*").build());
        assertThat(user.getLastPasswords()).containsExactly(UserLastPassword.of(3L, "old"));
        assertThat(user.getApplications()).extracting(a -> a.getId().getValue()).containsExactly("1");
        // The user reached through a token gets no token list (null), so the user-to-token-to-user
        // loop stops after one step.
        assertThat(user.getAuthenticationTokens()).isNull();

        // Converting back keeps the token id 7 as a long and rebuilds the token's user from the
        // model user.
        PGAuthenticationToken back = PGAuthenticationTokenConverter.from(token);
        assertThat(back.getId()).isEqualTo(7L);
        assertThat(back.getToken()).isEqualTo("secret");
        assertThat(back.getUser().getUsername()).isEqualTo("bob");
        // On the entity side the skipped token list is empty rather than null.
        assertThat(back.getUser().getAuthenticationTokens()).isEmpty();
        // The property map is serialised back to the same JSON string it was parsed from.
        assertThat(back.getUser().getAttrs()).isEqualTo("{\"team\":\"blue\"}");
    }

    @Test
    public void userConvertsToEntityWithChildrenLinkedAndTheirUserSkipped() {
        User user = AuthenticationTokenConverter.from(pgUserWithToken().getAuthenticationTokens().get(0)).getUser();
        // Replaces the user's tokens with one new token, id 8, that points back at the same user,
        // so the model now holds a cycle.
        user.setAuthenticationTokens(Collections.singletonList(AuthenticationToken.authenticationToken()
                .id(new GId("8")).token("t2").user(user).type(AuthenticationTokenType.TFA).build()));

        PGUser pgUser = PGUserConverter.from(user);
        assertThat(pgUser.getUsername()).isEqualTo("bob");
        assertThat(pgUser.getFirstname()).isEqualTo("Bob");
        // getAllRoles merges the direct roles with the group roles, giving both ROLE_A and ROLE_B.
        assertThat(pgUser.getAllRoles()).containsExactlyInAnyOrder(new PGAuthority("ROLE_A"), new PGAuthority("ROLE_B"));
        assertThat(pgUser.getAuthenticationTokens()).extracting(PGAuthenticationToken::getId).containsExactly(8L);
        // Each converted child is linked to the very same PGUser instance, not to a copy.
        assertThat(pgUser.getAuthenticationTokens().get(0).getUser()).isSameAs(pgUser);
        assertThat(pgUser.getLastPasswords()).extracting(PGUserLastPassword::getPassword).containsExactly("old");
        assertThat(pgUser.getLastPasswords().get(0).getUser()).isSameAs(pgUser);
        assertThat(pgUser.getApplications()).extracting(PGApplication::getId).containsExactly(1L);
        // The model device permission carries no id, so the entity permission gets a null id.
        assertThat(pgUser.getDevicePermissions()).extracting(PGDevicePermission::getId).containsExactly((Long) null);
        // Passing skipUserLastPassword leaves the entity's last-password list empty.
        assertThat(PGUserConverter.from(user, SkipPart.skipUserLastPassword()).getLastPasswords()).isEmpty();
    }

    @Test
    public void assignmentConvertsWithRolesAndAUserThatDoesNotRepeatIt() {
        // A role with id 4 and one permission with id 6, used to check that both ids survive
        // conversion.
        PGInventoryRole pgRole = PGInventoryRole.pgInventoryRole().id(4L).name("operator").permissions(Arrays.asList(
                PGInventoryPermission.pgInventoryPermission().id(6L).type("c8y_Device").scope(Api.ALARM).permission(Permission.READ).build())).build();
        PGUser pgUser = new PGUser("bob", true);
        PGInventoryAssignment pgAssignment = PGInventoryAssignment.inventoryAssignment().id(9L).managedObject("10").roles(Arrays.asList(pgRole)).build();
        // Assigning the inventory through the user links it to that user, which is why the
        // converted assignment below can reach bob.
        pgUser.assignNewInventory(pgAssignment);

        InventoryAssignment assignment = InventoryAssignmentConverter.from(pgAssignment);
        assertThat(assignment.getId()).isEqualTo(new GId("9"));
        assertThat(assignment.getUser().getUsername()).isEqualTo("bob");
        // The user inside the converted assignment gets a null assignment list, so the assignment
        // is not repeated inside its own user.
        assertThat(assignment.getUser().getInventoryAssignments()).isNull();
        InventoryRole role = assignment.getRoles().get(0);
        assertThat(role.getId()).isEqualTo(new GId("4"));
        assertThat(role.getPermissions()).containsExactly(InventoryPermission.inventoryPermission()
                .id(new GId("6")).type("c8y_Device").scope(Api.ALARM).permission(Permission.READ).build());

        User user = assignment.getUser();
        // Puts the assignment back on its user to form a cycle before converting to the entity.
        user.setInventoryAssignments(Arrays.asList(assignment));
        PGInventoryAssignment back = PGInventoryAssignmentConverter.from(assignment);
        assertThat(back.getId()).isEqualTo(9L);
        // On the entity side the nested user's assignment list is empty, which cuts the cycle the
        // same way.
        assertThat(back.getUser().getInventoryAssignments()).isEmpty();
        assertThat(back.getRoles()).extracting(PGInventoryRole::getId).containsExactly(4L);
        assertThat(back.getRoles().get(0).getPermissions()).extracting(PGInventoryPermission::getId).containsExactly(6L);
    }

    @Test
    public void rolesAndGroupsConvertBothWaysWithNullsKept() {
        InventoryRole bare = InventoryRole.inventoryRole().name("empty").build();
        // A role with no permissions comes back with an empty permission list, not null.
        assertThat(InventoryRoleConverter.from(PGInventoryRoleConverter.from(bare)).getPermissions()).isEmpty();
        // The list converter keeps null entries in place, so two inputs give two outputs and one
        // of them is null.
        assertThat(PGInventoryRoleConverter.from(Arrays.asList(bare, null))).hasSize(2).containsNull();

        Group group = new Group(new GId("5"), "readers", "can read");
        group.setProperty("color", "red");
        group.setRoles(Arrays.asList(new Authority("ROLE_B")));
        group.setDevicePermissions(Arrays.asList(DevicePermission.devicePermission().managedObject("10").permission("*").build()));
        // The GId "5" becomes the long 5, and roles become PGAuthority values with the same name.
        PGGroup pgGroup = PGGroupConverter.from(group);
        assertThat(pgGroup.getId()).isEqualTo(5L);
        assertThat(pgGroup.getRoles()).containsExactly(new PGAuthority("ROLE_B"));

        Group back = GroupConverter.from(pgGroup);
        assertThat(back.getId()).isEqualTo(new GId("5"));
        assertThat(back.getDescription()).isEqualTo("can read");
        // The description and custom properties survive the round trip to the entity and back.
        assertThat(back.getProperty("color")).isEqualTo("red");
        assertThat(back.getRoles()).containsExactly(new Authority("ROLE_B"));
        assertThat(back.getDevicePermissions()).isEqualTo(group.getDevicePermissions());
        assertThat(GroupConverter.from(Arrays.asList(pgGroup, null))).hasSize(2).containsNull();
    }
}
