/*
 * Turns persistence-side PGAuthenticationToken entities, singly or as a list, into
 * AuthenticationToken model objects through that type's builder. The public overloads pass a null
 * SkipPart. The package-private ones let a caller leave out the nested user. When the user is
 * converted, it goes to UserConverter together with SkipPart.skipAuthenticationToken().
 */
package com.selvavel.model.user;

import com.selvavel.model.identity.GIdToLongConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class for converting Authentication Token Data Elements
 */
@Deprecated
public final class AuthenticationTokenConverter {

    public static AuthenticationToken from(PGAuthenticationToken pgAuthenticationToken) {
        return from(pgAuthenticationToken, null);
    }

    static AuthenticationToken from(PGAuthenticationToken pgAuthenticationToken, SkipPart skipPart) {
        if (pgAuthenticationToken == null) {
            return null;
        }

        // getOrDefaultNoSkip normalises a null skipPart before skip.user() is read; when user() is
        // true, the result's user stays null.
        final SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        return AuthenticationToken.authenticationToken()
            .id(GIdToLongConverter.from(pgAuthenticationToken.getId()))
            .token(pgAuthenticationToken.getToken())
            .user(skip.user() ? null : UserConverter.from(pgAuthenticationToken.getUser(), SkipPart.skipAuthenticationToken()))
            .dateCreated(pgAuthenticationToken.getDateCreated())
            .type(pgAuthenticationToken.getType())
            .build();
    }

    public static List<AuthenticationToken> from(List<PGAuthenticationToken> pgAuthenticationTokenList) {
        return from(pgAuthenticationTokenList, null);
    }

    static List<AuthenticationToken> from(List<PGAuthenticationToken> pgAuthenticationTokenList, SkipPart skipPart) {
        // A null list yields null, an empty list yields an empty ArrayList, and a null element
        // yields a null entry; every element is converted with the same skipPart, in order.
        if (pgAuthenticationTokenList == null) {
            return null;
        }

        List<AuthenticationToken> result = new ArrayList<AuthenticationToken>();

        for (PGAuthenticationToken pgAuthenticationToken : pgAuthenticationTokenList) {
            result.add(AuthenticationTokenConverter.from(pgAuthenticationToken, skipPart));
        }

        return result;
    }

    private AuthenticationTokenConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
