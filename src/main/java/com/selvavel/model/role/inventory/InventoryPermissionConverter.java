/*
 * Maps persisted PGInventoryPermission entities to InventoryPermission values. It copies type,
 * scope and permission and passes the id through GIdToLongConverter.from. The list overload
 * applies the single-item mapping to every element in order.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.identity.GIdToLongConverter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class InventoryPermissionConverter {
    /**
     * A null input returns null. An empty list returns an empty ArrayList, and null elements stay
     * null at their index.
     */
    public static List<InventoryPermission> from(List<PGInventoryPermission> list) {
        if (list == null) {
            return null;
        }

        List<InventoryPermission> result = new ArrayList<InventoryPermission>();
        for (PGInventoryPermission pgInventoryPermission : list) {
            result.add(from(pgInventoryPermission));
        }
        return result;
    }

    public static InventoryPermission from(PGInventoryPermission pgInventoryPermission) {
        if (pgInventoryPermission == null) {
            return null;
        }
        return InventoryPermission.inventoryPermission().id(GIdToLongConverter.from(pgInventoryPermission.getId())).type(pgInventoryPermission.getType()).scope(pgInventoryPermission.getScope()).permission(pgInventoryPermission.getPermission()).build();
    }

    private InventoryPermissionConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
