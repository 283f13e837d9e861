/*
 * Converts PGNewDeviceAssignment values into NewDeviceAssignment values, one at a time, as a list
 * or as a page. Each overload returns null for null input. The list form calls the single-value
 * form per element, and the page form runs its content through the list form before wrapping it in
 * a new Page. The private constructor throws, so the class is used only through its static
 * methods.
 */
package com.selvavel.model.device;

import com.selvavel.model.pagination.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience converter between MongoDB and PostgreSQL models
 * 
 * Use this to convert from a PGNewDeviceAssignment to a NewDeviceAssignment
 */
@Deprecated
public final class NewDeviceAssignmentConverter {
    public static NewDeviceAssignment from(PGNewDeviceAssignment from) {
        if (from == null) {
            return null;
        }
        return new NewDeviceAssignment(from.getUsername(), from.getGroupId());
    }

    public static List<NewDeviceAssignment> from(List<PGNewDeviceAssignment> from) {
        if (from == null) {
            return null;
        }
        // A null element maps to a null entry, so the result keeps the input's size and order.
        List<NewDeviceAssignment> content = new ArrayList<>();
        for (PGNewDeviceAssignment each : from) {
            content.add(from(each));
        }
        return content;
    }

    public static Page<NewDeviceAssignment> from(Page<PGNewDeviceAssignment> from) {
        if (from == null) {
            return null;
        }
        List<NewDeviceAssignment> content = from(from.toList());
        // The source page is handed to the new Page along with the converted content, whose order
        // matches from.toList().
        return new Page<>(content, from);
    }

    private NewDeviceAssignmentConverter() {
        super();
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
