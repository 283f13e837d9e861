package com.selvavel.model.user.converter;

import com.selvavel.model.application.helper.ApplicationToMongoConverter;
import com.selvavel.model.identity.GIdToLongConverter;
import com.selvavel.model.pagination.Page;
import com.selvavel.model.user.AuthorityConverter;
import com.selvavel.model.user.Group;
import com.selvavel.model.user.PGGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.svenson.JSONParser;

/**
 * This converter is responsible for converting the PostgreSQL model {@link PGGroup} into {@link Group}
 */
@Deprecated
public final class GroupConverter {

    /**
     * Converts the given {@link PGGroup} into {@link Group}
     *
     * @param pgGroup the {@link PGGroup} instance
     * @return the {@link Group} instance
     */
    public static Group from(PGGroup pgGroup) {
        // A null source gives a null result, so callers must check before use.
        if(pgGroup == null) {
            return null;
        }

        Group group = new Group(GIdToLongConverter.from(pgGroup.getId()), pgGroup.getName(), pgGroup.getDescription());

        //Applications
        group.setApplications(ApplicationToMongoConverter.from(pgGroup.getApplications()));

        //Device Permissions
        group.setDevicePermissions(pgGroup.getDevicePermissions());

        //Roles
        group.setRoles(AuthorityConverter.from(pgGroup.getRoles()));

        //Attributes
        if(pgGroup.getAttrs() != null){
            // A group whose attrs column is null gets no extra properties at all, instead of an
            // empty parse.
            assignAttributesToGroup(pgGroup.getAttrs(), group);
        }
        return group;
    }

    /**
     * Assigns the given PostgreSQL based attributes JSON into the given {@link Group} instance as properties
     * @param attrsJson the attributes JSON
     * @param group the target {@link Group} instance
     */
    private static void assignAttributesToGroup(final String attrsJson, final Group group){
        // Svenson parses the JSON object into a map of property name to value; a malformed string
        // fails here and the conversion of the whole group fails with it.
        final Map<String,Object> attrs = JSONParser.defaultJSONParser().parse(Map.class, attrsJson);
        // Each parsed entry becomes a property on the group, so the stored JSON keys map
        // one-to-one onto the group's properties.
        group.add(attrs);
    }

    /**
     * Converts the given list of {@link PGGroup} into a list of {@link Group}
     *
     * @param pgGroups the list of {@link PGGroup}
     * @return the list of {@link Group}
     */
    public static List<Group> from(List<PGGroup> pgGroups) {
        // A null list stays null, while an empty list gives a new empty list.
        if(pgGroups == null) {
            return null;
        }

        List<Group> groups = new ArrayList<>();
        // Elements are converted one by one in input order; a null element yields a null entry in
        // the result.
        for (PGGroup pgGroup : pgGroups) {
            groups.add(GroupConverter.from(pgGroup));
        }

        return groups;
    }

    /**
     * Converts the given {@link Page} instance of {@link PGGroup}s into a {@link Page} instance of {@link Group}
     *
     * @param page the {@link Page} instance of {@link PGGroup}s
     * @return the {@link Page} instance of {@link Group} instance
     */
    public static Page<Group> from(Page<PGGroup> page) {
        if(page == null) {
            return null;
        }
        List<Group> groups = GroupConverter.from(page.toList());
        // The paging data is taken from the source page, so only the content changes type.
        return new Page<>(groups, page);
    }

    //utility class
    private GroupConverter() {
        // Throwing even on reflective construction keeps the class static-only.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
