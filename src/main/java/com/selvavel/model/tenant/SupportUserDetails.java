package com.selvavel.model.tenant;

import com.selvavel.model.JSONBase;

import lombok.Builder;
import lombok.NoArgsConstructor;

/**
 * Support-user details of a tenant, kept as free JSON properties; the default instance holds none.
 */
@Builder(builderMethodName = "supportUserDetails")
@NoArgsConstructor
public class SupportUserDetails extends JSONBase {
}
