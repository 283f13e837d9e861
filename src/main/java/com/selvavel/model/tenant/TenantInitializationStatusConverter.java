/*
 * Converts a TenantInitializationStatus to the integer stored in the database through its ordinal,
 * and turns a stored integer back through TenantInitializationStatus.valueOf; it keeps no state
 * and needs no setup.
 */
package com.selvavel.model.tenant;

import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.converters.Converter;
import org.eclipse.persistence.sessions.Session;

@Deprecated
public class TenantInitializationStatusConverter implements Converter {

    @Override
    public Object convertObjectValueToDataValue(Object statusObject, Session session) {
        validateStatus(statusObject);

        return ((TenantInitializationStatus) statusObject).ordinal();
    }

    private void validateStatus(Object statusObject) throws IllegalArgumentException {
        // The exact class check rejects null and every other type, such as a raw Integer, before
        // the cast below.
        if (statusObject == null || statusObject.getClass() != TenantInitializationStatus.class) {
            throw new IllegalArgumentException(String.format("Cannot convert %s to %s", statusObject, TenantInitializationStatus.class.getName()));
        }
    }

    @Override
    public Object convertDataValueToObjectValue(Object dataValue, Session session) {
        // A null column yields a null status instead of a failed cast.
        if (dataValue == null) {
            return null;
        }

        return TenantInitializationStatus.valueOf(((Integer) dataValue).intValue());
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public void initialize(DatabaseMapping mapping, Session session) {
    }
}
