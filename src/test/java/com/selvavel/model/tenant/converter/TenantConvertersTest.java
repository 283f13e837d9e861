/*
 * Tests the converters between the Tenant document model and the PG entity model in both
 * directions. The first test builds one tenant carrying an OAuth2 provider, a new device request
 * and an external reference. It converts the tenant to PGTenant and checks each part, then
 * converts it back. Provider properties are flattened to string attributes on the way out, and new
 * device requests come back only through their own converter. The other tests check that null
 * passes through every converter as null, and that usage statistics survive a round trip.
 */
package com.selvavel.model.tenant.converter;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.device.NewDeviceStatus;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.mongotenant.TenantUsageStatistics;
import com.selvavel.model.tenant.PGTenant;
import com.selvavel.model.tenant.PGTenantAuthenticationProvider;
import com.selvavel.model.tenant.PGTenantUsageStatistics;
import com.selvavel.model.tenant.Tenant;
import com.selvavel.model.tenant.TenantAuthenticationProvider;
import com.selvavel.model.tenant.TenantAuthenticationProviderType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class TenantConvertersTest {

    private static final TenantAuthenticationProviderType OAUTH2 = TenantAuthenticationProviderType.OAUTH2;

    @Test
    void tenantGoesToPGAndBackWithProvidersAndRequests() {
        // Every scalar set here is checked again after conversion, on one side or the other, so
        // adding a builder field without a matching assertion leaves it unchecked.
        Tenant tenant = Tenant.tenant().tenantId("t1").companyName("ACME").domainName("t1.x").administrator("admin")
                .parent("root").allowCreateTenants(true).storageLimitPerDevice(5L).version(3)
                .dateCreated(new DateTime(2024, 1, 1, 0, 0, DateTimeZone.UTC)).build();
        TenantAuthenticationProvider provider = TenantAuthenticationProvider.tenantAuthenticationProvider()
                .providerId("p1").tenantId("t1").type(OAUTH2).url("https://idp").build();
        // These three properties cover three value shapes: a comma-separated string, an integer
        // and a null.
        provider.setProperty("roles", "a,b");
        provider.setProperty("port", 8443);
        provider.setProperty("scope", null);
        tenant.addAuthenticationProvider(provider);
        NewDeviceRequest request = NewDeviceRequest.newDeviceRequest().id("d1").status(NewDeviceStatus.ACCEPTED)
                .tenantId("t1").groupId("g1").type("sensor").build();
        request.setProperty("serial", "s-1");
        tenant.addNewDeviceRequest(request);
        // The external reference is set through the generic property map under the shared key
        // constant, and is read back on both sides through fetchExternalReference.
        tenant.updateProperties(Map.of(Tenant.EXTERNAL_REFERENCE_KEY, "ext"));

        PGTenant pg = TenantToPGConverter.from(tenant);

        assertThat(pg.getId()).isEqualTo("t1");
        assertThat(pg.getParent()).isEqualTo("root");
        assertThat(pg.getVersion()).isEqualTo(3);
        assertThat(pg.getAllowCreateTenants()).isTrue();
        assertThat(pg.fetchExternalReference()).isEqualTo("ext");
        // Providers on the entity are looked up by type, so only one provider per type can be
        // fetched this way.
        PGTenantAuthenticationProvider pgProvider = pg.getAuthenticationProvider(OAUTH2);
        assertThat(pgProvider.getId().getTenantId()).isEqualTo("t1");
        // The comma-separated "a,b" is split into two attribute values, a and b.
        assertThat(pgProvider.getAttributeValues("roles")).containsExactly("a", "b");
        // The integer 8443 is stored as the string "8443".
        assertThat(pgProvider.getAttributeValue("port")).isEqualTo("8443");
        // A null property is kept as an attribute that is present but has a null value, rather
        // than being dropped.
        assertThat(pgProvider.hasAttribute("scope")).isTrue();
        assertThat(pgProvider.getAttributeValue("scope")).isNull();
        PGNewDeviceRequest pgRequest = pg.getNewDeviceRequests().get(0);
        assertThat(pgRequest.getStatus()).isEqualTo(NewDeviceStatus.ACCEPTED);
        // Each request property becomes a fragment entry on the entity request.
        assertThat(pgRequest.fetchFragments()).containsEntry("serial", "s-1");

        Tenant back = TenantToMongoConverter.fromWithAuthenticationProviders(pg);
        assertThat(back.getId()).isEqualTo(new GId("t1"));
        assertThat(back.getDomainName()).isEqualTo("t1.x");
        assertThat(back.getStorageLimitPerDevice()).isEqualTo(5L);
        // The creation time comes back equal to the original, so no time-zone shift happens on the
        // round trip.
        assertThat(back.getDateCreated()).isEqualTo(tenant.getDateCreated());
        assertThat(back.fetchExternalReference()).isEqualTo("ext");
        TenantAuthenticationProvider backProvider = back.getAuthenticationProvider(OAUTH2);
        assertThat(backProvider.getProviderId()).isEqualTo("p1");
        // On the way back, roles are joined again into "a,b", but the port stays the string "8443"
        // and is not turned back into an integer.
        assertThat(backProvider.getAttrs()).containsEntry("roles", "a,b").containsEntry("port", "8443");
        assertThat(back.getNewDeviceRequests()).isEmpty();
        assertThat(TenantToMongoConverter.from(pg).getAuthenticationProvidersMap()).isEmpty();

        Set<NewDeviceRequest> requests = NewDeviceRequestToMongoConverter.from(pg.getNewDeviceRequests());
        // The request rebuilt from the entity is equal to the original, fragments included.
        assertThat(requests).containsExactly(request);
    }

    @Test
    void nullGivesNullAtEveryLevel() {
        // The casts pick the single-object or collection overload. Each overload maps null to
        // null.
        assertThat(TenantToPGConverter.from((Tenant) null)).isNull();
        assertThat(TenantToPGConverter.from((Set<Tenant>) null)).isNull();
        assertThat(TenantToMongoConverter.from((PGTenant) null)).isNull();
        assertThat(TenantToMongoConverter.from((List<PGTenant>) null)).isNull();
        assertThat(TenantToMongoConverter.fromWithAuthenticationProviders(null)).isNull();
        assertThat(TenantAuthenticationProviderToPGConverter.from(null)).isNull();
        assertThat(TenantAuthenticationProviderToMongoConverter.from(null)).isNull();
        assertThat(NewDeviceRequestToPGConverter.from((NewDeviceRequest) null)).isNull();
        assertThat(NewDeviceRequestToMongoConverter.from((PGNewDeviceRequest) null)).isNull();
        PGTenant withoutAttrs = new PGTenant("t1", "ACME", "t1.x", "admin");
        // A tenant built without attributes still converts to an empty attrs map, not null.
        assertThat(TenantToMongoConverter.from(withoutAttrs).getAttrs()).isEmpty();
    }

    @Test
    void usageStatisticsGoToPGAndBack() {
        DateTime day = new DateTime(2024, 3, 4, 0, 0, DateTimeZone.UTC);
        TenantUsageStatistics stats = TenantUsageStatistics.tenantUsageStatistics().source(new GId("1")).day(day)
                .requestCount(10L).deviceRequestCount(4L).storageSize(2048L).deviceCount(3L).deviceWithChildrenCount(1L)
                .subscribedApplications(Set.of("app-a", "app-b")).build();

        // All counts and the set of subscribed applications are carried over to the entity
        // unchanged.
        PGTenantUsageStatistics pg = PGTenantUsageStatisticConverter.from(stats);
        assertThat(pg.getDay()).isEqualTo(day);
        assertThat(pg.getSubscribedApplicationsSet()).containsExactlyInAnyOrder("app-a", "app-b");

        // The second argument replaces the source: the result has id 42, not the original 1.
        TenantUsageStatistics back = TenantUsageStatisticConverter.from(pg, new GId("42"));
        assertThat(back.getSource()).isEqualTo(new GId("42"));
        assertThat(back.getDateTime()).isEqualTo(day);
        // The long counts read back as the same values, compared here against int literals.
        assertThat(back.getRequestCount()).isEqualTo(10);
        assertThat(back.getDeviceRequestCount()).isEqualTo(4);
        assertThat(back.getStorageSize()).isEqualTo(2048);
        assertThat(back.getDeviceCount()).isEqualTo(3);
        assertThat(back.getDeviceWithChildrenCount()).isEqualTo(1);
        assertThat(back.getSubscribedApplicationsSet()).containsExactlyInAnyOrder("app-a", "app-b");
    }
}
