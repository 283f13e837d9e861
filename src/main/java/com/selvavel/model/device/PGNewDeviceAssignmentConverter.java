/*
 * Converts NewDeviceAssignment values into PGNewDeviceAssignment values, mirroring
 * NewDeviceAssignmentConverter in the other direction. Each overload returns null for null input.
 * The list form converts elements one by one through the single-value form, and the page form
 * converts the page's content and passes the source page to the new Page. Instantiation is blocked
 * by a constructor that throws.
 */
package com.selvavel.model.device;

import com.selvavel.model.pagination.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience converter between MongoDB and PostgreSQL models
 * 
 * Use this to convert from a NewDeviceAssignment to a PGNewDeviceAssignment
 */
@Deprecated
public final class PGNewDeviceAssignmentConverter {
    public static PGNewDeviceAssignment from(NewDeviceAssignment from) {
        if (from == null) {
            return null;
        }
        return new PGNewDeviceAssignment(from.getUsername(), from.getGroupId());
    }

    public static List<PGNewDeviceAssignment> from(List<NewDeviceAssignment> from) {
        if (from == null) {
            return null;
        }
        // A null element maps to a null entry, so size and order match the input.
        List<PGNewDeviceAssignment> content = new ArrayList<>();
        for (NewDeviceAssignment each : from) {
            content.add(from(each));
        }
        return content;
    }

    public static Page<PGNewDeviceAssignment> from(Page<NewDeviceAssignment> from) {
        if (from == null) {
            return null;
        }
        List<PGNewDeviceAssignment> content = from(from.toList());
        // The source page is passed in along with the converted content.
        return new Page<>(content, from);
    }

    private PGNewDeviceAssignmentConverter() {
        super();
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
