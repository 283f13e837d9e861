package com.selvavel.model.tenant.auth;

import com.selvavel.model.DateTimeConverter;

import java.util.Map;

import lombok.Data;
import org.joda.time.DateTime;
import org.svenson.JSONParser;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * One authentication configuration of a tenant. The JWT keys generation time marks the current signing keys: tokens
 * issued before it were signed with keys since replaced.
 */
@Data
public class AuthConfig {

    public enum Type {
        BASIC, OAUTH_INTERNAL, SSO
    }

    public enum GrantType {
        PASSWORD, AUTHORIZATION_CODE
    }

    // The JWT claim holding the issue time, in seconds since the epoch.
    private static final String ISSUED_AT_CLAIM = "iat";

    private String id;

    private Type type;

    private GrantType grantType;

    private DateTime jwtKeysGenerationTime;

    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getJwtKeysGenerationTime() {
        return jwtKeysGenerationTime;
    }

    /**
     * True when the claims (the token's JSON claims text) were issued at or after the keys generation time, counted
     * in whole seconds as the claim is; claims without an issue time are refused. Always true while no
     * generation time is known.
     */
    public boolean isTokenSignedByCurrentKeys(String jwtAccessTokenClaims) {
        if (jwtKeysGenerationTime == null) {
            return true;
        }
        Object issuedAt = new JSONParser().parse(Map.class, jwtAccessTokenClaims).get(ISSUED_AT_CLAIM);
        return issuedAt instanceof Number
                && ((Number) issuedAt).longValue() >= jwtKeysGenerationTime.getMillis() / 1000;
    }
}
