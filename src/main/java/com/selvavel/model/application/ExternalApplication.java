package com.selvavel.model.application;

import com.selvavel.model.idtype.GId;

import javax.annotation.Nonnull;

import lombok.Builder;

import org.svenson.JSONProperty;

/**
 * An application that lives elsewhere and is reached through its external URL.
 */
public class ExternalApplication extends Application {

    private String externalUrl;

    public ExternalApplication() {
        setType(ApplicationType.EXTERNAL);
    }

    @Builder(builderMethodName = "externalApplication")
    private ExternalApplication(GId id, String name, String key, ApplicationAvailability availability,
            String ownerId, String externalUrl) {
        super(id, ApplicationType.EXTERNAL, name, key);
        setAvailability(availability);
        setOwnerId(ownerId);
        this.externalUrl = externalUrl;
    }

    /**
     * Like the PG entity's copy: keeps the URL, availability and owner, without id, name or key.
     */
    @Nonnull
    @Override
    public ExternalApplication copy() {
        return externalApplication()
                .availability(getAvailability())
                .ownerId(getOwnerId())
                .externalUrl(externalUrl)
                .build();
    }

    @JSONProperty(ignoreIfNull = true)
    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }
}
