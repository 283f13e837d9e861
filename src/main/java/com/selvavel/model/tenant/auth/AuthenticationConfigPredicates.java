package com.selvavel.model.tenant.auth;

import com.google.common.base.Predicate;

/**
 * Predicates over a tenant's auth configs; Guava predicates, so they serve streams as well.
 */
public final class AuthenticationConfigPredicates {

    private AuthenticationConfigPredicates() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * A null id matches nothing.
     */
    public static Predicate<AuthConfig> byId(String id) {
        return config -> id != null && id.equals(config.getId());
    }

    /**
     * Internal OAuth with the password grant.
     */
    public static Predicate<AuthConfig> byPasswordGrantInternal() {
        return config -> config.getType() == AuthConfig.Type.OAUTH_INTERNAL
                && config.getGrantType() == AuthConfig.GrantType.PASSWORD;
    }
}
