/*
 * Models a microservice application on top of Application, fixing its type to MICROSERVICE and
 * adding metadata, a context path, an active version id and a manifest. Instances come from the
 * no-arg constructor or from the nested builder, whose build() turns collected attributes into an
 * immutable map and calls the private constructor. Every manifest passed through setManifest is
 * completed with the properties of one shared default manifest. The derived getters (roles,
 * isolation, settings, settings category) fall back to empty or default values when metadata or
 * manifest parts are absent, and they are left out of JSON.
 */
package com.selvavel.model.application;

import com.selvavel.model.application.microservice.ConfigurationOption;
import com.selvavel.model.idtype.GId;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.svenson.JSONProperty;

/**
 * A Microservice Application.
 */
public class MicroserviceApplication extends Application {

    /**
     * Microservice logical names consist of 1 to 23 lowercase english letters, digits and dashes.
     */
    public static final Pattern MICROSERVICE_NAME_PATTERN = Pattern.compile("^[a-z0-9\\-]{1,23}$");

    /**
     * Used by every instance that has no manifest of its own, and the source of the defaults
     * merged into supplied manifests.
     */
    private static final MicroserviceManifest DEFAULT_MANIFEST;
    static {
        DEFAULT_MANIFEST = MicroserviceManifest.from("{\"noAppSwitcher\": true}");
    }

    /**
     * Fields keep their initializers here, so the manifest starts as the shared default and
     * metadata as a new empty MicroserviceMetadata.
     */
    public MicroserviceApplication() {
        setType(ApplicationType.MICROSERVICE);
    }

    private MicroserviceApplication(GId id, String name, String key, String contextPath, String ownerId,
            ApplicationAvailability availability, MicroserviceMetadata metadata, String activeVersionId,
            MicroserviceManifest manifest, Map<String, Object> attrs) {
        super(id, ApplicationType.MICROSERVICE, name, key, attrs);
        setOwnerId(ownerId);
        setContextPath(contextPath);
        // A null metadata is replaced by an empty built one, so getMetadata() is non-null right
        // after builder construction.
        setMetadata(metadata == null ? MicroserviceMetadata.microserviceMetadata().build() : metadata);
        setAvailability(availability);
        setActiveVersionId(activeVersionId);
        // Goes through setManifest so a null manifest becomes the shared default and a given one
        // is completed with default properties.
        setManifest(manifest);
    }

    @Override
    public MicroserviceApplication copy() {
        // Only the fields chained here are carried over; id, name, key and manifest are passed as
        // null, and the null manifest becomes the shared default in the copy.
        return microserviceApplication()
                .availability(getAvailability())
                .ownerId(getOwnerId())
                .contextPath(getContextPath())
                .metadata(getMetadata())
                .activeVersionId(getActiveVersionId())
                .attrs(getAttrs())
                .build();
    }

    private MicroserviceMetadata metadata = new MicroserviceMetadata();

    private String contextPath;

    private String activeVersionId;

    private MicroserviceManifest manifest = DEFAULT_MANIFEST;

    public void setManifest(MicroserviceManifest manifest) {
        // The stored manifest is never null after this call, because null maps to the shared
        // default.
        this.manifest = fillManifestDefaults(manifest);
    }

    /**
     * Mutates the given manifest in place, copying in each default property it lacks and keeping
     * any value it already has, so a manifest that sets a default property to a different value
     * keeps its own value; for null it returns the shared default instance itself.
     */
    private MicroserviceManifest fillManifestDefaults(MicroserviceManifest newManifest) {
        if (newManifest == null) {
            return DEFAULT_MANIFEST;
        }
        for (String name : DEFAULT_MANIFEST.propertyNames()) {
            if (!newManifest.hasProperty(name)) {
                newManifest.setProperty(name, DEFAULT_MANIFEST.getProperty(name));
            }
        }
        return newManifest;
    }

