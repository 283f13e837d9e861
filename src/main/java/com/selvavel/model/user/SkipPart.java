/*
 * Carries four flags telling a caller which parts to skip: authentication token, inventory
 * assignment, user and last password. Instances come from SkipPartBuilder, which sets flags on a
 * single result object, and each static shortcut sets just one flag. A null SkipPart is replaced
 * by a shared instance with every flag false.
 */
package com.selvavel.model.user;

import com.google.common.base.MoreObjects;

class SkipPart {
    /**
     * Shared across callers; no builder ever writes to it, so its flags stay false.
     */
    private static final SkipPart NO_SKIP = new SkipPart();

    private boolean skipAuthenticationToken = false;
    private boolean skipInventoryAssignment = false;
    private boolean skipUser = false;
    private boolean skipUserLastPassword = false;

    static SkipPart getOrDefaultNoSkip(SkipPart skipPart) {
        return MoreObjects.firstNonNull(skipPart, NO_SKIP);
    }

    static SkipPart skipAuthenticationToken() {
        return skip().authenticationToken().get();
    }

    static SkipPart skipInventoryAssignment() {
        return skip().inventoryAssignment().get();
    }

    static SkipPart skipUser() {
        return skip().user().get();
    }

    static SkipPart skipUserLastPassword() {
        return skip().lastPassword().get();
    }

    boolean authenticationToken() {
        return skipAuthenticationToken;
    }

    boolean inventoryAssignment() {
        return skipInventoryAssignment;
    }

    boolean user() {
        return skipUser;
    }

    boolean lastPassword() {
        return skipUserLastPassword;
    }

    static SkipPartBuilder skip() {
        return new SkipPartBuilder();
    }

    static class SkipPartBuilder {
        /**
         * get() returns this same object, so calling a builder method after get() still changes
         * the instance already returned.
         */
        private final SkipPart result = new SkipPart();

        SkipPartBuilder authenticationToken() {
            result.skipAuthenticationToken = true;
            return this;
        }

        SkipPartBuilder inventoryAssignment() {
            result.skipInventoryAssignment = true;
            return this;
        }

        SkipPartBuilder user() {
            result.skipUser = true;
            return this;
        }

        SkipPartBuilder lastPassword() {
            result.skipUserLastPassword = true;
            return this;
        }

        SkipPart get() {
            return result;
        }
    }
}
