/*
 * Turns PGTenant entities into Tenant models, alone, as an ordered set, as a list or as a page.
 * The shared builder step copies the tenant's own fields and converts owned and market
 * applications, after which the stored fragments are copied as properties. Only
 * fromWithAuthenticationProviders also converts the authentication providers; the plain from
 * methods leave them out. Null input returns null at every level, and each collection variant
 * calls the single-tenant method for every element.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.application.helper.ApplicationToMongoConverter;
import com.selvavel.model.pagination.Page;
import com.selvavel.model.tenant.PGTenant;
import com.selvavel.model.tenant.PGTenantAuthenticationProvider;
import com.selvavel.model.tenant.Tenant;
import com.selvavel.model.tenant.TenantAuthenticationProviderType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TenantToMongoConverter {
    private TenantToMongoConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static Tenant from(PGTenant pgTenant) {
        if (pgTenant == null) {
            return null;
        }

        // Providers are not converted on this path, so the result carries none; callers that need
        // them use fromWithAuthenticationProviders.
        Tenant tenant = convertFromPGwithApplications(pgTenant);
        copyAttributes(pgTenant, tenant);
        return tenant;
    }

    public static Set<Tenant> from(Set<PGTenant> pgTenants) {
        if (pgTenants == null) {
            return null;
        }

        // Keeps input order, but two tenants the set treats as equal become a single entry.
        Set<Tenant> result = new LinkedHashSet<>();
        for (PGTenant pgTenant : pgTenants) {
            result.add(from(pgTenant));
        }
        return result;
    }

    public static Page<Tenant> from(Page<PGTenant> pageOfPGTenants) {
        if (pageOfPGTenants == null) {
            return null;
        }

        // The page content goes through the List overload, and the converted list is then paired
        // with the source page.
        return (new Page<>(from(pageOfPGTenants.toList()), pageOfPGTenants));
    }

    public static List<Tenant> from(List<PGTenant> pgTenants) {
        if (pgTenants == null) {
            return null;
        }

        List<Tenant> result = new ArrayList<>();
        for (PGTenant pgTenant : pgTenants) {
            result.add(from(pgTenant));
        }
        return result;
    }

    public static Tenant fromWithAuthenticationProviders(PGTenant pgTenant) {
        if (pgTenant == null) {
            return null;
        }

        Tenant tenant = convertFromPGwithApplications(pgTenant);
        copyProvidersMap(pgTenant, tenant);
        copyAttributes(pgTenant, tenant);
        return tenant;
    }

    private static Tenant convertFromPGwithApplications(PGTenant pgTenant) {
        // Both application collections go through ApplicationToMongoConverter.fromWithoutTenants,
        // and the tenant id is taken from the entity id.
        return Tenant.tenant().administrator(pgTenant.getAdministrator())
                .allowCreateTenants(pgTenant.getAllowCreateTenants()).companyName(pgTenant.getCompanyName())
                .contactName(pgTenant.getContactName()).contactPhone(pgTenant.getContactPhone())
                .dateCreated(pgTenant.getDateCreated()).domainName(pgTenant.getDomainName())
                .tenantId(pgTenant.getId())
                .marketApplications(ApplicationToMongoConverter.fromWithoutTenants(pgTenant.getMarketApplications()))
                .ownedApplications(ApplicationToMongoConverter.fromWithoutTenants(pgTenant.getOwnedApplications())).parent(pgTenant.getParent())
                .status(pgTenant.getStatus()).storageLimitPerDevice(pgTenant.getStorageLimitPerDevice())
                .version(pgTenant.getVersion()).build();
    }

    private static void copyProvidersMap(PGTenant source, Tenant result) {
        Map<TenantAuthenticationProviderType, PGTenantAuthenticationProvider> pgProviders = source
                .getAuthenticationProviders();
        if (pgProviders == null) {
            return;
        }

        // Only the map values are used: each provider is converted and added, and its type key is
        // not passed on.
        Iterator<TenantAuthenticationProviderType> providersKeysIterator = pgProviders.keySet().iterator();
        TenantAuthenticationProviderType providerType;
        while (providersKeysIterator.hasNext()) {
            providerType = providersKeysIterator.next();
            result.addAuthenticationProvider(TenantAuthenticationProviderToMongoConverter.from(pgProviders.get(providerType)));
        }
    }

    private static void copyAttributes(PGTenant source, Tenant result) {
        Map<String, Object> attributes = source.fetchFragments();
        if (attributes != null) {
            Iterator<Map.Entry<String, Object>> attribIterator = attributes.entrySet().iterator();

            Map.Entry<String, Object> attrib;
            while (attribIterator.hasNext()) {
                attrib = attribIterator.next();
                // Each fragment becomes a property under the same key and value, in the map's
                // iteration order.
                result.setProperty(attrib.getKey(), attrib.getValue());
            }
        }
    }
}