    public String contextPath() {
        // Falls back to the application name when no context path is set: with a context path of
        // null or "" and the name "billing", the result is "billing".
        return Strings.isNullOrEmpty(getContextPath()) ? getName() : getContextPath();
    }

    @JSONProperty(ignore = true)
    public Collection<String> getRequiredRoles() {
        MicroserviceMetadata md = getMetadata();
        // Metadata can be null after setMetadata(null), and its role collection can be null too;
        // both cases yield an empty immutable set instead of null, and getRoles below follows the
        // same rule.
        if (md == null || md.getRequiredRoles() == null) {
            return ImmutableSet.of();
        }
        return md.getRequiredRoles();
    }

    @JSONProperty(ignore = true)
    public Collection<String> getRoles() {
        MicroserviceMetadata md = getMetadata();
        if (md == null || md.getRoles() == null) {
            return ImmutableSet.of();
        }
        return md.getRoles();
    }

    @JSONProperty(ignore = true)
    public boolean isPerTenant() {
        return getIsolation() == MicroserviceManifest.Isolation.PER_TENANT;
    }

    @JSONProperty(ignore = true)
    public boolean isMultiTenant() {
        return getIsolation() == MicroserviceManifest.Isolation.MULTI_TENANT;
    }

    @JSONProperty(ignore = true)
    public MicroserviceManifest.Isolation getIsolation() {
        // A manifest without an isolation value counts as MULTI_TENANT, so isMultiTenant() is true
        // and isPerTenant() false for it.
        return Optional.ofNullable(getManifest().getIsolation()).orElse(MicroserviceManifest.Isolation.MULTI_TENANT);
    }

    @JSONProperty(ignore = true)
    public List<ConfigurationOption> getSettings() {
        // Returns an empty list instead of null when the manifest declares no settings.
        return MoreObjects.firstNonNull(getManifest().getSettings(), Collections.emptyList());
    }

    @JSONProperty(ignore = true)
    public String getSettingsCategory() {
        // Picks the first non-blank of manifest category, stored context path, then name; for
        // example category " ", context path null and name "svc" gives "svc". It reads the raw
        // field, not contextPath(), and returns null if all three are blank.
        return StringUtils.firstNonBlank(
                getManifest().getSettingsCategory(),
                getContextPath(),
                getName());
    }

    public static MicroserviceApplicationBuilder microserviceApplication() {
        return new MicroserviceApplicationBuilder();
    }

    /**
     * Gathers values for the private constructor; attributes are kept as two parallel lists, so
     * keys may repeat until build().
     */
    public static class MicroserviceApplicationBuilder {
        private GId id;
        private String name;
        private String key;
        private String contextPath;
        private String ownerId;
        private ApplicationAvailability availability;
        private MicroserviceMetadata metadata;
        private String activeVersionId;
        private MicroserviceManifest manifest;
        private ArrayList<String> attrsKeys;
        private ArrayList<Object> attrsValues;

        MicroserviceApplicationBuilder() {
        }

        public MicroserviceApplicationBuilder id(GId id) {
            this.id = id;
            return this;
        }

        public MicroserviceApplicationBuilder name(String name) {
            this.name = name;
            return this;
        }

        public MicroserviceApplicationBuilder key(String key) {
            this.key = key;
            return this;
        }

        public MicroserviceApplicationBuilder contextPath(String contextPath) {
            this.contextPath = contextPath;
            return this;
        }

        public MicroserviceApplicationBuilder ownerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public MicroserviceApplicationBuilder availability(ApplicationAvailability availability) {
            this.availability = availability;
            return this;
        }

