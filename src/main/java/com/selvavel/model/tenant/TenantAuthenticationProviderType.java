package com.selvavel.model.tenant;

/**
 * Kind of an external authentication provider of a tenant; a tenant holds at most one provider of each kind. The
 * names are stored in tenant_auth_provider.provider_type.
 */
public enum TenantAuthenticationProviderType {
    OAUTH2, SAML
}
