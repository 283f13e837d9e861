/*
 * Builds a PGUser entity from a User by passing each field positionally to the PGUser constructor,
 * handing roles, groups, permissions, tokens, applications, inventory assignments and last
 * passwords to their own converters. SkipPart flags let a caller leave out tokens, inventory
 * assignments or last passwords. Children that point back to the user are converted with
 * SkipPart.skipUser(). The Set and List overloads convert each element with no skip.
 */
package com.selvavel.model.user;

import com.selvavel.model.acl.PGDevicePermissionConverter;
import com.selvavel.model.application.helper.ApplicationToPgConverter;
import com.selvavel.model.user.converter.PGGroupConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.util.StringUtils;
import org.svenson.JSON;

/**
 * Convert User to PGUser.
 */
@Deprecated
public final class PGUserConverter {

    public static PGUser from(User user) {
        return from(user, null);
    }

    /**
     * A null user gives null. attrs becomes null when Spring's StringUtils.isEmpty sees null or an
     * empty string; otherwise svenson's default JSON instance turns it into a JSON string.
     */
    public static PGUser from(User user, SkipPart skipPart) {
        if (user == null) {
            return null;
        }
        SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        // The arguments are positional and must follow the PGUser constructor's parameter order.
        // Several of them are Strings or Booleans, so swapping two of the same type still
        // compiles.
        return new PGUser(
                user.getUsername(),
                user.getPassword(),
                user.getShouldResetPassword(),
                user.getLastPasswordChange(),
                user.getLastTFARequest(),
                user.getEnabled(),
                user.getFirstname(),
                user.getLastname(),
                user.getPhone(),
                user.getEmail(),
                user.getPasswordStrength(),
                user.getPasswordEncryption(),
                user.getOrigin(),
                StringUtils.isEmpty(user.getAttrs()) ? null : JSON.defaultJSON().forValue(user.getAttrs()),
                PGAuthorityConverter.from(user.getRoles()),
                PGGroupConverter.from(user.getGroups()),
                PGDevicePermissionConverter.from(user.getDevicePermissions()),
                skip.authenticationToken() ? null : PGAuthenticationTokenConverter.from(user.getAuthenticationTokens(), SkipPart.skipUser()),
                ApplicationToPgConverter.from(user.getApplications()),
                skip.inventoryAssignment() ? null : PGInventoryAssignmentConverter.from(user.getInventoryAssignments(), SkipPart.skipUser()),
                user.getTwoFactorAuthenticationEnabled(),
                skip.lastPassword() ? null : PGUserLastPasswordConverter.from(user.getLastPasswords()),
                user.getOwner(),
                user.getDelegatedBy(),
                user.getNewsletter()
                );
    }

    public static Set<PGUser> from(Set<User> userSet) {
        if (userSet == null) {
            return null;
        }
        // The HashSet drops results that PGUser's equals and hashCode treat as the same, so the
        // output can be smaller than the input.
        Set<PGUser> result = new HashSet<>();
        for (User user : userSet) {
            result.add(from(user));
        }
        return result;
    }

    public static List<PGUser> from(List<User> userList) {
        if (userList == null) {
            return null;
        }
        List<PGUser> result = new ArrayList<>();
        for (User user : userList) {
            result.add(from(user));
        }
        return result;
    }

    private PGUserConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
