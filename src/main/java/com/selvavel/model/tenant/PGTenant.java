/*
 * Persists a tenant row and the relations attached to it: market applications through the
 * tenant_applications join table, applications that point back to it as owner, authentication
 * providers keyed by their type, and new device requests joined on tenant_id. Callers create
 * instances through the short constructors, which start the tenant as ACTIVE, or through the
 * builder, which passes every value straight to the full constructor. JPA fills dateCreated just
 * before the first insert and manages version for optimistic locking. Extra free-form data lives
 * in the inherited attrs text, which fetchFragments parses on every call and
 * fetchExternalReference reads one key from.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.application.PGApplication;
import com.selvavel.model.audit.AuditLogSource;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.selvavel.model.jpa.AbstractExtensiblePersistable;
import com.selvavel.model.jpa.JpaDateTimeConverter;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.joda.time.DateTime;
import org.svenson.JSONParser;

/**
 * A Tenant can have many Applications associated with it.
 */
@Entity
@Table(name = "tenant")
@IncludeFieldInAuditLog({"companyName", "domainName", "administrator", "contactName", "contactPhone", "parent", "allowCreateTenants", "storageLimitPerDevice"})
public class PGTenant extends AbstractExtensiblePersistable<String> implements AuditLogSource {

    // Key looked up in the parsed attrs map by fetchExternalReference; its value counts only when
    // it parsed as a string.
    public static final String EXTERNAL_REFERENCE_KEY = "externalReference";

    private static final long serialVersionUID = 7722734207934406974L;

    // These two are the only values setStatus accepts; a new tenant starts as ACTIVE through the
    // field default and the short constructors.
    public static final String ACTIVE = "ACTIVE";
    public static final String SUSPENDED = "SUSPENDED";
    // Upper bound on id length, enforced by the @Size check on id.
    public static final int MAX_ID = 32;
    // Id and parent must start with a letter or digit followed only by letters, digits or
    // underscores, so "acme_1" matches while "_acme" and "acme-1" do not.
    public static final String ID_PATTERN = "[0-9a-zA-Z]\\w*";

    // Primary key assigned by the caller, with no generation annotation; bean validation checks it
    // against MAX_ID and ID_PATTERN.
    @Id
    @Size(max = MAX_ID)
    @Pattern(regexp = ID_PATTERN)
    private String id;

    // Optimistic-lock counter that JPA increments on each update; saving a stale copy whose
    // version no longer matches the row fails.
    @Version
    @Column(name = "version")
    private long version = 0l;

    @Column(name = "company_name")
    @NotNull
    private String companyName;

    @Column(name = "domain_name")
    @NotNull
    private String domainName;

    // Starts as ACTIVE; setStatus limits changes to ACTIVE or SUSPENDED, while the full
    // constructor stores its argument as passed.
    @NotNull
    private String status = ACTIVE;

    private String administrator;

    @Column(name = "contact_name")
    private String contactName;

    @Column(name = "contact_phone")
    private String contactPhone;

    // Applications this tenant takes from the market; the PERSIST cascade saves new applications
    // added here along with the tenant, and removing one from the set only deletes its join row.
    @ManyToMany(cascade = {javax.persistence.CascadeType.PERSIST})
    @JoinTable(name = "tenant_applications", joinColumns = {@JoinColumn(name = "tenant_id", referencedColumnName = "ID")}, inverseJoinColumns = {@JoinColumn(name = "application_id", referencedColumnName = "ID")})
    private Set<PGApplication> marketApplications = new LinkedHashSet<>();

    // Inverse side of the application's owner link: the application rows hold the relation, so
    // adding to or removing from this set alone does not change what is stored.
    @OneToMany(mappedBy = "owner")
    private Set<PGApplication> ownedApplications = new LinkedHashSet<>();

    // At most one provider per type, keyed by the provider's type column; cascade ALL with
    // orphanRemoval saves providers with the tenant and deletes any provider dropped from the map.
    @OneToMany(mappedBy = "tenant", cascade = CascadeType.ALL, orphanRemoval = true)
    @MapKey(name = "type")
    private Map<TenantAuthenticationProviderType, PGTenantAuthenticationProvider> authenticationProviders = new HashMap<>();

    // One-directional link stored as tenant_id on the request rows; a request removed from this
    // list is deleted through orphanRemoval.
    @OneToMany(orphanRemoval = true)
    @JoinColumn(name = "tenant_id", referencedColumnName = "ID")
    private List<PGNewDeviceRequest> newDeviceRequests = new ArrayList<>();

