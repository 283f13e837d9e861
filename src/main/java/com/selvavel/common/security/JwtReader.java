package com.selvavel.common.security;

import com.google.common.base.Optional;

import java.util.Map;

import org.springframework.security.jwt.Jwt;
import org.svenson.JSONParser;

/**
 * Reads single claims from the JSON claims of a decoded JWT.
 */
public class JwtReader {

    /**
     * The claim as text, absent when the token does not hold it.
     */
    public static Optional<String> fromToken(String claimName, Jwt jwt) {
        Map<?, ?> claims = JSONParser.defaultJSONParser().parse(Map.class, jwt.getClaims());
        Object value = claims.get(claimName);
        return value == null ? Optional.<String>absent() : Optional.of(value.toString());
    }
}
