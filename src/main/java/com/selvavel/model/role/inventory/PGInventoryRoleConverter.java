/*
 * Maps InventoryRole values to PGInventoryRole entities. The id goes through GIdToLongConverter.to
 * and the permissions go through PGInventoryPermissionConverter. The list overload maps every role
 * in order and returns null for a null list.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.identity.GIdToLongConverter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class PGInventoryRoleConverter {
    public static List<PGInventoryRole> from(List<InventoryRole> list) {
        if (list == null) {
            return null;
        }

        List<PGInventoryRole> result = new ArrayList<PGInventoryRole>();
        for (InventoryRole inventoryRole : list) {
            result.add(from(inventoryRole));
        }
        return result;
    }

    public static PGInventoryRole from(InventoryRole inventoryRole) {
        if (inventoryRole == null) {
            return null;
        }
        // A null permission collection is replaced by an empty list, so the builder never receives
        // null.
        PGInventoryRole pgInventoryRole = PGInventoryRole.pgInventoryRole().id(GIdToLongConverter.to(inventoryRole.getId())).name(inventoryRole.getName()).description(inventoryRole.getDescription()).permissions(PGInventoryPermissionConverter.from(inventoryRole.getPermissions() == null ? new ArrayList<InventoryPermission>() : new ArrayList<InventoryPermission>(inventoryRole.getPermissions()))).build();
        // Swaps in a new ArrayList of the same elements, giving the entity its own mutable list.
        pgInventoryRole.setPermissions(new ArrayList<>(pgInventoryRole.getPermissions()));
        return pgInventoryRole;
    }

    private PGInventoryRoleConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