    // Converted by JpaDateTimeConverter between the TIMESTAMP column and the Joda DateTime type.
    @Column(name = "created", columnDefinition = "TIMESTAMP")
    @Converter(name = "dateTimeConverter", converterClass = JpaDateTimeConverter.class)
    @Convert("dateTimeConverter")
    private DateTime dateCreated;

    // Id of the parent tenant, or null for a root tenant; updatable = false means JPA writes it
    // only on insert and ignores later setParent calls when updating.
    @Column(name = "parent", nullable = true, updatable = false)
    @Pattern(regexp = ID_PATTERN)
    private String parent;

    // Declared nullable = false, yet the constructors that don't take it leave it null, so it has
    // to be set before the tenant is inserted.
    @Column(name = "allow_create_tenants", nullable = false)
    private Boolean allowCreateTenants;

    // Null, or a value at or below zero, means no limit is set, as isStorageLimitDefined shows.
    @Column(name = "storage_limit_per_device")
    private Long storageLimitPerDevice;

    // Used by JPA to create instances when loading rows; collections and status start from the
    // field initialisers.
    protected PGTenant() {
    }

    @PrePersist
    public void prePersist(){
        // Runs just before JPA first inserts the row, so any dateCreated set earlier is
        // overwritten with the value from DateTimeUtils.nowUTC().
        dateCreated = DateTimeUtils.nowUTC();
    }

    public PGTenant(String id) {
        // Delegates with null company, domain and administrator; company and domain are @NotNull,
        // so both must be filled before validation passes.
        this(id, null, null, null);
    }

    public PGTenant(String id, String companyName, String domainName, String admin) {
        // Leaves allowCreateTenants null.
        this(id, companyName, domainName, admin, null);
    }

    public PGTenant(String id, String companyName, String domainName, String admin, Boolean allowCreateTenants) {
        // End of the short constructor chain: collections keep their empty defaults, version stays
        // 0 and status is forced to ACTIVE.
        this.id = id;
        this.companyName = companyName;
        this.domainName = domainName;
        this.administrator = admin;
        this.status = ACTIVE;
        this.allowCreateTenants = allowCreateTenants;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // A null status is ignored and keeps the current value; any other value outside the two
        // constants, such as "DELETED", throws before the field changes.
        if (status != null) {
            if (!ACTIVE.equals(status) && !SUSPENDED.equals(status)) {
                throw new IllegalArgumentException("Status can only be " + ACTIVE + " or " + SUSPENDED + ".");
            }
            this.status = status;
        }
    }

    public Set<PGApplication> getMarketApplications() {
        return marketApplications;
    }

    public void setMarketApplications(Set<PGApplication> applications) {
        // Null becomes a fresh empty LinkedHashSet, so the other market-application methods can
        // use the set without a null check; a non-null set is kept as the same instance.
        marketApplications = (applications == null) ? new LinkedHashSet<PGApplication>() : applications;
    }

    public boolean hasMarketApplication(PGApplication application) {
        // Matches with the predicate from PGApplication.byId on the argument's id rather than by
        // the set's own equality; a null argument gives false.
        return (application != null) && FluentIterable.from(marketApplications).anyMatch(PGApplication.byId(application.getId()));
    }

    public void addMarketApplication(PGApplication application) {
        if (application != null) {
            // Adds through the set's own equality, unlike the id-based match in
            // hasMarketApplication and removeMarketApplication; null is ignored.
            marketApplications.add(application);
        }
    }

    public void removeMarketApplication(PGApplication application) {
        if (application != null) {
            // Removes every element the id predicate matches; a null argument or no match leaves
            // the set unchanged.
            Iterables.removeIf(marketApplications, PGApplication.byId(application.getId()));
        }
    }

    public Set<PGApplication> getOwnedApplications() {
        return ownedApplications;
    }

