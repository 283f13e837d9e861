/*
 * Maps InventoryAssignment objects, singly or in lists, to PGInventoryAssignment entities through
 * the entity's builder, handing id, roles and user to their own converters. The public overloads
 * pass a null SkipPart, and the package-private ones let PGUserConverter pass SkipPart.skipUser()
 * so that the nested user is left out.
 */
package com.selvavel.model.user;

import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.role.inventory.PGInventoryRoleConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Convert InventoryAssignment to PGInventoryAssignment.
 */
@Deprecated
public final class PGInventoryAssignmentConverter {

    public static PGInventoryAssignment from(InventoryAssignment inventoryAssignment) {
        return from(inventoryAssignment, null);
    }

    static PGInventoryAssignment from(InventoryAssignment inventoryAssignment, SkipPart skipPart) {
        if (inventoryAssignment == null) {
            return null;
        }
        // Only skip.user() is read here. When it is false, the user is converted with
        // SkipPart.skipInventoryAssignment(), and PGUserConverter checks
        // skip.inventoryAssignment() before converting assignments again.
        SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        return PGInventoryAssignment.inventoryAssignment()
                .id(GIdToLongConverter.to(inventoryAssignment.getId()))
                .roles(PGInventoryRoleConverter.from(inventoryAssignment.getRoles()))
                .managedObject( inventoryAssignment.getManagedObject() )
                .user(skip.user() ? null : PGUserConverter.from(inventoryAssignment.getUser(), SkipPart.skipInventoryAssignment()))
                .build();
    }

    public static List<PGInventoryAssignment> from(List<InventoryAssignment> inventoryAssignmentList) {
        return from(inventoryAssignmentList, null);
    }

    /**
     * A null list gives null and an empty list gives an empty ArrayList. Order is kept, and null
     * elements become null entries.
     */
    static List<PGInventoryAssignment> from(List<InventoryAssignment> inventoryAssignmentList, SkipPart skipPart) {
        if (inventoryAssignmentList == null) {
            return null;
        }
        List<PGInventoryAssignment> result = new ArrayList<>();
        for (InventoryAssignment inventoryAssignment : inventoryAssignmentList) {
            result.add(from(inventoryAssignment, skipPart));
        }
        return result;
    }

    private PGInventoryAssignmentConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
