/*
 * Tests round trips between application model objects and their PG entity forms, through
 * ApplicationToPgConverter and ApplicationToMongoConverter. A hosted, an external and a
 * microservice fixture, plus a bare reference, are converted to entities and back and compared
 * field by field. Other tests cover the variant that drops the owner tenant, null input, a kind
 * with no entity, the resource URLs a hosted entity derives, and how entities are matched and
 * compared.
 */
package com.selvavel.model.application.helper;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.application.Application;
import com.selvavel.model.application.ApplicationAvailability;
import com.selvavel.model.application.ApplicationReference;
import com.selvavel.model.application.CepRuleApplication;
import com.selvavel.model.application.ExternalApplication;
import com.selvavel.model.application.HostedApplication;
import com.selvavel.model.application.HostedApplicationManifest;
import com.selvavel.model.application.MicroserviceApplication;
import com.selvavel.model.application.MicroserviceMetadata;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.PGApplicationReference;
import com.selvavel.model.application.PGHostedApplication;
import com.selvavel.model.application.PGMicroserviceApplication;
import com.selvavel.model.idtype.GId;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ApplicationConvertersTest {

    /**
     * Has an active version id and a resource URL, which the URL test relies on. The manifest is
     * parsed from a JSON string with a tabs list.
     */
    private static final HostedApplication HOSTED = HostedApplication.hostedApplication().id(new GId("11")).name("cockpit")
            .applicationKey("cockpit-key").availability(ApplicationAvailability.MARKET).ownerId("t1").activeVersionId("v1")
            .contextPath("cockpit").resourceUrl("http://host/t1/cockpit/").resourceAuthorization("basic")
            .manifest(HostedApplicationManifest.asManifest("{\"name\":\"cockpit\",\"tabs\":[\"a\"]}")).build();

    private static final ExternalApplication EXTERNAL = ExternalApplication.externalApplication().id(new GId("12"))
            .name("ext").key("ext-key").availability(ApplicationAvailability.PRIVATE).ownerId("t1").externalUrl("http://ext").build();

    /**
     * Roles sit in the metadata. attrs and manifest are excluded when the converted object is
     * compared back.
     */
    private static final MicroserviceApplication MICROSERVICE = MicroserviceApplication.microserviceApplication()
            .id(new GId("13")).name("ms").key("ms-key").ownerId("t2").contextPath("service").activeVersionId("v2")
            .metadata(MicroserviceMetadata.microserviceMetadata().roles(List.of("ROLE_A")).requiredRoles(List.of("ROLE_B")).build())
            .build();

    @Test
    void eachKindGoesToItsEntityAndBack() {
        List<PGApplication> entities = ApplicationToPgConverter.from(
                List.of(HOSTED, EXTERNAL, MICROSERVICE, ApplicationReference.of(new GId("14"))));

        // GId "11" becomes the long id 11, and the input order is kept.
        assertThat(entities).extracting(PGApplication::getId).containsExactly(11L, 12L, 13L, 14L);
        // The owner id "t1" becomes a tenant entity with that id.
        assertThat(entities.get(0).getOwner().getId()).isEqualTo("t1");
        // A bare ApplicationReference becomes a PGApplicationReference rather than a full
        // application entity.
        assertThat(entities.get(3)).isInstanceOf(PGApplicationReference.class);

        List<Application> back = ApplicationToMongoConverter.from(entities);

        // The manifest is checked apart from the other fields, by its content: its tabs property
        // still holds ["a"].
        assertThat(back.get(0)).usingRecursiveComparison().ignoringFields("manifest").isEqualTo(HOSTED);
        assertThat(((HostedApplication) back.get(0)).getManifest().getProperty("tabs")).isEqualTo(List.of("a"));
        assertThat(back.get(1)).usingRecursiveComparison().isEqualTo(EXTERNAL);
        MicroserviceApplication microservice = (MicroserviceApplication) back.get(2);
        // Apart from attrs and manifest, every microservice field must survive the round trip.
        assertThat(microservice).usingRecursiveComparison().ignoringFields("attrs", "manifest").isEqualTo(MICROSERVICE);
        assertThat(back.get(3)).isInstanceOf(ApplicationReference.class).isEqualTo(ApplicationReference.of(new GId("14")));
    }

    @Test
    void withoutTenantsLeavesTheOwnerOutAndKeepsTheOrder() {
        // The LinkedHashSet fixes the iteration order, so containsExactly can check that the order
        // is kept.
        Set<Application> applications = new LinkedHashSet<>(List.of(MICROSERVICE, HOSTED));

        Set<PGApplication> entities = ApplicationToPgConverter.fromWithoutTenants(applications);

        assertThat(entities).extracting(PGApplication::getId).containsExactly(13L, 11L);
        // fromWithoutTenants leaves the owner null on every entity.
        assertThat(entities).extracting(PGApplication::getOwner).containsOnlyNulls();
        // An owner set on the entity shows that the reverse fromWithoutTenants ignores owners too.
        entities.iterator().next().setOwner(new com.selvavel.model.tenant.PGTenant("t2"));
        assertThat(ApplicationToMongoConverter.fromWithoutTenants(entities)).extracting(Application::getOwnerId).containsOnlyNulls();
        // Null collections pass through as null in both directions.
        assertThat(ApplicationToPgConverter.fromWithoutTenants(null)).isNull();
        assertThat(ApplicationToMongoConverter.from(null)).isNull();
    }

    @Test
    void aKindWithoutEntityIsRejected() {
        // APAMA_CEP_RULE has no entity mapping, so conversion throws with a message that names the
        // type.
        assertThatThrownBy(() -> ApplicationToPgConverter.from(List.of(CepRuleApplication.builder().build())))
                .hasMessage("Unable convert application of type APAMA_CEP_RULE!");
    }

    @Test
    void anUploadedHostedApplicationIsServedFromItsVersionPath() {
        PGHostedApplication uploaded = (PGHostedApplication) ApplicationToPgConverter.from(List.of(HOSTED)).get(0);
        // The system resource path joins owner id, context path and active version id with the
        // platform separator: "t1/cockpit/v1" on Unix.
        assertThat(uploaded.getSystemResourceUrl()).isEqualTo("t1" + File.separator + "cockpit" + File.separator + "v1");

        uploaded.setActiveVersionId(null);
        // With no active version there is no system path.
        assertThat(uploaded.getSystemResourceUrl()).isNull();
        // The user URL is the configured resourceUrl, returned as is.
        assertThat(uploaded.getUserResourceUrl()).isEqualTo("http://host/t1/cockpit/");
        // Plugins default to an empty collection, not null.
        assertThat(PGHostedApplication.builder().build().getPlugins()).isEmpty();
    }

    @Test
    void entitiesMatchByIdButEqualByContent() {
        PGApplication first = ApplicationToPgConverter.from(List.of(HOSTED)).get(0);
        PGApplication renamed = ApplicationToPgConverter.from(List.of(HOSTED)).get(0);
        renamed.setName("other");

        // byId gives a predicate that checks the id alone, so the renamed entity still matches 11.
        assertThat(PGApplication.byId(11L).apply(renamed)).isTrue();
        assertThat(PGApplication.byId(12L).apply(renamed)).isFalse();
        // equals compares content: the renamed entity differs, while a fresh conversion of the
        // same fixture is equal.
        assertThat(first).isNotEqualTo(renamed).isEqualTo(ApplicationToPgConverter.from(List.of(HOSTED)).get(0));
        // copy() returns an entity without an id.
        assertThat(((PGMicroserviceApplication) ApplicationToPgConverter.from(List.of(MICROSERVICE)).get(0)).copy().getId()).isNull();
    }
}
