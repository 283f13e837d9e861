/*
 * Builds Basic Authorization header values, with and without a tenant prefix, and reads the tenant
 * and user ids out of JWT claims. token() signs the claim text with an HMAC key and decodes it
 * again, so each test works on a Jwt as parsed from its encoded form.
 */
package com.selvavel.rest.headers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.authentication.SelvavelOAuthCredentials;

import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.security.jwt.Jwt;
import org.springframework.security.jwt.JwtHelper;
import org.springframework.security.jwt.crypto.sign.MacSigner;

class AuthorizationHeaderTest {

    static Jwt token(String claims) {
        return JwtHelper.decode(JwtHelper.encode(claims, new MacSigner("a-secret-key-for-tests")).getEncoded());
    }

    @Test
    void basicCredentialsWithAndWithoutTenant() {
        assertThat(AuthorizationHeader.getKey()).isEqualTo("Authorization");
        // The tenant and user are joined with "/", then ":" and the password, and the whole string
        // is Base64-encoded after "Basic ".
        assertThat(AuthorizationHeader.getValue("t1", "bob", "pw"))
                .isEqualTo("Basic " + Base64.getEncoder().encodeToString("t1/bob:pw".getBytes()));
        assertThat(AuthorizationHeader.getValue("bob", "pw"))
                .isEqualTo("Basic " + Base64.getEncoder().encodeToString("bob:pw".getBytes()));
    }

    @Test
    void tenantAndUserFromAnAccessToken() {
        Jwt jwt = token("{\"" + SelvavelOAuthCredentials.TENANT_ID + "\":\"t1\",\"sub\":\"bob\",\"exp\":1700000000}");
        // The tenant comes from the claim named by TENANT_ID, and the user from "sub".
        assertThat(AuthorizationHeader.tenantId(jwt)).isEqualTo("t1");
        assertThat(AuthorizationHeader.userId(jwt)).isEqualTo("bob");
        // A missing tenant claim or a missing "sub" claim fails with NullPointerException instead
        // of returning null.
        assertThatThrownBy(() -> AuthorizationHeader.tenantId(token("{\"sub\":\"bob\"}")))
                .isInstanceOf(NullPointerException.class);
        assertThatThrownBy(() -> AuthorizationHeader.userId(token("{}"))).isInstanceOf(NullPointerException.class);
    }
}
