/*
 * Persists a plugin in the plugin table: a manifest and directory name belonging to one hosted
 * application. Its ids come from the plugin_id_seq generator, the name the session customizer
 * registers. The context path is not stored. It is computed after each load, insert and update
 * from the application's context path and the directory name, and is null before any of these.
 */
package com.selvavel.model.application;

import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PostLoad;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

@Entity
@Table(name = "plugin")
public class PGPlugin extends AbstractPersistable<Long> {

    private static final long serialVersionUID = -8387247614050723997L;

    @Id
    @GeneratedValue(generator = "plugin_id_seq")
    private Long id;

    /**
     * Each plugin needs an application; the inner join fetch reads it in the same query as the
     * plugin.
     */
    @ManyToOne
    @JoinColumn(name = "application_id", insertable = true, updatable = true, nullable = false)
    @JoinFetch(JoinFetchType.INNER)
    private PGHostedApplication application;

    @Column(name = "manifest", nullable = false)
    private String manifest;

    @Column(name = "directory_name", nullable = false)
    private String directoryName;

    @Transient
    private String contextPath;

    @Override
    public Long getId() {
        return id;
    }

    @PostLoad
    @PostPersist
    @PostUpdate
    public void init() {
        // Example: application context path app and directory p1 give app/p1. The application must
        // be set, since its context path is read here.
        contextPath = application.getContextPath() + "/" + directoryName;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public PGHostedApplication getApplication() {
        return application;
    }

    public void setApplication(PGHostedApplication application) {
        this.application = application;
    }

    public String getManifest() {
        return manifest;
    }

    public void setManifest(String manifest) {
        this.manifest = manifest;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getContextPath() {
        return contextPath;
    }
}
