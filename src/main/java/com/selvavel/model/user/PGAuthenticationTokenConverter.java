/*
 * Converts AuthenticationToken model objects, singly or as a list, into PGAuthenticationToken
 * entities via the entity's builder. Unless the given SkipPart asks to skip the user, the nested
 * user goes through PGUserConverter with SkipPart.skipAuthenticationToken().
 */
package com.selvavel.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class for converting Authentication Token Data Elements
 */
@Deprecated
public final class PGAuthenticationTokenConverter {

    public static PGAuthenticationToken from(AuthenticationToken authenticationToken) {
        return from(authenticationToken, null);
    }

    static PGAuthenticationToken from(AuthenticationToken authenticationToken, SkipPart skipPart) {
        if (authenticationToken == null) {
            return null;
        }

        final SkipPart skip = SkipPart.getOrDefaultNoSkip(skipPart);
        // The model id is reduced to its long value, and a null id stays null. A null type reaching
        // build() throws NullPointerException.
        return PGAuthenticationToken.authenticationToken()
            .id(authenticationToken.getId() == null ? null : authenticationToken.getId().getLong())
            .token(authenticationToken.getToken())
            .user(skip.user() ? null : PGUserConverter.from(authenticationToken.getUser(), SkipPart.skipAuthenticationToken()))
            .dateCreated(authenticationToken.getDateCreated())
            .type(authenticationToken.getType())
            .build();
    }

    public static List<PGAuthenticationToken> from(List<AuthenticationToken> authenticationTokenList) {
        return from(authenticationTokenList, null);
    }

    static List<PGAuthenticationToken> from(List<AuthenticationToken> authenticationTokenList, SkipPart skipPart) {
        // A null list gives null; each element, null ones becoming null entries, is converted in
        // order with the shared skipPart.
        if (authenticationTokenList == null) {
            return null;
        }

        List<PGAuthenticationToken> result = new ArrayList<PGAuthenticationToken>();

        for (AuthenticationToken authenticationToken : authenticationTokenList) {
            result.add(from(authenticationToken, skipPart));
        }

        return result;
    }

    private PGAuthenticationTokenConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
