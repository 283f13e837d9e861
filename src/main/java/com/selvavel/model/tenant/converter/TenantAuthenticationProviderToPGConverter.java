/*
 * Builds a PGTenantAuthenticationProvider entity from the TenantAuthenticationProvider model.
 * Tenant id, provider id, type and url go into the constructor, and every model attribute is then
 * stored under its key as text. Null input returns null.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.tenant.PGTenantAuthenticationProvider;
import com.selvavel.model.tenant.TenantAuthenticationProvider;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TenantAuthenticationProviderToPGConverter {
    private TenantAuthenticationProviderToPGConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static PGTenantAuthenticationProvider from(TenantAuthenticationProvider tenantAuthenticationProvider) {
        if (tenantAuthenticationProvider == null) {
            return null;
        }

        PGTenantAuthenticationProvider pgAuthenticationProvider = new PGTenantAuthenticationProvider(
                tenantAuthenticationProvider.getTenantId(), tenantAuthenticationProvider.getProviderId(),
                tenantAuthenticationProvider.getType(), tenantAuthenticationProvider.getUrl());

        copyAttributes(tenantAuthenticationProvider, pgAuthenticationProvider);

        return pgAuthenticationProvider;
    }

    private static void copyAttributes(TenantAuthenticationProvider source, PGTenantAuthenticationProvider result) {
        Map<String, Object> attributes = source.getAttrs();
        if (attributes != null) {
            Iterator<String> attribKeysIterator = attributes.keySet().iterator();

            String attribKey;
            while (attribKeysIterator.hasNext()) {
                attribKey = attribKeysIterator.next();
                // Values are stored in their toString form, so the number 5 is saved as "5" and
                // the original value type is not kept; a null value is stored as null.
                result.setAttributeValue(attribKey, Objects.toString(attributes.get(attribKey), null));
            }
        }
    }
}
