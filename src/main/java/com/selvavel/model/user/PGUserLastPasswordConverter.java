/*
 * Copies UserLastPassword values into PGUserLastPassword entities, singly or per list, leaving the
 * owning user null.
 */
package com.selvavel.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Convert UserLastPassword to PGUserLastPassword.
 */
@Deprecated
public final class PGUserLastPasswordConverter {

    public static PGUserLastPassword from(UserLastPassword lastPassword) {
        if (lastPassword == null) {
            return null;
        }
        // The builder bypasses setUsedFrom's UTC check, and the copied usedFrom is replaced on
        // first persist. The user stays null, so it has to be set before saving.
        return PGUserLastPassword.lastPassword()
                .id(lastPassword.getId())
                .password(lastPassword.getPassword())
                .user(null)
                .usedFrom(lastPassword.getUsedFrom())
                .build();
    }

    /**
     * A null list gives null. Otherwise order is kept, and null elements become null entries.
     */
    public static List<PGUserLastPassword> from(List<UserLastPassword> userLastPasswordList) {
        if (userLastPasswordList == null) {
            return null;
        }
        List<PGUserLastPassword> result = new ArrayList<>();
        for (UserLastPassword userLastPassword : userLastPasswordList) {
            result.add(from(userLastPassword));
        }
        return result;
    }

    private PGUserLastPasswordConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
