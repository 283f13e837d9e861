/*
 * Builds HTTP Basic Authorization header values and reads the tenant and user claims from a JWT
 * access token. getKey gives the header name, and the two getValue overloads differ only in
 * whether a tenant prefix comes before the user name.
 */
package com.selvavel.rest.headers;

import com.selvavel.common.security.JwtReader;
import com.selvavel.model.authentication.SelvavelOAuthCredentials;
import com.google.common.base.Supplier;

import java.io.UnsupportedEncodingException;

import lombok.NonNull;

import org.apache.commons.codec.binary.Base64;
import org.springframework.security.jwt.Jwt;

public class AuthorizationHeader {

    public static String getKey() {
        return "Authorization";
    }

    public static String getValue(String tenant, String user, String password) {
        try {
            // Example: tenant t, user u and password p give t/u:p, which is encoded as UTF-8
            // bytes, then as Base64, and then prefixed with Basic and a space.
            String unencodedToken = String.format("%s/%s:%s", tenant, user, password);
            byte[] data = unencodedToken.getBytes("UTF-8");
            return new StringBuilder("Basic ").append(new String(Base64.encodeBase64(data), "ASCII")).toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String getValue(String user, String password) {
        try {
            // Example: user u and password p give u:p, so the value is Basic dTpw.
            String unencodedToken = String.format("%s:%s", user, password);
            byte[] data = unencodedToken.getBytes("UTF-8");
            return new StringBuilder("Basic ").append(new String(Base64.encodeBase64(data), "ASCII")).toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Lombok rejects a null token, and a token lacking the claim makes the supplier throw, so the
     * caller gets either the claim value or a NullPointerException.
     */
    public static String tenantId(@NonNull Jwt oAuthAccessToken) {
        return JwtReader.fromToken(SelvavelOAuthCredentials.TENANT_ID, oAuthAccessToken).or(new Supplier<String>() {
            @Override
            public String get() {
                throw new NullPointerException("Cannot read tenantId from oAuthAccessToken");
            }
        });
    }

    /**
     * Reads the standard JWT subject claim and fails the same way as tenantId when it is absent.
     */
    public static String userId(@NonNull Jwt oAuthAccessToken) {
        return JwtReader.fromToken("sub", oAuthAccessToken).or(new Supplier<String>() {
            @Override
            public String get() {
                throw new NullPointerException("Cannot read userId from oAuthAccessToken");
            }
        });
    }
}
