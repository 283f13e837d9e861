/*
 * Covers the application model: microservice defaults and manifests, JSON round trips, lookup of
 * types by name, and equality by id. It also checks the copier that rebuilds each kind, and each
 * kind's own copy, which drops identifying fields.
 */
package com.selvavel.model.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.JSONBase;
import com.selvavel.model.application.microservice.ConfigurationOption;
import com.selvavel.model.idtype.GId;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ApplicationModelTest {

    /**
     * Builds a hosted application with every field set. Tests call it afresh when they need an
     * equal, separate instance.
     */
    private static HostedApplication hosted() {
        return HostedApplication.hostedApplication().id(new GId("7")).name("cockpit").applicationKey("cockpit-key")
                .availability(ApplicationAvailability.MARKET).ownerId("t1").activeVersionId("v1").contextPath("cockpit")
                .resourceUrl("http://host/t1/cockpit").resourceAuthorization("basic")
                .manifest(HostedApplicationManifest.asManifest("{\"name\":\"cockpit\",\"tabs\":[\"a\"]}")).build();
    }

    @Test
    void microserviceViewsFallBackToDefaults() {
        // Built with no manifest or metadata, so every getter below shows a default. The context
        // path and settings category fall back to the name "ms", and the manifest defaults
        // noAppSwitcher to true.
        MicroserviceApplication app = MicroserviceApplication.microserviceApplication()
                .id(GId.asGId("5")).name("ms").key("ms-key").build();

        assertThat(app.isMultiTenant()).isTrue();
        assertThat(app.isPerTenant()).isFalse();
        assertThat(app.contextPath()).isEqualTo("ms");
        assertThat(app.getRoles()).isEmpty();
        assertThat(app.getRequiredRoles()).isEmpty();
        assertThat(app.getSettings()).isEmpty();
        assertThat(app.getSettingsCategory()).isEqualTo("ms");
        assertThat(app.getManifest().getProperty("noAppSwitcher")).isEqualTo(true);
        // The JSON carries the set fields, but the manifest, though returned by getManifest, is
        // not written.
        assertThat(app.toJSON()).contains("\"id\":\"5\"", "\"type\":\"MICROSERVICE\"", "\"name\":\"ms\"", "\"key\":\"ms-key\"")
                .doesNotContain("manifest");
    }

    @Test
    void microserviceManifestGivesIsolationAndSettingsAndGainsMissingDefaults() {
        // The blank settingsCategory counts as missing, so the category falls back to the context
        // path "path" rather than the name.
        MicroserviceManifest manifest = MicroserviceManifest.from("{\"isolation\":\"PER_TENANT\",\"settingsCategory\":\" \","
                + "\"settings\":[{\"key\":\"interval\",\"defaultValue\":\"5\"}],\"requiredMemory\":\"1G\"}");
        MicroserviceApplication app = MicroserviceApplication.microserviceApplication().name("ms").contextPath("path")
                .metadata(MicroserviceMetadata.microserviceMetadata().roles(java.util.List.of("ROLE_A")).build())
                .manifest(manifest).build();

        // isolation PER_TENANT in the manifest makes the application per-tenant.
        assertThat(app.isPerTenant()).isTrue();
        assertThat(app.getRoles()).containsExactly("ROLE_A");
        assertThat(app.getSettingsCategory()).isEqualTo("path");
        assertThat(app.getSettings()).hasSize(1);
        ConfigurationOption option = app.getSettings().get(0);
        assertThat(option.getProperty("key")).isEqualTo("interval");
        // the given manifest itself gains the default, and keeps its own fields
        assertThat(manifest.getProperty("noAppSwitcher")).isEqualTo(true);
        assertThat(manifest.getProperty("requiredMemory")).isEqualTo("1G");

        // A manifest that sets noAppSwitcher itself keeps its value, so the default fills in only
        // a missing field.
        app.setManifest(MicroserviceManifest.from("{\"noAppSwitcher\":false}"));
        assertThat(app.getManifest().getProperty("noAppSwitcher")).isEqualTo(false);
    }

    @Test
    void hostedApplicationSurvivesJson() {
        HostedApplication app = hosted();

        // Every field survives toJSON and fromJSON, including the manifest's own "tabs" list.
        HostedApplication parsed = JSONBase.fromJSON(app.toJSON(), HostedApplication.class);

        assertThat(parsed).isEqualTo(app);
        assertThat(parsed.getType()).isEqualTo(ApplicationType.HOSTED);
        assertThat(parsed.getAvailability()).isEqualTo(ApplicationAvailability.MARKET);
        assertThat(parsed.getContextPath()).isEqualTo("cockpit");
        assertThat(parsed.isActiveVersionId("v1")).isTrue();
        assertThat(parsed.getManifest().getName()).isEqualTo("cockpit");
        assertThat(parsed.getManifest().getProperty("tabs")).isEqualTo(java.util.List.of("a"));
    }

    @Test
    void typeIsFoundByNameIgnoringCase() {
        // Lookup ignores case, so "Apama_Cep_Rule" finds APAMA_CEP_RULE, and an unknown name gives
        // an empty result.
        assertThat(ApplicationType.from("hosted").map(ApplicationType::getEntityClass)).contains(HostedApplication.class);
        assertThat(ApplicationType.from("Apama_Cep_Rule").map(ApplicationType::getEntityClass)).contains(CepRuleApplication.class);
        assertThat(ApplicationType.from("other")).isEmpty();
        // From an array, case variants of one type collapse into a single entry and unknown names
        // are dropped.
        assertThat(ApplicationType.from(new String[] {"external", "EXTERNAL", "other"})).containsExactly(ApplicationType.EXTERNAL);
        assertThat(CepRuleApplication.builder().name("rule").build().getType()).isEqualTo(ApplicationType.APAMA_CEP_RULE);
    }

    @Test
    void applicationsAreTheSameByIdSoAReferenceFindsTheDocument() {
        // LinkedHashSet finds entries through equals and hashCode, so a bare reference with id 7
        // matches the hosted application with that id. Two ExternalApplications without an id are
        // not equal.
        Set<Application> applications = new LinkedHashSet<>();
        applications.add(hosted());

        assertThat(applications).contains(ApplicationReference.of(new GId("7")));
        assertThat(applications).doesNotContain(ApplicationReference.of(new GId("8")));
        assertThat(new ExternalApplication()).isNotEqualTo(new ExternalApplication());
    }

    @Test
    void copierRebuildsEachKindWithItsFields() {
        // The copy is compared field by field with a fresh hosted(), since the two are separate
        // objects.
        HostedApplication hosted = (HostedApplication) ApplicationCopier.copy(hosted());
        assertThat(hosted).usingRecursiveComparison().isEqualTo(hosted());

        ExternalApplication external = ExternalApplication.externalApplication().id(new GId("3")).name("ext").key("ext-key")
                .ownerId("t1").availability(ApplicationAvailability.PRIVATE).externalUrl("http://ext").build();
        assertThat(ApplicationCopier.copy(external)).usingRecursiveComparison().isEqualTo(external);

        // the microservice copy takes the context path through contextPath(), which falls back to the name
        MicroserviceApplication microservice = (MicroserviceApplication) ApplicationCopier.copy(
                MicroserviceApplication.microserviceApplication().id(new GId("4")).name("ms").key("ms-key").build());
        assertThat(microservice.getId()).isEqualTo(new GId("4"));
        assertThat(microservice.getContextPath()).isEqualTo("ms");
    }

    @Test
    void copierRejectsKindsItCannotBuild() {
        // A reference has no type, so the message shows null; CEP rule applications are refused,
        // and a reference's own copy() throws.
        assertThatThrownBy(() -> ApplicationCopier.copy(ApplicationReference.of(new GId("1"))))
                .hasMessage("Unable copy application of type null!");
        assertThatThrownBy(() -> ApplicationCopier.copy(CepRuleApplication.builder().build()))
                .hasMessage("Unable copy application of type APAMA_CEP_RULE!");
        assertThatThrownBy(() -> ApplicationReference.of(new GId("1")).copy()).isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void ownCopiesDropTheIdentity() {
        // The copy clears id, name, key, context path and active version but keeps resource URL,
        // manifest, owner and availability. The external copy below likewise keeps only its URL
        // and owner.
        HostedApplication hosted = hosted().copy();
        assertThat(hosted.getId()).isNull();
        assertThat(hosted.getName()).isNull();
        assertThat(hosted.getKey()).isNull();
        assertThat(hosted.getContextPath()).isNull();
        assertThat(hosted.hasActiveVersionId()).isFalse();
        assertThat(hosted.getResourceUrl()).isEqualTo("http://host/t1/cockpit");
        assertThat(hosted.getManifest().getName()).isEqualTo("cockpit");
        assertThat(hosted.getOwnerId()).isEqualTo("t1");
        assertThat(hosted.getAvailability()).isEqualTo(ApplicationAvailability.MARKET);

        ExternalApplication external = ExternalApplication.externalApplication().id(new GId("3")).name("ext")
                .externalUrl("http://ext").ownerId("t1").build().copy();
        assertThat(external.getId()).isNull();
        assertThat(external.getName()).isNull();
        assertThat(external.getExternalUrl()).isEqualTo("http://ext");
        assertThat(external.getOwnerId()).isEqualTo("t1");
    }
}
