/*
 * Stores a user together with its direct and group authorities, device permissions, token,
 * password history and an inventory assignment, then reads them back with Querydsl queries. The
 * related authorities, group and inventory role are persisted first in their own transaction.
 * Their generated ids are copied into the model objects, and only then is the user converted and
 * merged in a second transaction. A third, reading block reloads the user through joins and checks
 * each child, including generated dates captured from the merge result. The test database is
 * created once for the class and closed after all tests, so every test shares it.
 */
package com.selvavel.model.user;

import static org.assertj.core.api.Assertions.assertThat;

import com.mysema.query.jpa.impl.JPAQuery;
import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.jpa.PgTestDatabase;
import com.selvavel.model.role.inventory.InventoryPermission;
import com.selvavel.model.role.inventory.InventoryRole;
import com.selvavel.model.role.inventory.PGInventoryPermission;
import com.selvavel.model.role.inventory.PGInventoryRoleConverter;
import com.selvavel.model.role.inventory.QPGInventoryRole;
import com.selvavel.model.user.converter.PGGroupConverter;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UserPersistenceTest {

    /**
     * Shared by every test in the class; created before the first test and closed after the last.
     */
    private static PgTestDatabase db;

    @BeforeAll
    static void createDatabase() throws Exception {
        db = new PgTestDatabase();
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        db.close();
    }

    @Test
    void userWithGroupsAuthoritiesAndChildrenIsStoredAndQueried() {
        Group group = new Group(null, "readers", "can read");
        group.setRoles(List.of(new Authority("ROLE_B")));
        InventoryRole role = InventoryRole.inventoryRole().name("operator").permissions(List.of(InventoryPermission
                .inventoryPermission().type("c8y_Device").scope(Api.ALARM).permission(Permission.READ).build())).build();
        // An array, because the lambda cannot assign local variables. Slot 0 holds the stored
        // group id and slot 1 the stored inventory role id.
        Long[] ids = new Long[2];
        // authorities, groups and inventory roles are not cascaded from a user: they are stored first
        db.inTransaction(em -> {
            em.persist(new PGAuthority("ROLE_A"));
            em.persist(new PGAuthority("ROLE_B"));
            ids[0] = em.merge(PGGroupConverter.from(group)).getId();
            ids[1] = em.merge(PGInventoryRoleConverter.from(role)).getId();
        });
        // Gives the model role the stored id, so the assignment converted below refers to the role
        // row saved above.
        role.setId(new GId(String.valueOf(ids[1])));
        User user = new User();
        user.setUsername("bob");
        user.setPassword("hash");
        user.setRoles(List.of(new Authority("ROLE_A")));
        // A new model group that carries only the stored id, the name and the description; the
        // group object persisted above is not reused.
        user.setGroups(List.of(new Group(new GId(String.valueOf(ids[0])), "readers", "can read")));
        user.setDevicePermissions(List.of(DevicePermission.devicePermission().managedObject("10").permission("*:*:*").build()));
        user.setAuthenticationTokens(List.of(AuthenticationToken.authenticationToken().token("secret")
                .type(AuthenticationTokenType.TFA).build()));
        user.setLastPasswords(List.of(UserLastPassword.of(null, "old")));
        user.setInventoryAssignments(List.of(InventoryAssignment.inventoryAssignment().managedObject("10").role(role).build()));
        // Holds the token creation date and the password usedFrom as they come back from the
        // merge. They are not set on the model, so the reload is compared against these captured
        // values.
        DateTime[] dates = new DateTime[2];

        // merge: the converters give the group and the inventory role as new objects that carry the stored ids
        db.inTransaction(em -> {
            PGUser stored = em.merge(PGUserConverter.from(user));
            dates[0] = stored.getAuthenticationTokens().get(0).getDateCreated();
            dates[1] = stored.getLastPasswords().get(0).getUsedFrom();
        });

        db.reading(em -> {
            QPGUser u = QPGUser.pGUser;
            QPGGroup g = QPGGroup.pGGroup;
            // Inner join from users to groups, filtered by group name. uniqueResult expects at
            // most one matching user.
            PGUser loaded = new JPAQuery(em).from(u).innerJoin(u.groups, g).where(g.name.eq("readers")).uniqueResult(u);
            assertThat(loaded.getUsername()).isEqualTo("bob");
            // ROLE_B reaches the user only through the group, so this also proves the group link
            // was stored.
            assertThat(loaded.getAllRoles()).containsExactlyInAnyOrder(new PGAuthority("ROLE_A"), new PGAuthority("ROLE_B"));
            assertThat(loaded.getDevicePermissions()).extracting(PGDevicePermission::getManagedObject).containsExactly("10");
            assertThat(loaded.getLastPasswords()).extracting(PGUserLastPassword::getPassword).containsExactly("old");
            // Walks assignment, then its first role, then that role's permissions, down to the
            // READ permission built into the role above.
            assertThat(loaded.getInventoryAssignments().get(0).getRoles().get(0).getPermissions())
                    .extracting(PGInventoryPermission::getPermission).containsExactly(Permission.READ);

            QPGAuthenticationToken t = QPGAuthenticationToken.pGAuthenticationToken;
            // Finds the token by its user's username and the token type, across the many-to-one
            // link back to the user.
            PGAuthenticationToken token = new JPAQuery(em).from(t)
                    .where(t.user.username.eq("bob"), t.type.eq(AuthenticationTokenType.TFA)).uniqueResult(t);
            assertThat(token.getToken()).isEqualTo("secret");
            assertThat(token.getDateCreated()).isEqualTo(dates[0]);
            // The stored creation date comes back in the UTC zone, not just as the same instant.
            assertThat(token.getDateCreated().getZone()).isEqualTo(DateTimeZone.UTC);
            QPGUserLastPassword p = QPGUserLastPassword.pGUserLastPassword;
            // Projects only the usedFrom column of the user's password entry.
            assertThat(new JPAQuery(em).from(p).where(p.user.username.eq("bob")).uniqueResult(p.usedFrom)).isEqualTo(dates[1]);

            QPGInventoryAssignment a = QPGInventoryAssignment.pGInventoryAssignment;
            QPGInventoryRole r = QPGInventoryRole.pGInventoryRole;
            // Lists the managed-object ids of assignments that have a role named "operator"; only
            // the one assignment matches.
            assertThat(new JPAQuery(em).from(a).innerJoin(a.roles, r).where(r.name.eq("operator")).list(a.managedObject))
                    .containsExactly("10");
        });
    }
}
