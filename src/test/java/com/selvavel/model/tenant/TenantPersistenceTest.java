/*
 * Stores tenants, options and daily usage statistics in a test database and queries them back with
 * Querydsl. Each test converts or builds the persistent entity and writes it inside one
 * transaction. It then checks in a separate read step that the rows come back with their relations
 * and values. The tenant test follows the links from tenant to authentication provider to
 * attribute. It also queries device requests and provider attributes directly. The statistics test
 * shows how the stored day is converted back.
 */
package com.selvavel.model.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import com.mysema.query.jpa.impl.JPAQuery;
import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.device.NewDeviceStatus;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.selvavel.model.device.QPGNewDeviceRequest;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.jpa.PgTestDatabase;
import com.selvavel.model.mongotenant.TenantUsageStatistics;
import com.selvavel.model.tenant.converter.PGTenantUsageStatisticConverter;
import com.selvavel.model.tenant.converter.TenantToPGConverter;

import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TenantPersistenceTest {

    /**
     * One database shared by all tests of the class, opened before the first and closed after the
     * last.
     */
    private static PgTestDatabase db;

    @BeforeAll
    static void createDatabase() throws Exception {
        db = new PgTestDatabase();
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        db.close();
    }

    @Test
    void tenantWithProviderAndDeviceRequestIsStoredAndQueried() {
        // Built with the model builder, then converted to the persistent tenant inside the
        // transaction below.
        Tenant tenant = Tenant.tenant().tenantId("t1").companyName("ACME").domainName("t1.example")
                .allowCreateTenants(false).build();
        TenantAuthenticationProvider provider = TenantAuthenticationProvider.tenantAuthenticationProvider()
                .providerId("p1").tenantId("t1").type(TenantAuthenticationProviderType.OAUTH2).url("https://idp").build();
        // Stored as one attribute row holding the whole comma-separated text, which the provider
        // splits when it is read.
        provider.setProperty("roles", "a,b");
        tenant.addAuthenticationProvider(provider);
        NewDeviceRequest request = NewDeviceRequest.newDeviceRequest().id("d1").status(NewDeviceStatus.ACCEPTED)
                .tenantId("t1").type("sensor").build();
        request.setProperty("serial", "s-1");
        tenant.addNewDeviceRequest(request);
        // A one-element array lets the lambda hand the creation date out of the transaction.
        DateTime[] created = new DateTime[1];

        // merge, not persist: the device requests are not cascaded (see PGTenant.newDeviceRequests)
        db.inTransaction(em -> created[0] = em.merge(TenantToPGConverter.from(tenant)).getDateCreated());

        db.reading(em -> {
            QPGTenant t = QPGTenant.pGTenant;
            PGTenant loaded = new JPAQuery(em).from(t).where(t.domainName.eq("t1.example")).uniqueResult(t);
            assertThat(loaded.getId()).isEqualTo("t1");
            // The creation date the merged entity carried must read back unchanged and in UTC.
            assertThat(loaded.getDateCreated()).isEqualTo(created[0]);
            assertThat(loaded.getDateCreated().getZone()).isEqualTo(DateTimeZone.UTC);
            PGTenantAuthenticationProvider pgProvider = loaded.getAuthenticationProvider(TenantAuthenticationProviderType.OAUTH2);
            assertThat(pgProvider.getUrl()).isEqualTo("https://idp");
            // The stored text a,b is split into its two parts.
            assertThat(pgProvider.getAttributeValues("roles")).containsExactly("a", "b");
            // Both back references point at the loaded objects themselves, so each relation is
            // mapped in both directions.
            assertThat(pgProvider.getTenant()).isSameAs(loaded);
            assertThat(pgProvider.getAttribute("roles").getProvider()).isSameAs(pgProvider);
            // The device request is stored by the merge as well.
            assertThat(loaded.getNewDeviceRequests()).extracting(PGNewDeviceRequest::getId).containsExactly("d1");

            QPGNewDeviceRequest r = QPGNewDeviceRequest.pGNewDeviceRequest;
            PGNewDeviceRequest accepted = new JPAQuery(em).from(r)
                    .where(r.status.eq(NewDeviceStatus.ACCEPTED), r.tenantId.eq("t1")).uniqueResult(r);
            // Properties set on the model request come back as fragments.
            assertThat(accepted.fetchFragments()).containsEntry("serial", "s-1");
            QPGTenantAuthenticationProviderAttribute a = QPGTenantAuthenticationProviderAttribute.pGTenantAuthenticationProviderAttribute;
            // The attribute row itself holds the raw, unsplit value.
            assertThat(new JPAQuery(em).from(a).where(a.id.name.eq("roles")).list(a.value)).containsExactly("a,b");
        });
    }

    @Test
    void optionIsStoredAndQueriedByCategory() {
        // The key holds the category's name, which the query below matches.
        db.inTransaction(em -> em.persist(PGOption.option().key(PGOptionCategory.FILES.optionPk("max.size")).value("42").build()));

        db.reading(em -> {
            QPGOption o = QPGOption.pGOption;
            PGOption loaded = new JPAQuery(em).from(o).where(o.key.category.eq(PGOptionCategory.FILES.getName())).uniqueResult(o);
            assertThat(loaded.getKey().getKey()).isEqualTo("max.size");
            assertThat(loaded.getIntValue()).isEqualTo(42);
        });
    }

    @Test
    void usageStatisticsOfADayAreStoredAndQueriedByDay() {
        // A day at midnight UTC, which identifies the statistics row.
        DateTime day = new DateTime(2024, 3, 4, 0, 0, DateTimeZone.UTC);
        TenantUsageStatistics stats = TenantUsageStatistics.tenantUsageStatistics().source(new GId("1")).day(day)
                .requestCount(10L).deviceRequestCount(4L).storageSize(2048L).deviceCount(3L).deviceWithChildrenCount(1L)
                .subscribedApplications(Set.of("app-a")).build();

        db.inTransaction(em -> em.persist(PGTenantUsageStatisticConverter.from(stats)));

        db.reading(em -> {
            QPGTenantUsageStatistics s = QPGTenantUsageStatistics.pGTenantUsageStatistics;
            // by range: EclipseLink's cache check on an equal primary key passes the DateTime by the converter
            PGTenantUsageStatistics loaded = new JPAQuery(em).from(s).where(s.day.goe(day), s.day.lt(day.plusDays(1))).uniqueResult(s);
            assertThat(loaded.getRequestCount()).isEqualTo(10);
            assertThat(loaded.getDeviceWithChildrenCount()).isEqualTo(1);
            // The subscribed applications come back as a set holding the one name.
            assertThat(loaded.getSubscribedApplicationsSet()).containsExactly("app-a");
            // JpaDayStatisticsConverter reads the stored wall clock as UTC: exact where the JVM runs in UTC, and
            // otherwise shifted by the JVM zone's offset (see its comments)
            assertThat(loaded.getDay()).isEqualTo(day.plusMillis(DateTimeZone.getDefault().getOffset(day)));
            // With the JVM at UTC+1, the check above expects the day plus 3,600,000 ms. Whatever
            // that shift, the zone of the loaded value is UTC.
            assertThat(loaded.getDay().getZone()).isEqualTo(DateTimeZone.UTC);
        });
    }
}