    public void setOwnedApplications(Set<PGApplication> ownedApplications) {
        // Stored as given, with no null replacement unlike setMarketApplications.
        this.ownedApplications = ownedApplications;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public PGTenantAuthenticationProvider getAuthenticationProvider(TenantAuthenticationProviderType type) {
        // Returns null when no provider of that type is registered.
        return authenticationProviders.get(type);
    }

    public Map<TenantAuthenticationProviderType, PGTenantAuthenticationProvider> getAuthenticationProviders() {
        // Read-only view over the live map: later changes show through it, and writes go through
        // the add and remove methods so orphanRemoval sees them.
        return Collections.unmodifiableMap(authenticationProviders);
    }

    public void addAuthenticationProvider(PGTenantAuthenticationProvider provider) {
        // Keyed by the provider's own type, so a second provider of the same type replaces the
        // first, which orphanRemoval then deletes; a null provider throws NullPointerException.
        authenticationProviders.put(provider.getType(), provider);
    }

    public void removeAuthenticationProvider(PGTenantAuthenticationProviderId id) {
        // Searches by comparing ids because the map is keyed by type; an id with no match leaves
        // the map unchanged.
        for (PGTenantAuthenticationProvider provider : authenticationProviders.values()) {
            if (provider.getId().equals(id)) {
                authenticationProviders.remove(provider.getType());
                // ids are unique; stop before the modified map is iterated further
                break;
            }
        }
    }

    public String fetchExternalReference() {
        // Parses attrs afresh on each call, so repeated calls repeat the parse.
        Map<String, Object> fragments = fetchFragments();
        if (fragments == null) {
            return null;
        }
        Object externalReference = fragments.get(EXTERNAL_REFERENCE_KEY);
        // A value that parsed as anything but a string, such as a number or a nested object,
        // yields null just like a missing key.
        if (externalReference instanceof String) {
            return (String) externalReference;
        }
        return null;
    }

    @Override
    public Map<String, Object> fetchFragments() {
        // No attrs text means no fragments; otherwise the svenson parser returns a newly parsed
        // map on every call.
        if (attrs  == null) {
            return null;
        }
        return new JSONParser().parse(Map.class, attrs);
    }

    public List<PGNewDeviceRequest> getNewDeviceRequests() {
        return newDeviceRequests;
    }

    public void setNewDeviceRequests(List<PGNewDeviceRequest> newDeviceRequests) {
        this.newDeviceRequests = newDeviceRequests;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(DateTime dateCreated) {
        // The value goes through DateTimeUtils.checkChronologyUTC before it is stored, so if that
        // check throws, the field keeps its old value.
        DateTimeUtils.checkChronologyUTC(dateCreated);
        this.dateCreated = dateCreated;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Boolean getAllowCreateTenants() {
        return allowCreateTenants;
    }

    public void setAllowCreateTenants(Boolean allowCreateTenants) {
        this.allowCreateTenants = allowCreateTenants;
    }

    @Transient
    public boolean isRoot() {
        // Computed from parent alone; @Transient keeps it from being mapped as a column.
        return (parent == null);
    }

    @Transient
    public boolean isStorageLimitDefined() {
        // Both null and non-positive limits count as undefined: null or 0L gives false, 1024L
        // gives true.
        return ((storageLimitPerDevice != null) && (storageLimitPerDevice > 0l));
    }

    @Override
    @Transient
    public Object getLogSource() {
        // Audit entries for this tenant are identified by its id.
        return getId();
    }

    public static PGTenantBuilder builder() {
        // The builder constructor is package-private, so code outside this package gets builders
        // only here.
        return new PGTenantBuilder();
    }

// CHECKSTYLE:OFF
    public static class PGTenantBuilder {
        /**
         * Each builder field starts null and version starts at 0; build passes them all unchanged,
         * so unset collections reach the tenant as null rather than empty.
         */
        private String id;
        private long version;
        private String companyName;
        private String domainName;
        private String status;
        private String administrator;
        private String contactName;
        private String contactPhone;
        private Set<PGApplication> marketApplications;
        private Set<PGApplication> ownedApplications;
        private Map<TenantAuthenticationProviderType,PGTenantAuthenticationProvider> authenticationProviders;
        private List<PGNewDeviceRequest> newDeviceRequests;
        private DateTime dateCreated;
        private String parent;
        private Boolean allowCreateTenants;
        private Long storageLimitPerDevice;

        PGTenantBuilder() {
        }

        public PGTenantBuilder id(String id) {
            this.id = id;
            return this;
        }

        public PGTenantBuilder version(long version) {
            this.version = version;
            return this;
        }

        public PGTenantBuilder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public PGTenantBuilder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public PGTenantBuilder status(String status) {
            // Stored unchecked; build does not run it through setStatus.
            this.status = status;
            return this;
        }

        public PGTenantBuilder administrator(String administrator) {
            this.administrator = administrator;
            return this;
        }

        public PGTenantBuilder contactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        public PGTenantBuilder contactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
            return this;
        }

        public PGTenantBuilder marketApplications(Set<PGApplication> marketApplications) {
            this.marketApplications = marketApplications;
            return this;
        }

        public PGTenantBuilder ownedApplications(Set<PGApplication> ownedApplications) {
            this.ownedApplications = ownedApplications;
            return this;
        }

        public PGTenantBuilder authenticationProviders(Map<TenantAuthenticationProviderType,PGTenantAuthenticationProvider> authenticationProviders) {
            this.authenticationProviders = authenticationProviders;
            return this;
        }

        public PGTenantBuilder newDeviceRequests(List<PGNewDeviceRequest> newDeviceRequests) {
            this.newDeviceRequests = newDeviceRequests;
            return this;
        }

        public PGTenantBuilder dateCreated(DateTime dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public PGTenantBuilder parent(String parent) {
            this.parent = parent;
            return this;
        }

        public PGTenantBuilder allowCreateTenants(Boolean allowCreateTenants) {
            this.allowCreateTenants = allowCreateTenants;
            return this;
        }

        public PGTenantBuilder storageLimitPerDevice(Long storageLimitPerDevice) {
            this.storageLimitPerDevice = storageLimitPerDevice;
            return this;
        }

        public PGTenant build() {
            // Arguments follow the full constructor's parameter order; several neighbouring
            // parameters share a type, so a swap here would still compile.
            return new PGTenant(id, version, companyName, domainName, status, administrator, contactName, contactPhone, marketApplications, ownedApplications, authenticationProviders, newDeviceRequests, dateCreated, parent, allowCreateTenants, storageLimitPerDevice);
        }

        @Override
        public String toString() {
            // Lists every builder field, so a new field belongs here as well as in build and the
            // full constructor.
            return "PGTenant.PGTenantBuilder(id=" + id + ", version=" + version + ", companyName=" + companyName + ", domainName=" + domainName + ", status=" + status + ", administrator=" + administrator + ", contactName=" + contactName + ", contactPhone=" + contactPhone + ", marketApplications=" + marketApplications + ", ownedApplications=" + ownedApplications + ", authenticationProviders=" + authenticationProviders + ", newDeviceRequests=" + newDeviceRequests + ", dateCreated=" + dateCreated + ", parent=" + parent + ", allowCreateTenants=" + allowCreateTenants + ", storageLimitPerDevice=" + storageLimitPerDevice + ")";
        }
    }
// CHECKSTYLE:ON

	@ConstructorProperties({"id", "version", "companyName", "domainName", "status", "administrator", "contactName", "contactPhone", "marketApplications", "ownedApplications", "authenticationProviders", "newDeviceRequests", "dateCreated", "parent", "allowCreateTenants", "storageLimitPerDevice"})
	public PGTenant(String id, long version, String companyName, String domainName, String status, String administrator, String contactName, String contactPhone, Set<PGApplication> marketApplications, Set<PGApplication> ownedApplications, Map<TenantAuthenticationProviderType,PGTenantAuthenticationProvider> authenticationProviders, List<PGNewDeviceRequest> newDeviceRequests, DateTime dateCreated, String parent, Boolean allowCreateTenants, Long storageLimitPerDevice) {
		// Stores every argument as given, with no status check, no empty-collection defaults and
		// no chronology check, unlike the setters and short constructors; @ConstructorProperties
		// names the parameters for tools that bind by property name.
		this.id = id;
		this.version = version;
		this.companyName = companyName;
		this.domainName = domainName;
		this.status = status;
		this.administrator = administrator;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.marketApplications = marketApplications;
		this.ownedApplications = ownedApplications;
		this.authenticationProviders = authenticationProviders;
		this.newDeviceRequests = newDeviceRequests;
		this.dateCreated = dateCreated;
		this.parent = parent;
		this.allowCreateTenants = allowCreateTenants;
		this.storageLimitPerDevice = storageLimitPerDevice;
	}

	public Long getStorageLimitPerDevice() {
		return storageLimitPerDevice;
	}

	public void setStorageLimitPerDevice(Long storageLimitPerDevice) {
		this.storageLimitPerDevice = storageLimitPerDevice;
	}

}
