/*
 * Holds one tenant's record: its id, company and domain details, status, parent tenant, linked
 * applications, pending device requests, authentication providers and configs, and support-user
 * details. A tenant is created through the short constructors, through TenantBuilder (which feeds
 * the full constructor), or field by field through the setters used for JSON binding. The tenantId
 * string and the inherited Document id are kept in step by the constructors, setTenantId and
 * setId. Collection getters return read-only views, so changes go through the add and remove
 * methods. The OAuth and token checks scan authConfigs.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.Link;
import com.selvavel.model.application.Application;
import com.selvavel.model.application.ApplicationReference;
import com.selvavel.model.audit.AuditLogSource;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.persistence.PrePersist;
import com.selvavel.model.tenant.auth.AuthConfig;
import com.selvavel.model.tenant.auth.AuthenticationConfigPredicates;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lombok.NoArgsConstructor;
import lombok.ToString;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * The audit annotation names fields by their key constants where one exists; toString prints only
 * tenantId, the single member marked for inclusion.
 */
@IncludeFieldInAuditLog({Tenant.COMPANY_NAME_KEY, "administrator", Tenant.CONTACT_NAME_KEY, Tenant.CONTACT_PHONE_KEY, "parent", Tenant.ALLOW_CREATE_TENANTS_KEY, Tenant.STORAGE_LIMIT_PER_DEVICE_KEY, Tenant.ATTRS_KEY})
@ToString(onlyExplicitlyIncluded = true)
@NoArgsConstructor
public class Tenant extends Document<GId> implements AuditLogSource {

    private static final long serialVersionUID = 7722734207934406974L;
    public static final String EXTERNAL_REFERENCE_KEY = "externalReference";
    public static final String COMPANY_NAME_KEY = "companyName";
    public static final String STATUS_KEY = "status";
    public static final String CONTACT_NAME_KEY = "contactName";
    public static final String CONTACT_PHONE_KEY = "contactPhone";
    public static final String ATTRS_KEY = "attrs";
    public static final String ALLOW_CREATE_TENANTS_KEY = "allowCreateTenants";
    public static final String STORAGE_LIMIT_PER_DEVICE_KEY = "storageLimitPerDevice";
    public static final String DOMAIN_NAME_KEY = "domainName";

    public static final String ACTIVE = "ACTIVE";
    public static final String SUSPENDED = "SUSPENDED";

    // Used as the size limit on tenantId.
    public static final int MAX_ID = 32;

    // Key passed, with an empty map, to the inherited set call in markToDelete.
    public static final String TO_DELETE_MARKER = "toDelete";

    // The pattern needs at least two characters, starting with a lowercase letter and ending with
    // a lowercase letter or digit, so "ab" and "a_1" match but "a", "1ab" and "ab-" do not.
    @Pattern(regexp = "^([a-z]+[a-z0-9_-]*[a-z0-9]+)$")
    @ToString.Include
    @Size(max = MAX_ID)
    private String tenantId;

    // Starts at 0 unless a constructor or setVersion supplies another value.
    private long version = 0;

    @NotNull
    private String companyName;

    @NotNull
    private String domainName;

    // New tenants default to ACTIVE; the full constructor also turns a null status into ACTIVE.
    @NotNull
    private String status = ACTIVE;

    private String administrator;

    private String contactName;

    private String contactPhone;

    @Link
    private Set<Application> marketApplications = new LinkedHashSet<Application>();

    @Link
    private Set<Application> ownedApplications = new LinkedHashSet<Application>();

    // Keyed by provider type, so a tenant holds at most one provider per type.
    private Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> authenticationProviders = new HashMap<TenantAuthenticationProviderType, TenantAuthenticationProvider>();

    // Duplicates are judged by id in addNewDeviceRequest, not by the set's own equality.
    private Set<NewDeviceRequest> newDeviceRequests = new LinkedHashSet<NewDeviceRequest>();

    private DateTime dateCreated;

    // Same pattern as tenantId; a null parent is what makes isRoot true.
    @Pattern(regexp = "^([a-z]+[a-z0-9_-]*[a-z0-9]+)$")
    private String parent;

    private Boolean allowCreateTenants;

    private Long storageLimitPerDevice;

    private Set<AuthConfig> authConfigs = new LinkedHashSet<AuthConfig>();