        public MicroserviceApplicationBuilder metadata(MicroserviceMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MicroserviceApplicationBuilder activeVersionId(String activeVersionId) {
            this.activeVersionId = activeVersionId;
            return this;
        }

        public MicroserviceApplicationBuilder manifest(MicroserviceManifest manifest) {
            this.manifest = manifest;
            return this;
        }

        /**
         * Both lists are created together on first use, keeping keys and values index-aligned; a
         * repeated key is appended, not replaced.
         */
        public MicroserviceApplicationBuilder attr(String attrKey, Object attrValue) {
            if (this.attrsKeys == null) {
                this.attrsKeys = new ArrayList<String>();
                this.attrsValues = new ArrayList<Object>();
            }
            this.attrsKeys.add(attrKey);
            this.attrsValues.add(attrValue);
            return this;
        }

        public MicroserviceApplicationBuilder attrs(Map<? extends String, ? extends Object> attrs) {
            // Rejects a null map; entries are appended in the map's iteration order.
            if (attrs == null) throw new java.lang.NullPointerException("attrs cannot be null");
            if (this.attrsKeys == null) {
                this.attrsKeys = new ArrayList<String>();
                this.attrsValues = new ArrayList<Object>();
            }
            for (final java.util.Map.Entry<? extends String, ? extends Object> entry : attrs.entrySet()) {
                this.attrsKeys.add(entry.getKey());
                this.attrsValues.add(entry.getValue());
            }
            return this;
        }

        public MicroserviceApplicationBuilder clearAttrs() {
            // Empties the lists but keeps them allocated, so later attr calls reuse them.
            if (this.attrsKeys != null) {
                this.attrsKeys.clear();
                this.attrsValues.clear();
            }
            return this;
        }

        public MicroserviceApplication build() {
            // builds a compact, properly sized immutable map
            Map<String, Object> attrs;
            // Zero and one attribute use the JDK's immutable empty and singleton maps.
            switch (this.attrsKeys == null ? 0 : this.attrsKeys.size()) {
                case 0:
                    attrs = Collections.emptyMap();
                    break;
                case 1:
                    attrs = Collections.singletonMap(this.attrsKeys.get(0), this.attrsValues.get(0));
                    break;
                default:
                    // Sized so the entries fit under the default 0.75 load factor without
                    // rehashing: for 6 attributes the capacity is 1 + 6 + (6 - 3) / 3 = 8; very
                    // large sizes use Integer.MAX_VALUE.
                    final Map<String, Object> orderedAttrs = new LinkedHashMap<String, Object>(this.attrsKeys.size() < 1073741824 ? 1 + this.attrsKeys.size() + (this.attrsKeys.size() - 3) / 3 : Integer.MAX_VALUE);
                    // Putting in list order means a repeated key keeps its first position but
                    // takes the last value given for it.
                    for (int i = 0; i < this.attrsKeys.size(); i++)
                        orderedAttrs.put(this.attrsKeys.get(i), this.attrsValues.get(i));
                    attrs = Collections.unmodifiableMap(orderedAttrs);
            }

            // Each build() makes a fresh map, so the builder can be reused; the constructor then
            // applies the metadata and manifest defaults.
            return new MicroserviceApplication(id, name, key, contextPath, ownerId, availability, metadata, activeVersionId, manifest, attrs);
        }

        @Override
        public String toString() {
            return "MicroserviceApplication.MicroserviceApplicationBuilder(id=" + this.id + ", name=" + this.name + ", key=" + this.key + ", contextPath=" + this.contextPath + ", ownerId=" + this.ownerId + ", availability=" + this.availability + ", metadata=" + this.metadata + ", activeVersionId=" + this.activeVersionId + ", manifest=" + this.manifest + ", attrs$key=" + this.attrsKeys + ", attrs$value=" + this.attrsValues + ")";
        }
    }

    public MicroserviceMetadata getMetadata() {
        return this.metadata;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public void setActiveVersionId(String activeVersionId) {
        this.activeVersionId = activeVersionId;
    }

    public void setMetadata(MicroserviceMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * A null context path is left out of the JSON instead of being written as null.
     */
    @JSONProperty(ignoreIfNull = true)
    public String getContextPath() {
        return this.contextPath;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getActiveVersionId() {
        return this.activeVersionId;
    }

    @JSONProperty(ignore = true)
    public MicroserviceManifest getManifest() {
        return this.manifest;
    }
}
