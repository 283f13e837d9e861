/*
 * The inventory assignment value: its predicates, its audit text and its JSON form.
 */
package com.selvavel.model.user;

import com.selvavel.model.JSONBase;
import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.role.inventory.InventoryPermission;
import com.selvavel.model.role.inventory.InventoryRole;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

public class InventoryAssignmentTest {

    private static InventoryRole role(String name) {
        return InventoryRole.inventoryRole().id(new GId("4")).name(name).permissions(Arrays.asList(InventoryPermission
                .inventoryPermission().id(new GId("6")).type("c8y_Device").scope(Api.ALARM).permission(Permission.ADMIN).build())).build();
    }

    @Test
    public void predicatesMatchByIdAndByManagedObject() {
        InventoryAssignment assignment = InventoryAssignment.inventoryAssignment().id(new GId("9")).managedObject("10").build();

        assertThat(InventoryAssignment.byId(new GId("9")).apply(assignment)).isTrue();
        assertThat(InventoryAssignment.byId(new GId("8")).apply(assignment)).isFalse();
        // A null assignment never matches, whatever id is asked for.
        assertThat(InventoryAssignment.byId(new GId("9")).apply(null)).isFalse();
        // A null id does match an assignment whose id is also null.
        assertThat(InventoryAssignment.byId((GId) null).apply(new InventoryAssignment())).isTrue();
        // The managed object is given as a GId but stored as the string "10", and the two still
        // match.
        assertThat(InventoryAssignment.byManagedObject(new GId("10")).apply(assignment)).isTrue();
        assertThat(InventoryAssignment.byManagedObject(new GId("11")).apply(assignment)).isFalse();
        assertThat(InventoryAssignment.byManagedObject((GId) null).apply(new InventoryAssignment())).isTrue();
    }

    @Test
    public void auditTextNamesTheManagedObjectAndTheRoles() {
        InventoryAssignment assignment = InventoryAssignment.inventoryAssignment().managedObject("10").role(role("a")).role(role("b")).build();

        // The log text lists role names joined by commas with no spaces, in the order the roles
        // were added.
        assertThat(assignment.getLogValue()).isEqualTo("(managedObject=10, roles=[a,b])");
        // withManagedObject gives an assignment with the new managed object and the same roles.
        assertThat(assignment.withManagedObject("11").getLogValue()).isEqualTo("(managedObject=11, roles=[a,b])");
        // The user is left out of toString.
        assertThat(assignment.toString()).doesNotContain("user=");
    }

    @Test
    public void jsonKeepsIdAndTypedRolesAndLeavesOutTheUser() {
        User user = new User();
        user.setUsername("bob");
        InventoryAssignment assignment = InventoryAssignment.inventoryAssignment().id(new GId("9")).user(user)
                .managedObject("10").role(role("a")).build();

        String json = JSONBase.getJSONGenerator().forValue(assignment);
        // In the JSON the id is written as the string "9", while the user and the log value are
        // left out.
        assertThat(json).contains("\"id\":\"9\"").doesNotContain("bob").doesNotContain("logValue");

        InventoryAssignment parsed = JSONBase.fromJSON(json, InventoryAssignment.class);
        assertThat(parsed.getId()).isEqualTo(new GId("9"));
        // Because the user is never written, parsing gives a null user.
        assertThat(parsed.getUser()).isNull();
        assertThat(parsed.getManagedObject()).isEqualTo("10");
        // The parsed role equals a freshly built one, so its id, name and permissions all survive
        // the JSON round trip.
        assertThat(parsed.getRoles()).containsExactly(role("a"));
    }
}
