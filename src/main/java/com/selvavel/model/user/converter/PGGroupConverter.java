package com.selvavel.model.user.converter;

import com.selvavel.model.acl.PGDevicePermissionConverter;
import com.selvavel.model.application.helper.ApplicationToPgConverter;
import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.pagination.Page;
import com.selvavel.model.user.Group;
import com.selvavel.model.user.PGAuthorityConverter;
import com.selvavel.model.user.PGGroup;

import java.util.ArrayList;
import java.util.List;

import org.svenson.JSON;

/**
 * This converter is responsible for converting {@link Group} into the PostgreSQL model {@link PGGroup}
 */
@Deprecated
public final class PGGroupConverter {

    /**
     * Converts the given {@link Group} into {@link PGGroup}
     *
     * @param group the {@link Group} instance
     * @return the {@link PGGroup} instance
     */
    public static PGGroup from(Group group) {
        // A null group maps to a null row, which keeps the list and page conversions null-tolerant
        // per element.
        if(group == null) {
            return null;
        }

        PGGroup pgGroup = new PGGroup(GIdToLongConverter.to(group.getId()), group.getName(), group.getDescription());

        //Applications
        pgGroup.setApplications(ApplicationToPgConverter.from(group.getApplications()));

        //Device Permissions
        pgGroup.setDevicePermissions(PGDevicePermissionConverter.from(group.getDevicePermissions()));

        //Roles
        pgGroup.setRoles(PGAuthorityConverter.from(group.getRoles()));

        //Attributes
        pgGroup.setAttrs(attrsInJson(group));

        return pgGroup;
    }

    /**
     * Return the attributes from the given {@link Group} instance as JSON.
     *
     * @param group the source {@link Group} instance to read the attributes from
     * @return the attributes of the {@link Group} as JSON, or null if the group has no attributes
     */
    private static String attrsInJson(final Group group){
        // Null attributes stay null, so reading the group back skips attribute assignment and no
        // empty JSON object is stored.
        return group.getAttrs() == null ? null : JSON.defaultJSON().forValue(group.getAttrs());
    }

    /**
     * Converts the given list of {@link Group} into a list of {@link PGGroup}
     *
     * @param groups the list of {@link Group}s
     * @return the list of {@link PGGroup}
     */
    public static List<PGGroup> from(List<Group> groups) {
        // A null list stays null, while an empty list gives a new empty list.
        if(groups == null) {
            return null;
        }

        List<PGGroup> pgGroups = new ArrayList<>();
        // Input order is kept, and a null group in the list becomes a null entry in the result.
        for (Group group : groups) {
            pgGroups.add(from(group));
        }

        return pgGroups;
    }

    /**
     * Converts the given {@link Page} object of {@link Group} into a {@link Page} object of {@link PGGroup}
     *
     * @param page the {@link Page} object of {@link Group}
     * @return the {@link Page} object of {@link PGGroup}
     */
    public static Page<PGGroup> from(Page<Group> page) {
        if(page == null) {
            return null;
        }
        List<PGGroup> pgGroups = from(page.toList());
        // Paging data is copied from the source page, so only the element type changes.
        return new Page<>(pgGroups, page);
    }

    //utility class
    private PGGroupConverter() {
        // Throwing even on reflective construction keeps the class static-only.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
