/*
 * Builds InventoryAssignment model objects from PGInventoryAssignment entities, one at a time, as
 * a list or as a Page. Each conversion hands the id to GIdToLongConverter and the roles to
 * InventoryRoleConverter, and copies the managed object reference unchanged. Unless the SkipPart
 * says to skip the user, the user goes to UserConverter with SkipPart.skipInventoryAssignment().
 * The public overloads pass no SkipPart.
 */
package com.selvavel.model.user;

import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.pagination.Page;
import com.selvavel.model.role.inventory.InventoryRoleConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class for converting inventory-assignment Data Elements
 */
@Deprecated
public final class InventoryAssignmentConverter {

    public static InventoryAssignment from(PGInventoryAssignment pgInventoryAssignment) {
        return from(pgInventoryAssignment, null);
    }

    static InventoryAssignment from(PGInventoryAssignment pgInventoryAssignment, SkipPart skipPart) {
        if (pgInventoryAssignment == null) {
            return null;
        }

        // getOrDefaultNoSkip normalises a null skipPart; when skip.user() is true, the built
        // assignment has no user.
        final SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        return InventoryAssignment.inventoryAssignment()
            .id(GIdToLongConverter.from(pgInventoryAssignment.getId()))
            .user(skip.user() ? null : UserConverter.from(pgInventoryAssignment.getUser(), SkipPart.skipInventoryAssignment()))
            .roles(InventoryRoleConverter.from(pgInventoryAssignment.getRoles()))
            .managedObject(pgInventoryAssignment.getManagedObject())
            .build();
    }

    public static List<InventoryAssignment> from(List<PGInventoryAssignment> pgInventoryAssignmentList) {
        return from(pgInventoryAssignmentList, null);
    }

    static List<InventoryAssignment> from(List<PGInventoryAssignment> pgInventoryAssignmentList, SkipPart skipPart) {
        // A null list gives null; otherwise every element, null ones included, is converted with
        // the same skipPart, keeping order.
        if (pgInventoryAssignmentList == null) {
            return null;
        }

        List<InventoryAssignment> result = new ArrayList<InventoryAssignment>();

        for (PGInventoryAssignment pgInventoryAssignment : pgInventoryAssignmentList) {
            result.add(InventoryAssignmentConverter.from(pgInventoryAssignment, skipPart));
        }

        return result;
    }

    public static Page<InventoryAssignment> from(Page<PGInventoryAssignment> pgInventoryAssignmentPage) {
        if (pgInventoryAssignmentPage == null) {
            return null;
        }

        List<InventoryAssignment> content = new ArrayList<InventoryAssignment>();

        // Unlike the list overload, each page element goes through the public single-argument
        // from, so it is converted with a null SkipPart; the result is wrapped with the source
        // page.
        for (PGInventoryAssignment pgInventoryAssignment : pgInventoryAssignmentPage.toList()) {
            content.add(InventoryAssignmentConverter.from(pgInventoryAssignment));
        }

        return new Page<InventoryAssignment>(content, pgInventoryAssignmentPage);
    }

    private InventoryAssignmentConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
