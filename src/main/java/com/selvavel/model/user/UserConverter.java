/*
 * Builds a User from a PGUser. It copies the scalar fields one by one, merges the attrs JSON into
 * the user's properties, and hands each collection to its own converter. The private list helper
 * copies last passwords. Only the package-private from is reachable from outside, and no instance
 * can exist.
 */
package com.selvavel.model.user;

import com.selvavel.model.acl.DevicePermissionConverter;
import com.selvavel.model.application.helper.ApplicationToMongoConverter;
import com.selvavel.model.user.converter.GroupConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;
import org.svenson.JSONParser;

/**
 * Convert PGUser to User.
 */
@Deprecated
public final class UserConverter {

    /**
     * The reverse of PGUserConverter: the attrs JSON becomes the user's properties, and tokens and inventory
     * assignments are converted with their user skipped. Each skip flag set in skipPart leaves that collection null.
     */
    static User from(PGUser pgUser, SkipPart skipPart) {
        // A null entity gives a null user, before any skip flags are read.
        if (pgUser == null) {
            return null;
        }
        // From here on only skip is read, never skipPart.
        SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        User user = new User();
        user.setUsername(pgUser.getUsername());
        user.setPassword(pgUser.getPassword());
        user.setShouldResetPassword(pgUser.getShouldResetPassword());
        user.setLastPasswordChange(pgUser.getLastPasswordChange());
        user.setLastTFARequest(pgUser.getLastTFARequest());
        user.setEnabled(pgUser.getEnabled());
        user.setFirstname(pgUser.getFirstname());
        user.setLastname(pgUser.getLastname());
        user.setPhone(pgUser.getPhone());
        user.setEmail(pgUser.getEmail());
        user.setPasswordStrength(pgUser.getPasswordStrength());
        user.setPasswordEncryption(pgUser.getPasswordEncryption());
        user.setOrigin(pgUser.getOrigin());
        // An attrs string that is null or empty adds no properties. Otherwise it is parsed as a
        // JSON object and each entry becomes a property, e.g. {"lang":"en"} gives the property
        // lang with the value "en".
        if (!StringUtils.isEmpty(pgUser.getAttrs())) {
            Map<String, Object> attrs = JSONParser.defaultJSONParser().parse(Map.class, pgUser.getAttrs());
            attrs.forEach(user::setProperty);
        }
        // Roles, groups, permissions and applications are always converted; only the three
        // skippable lists can end up null because of skip.
        user.setRoles(AuthorityConverter.from(pgUser.getRoles()));
        user.setGroups(GroupConverter.from(pgUser.getGroups()));
        user.setDevicePermissions(DevicePermissionConverter.from(pgUser.getDevicePermissions()));
        user.setAuthenticationTokens(skip.authenticationToken() ? null : AuthenticationTokenConverter.from(pgUser.getAuthenticationTokens(), SkipPart.skipUser()));
        user.setApplications(ApplicationToMongoConverter.from(pgUser.getApplications()));
        user.setInventoryAssignments(skip.inventoryAssignment() ? null : InventoryAssignmentConverter.from(pgUser.getInventoryAssignments(), SkipPart.skipUser()));
        user.setTwoFactorAuthenticationEnabled(pgUser.getTwoFactorAuthenticationEnabled());
        // Calls the private list overload below, which is chosen by its List<PGUserLastPassword>
        // argument.
        user.setLastPasswords(skip.lastPassword() ? null : from(pgUser.getLastPasswords()));
        user.setOwner(pgUser.getOwner());
        user.setDelegatedBy(pgUser.getDelegatedBy());
        user.setNewsletter(pgUser.getNewsletter());
        return user;
    }

    /**
     * Keeps the order and the size of the list. A null list gives null, and a null entry stays
     * null at the same place, so [p1, null] becomes [u1, null]. Only id, password and usedFrom are
     * copied; no user is set on the result.
     */
    private static List<UserLastPassword> from(List<PGUserLastPassword> pgLastPasswords) {
        if (pgLastPasswords == null) {
            return null;
        }
        List<UserLastPassword> result = new ArrayList<>();
        for (PGUserLastPassword pgLastPassword : pgLastPasswords) {
            result.add(pgLastPassword == null ? null : UserLastPassword.lastPassword()
                    .id(pgLastPassword.getId())
                    .password(pgLastPassword.getPassword())
                    .usedFrom(pgLastPassword.getUsedFrom())
                    .build());
        }
        return result;
    }

    /**
     * Throws rather than only being private, so reflection cannot create an instance either.
     */
    private UserConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
