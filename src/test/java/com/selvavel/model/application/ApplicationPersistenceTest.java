/*
 * Stores a tenant, two applications and a plugin through JPA, then reads them back with Querydsl
 * queries. One test database serves the whole class, so rows and sequence values written by one
 * test remain for the other.
 */
package com.selvavel.model.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.mysema.query.jpa.impl.JPAQuery;
import com.selvavel.model.application.helper.ApplicationToPgConverter;
import com.selvavel.model.jpa.PgTestDatabase;
import com.selvavel.model.tenant.Tenant;
import com.selvavel.model.tenant.converter.TenantToPGConverter;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationPersistenceTest {

    private static PgTestDatabase db;

    @BeforeAll
    static void createDatabase() throws Exception {
        // Created once before all tests and closed after them, so both tests share its data and
        // sequences.
        db = new PgTestDatabase();
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        db.close();
    }

    @Test
    void applicationsAndPluginTakeTheirIdsFromTheManagementSequences() {
        HostedApplication hosted = HostedApplication.hostedApplication().name("cockpit").applicationKey("cockpit-key")
                .availability(ApplicationAvailability.MARKET).ownerId("t1").contextPath("cockpit").build();
        MicroserviceApplication microservice = MicroserviceApplication.microserviceApplication().name("ms").key("ms-key")
                .ownerId("t1").contextPath("service")
                .metadata(MicroserviceMetadata.microserviceMetadata().roles(List.of("ROLE_A")).requiredRoles(List.of("ROLE_B")).build())
                .build();

        // The tenant must be stored first, since the applications merged next are owned by "t1".
        db.inTransaction(em -> em.persist(TenantToPGConverter.from(Tenant.tenant().tenantId("t1").companyName("ACME")
                .domainName("t1.example").allowCreateTenants(false).build())));
        db.inTransaction(em -> {
            // merge: the converter gives the owner as a new PGTenant that carries only the id
            List<PGApplication> applications = ApplicationToPgConverter.from(List.of(hosted, microservice));
            // The hosted entity returned by merge is the managed one, so the plugin refers to it.
            PGHostedApplication application = (PGHostedApplication) em.merge(applications.get(0));
            em.merge(applications.get(1));
            PGPlugin plugin = new PGPlugin();
            plugin.setApplication(application);
            plugin.setManifest("{}");
            plugin.setDirectoryName("p1");
            em.persist(plugin);
        });

        db.reading(em -> {
            QPGApplication a = QPGApplication.pGApplication;
            // Ordered by id: the hosted application, merged first, gets 1 and the microservice
            // gets 2.
            List<PGApplication> owned = new JPAQuery(em).from(a).where(a.owner.id.eq("t1")).orderBy(a.id.asc()).list(a);
            assertThat(owned).extracting(PGApplication::getId, PGApplication::getType)
                    .containsExactly(tuple(1L, PGHostedApplication.TYPE), tuple(2L, PGMicroserviceApplication.TYPE));
            // Required roles set in the metadata are read back from the stored microservice.
            assertThat(((PGMicroserviceApplication) owned.get(1)).getMetadata().getRequiredRoles()).containsExactly("ROLE_B");

            QPGPlugin p = QPGPlugin.pGPlugin;
            // The plugin is found through its application's key and takes id 1 from its own
            // sequence.
            PGPlugin plugin = new JPAQuery(em).from(p).where(p.application.key.eq("cockpit-key")).uniqueResult(p);
            assertThat(plugin.getId()).isEqualTo(1L);
            // The context path joins the application's "cockpit" and the directory name "p1" with
            // a slash.
            assertThat(plugin.getContextPath()).isEqualTo("cockpit/p1");
            // The plugin is also reachable from the stored hosted application's plugin list.
            assertThat(((PGHostedApplication) owned.get(0)).getPlugins()).containsExactly(plugin);
        });
    }

    @Test
    void microserviceBuiltWithoutMetadataIsStoredWithEmptyMetadata() {
        // an id of its own, so that the sequences stay with the test above
        PGMicroserviceApplication application = PGMicroserviceApplication.microserviceApplication().id(100L)
                .name("bare").key("bare-key").contextPath("bare").build();

        db.inTransaction(em -> em.persist(application));

        db.reading(em -> {
            // Metadata left unset at build time reads back with empty role lists, not null ones.
            MicroserviceMetadata metadata = em.find(PGMicroserviceApplication.class, 100L).getMetadata();
            assertThat(metadata.getRoles()).isEmpty();
            assertThat(metadata.getRequiredRoles()).isEmpty();
        });
    }
}
