package com.selvavel.model.authentication;

/**
 * Names used in OAuth access tokens.
 */
public class SelvavelOAuthCredentials {

    /** The JWT claim that holds the tenant id. */
    public static final String TENANT_ID = "tenantId";
}