    // Starts from an empty-built SupportUserDetails, so the field is non-null unless
    // setSupportUserDetails is given null.
    private SupportUserDetails supportUserDetails = SupportUserDetails.supportUserDetails().build();

    // Overwrites dateCreated with the current UTC time on every call, replacing any value set
    // before.
    @PrePersist
    public void prePersist() {
        dateCreated = DateTimeUtils.nowUTC();
    }

    // Delegates with allowCreateTenants left null.
    public Tenant(String tenantId, String companyName, String domainName, String admin) {
        this(tenantId, companyName, domainName, admin, null);
    }

    // The Document id is built from the same tenantId string, so getId and getTenantId agree from
    // the start. Collections keep their empty defaults, version stays 0 and dateCreated stays
    // null.
    public Tenant(String tenantId, String companyName, String domainName, String admin, Boolean allowCreateTenants) {
        super(GId.asGId(tenantId));
        this.tenantId = tenantId;
        this.companyName = companyName;
        this.domainName = domainName;
        administrator = admin;
        status = ACTIVE;
        this.allowCreateTenants = allowCreateTenants;
    }

    // Used by TenantBuilder.build. Each collection argument is stored by reference when non-null,
    // so later changes the caller makes to that set or map show up in this tenant. A null
    // collection keeps the empty default from the field initializer.
    public Tenant(String tenantId, long version, String companyName, String domainName, String status,
            String administrator, String contactName, String contactPhone,
            Set<Application> marketApplications, Set<Application> ownedApplications,
            Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> authenticationProviders,
            Set<NewDeviceRequest> newDeviceRequests, DateTime dateCreated, String parent,
            Boolean allowCreateTenants, Long storageLimitPerDevice, Set<AuthConfig> authConfigs,
            SupportUserDetails supportUserDetails) {
        super(GId.asGId(tenantId));
        this.tenantId = tenantId;
        this.version = version;
        this.companyName = companyName;
        this.domainName = domainName;
        // Status is assigned directly here, so only setStatus limits it to ACTIVE or SUSPENDED.
        this.status = status ==  null ? ACTIVE : status;
        this.administrator = administrator;
        this.contactName = contactName;
        this.contactPhone = contactPhone;

        if (marketApplications != null) {
            this.marketApplications = marketApplications;
        }

        if (ownedApplications != null) {
            this.ownedApplications = ownedApplications;
        }

        if (authenticationProviders != null) {
            this.authenticationProviders = authenticationProviders;
        }

        if (newDeviceRequests != null) {
            this.newDeviceRequests = newDeviceRequests;
        }

        this.dateCreated = dateCreated;
        this.parent = parent;
        this.allowCreateTenants = allowCreateTenants;
        this.storageLimitPerDevice = storageLimitPerDevice;
        if(authConfigs != null) {
            this.authConfigs = authConfigs;
        }
        // A null argument keeps the default built in the field initializer.
        if (supportUserDetails != null) {
            this.setSupportUserDetails(supportUserDetails);
        }

    }

