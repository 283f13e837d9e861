/*
 * Maps InventoryPermission values to PGInventoryPermission entities, the reverse of
 * InventoryPermissionConverter. It copies type, scope and permission and converts the id with
 * GIdToLongConverter.to. The list overload maps every element in order.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.identity.GIdToLongConverter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class PGInventoryPermissionConverter {
    /**
     * A null list returns null. An empty list returns an empty ArrayList, and null elements become
     * null entries.
     */
    public static List<PGInventoryPermission> from(List<InventoryPermission> list) {
        if (list == null) {
            return null;
        }

        List<PGInventoryPermission> result = new ArrayList<PGInventoryPermission>();
        for (InventoryPermission inventoryPermission : list) {
            result.add(from(inventoryPermission));
        }
        return result;
    }

    public static PGInventoryPermission from(InventoryPermission inventoryPermission) {
        if (inventoryPermission == null) {
            return null;
        }

        return PGInventoryPermission.pgInventoryPermission().id(GIdToLongConverter.to(inventoryPermission.getId())).type(inventoryPermission.getType()).scope(inventoryPermission.getScope()).permission(inventoryPermission.getPermission()).build();
    }

    private PGInventoryPermissionConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
