/*
 * Checks the tenant model. It covers the JSON round trip with providers, device requests, auth
 * configs and properties, and bean validation of the id and required fields. It also covers the
 * status rules, the id setters and the collections the tenant keeps. Device requests are kept one
 * per id and authentication providers one per type, and auth configs get a generated id when
 * added. The token check compares a token's issue time with the newest key generation time among
 * the configs.
 */
package com.selvavel.model.tenant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.device.NewDeviceStatus;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.tenant.auth.AuthConfig;
import com.selvavel.model.tenant.auth.AuthenticationConfigPredicates;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class TenantTest {

    /**
     * One validator built from the default factory, shared by all tests.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Sets the three fields the validation test requires, with the domain derived from the id, so
     * t1 gives t1.x.
     */
    static Tenant tenant(String id) {
        return Tenant.tenant().tenantId(id).companyName("ACME").domainName(id + ".x").build();
    }

    static TenantAuthenticationProvider provider(String id, TenantAuthenticationProviderType type) {
        return TenantAuthenticationProvider.tenantAuthenticationProvider().providerId(id).tenantId("t1").type(type)
                .url("https://idp/" + id).build();
    }

    /**
     * Builds a config without an id, and addAuthConfig gives it one.
     */
    static AuthConfig config(AuthConfig.Type type, AuthConfig.GrantType grant, DateTime keysGenerated) {
        AuthConfig config = new AuthConfig();
        config.setType(type);
        config.setGrantType(grant);
        config.setJwtKeysGenerationTime(keysGenerated);
        return config;
    }

    @Test
    void tenantWithProvidersRequestsAndConfigsGoesToJsonAndBack() {
        Tenant t = tenant("t1");
        TenantAuthenticationProvider p = provider("p1", TenantAuthenticationProviderType.OAUTH2);
        p.setProperty("clientId", "abc");
        t.addAuthenticationProvider(p);
        NewDeviceRequest request = NewDeviceRequest.newDeviceRequest().id("dev1").status(NewDeviceStatus.ACCEPTED)
                .tenantId("t1").build();
        t.addNewDeviceRequest(request);
        // addAuthConfig returns the config it added, which is kept here to compare with the parsed
        // one.
        AuthConfig config = t.addAuthConfig(config(AuthConfig.Type.OAUTH_INTERNAL, AuthConfig.GrantType.PASSWORD,
                new DateTime(2024, 1, 2, 3, 4, DateTimeZone.UTC)));
        t.setDateCreated(new DateTime(2024, 1, 1, 0, 0, DateTimeZone.UTC));
        // The external reference is stored as a property under this key and read back by
        // fetchExternalReference.
        t.updateProperties(Map.of(Tenant.EXTERNAL_REFERENCE_KEY, "ext-1"));

        String json = t.toJSON();
        Tenant parsed = Tenant.fromJSON(json, Tenant.class);

        // Creation time is written in UTC with milliseconds, and the log source is left out of the
        // JSON.
        assertThat(json).contains("\"creationTime\":\"2024-01-01T00:00:00.000Z\"").doesNotContain("logSource");
        // After parsing, the document id follows the tenant id.
        assertThat(parsed.getId()).isEqualTo(new GId("t1"));
        assertThat(parsed.getTenantId()).isEqualTo("t1");
        assertThat(parsed.getCompanyName()).isEqualTo("ACME");
        // No status was set here, and the parsed tenant reads as active.
        assertThat(parsed.getStatus()).isEqualTo(Tenant.ACTIVE);
        assertThat(parsed.getDateCreated()).isEqualTo(t.getDateCreated());
        assertThat(parsed.fetchExternalReference()).isEqualTo("ext-1");
        TenantAuthenticationProvider parsedProvider = parsed.getAuthenticationProvider(TenantAuthenticationProviderType.OAUTH2);
        assertThat(parsedProvider.getUrl()).isEqualTo("https://idp/p1");
        assertThat(parsedProvider.getAttrs()).containsEntry("clientId", "abc");
        // Requests and configs compare equal to the originals after the round trip.
        assertThat(parsed.getNewDeviceRequests()).containsExactly(request);
        assertThat(parsed.getAuthConfigs()).containsExactly(config);
        // Support user details are present after parsing even though none were set.
        assertThat(parsed.getSupportUserDetails()).isNotNull();
    }

    @Test
    void idAndRequiredFieldsAreValidated() {
        assertThat(violations(tenant("t1"))).isEmpty();
        assertThat(violations(tenant("my_tenant-2"))).isEmpty();
        // Rejected here are a single character, a trailing hyphen, an upper-case letter, a leading
        // digit and a 33-character id.
        for (String bad : new String[] { "a", "tenant-", "T1", "1t", "t" + "x".repeat(32) }) {
            assertThat(violations(tenant(bad))).as(bad).contains("tenantId");
        }
        Tenant child = tenant("t1");
        // A parent with upper case and a trailing hyphen is reported on the parent path alone.
        child.setParent("Bad-");
        assertThat(violations(child)).containsExactly("parent");
        // Without company and domain names, exactly those two are reported.
        assertThat(violations(Tenant.tenant().tenantId("t1").build())).containsExactlyInAnyOrder("companyName", "domainName");
    }

    /**
     * Reduces violations to their property paths, so the tests check which fields fail but not
     * why.
     */
    private static Set<String> violations(Tenant t) {
        return VALIDATOR.validate(t).stream().map(ConstraintViolation::getPropertyPath).map(Object::toString)
                .collect(Collectors.toSet());
    }

    @Test
    void statusAcceptsOnlyActiveOrSuspendedAndMarkToDeleteSuspends() {
        Tenant t = tenant("t1");
        // A null status still reads as active.
        t.setStatus(null);
        assertThat(t.isActive()).isTrue();
        // Text other than the accepted statuses throws.
        assertThatThrownBy(() -> t.setStatus("DELETED")).isInstanceOf(IllegalArgumentException.class);
        t.setStatus(Tenant.SUSPENDED);
        assertThat(t.isActive()).isFalse();

        Tenant toDelete = new Tenant("t2", "ACME", "t2.x", "admin");
        // Marking for deletion suspends the tenant and adds the marker attribute.
        toDelete.markToDelete();
        assertThat(toDelete.getStatus()).isEqualTo(Tenant.SUSPENDED);
        assertThat(toDelete.getAttrs()).containsKey(Tenant.TO_DELETE_MARKER);
        // A creation date outside UTC is rejected.
        assertThatThrownBy(() -> toDelete.setDateCreated(new DateTime(DateTimeZone.forOffsetHours(2))))
                .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void idSettersKeepDocumentIdAndTenantIdInStep() {
        Tenant t = tenant("t1");
        // Setting the tenant id updates the document id, and the other way round, and a null id
        // clears the tenant id.
        t.setTenantId("t2");
        assertThat(t.getId()).isEqualTo(new GId("t2"));
        t.setId(new GId("t3"));
        assertThat(t.getTenantId()).isEqualTo("t3");
        t.setId(null);
        assertThat(t.getTenantId()).isNull();
        // Built without a parent, the tenant counts as root.
        assertThat(tenant("t1").isRoot()).isTrue();
        // The https URL is built from the domain name t1.x.
        assertThat(tenant("t1").getTenantDomainHttpsUrl()).isEqualTo("https://t1.x");
    }

    @Test
    void newDeviceRequestsAreOneRequestPerId() {
        Tenant t = tenant("t1");
        NewDeviceRequest first = NewDeviceRequest.newDeviceRequest().id("d1").status(NewDeviceStatus.PENDING_ACCEPTANCE).build();
        // Same id as the first request but a different status.
        NewDeviceRequest sameId = NewDeviceRequest.newDeviceRequest().id("d1").status(NewDeviceStatus.ACCEPTED).build();
        t.addNewDeviceRequest(first);
        // The second add with the same id is ignored rather than replacing the first, and a null
        // request is ignored too.
        t.addNewDeviceRequest(sameId);
        t.addNewDeviceRequest(null);
        assertThat(t.getNewDeviceRequests()).containsExactly(first);
        // Lookup is by id, so a different object with the same id is found.
        assertThat(t.hasNewDeviceRequest(sameId)).isTrue();
        // Removing with the equal-id object leaves the stored request in place, and only the
        // stored object itself removes it.
        t.removeNewDeviceRequest(sameId);
        assertThat(t.getNewDeviceRequests()).containsExactly(first);
        t.removeNewDeviceRequest(first);
        assertThat(t.getNewDeviceRequests()).isEmpty();
    }

    @Test
    void providersAreKeyedByTypeAndRemovedById() {
        Tenant t = tenant("t1");
        t.addAuthenticationProvider(provider("p1", TenantAuthenticationProviderType.OAUTH2));
        // Providers are keyed by type, so p2 replaces p1 under OAUTH2, leaving p2 and p3.
        t.addAuthenticationProvider(provider("p2", TenantAuthenticationProviderType.OAUTH2));
        t.addAuthenticationProvider(provider("p3", TenantAuthenticationProviderType.SAML));
        assertThat(t.getAuthenticationProviders()).extracting(TenantAuthenticationProvider::getProviderId)
                .containsExactlyInAnyOrder("p2", "p3");
        // Lookup by provider id searches across types, and the replaced p1 is gone.
        assertThat(t.getAuthenticationProvider("p3").map(TenantAuthenticationProvider::getType))
                .contains(TenantAuthenticationProviderType.SAML);
        assertThat(t.getAuthenticationProvider("p1")).isEmpty();
        // Removal by id also drops that provider's type key from the map.
        t.removeAuthenticationProvider("p2");
        assertThat(t.getAuthenticationProvidersMap()).containsOnlyKeys(TenantAuthenticationProviderType.SAML);
    }

    @Test
    void authConfigsGetIdsOnceAndAreFoundRemovedAndFiltered() {
        Tenant t = tenant("t1");
        // No internal OAuth config exists yet.
        assertThat(t.isOauthInternalEnabled()).isFalse();
        AuthConfig basic = config(AuthConfig.Type.BASIC, null, null);
        AuthConfig added = t.addAuthConfig(basic);
        assertThat(added).isSameAs(basic);
        // Adding gives the config a 36-character id and returns the same object.
        assertThat(basic.getId()).hasSize(36);
        // Adding the same config a second time returns null.
        assertThat(t.addAuthConfig(basic)).isNull();
        AuthConfig oauth = t.addAuthConfig(config(AuthConfig.Type.OAUTH_INTERNAL, AuthConfig.GrantType.PASSWORD, null));

        assertThat(t.isOauthInternalEnabled()).isTrue();
        assertThat(t.ifAuthenticationConfigurationExists(AuthConfig.Type.SSO)).isFalse();
        assertThat(t.findConfig(oauth.getId())).contains(oauth);
        // A null id finds nothing rather than throwing.
        assertThat(t.findConfig(null)).isEmpty();
        // byId selects the one config with that id.
        assertThat(t.getAuthConfig(AuthenticationConfigPredicates.byId(basic.getId()))).containsExactly(basic);

        // Removal returns the removed config, or an empty Optional for an unknown id.
        assertThat(t.removeAuthConfig(oauth.getId())).contains(oauth);
        assertThat(t.removeAuthConfig("unknown")).isEqualTo(Optional.empty());
        // With the internal OAuth config removed it counts as disabled, while the basic config
        // remains.
        assertThat(t.isOauthInternalDisabled()).isTrue();
        assertThat(t.ifAuthenticationConfigurationExists(AuthConfig.Type.BASIC)).isTrue();
    }

    @Test
    void tokenIsCheckedAgainstTheConfigWithTheNewestKeys() {
        // Two key times a day apart, with the token issued one hour after the older one.
        DateTime older = new DateTime(2024, 1, 1, 0, 0, DateTimeZone.UTC);
        DateTime newer = older.plusDays(1);
        // The iat claim is in seconds, so the millis are divided by 1000.
        String issuedBetween = "{\"iat\":" + older.plusHours(1).getMillis() / 1000 + "}";
        Tenant t = tenant("t1");
        // With no configs at all, the token counts as signed by current keys.
        assertThat(t.isTokenSignedByCurrentKeys(issuedBetween)).isTrue();

        t.addAuthConfig(config(AuthConfig.Type.BASIC, null, null));
        t.addAuthConfig(config(AuthConfig.Type.OAUTH_INTERNAL, AuthConfig.GrantType.PASSWORD, older));
        // A config without a key time plus one whose keys predate the token leave the token
        // current.
        assertThat(t.isTokenSignedByCurrentKeys(issuedBetween)).isTrue();

        t.addAuthConfig(config(AuthConfig.Type.SSO, AuthConfig.GrantType.AUTHORIZATION_CODE, newer));
        // A key time after the token's issue makes it outdated, even though it comes from an SSO
        // config, so the newest time across config types decides.
        assertThat(t.isTokenSignedByCurrentKeys(issuedBetween)).isFalse();
    }

    @Test
    void initializationStatusIsStoredByOrdinal() {
        TenantInitializationStatusConverter converter = new TenantInitializationStatusConverter();
        // Statuses are stored by ordinal: INITIALIZED is 2, and 1 reads back as INITIALIZING.
        assertThat(converter.convertObjectValueToDataValue(TenantInitializationStatus.INITIALIZED, null)).isEqualTo(2);
        assertThat(converter.convertDataValueToObjectValue(1, null)).isEqualTo(TenantInitializationStatus.INITIALIZING);
        // Null passes through as null.
        assertThat(converter.convertDataValueToObjectValue(null, null)).isNull();
        // An ordinal out of range throws, and so does a raw number passed where a status is
        // expected.
        assertThatThrownBy(() -> converter.convertDataValueToObjectValue(3, null)).isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> converter.convertObjectValueToDataValue(2, null)).isInstanceOf(IllegalArgumentException.class);
    }
}