    // With ignoreIfNull, svenson leaves the property out of the JSON when the value is null; the
    // same holds for the other getters marked this way.
    @JSONProperty(ignoreIfNull = true)
    public String getContactName() {
        return contactName;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getAdministrator() {
        return administrator;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getContactPhone() {
        return contactPhone;
    }

    @JSONProperty(ignoreIfNull = true)
    public Long getStorageLimitPerDevice() {
        return storageLimitPerDevice;
    }

    // Serialized under the JSON name "supportUser", not "supportUserDetails".
    @JSONProperty(value="supportUser", ignoreIfNull=true)
    public SupportUserDetails getSupportUserDetails() {
        return this.supportUserDetails;
    }

    // A null status is ignored and the current value kept; any other value must equal one of the
    // two constants, so "DELETED" throws IllegalArgumentException.
    public void setStatus(String status) {
        if (status != null) {
            if (ACTIVE.equals(status) || SUSPENDED.equals(status)) {
                this.status = status;
            } else {
                throw new IllegalArgumentException("Status can only be ACTIVE or SUSPENDED.");
            }
        }
    }

    public Set<Application> getMarketApplications() {
        // Returns a read-only view, not a copy, so later adds and removes on the tenant show
        // through it.
        return marketApplications == null ? null : Collections.<Application> unmodifiableSet(marketApplications);
    }

    // Parsed elements are typed as ApplicationReference; a null argument becomes an empty set.
    @JSONTypeHint(ApplicationReference.class)
    public void setMarketApplications(Set<Application> applications) {
        this.marketApplications = (applications == null ? new LinkedHashSet<Application>() : applications);
    }

    public boolean hasMarketApplication(Application application) {
        // Membership uses Application equality; a null application gives false.
        return application != null && marketApplications.contains(application);
    }

    public void addMarketApplication(Application application) {
        // The check makes a repeated add of an equal application a no-op.
        if (!hasMarketApplication(application)) {
            marketApplications.add(application);
        }
    }

    public void removeMarketApplication(Application application) {
        if (application != null) {
            marketApplications.remove(application);
        }
    }

    public Set<Application> getOwnedApplications() {
        return ownedApplications == null ? null : Collections.<Application> unmodifiableSet(ownedApplications);
    }

    // Stores the argument as given, including null; with null, getOwnedApplications returns null.
    @JSONTypeHint(ApplicationReference.class)
    public void setOwnedApplications(Set<Application> ownedApplications) {
        this.ownedApplications = ownedApplications;
    }

    public boolean hasOwnedApplication(Application application) {
        return application != null && ownedApplications.contains(application);
    }

    public void addOwnedApplication(Application application) {
        if (!hasOwnedApplication(application)) {
            ownedApplications.add(application);
        }
    }

    public void removeOwnedApplication(Application application) {
        if (application != null) {
            ownedApplications.remove(application);
        }
    }

    // No null check is needed here because the setter replaces null with an empty set.
    public Set<NewDeviceRequest> getNewDeviceRequests() {
        return Collections.<NewDeviceRequest> unmodifiableSet(newDeviceRequests);
    }

    @JSONTypeHint(NewDeviceRequest.class)
    public void setNewDeviceRequests(Set<NewDeviceRequest> newDeviceRequests) {
        this.newDeviceRequests = (newDeviceRequests == null ? new LinkedHashSet<NewDeviceRequest>() : newDeviceRequests);
    }

    // Matches on id only: the ids of all stored requests are collected into a fresh set on each
    // call, so a request with the same id but other differing fields counts as present.
    public boolean hasNewDeviceRequest(NewDeviceRequest deviceRequest) {
        if (deviceRequest == null) {
            return false;
        }
        return FluentIterable.from(newDeviceRequests).transform(NewDeviceRequest.toId()).toSet().contains(deviceRequest.getId());
    }

    public void addNewDeviceRequest(NewDeviceRequest deviceRequest) {
        if (deviceRequest == null) {
            return;
        }
        // Uses the id check above, so a second request with an already stored id is dropped.
        if (!hasNewDeviceRequest(deviceRequest)) {
            newDeviceRequests.add(deviceRequest);
        }
    }

    // Removal goes through the set's own equality, not the id comparison that hasNewDeviceRequest
    // uses.
    public void removeNewDeviceRequest(NewDeviceRequest deviceRequest) {
        if (deviceRequest == null) {
            return;
        }
        newDeviceRequests.remove(deviceRequest);
    }

    // Returns null when no provider of that type is stored.
    @JSONProperty(ignore=true)
    public TenantAuthenticationProvider getAuthenticationProvider(TenantAuthenticationProviderType type) {
        return authenticationProviders.get(type);
    }

    // Scans the providers in the map's iteration order and returns the first whose provider id
    // equals the argument, or an empty Optional.
    @JSONProperty(ignore=true)
    public Optional<TenantAuthenticationProvider> getAuthenticationProvider(String authenticationProviderId) {
        for (TenantAuthenticationProvider provider : authenticationProviders.values()) {
            if (provider.getProviderId().equals(authenticationProviderId)) {
                return Optional.of(provider);
            }
        }

        return Optional.empty();
    }

    // Read-only view of the live map, kept out of JSON by ignore=true.
    @JSONProperty(ignore=true)
    public Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> getAuthenticationProvidersMap() {
        return Collections.unmodifiableMap(authenticationProviders);
    }

    // JSON holds the providers as a list; the type keys are not written and are rebuilt from each
    // provider's getType when the list is set back.
    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(TenantAuthenticationProvider.class)
    public Collection<TenantAuthenticationProvider> getAuthenticationProviders() {
        return Collections.unmodifiableList(Lists.newArrayList(authenticationProviders.values()));
    }

    // Starts from a new empty map and adds each provider in turn, so when two providers share a
    // type the later one wins. The collection must be non-null, since the loop iterates over it
    // directly.
    public void setAuthenticationProviders(Collection<TenantAuthenticationProvider> authenticationProviders) {
        this.authenticationProviders = new HashMap<TenantAuthenticationProviderType, TenantAuthenticationProvider>();
        for (TenantAuthenticationProvider authenticationProvider : authenticationProviders) {
            addAuthenticationProvider(authenticationProvider);
        }
    }

    public void addAuthenticationProvider(TenantAuthenticationProvider provider) {
        // Replaces any provider already stored under the same type.
        authenticationProviders.put(provider.getType(), provider);
    }

    public void removeAuthenticationProvider(String authenticationProviderId) {
        // removeIf on the values view deletes the matching map entries, and every provider with
        // that id is removed, not just the first.
        authenticationProviders.values().removeIf(provider -> provider.getProviderId().equals(authenticationProviderId));
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(AuthConfig.class)
    public Set<AuthConfig> getAuthConfigs() {
        // Read-only view of the live set.
        return Collections.unmodifiableSet(authConfigs);
    }

    public void setAuthConfigs(Set<AuthConfig> authConfigs) {
        this.authConfigs = authConfigs == null ? new LinkedHashSet<AuthConfig>() : authConfigs;
    }

    // A config without an id is given a random UUID, and this changes the passed object even when
    // the add fails. Returns the config when the set accepted it, or null when an equal config was
    // already present.
    public AuthConfig addAuthConfig(AuthConfig authConfig) {
        if (authConfig.getId() == null) {
            authConfig.setId(UUID.randomUUID().toString());
        }
        return authConfigs.add(authConfig) ? authConfig : null;
    }

    // Returns a new set holding the matches, so later changes to authConfigs do not affect it.
    public Set<AuthConfig> getAuthConfig(Predicate<AuthConfig> predicate) {
        return FluentIterable.from(authConfigs).filter(predicate).toSet();
    }

    // Looks the config up by id and removes that same instance; the returned Optional is empty
    // when nothing matched.
    public Optional<AuthConfig> removeAuthConfig(String id) {
        Optional<AuthConfig> configToRemoveOpt = findConfig(id);
        if(configToRemoveOpt.isPresent()) {
            AuthConfig configToRemove = configToRemoveOpt.get();
            authConfigs.remove(configToRemove);
        }
        return configToRemoveOpt;
    }

    public Optional<AuthConfig> findConfig(String id) {
        // Insertion order of the LinkedHashSet decides which config wins if two share an id.
        return authConfigs.stream().filter(AuthenticationConfigPredicates.byId(id)).findFirst();
    }

    // Written to JSON as "creationTime" through DateTimeConverter.
    @JSONProperty(value = "creationTime",ignoreIfNull = true)
    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getDateCreated() {
        return dateCreated;
    }

    // The value is passed to DateTimeUtils.checkChronologyUTC before it is stored; prePersist
    // bypasses this setter.
    public void setDateCreated(DateTime dateCreated) {
        DateTimeUtils.checkChronologyUTC(dateCreated);
        this.dateCreated = dateCreated;
    }

    @JSONProperty(ignore = true)
    public boolean isRoot() {
        // A tenant with no parent is a root tenant.
        return parent == null;
    }

    @JSONProperty(ignore = true)
    public boolean isStorageLimitDefined() {
        // Only a positive limit counts: null gives false, 0 gives false, 500 gives true.
        return storageLimitPerDevice != null && storageLimitPerDevice > 0;
    }

    @JSONProperty(ignore = true)
    public boolean isActive() {
        return ACTIVE.equals(status);
    }

    @Override
    @JSONProperty(ignore = true)
    public Object getLogSource() {
        // Log entries for this tenant use its tenantId string as the source.
        return getTenantId();
    }

    public void setTenantId(String tenantId) {
        // setId below also sets tenantId from the id's value, so the next line assigns tenantId a
        // second time.
        this.setId(GId.asGId(tenantId));
        this.tenantId = tenantId;
    }

    @Override
    public void setId(GId id) {
        super.setId(id);
        // A null id clears tenantId too, keeping the two fields in step.
        this.tenantId = id == null ? null : id.getValue();
    }

    // Merges into the inherited attrs map, overwriting values for keys already there; a null map
    // changes nothing.
    public void updateProperties(Map<String, Object> newProperties) {
        if (newProperties == null) {
            return;
        }
        getAttrs().putAll(newProperties);
    }

    public void removeAllProperties() {
        // MapUtils.isEmpty is true for a null map as well, so clear is reached only for a
        // non-empty one.
        if (MapUtils.isEmpty(getAttrs())) {
            return;
        }

        getAttrs().clear();
    }

    // Returns the stored value only when it is a String; a missing value or one of another type
    // gives null.
    public String fetchExternalReference() {
        Object externalReference = getProperty(EXTERNAL_REFERENCE_KEY);
        if (externalReference instanceof String) {
            return (String) externalReference;
        }
        return null;
    }

    @JSONProperty(ignore = true)
    public String getTenantDomainHttpsUrl() {
        // Builds the URL by prefixing the domain name with the https scheme.
        return "https://" + getDomainName();
    }

    public String getStatus() {
        return status;
    }

    @JSONProperty(ignore = true)
    public boolean isOauthInternalEnabled(){
       // Goes through the read-only view; an empty set returns false before any predicate runs.
       Set<AuthConfig> authConfigs = this.getAuthConfigs();
        if (CollectionUtils.isEmpty(authConfigs)) {
           return false;
        }
        // True when at least one config matches the password-grant-internal predicate.
        return authConfigs.stream().anyMatch(AuthenticationConfigPredicates.byPasswordGrantInternal());
    }

    @JSONProperty(ignore = true)
    public boolean isOauthInternalDisabled(){
        return !isOauthInternalEnabled();
    }

    // Suspends the tenant through setStatus and then stores the delete marker key with an empty
    // map.
    public void markToDelete() {
        this.setStatus(SUSPENDED);
        set(new HashMap<String, Object>(), TO_DELETE_MARKER);
    }

    /**
     * Checks the token against the auth config with the most recently generated JWT keys.
     */
    @JSONProperty(ignore = true)
    public boolean isTokenSignedByCurrentKeys(String jwtAccessTokenClaims) {
        // With no configs at all the token is accepted.
        if (CollectionUtils.isEmpty(this.authConfigs)) {
            return true;
        }
        // Configs without a key generation time are skipped, and the check is delegated to the one
        // with the latest time. With configs generated at times 1 and 2, only the second decides;
        // if no config has a time, the result is true.
        return this.authConfigs.stream()
                .filter(config -> config.getJwtKeysGenerationTime() != null)
                .max(Comparator.comparing(AuthConfig::getJwtKeysGenerationTime))
                .map(config -> config.isTokenSignedByCurrentKeys(jwtAccessTokenClaims))
                .orElse(true);
    }

    /**
     * Check if certain type of authentication configuration exist.
     */
    @JSONProperty(ignore = true)
    public boolean ifAuthenticationConfigurationExists(AuthConfig.Type type) {
        // An empty set gives false; each config's type must be non-null for the comparison to run.
        return this.authConfigs.stream().anyMatch(authConfig -> authConfig.getType().equals(type));
    }

    // Entry point to TenantBuilder, whose constructor is not public.
    public static TenantBuilder tenant() {
        return new TenantBuilder();
    }

    public String getTenantId() {
        return tenantId;
    }

    public long getVersion() {
        return this.version;
    }

    @NotNull
    public String getCompanyName() {
        return this.companyName;
    }

    @NotNull
    public String getDomainName() {
        return this.domainName;
    }

    public String getParent() {
        return this.parent;
    }

    public Boolean getAllowCreateTenants() {
        return this.allowCreateTenants;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setCompanyName(@NotNull String companyName) {
        this.companyName = companyName;
    }

    public void setDomainName(@NotNull String domainName) {
        this.domainName = domainName;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setAllowCreateTenants(Boolean allowCreateTenants) {
        this.allowCreateTenants = allowCreateTenants;
    }

    public void setStorageLimitPerDevice(Long storageLimitPerDevice) {
        this.storageLimitPerDevice = storageLimitPerDevice;
    }

    public void setSupportUserDetails(SupportUserDetails supportUserDetails) {
        this.supportUserDetails = supportUserDetails;
    }


    // Collects values and hands them all to the full constructor in build, so unset collections
    // become empty, an unset status becomes ACTIVE and an unset version becomes 0. Sets and maps
    // passed in are kept by reference, so several tenants built from one builder share them.
    public static class TenantBuilder {
        private String tenantId;
        private long version;
        private String companyName;
        private String domainName;
        private String status;
        private String administrator;
        private String contactName;
        private String contactPhone;
        private Set<Application> marketApplications;
        private Set<Application> ownedApplications;
        private Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> authenticationProviders;
        private Set<NewDeviceRequest> newDeviceRequests;
        private DateTime dateCreated;
        private String parent;
        private Boolean allowCreateTenants;
        private Long storageLimitPerDevice;
        private Set<AuthConfig> authConfigs;
        private SupportUserDetails supportUserDetails;

        /**
         * Package-private, so code in other packages gets a builder through Tenant.tenant().
         */
        TenantBuilder() {
        }

        public TenantBuilder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public TenantBuilder version(long version) {
            this.version = version;
            return this;
        }

        public TenantBuilder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public TenantBuilder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public TenantBuilder status(String status) {
            this.status = status;
            return this;
        }

        public TenantBuilder administrator(String administrator) {
            this.administrator = administrator;
            return this;
        }

        public TenantBuilder contactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        public TenantBuilder contactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
            return this;
        }

        public TenantBuilder marketApplications(Set<Application> marketApplications) {
            this.marketApplications = marketApplications;
            return this;
        }

        public TenantBuilder ownedApplications(Set<Application> ownedApplications) {
            this.ownedApplications = ownedApplications;
            return this;
        }

        public TenantBuilder authenticationProviders(Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> authenticationProviders) {
            this.authenticationProviders = authenticationProviders;
            return this;
        }

        public TenantBuilder newDeviceRequests(Set<NewDeviceRequest> newDeviceRequests) {
            this.newDeviceRequests = newDeviceRequests;
            return this;
        }

        public TenantBuilder dateCreated(DateTime dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public TenantBuilder parent(String parent) {
            this.parent = parent;
            return this;
        }

        public TenantBuilder allowCreateTenants(Boolean allowCreateTenants) {
            this.allowCreateTenants = allowCreateTenants;
            return this;
        }

        public TenantBuilder storageLimitPerDevice(Long storageLimitPerDevice) {
            this.storageLimitPerDevice = storageLimitPerDevice;
            return this;
        }

        public TenantBuilder authConfigs(Set<AuthConfig> authConfigs) {
            this.authConfigs = authConfigs;
            return this;
        }

        public TenantBuilder supportUserDetails(SupportUserDetails supportUserDetails) {
            this.supportUserDetails = supportUserDetails;
            return this;
        }

        /**
         * Each call creates a new Tenant from the builder's current values; the builder itself is
         * not reset.
         */
        public Tenant build() {
            return new Tenant(tenantId, version, companyName, domainName, status, administrator, contactName, contactPhone, marketApplications, ownedApplications, authenticationProviders, newDeviceRequests, dateCreated, parent, allowCreateTenants, storageLimitPerDevice, authConfigs, supportUserDetails);
        }

        /**
         * Prints every builder field, including the collections, unlike Tenant's own toString.
         */
        public String toString() {
            return "Tenant.TenantBuilder(tenantId=" + this.tenantId + ", version=" + this.version + ", companyName=" + this.companyName + ", domainName=" + this.domainName + ", status=" + this.status + ", administrator=" + this.administrator + ", contactName=" + this.contactName + ", contactPhone=" + this.contactPhone + ", marketApplications=" + this.marketApplications + ", ownedApplications=" + this.ownedApplications + ", authenticationProviders=" + this.authenticationProviders + ", newDeviceRequests=" + this.newDeviceRequests + ", dateCreated=" + this.dateCreated + ", parent=" + this.parent + ", allowCreateTenants=" + this.allowCreateTenants + ", storageLimitPerDevice=" + this.storageLimitPerDevice + ", authConfigs=" + this.authConfigs + ", supportUserDetails=" + this.supportUserDetails + ")";
        }
    }
}
