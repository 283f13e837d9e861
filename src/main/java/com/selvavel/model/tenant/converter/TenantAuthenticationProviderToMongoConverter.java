/*
 * Converts a PGTenantAuthenticationProvider entity into the TenantAuthenticationProvider model.
 * The composite id supplies the provider and tenant ids, type and url go through the builder, and
 * each stored attribute then becomes a property under the same key with the attribute's value.
 * Null input returns null.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.tenant.PGTenantAuthenticationProvider;
import com.selvavel.model.tenant.PGTenantAuthenticationProviderAttribute;
import com.selvavel.model.tenant.TenantAuthenticationProvider;

import java.util.Iterator;
import java.util.Map;

public class TenantAuthenticationProviderToMongoConverter {

    public static TenantAuthenticationProvider from(PGTenantAuthenticationProvider pgAuthenticationProvider) {
        if (pgAuthenticationProvider == null) {
            return null;
        }

        TenantAuthenticationProvider tenantAuthenticationProvider = TenantAuthenticationProvider.tenantAuthenticationProvider()
                .providerId(pgAuthenticationProvider.getId().getProviderId())
                .tenantId(pgAuthenticationProvider.getId().getTenantId()).type(pgAuthenticationProvider.getType())
                .url(pgAuthenticationProvider.getUrl()).build();

        copyAttributes(pgAuthenticationProvider, tenantAuthenticationProvider);

        return tenantAuthenticationProvider;
    }

    private static void copyAttributes(PGTenantAuthenticationProvider pgAuthenticationProvider,
            TenantAuthenticationProvider tenantAuthenticationProvider) {
        Map<String, PGTenantAuthenticationProviderAttribute> attributes = pgAuthenticationProvider.getAttributes();

        // A null attribute map leaves the model without properties.
        if (attributes != null) {
            Iterator<String> attribKeysIterator = attributes.keySet().iterator();

            String attribKey;
            PGTenantAuthenticationProviderAttribute attrib;
            while (attribKeysIterator.hasNext()) {
                attribKey = attribKeysIterator.next();
                // Each key is looked up again in the map; a key mapped to a null attribute yields
                // a null property rather than being skipped.
                attrib = attributes.get(attribKey);
                tenantAuthenticationProvider.setProperty(attribKey, attrib == null ? null : attrib.getValue());
            }
        }
    }
}
