/*
 * Checks two parts of AuthConfig. The first is the rule that decides whether a token's claims
 * belong to the current signing keys, by comparing the token's issued-at second with the recorded
 * key generation time. The second is the pair of predicates in AuthenticationConfigPredicates that
 * select a config by id or as an internal password-grant config.
 */
package com.selvavel.model.tenant.auth;

import static org.assertj.core.api.Assertions.assertThat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class AuthConfigTest {

    /**
     * The 500 ms part puts the generation instant inside a second, so the test shows the
     * comparison works on whole seconds rather than milliseconds.
     */
    private static final DateTime KEYS_GENERATED = new DateTime(2024, 5, 1, 12, 0, 0, 500, DateTimeZone.UTC);

    private static String claimsIssuedAt(long seconds) {
        return "{\"sub\":\"u\",\"iat\":" + seconds + "}";
    }

    @Test
    void tokenIssuedBeforeTheKeysWereGeneratedIsNotSignedByThem() {
        AuthConfig config = new AuthConfig();
        // Integer division drops the 500 ms, so this is the start of the second the keys were made
        // in, and a token issued in that same second still counts as current.
        long generatedSecond = KEYS_GENERATED.getMillis() / 1000;
        // With no generation time set, any issued-at value is accepted, even 0.
        assertThat(config.isTokenSignedByCurrentKeys(claimsIssuedAt(0))).isTrue();

        config.setJwtKeysGenerationTime(KEYS_GENERATED);
        assertThat(config.isTokenSignedByCurrentKeys(claimsIssuedAt(generatedSecond))).isTrue();
        assertThat(config.isTokenSignedByCurrentKeys(claimsIssuedAt(generatedSecond + 60))).isTrue();
        // One second before the generation second is rejected, so the cut-off is inclusive of the
        // generation second itself.
        assertThat(config.isTokenSignedByCurrentKeys(claimsIssuedAt(generatedSecond - 1))).isFalse();
        // Once a generation time exists, claims with no iat at all are rejected.
        assertThat(config.isTokenSignedByCurrentKeys("{\"sub\":\"u\"}")).isFalse();
    }

    @Test
    void predicatesMatchByIdAndByInternalPasswordGrant() {
        AuthConfig config = new AuthConfig();
        config.setId("c1");
        config.setType(AuthConfig.Type.OAUTH_INTERNAL);
        assertThat(AuthenticationConfigPredicates.byId("c1").test(config)).isTrue();
        // A null id does not match a config whose id is also null, and the predicate answers
        // through both test and apply.
        assertThat(AuthenticationConfigPredicates.byId(null).apply(new AuthConfig())).isFalse();
        // Both conditions are needed: the internal OAuth type alone gives false, the password
        // grant makes it true, and switching the type to SSO makes it false again.
        assertThat(AuthenticationConfigPredicates.byPasswordGrantInternal().test(config)).isFalse();
        config.setGrantType(AuthConfig.GrantType.PASSWORD);
        assertThat(AuthenticationConfigPredicates.byPasswordGrantInternal().test(config)).isTrue();
        config.setType(AuthConfig.Type.SSO);
        assertThat(AuthenticationConfigPredicates.byPasswordGrantInternal().test(config)).isFalse();
    }
}
