/*
 * Maps persisted PGInventoryRole entities to InventoryRole values. The id goes through
 * GIdToLongConverter.from and the permission collection goes through InventoryPermissionConverter.
 * The list and page overloads apply the single-role mapping to every element in order and return
 * null for null input.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.pagination.Page;
import com.selvavel.model.pagination.PageRequest;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class InventoryRoleConverter {
    public static List<InventoryRole> from(List<PGInventoryRole> list) {
        if (list == null) {
            return null;
        }

        List<InventoryRole> result = new ArrayList<InventoryRole>();
        for (PGInventoryRole pgInventoryRole : list) {
            result.add(from(pgInventoryRole));
        }
        return result;
    }

    public static Page<InventoryRole> from(Page<PGInventoryRole> page, PageRequest pageRequest) {
        if (page == null) {
            return null;
        }

        List<InventoryRole> content = new ArrayList<>();
        for (PGInventoryRole pgInventoryRole : page.toList()) {
            content.add(from(pgInventoryRole));
        }
        // The new page pairs the converted content with the source page object.
        return new Page<>(content, page);
    }

    public static InventoryRole from(PGInventoryRole pgInventoryRole) {
        if (pgInventoryRole == null) {
            return null;
        }
        // A null permission collection is replaced by an empty list. Otherwise the collection is
        // copied into an ArrayList before conversion, so the builder never receives null.
        InventoryRole inventoryRole = InventoryRole.inventoryRole().id(GIdToLongConverter.from(pgInventoryRole.getId())).name(pgInventoryRole.getName()).description(pgInventoryRole.getDescription()).permissions(InventoryPermissionConverter.from(pgInventoryRole.getPermissions() == null ? new ArrayList<PGInventoryPermission>() : new ArrayList<PGInventoryPermission>(pgInventoryRole.getPermissions()))).build();
        // Replaces the list held by the built role with a fresh ArrayList of the same elements, so
        // the role owns a separate mutable list.
        inventoryRole.setPermissions(new ArrayList<>(inventoryRole.getPermissions()));
        return inventoryRole;
    }

    private InventoryRoleConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
