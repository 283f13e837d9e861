/*
 * Builds PGTenant entities from Tenant models, alone or as an ordered set. The builder copies the
 * tenant's fields, takes the id value out of its GId, and converts authentication providers per
 * type, applications without tenants and new device requests through their own converters. All
 * free-form attributes are then stored together as one JSON string. Null input returns null.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.application.helper.ApplicationToPgConverter;
import com.selvavel.model.tenant.PGTenant;
import com.selvavel.model.tenant.PGTenantAuthenticationProvider;
import com.selvavel.model.tenant.Tenant;
import com.selvavel.model.tenant.TenantAuthenticationProvider;
import com.selvavel.model.tenant.TenantAuthenticationProviderType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.svenson.JSON;

public final class TenantToPGConverter {
    private TenantToPGConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static PGTenant from(Tenant tenant) {
        if (tenant == null) {
            return null;
        }

        PGTenant pgTenant = PGTenant.builder().administrator(tenant.getAdministrator())
                .allowCreateTenants(tenant.getAllowCreateTenants())
                .authenticationProviders(convertProvidersMap(tenant.getAuthenticationProvidersMap()))
                .companyName(tenant.getCompanyName()).contactName(tenant.getContactName())
                .contactPhone(tenant.getContactPhone()).dateCreated(tenant.getDateCreated())
                .domainName(tenant.getDomainName())
                .id(tenant.getId().getValue())
                .marketApplications(ApplicationToPgConverter.fromWithoutTenants(tenant.getMarketApplications()))
                .ownedApplications(ApplicationToPgConverter.fromWithoutTenants(tenant.getOwnedApplications()))
                .newDeviceRequests(NewDeviceRequestToPGConverter.from(tenant.getNewDeviceRequests()))
                .parent(tenant.getParent()).status(tenant.getStatus())
                .storageLimitPerDevice(tenant.getStorageLimitPerDevice()).version(tenant.getVersion()).build();

        copyAttributes(tenant, pgTenant);
        return pgTenant;
    }

    public static Set<PGTenant> from(Set<Tenant> tenants) {
        if (tenants == null) {
            return null;
        }

        // Keeps input order, but tenants that the set treats as equal collapse into one entry.
        Set<PGTenant> result = new LinkedHashSet<>();
        for (Tenant tenant : tenants) {
            result.add(from(tenant));
        }

        return result;
    }

    private static Map<TenantAuthenticationProviderType, PGTenantAuthenticationProvider> convertProvidersMap(
            Map<TenantAuthenticationProviderType, TenantAuthenticationProvider> providersMap) {
        if (providersMap == null) {
            return null;
        }

        // Keys stay the same; each provider value is converted, and a null value stays null
        // because the provider converter returns null for null.
        Map<TenantAuthenticationProviderType, PGTenantAuthenticationProvider> result = new HashMap<>();
        Iterator<TenantAuthenticationProviderType> types = providersMap.keySet().iterator();
        TenantAuthenticationProviderType type;
        while (types.hasNext()) {
            type = types.next();
            result.put(type, TenantAuthenticationProviderToPGConverter.from(providersMap.get(type)));
        }

        return result;
    }

    private static void copyAttributes(Tenant source, PGTenant result) {
        Map<String, Object> attributes = source.getAttrs();
        if (attributes != null) {
            // svenson serialises all attributes together into one JSON text, for example {"a":1}
            // for a map holding a=1, and setAttrs stores that string; TenantToMongoConverter reads
            // attributes back through fetchFragments.
            result.setAttrs(JSON.defaultJSON().forValue(attributes));
        }
    }
}
