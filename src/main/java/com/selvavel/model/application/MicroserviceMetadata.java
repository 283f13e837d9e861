/*
 * Holds a microservice's role lists and URL as one embeddable value. Lombok supplies the setters,
 * equality, constructors and a builder started by microserviceMetadata(). The hand-written getters
 * carry the JSON rules, so a null list or URL is left out of the JSON output.
 */
package com.selvavel.model.application;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * Roles a microservice requires and offers, and its URL; embedded in the microservice application
 * row, with the role lists in tables of their own.
 */
@Data
@Embeddable
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "microserviceMetadata")
public class MicroserviceMetadata implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each required role becomes a row of application_required_role, linked to the owning
     * application row through application_id.
     */
    @ElementCollection
    @CollectionTable(name = "application_required_role", joinColumns = @JoinColumn(name = "application_id"))
    @Column(name = "role")
    private List<String> requiredRoles;

    @ElementCollection
    @CollectionTable(name = "application_role", joinColumns = @JoinColumn(name = "application_id"))
    @Column(name = "role")
    private List<String> roles;

    @Column(name = "url")
    private String url;

    /**
     * Written by hand so the JSON annotations sit on the getter; the type hint tells svenson the
     * list elements are strings.
     */
    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public List<String> getRequiredRoles() {
        return requiredRoles;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public List<String> getRoles() {
        return roles;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getUrl() {
        return url;
    }
}
