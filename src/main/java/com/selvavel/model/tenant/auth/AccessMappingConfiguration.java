/*
 * Holds one nullable Boolean flag for tenant access mapping, built with the no-arg constructor or
 * the Lombok builder and serialized through svenson.
 */
package com.selvavel.model.tenant.auth;

import com.selvavel.model.JSONBase;

import lombok.Builder;
import lombok.Data;
import org.svenson.JSONProperty;

@Data
public class AccessMappingConfiguration extends JSONBase {

    private Boolean mapRolesOnlyForNewUser;

    public AccessMappingConfiguration() {
    }

    @Builder
    public AccessMappingConfiguration(Boolean mapRolesOnlyForNewUser) {
        this.mapRolesOnlyForNewUser = mapRolesOnlyForNewUser;
    }

    /**
     * ignoreIfNull leaves the property out of the JSON while the flag is null, so an unset value
     * is written differently from an explicit false.
     */
    @JSONProperty(ignoreIfNull = true)
    public Boolean getMapRolesOnlyForNewUser() {
        return mapRolesOnlyForNewUser;
    }

    @JSONProperty(ignoreIfNull = true)
    public void setMapRolesOnlyForNewUser(Boolean mapRolesOnlyForNewUser) {
        this.mapRolesOnlyForNewUser = mapRolesOnlyForNewUser;
    }
}
