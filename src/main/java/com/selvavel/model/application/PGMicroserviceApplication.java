/*
 * Persists an application of the MICROSERVICE discriminator holding a context path, an active
 * version id and embedded metadata. Lombok generates accessors, a no-argument constructor and
 * toString, and the private constructor backs the microserviceApplication builder. The manifest is
 * not stored: every instance returns one shared manifest parsed once. The explicit equals and
 * hashCode replace Lombok's and compare only the base fields and metadata, so context path and
 * active version do not affect equality.
 */
package com.selvavel.model.application;

import com.selvavel.model.smart.Manifest;
import com.selvavel.model.tenant.PGTenant;

import javax.annotation.Nonnull;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Entity
@DiscriminatorValue("MICROSERVICE")
@NoArgsConstructor(force = true)
@Data
@ToString
public class PGMicroserviceApplication extends PGApplication {

    public static final String TYPE = "MICROSERVICE";

    @Column(name = "context_path")
    private String contextPath;

    private static  final Manifest DEFAULT_MANIFEST = Manifest.asManifest("{\"noAppSwitcher\": true}");

    @Column(name = "active_version_id")
    private String activeVersionId;

    @Embedded
    private MicroserviceMetadata metadata = new MicroserviceMetadata();

    /**
     * Every builder field left unset is null, apart from metadata, which the body below replaces
     * with an empty instance.
     */
    @Builder(builderMethodName = "microserviceApplication")
    private PGMicroserviceApplication(Long id, String name, String key, String contextPath, PGTenant owner,
                                      ApplicationAvailability availability, MicroserviceMetadata metadata,
                                      String activeVersionId) {
        setId(id);
        setName(name);
        setKey(key);
        setContextPath(contextPath);
        setOwner(owner);
        setContextPath(contextPath);
        // An embedded value may not be null: a missing metadata becomes an empty one.
        setMetadata(metadata == null ? MicroserviceMetadata.microserviceMetadata().build() : metadata);
        setAvailability(availability);
        setActiveVersionId(activeVersionId);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public Manifest getManifest() {
        return DEFAULT_MANIFEST;
    }

    @Nonnull
    @Override
    public PGApplication copy() {
        // Id, name and key are not set, so the copy has none of them.
        return microserviceApplication()
                .availability(getAvailability())
                .owner(getOwner())
                .contextPath(getContextPath())
                .metadata(getMetadata())
                .activeVersionId(getActiveVersionId())
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PGMicroserviceApplication)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PGMicroserviceApplication that = (PGMicroserviceApplication) o;

        // Metadata is compared by its own equals; two null values are equal.
        return metadata != null ? metadata.equals(that.metadata) : that.metadata == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        return result;
    }
}
