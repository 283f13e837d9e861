package com.selvavel.model.tenant;

import com.selvavel.model.JSONBase;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An external authentication provider of a tenant; its free-form settings are the dynamic properties (getAttrs).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "tenantAuthenticationProvider")
public class TenantAuthenticationProvider extends JSONBase {

    private String providerId;

    private String tenantId;

    private TenantAuthenticationProviderType type;

    private String url;
}
