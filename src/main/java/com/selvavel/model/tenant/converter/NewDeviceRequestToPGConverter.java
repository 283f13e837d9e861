/*
 * Turns NewDeviceRequest models into PGNewDeviceRequest entities, alone or as a list that keeps
 * input order and holds null for each null element. Id, status, tenant, group and type go through
 * the constructor, and the free-form attributes are added afterwards as fragments.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class NewDeviceRequestToPGConverter {
    /**
     * Throwing here stops even reflective instantiation from producing an instance.
     */
    private NewDeviceRequestToPGConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static PGNewDeviceRequest from(NewDeviceRequest newDeviceRequest) {
        if (newDeviceRequest == null) {
            return null;
        }

        PGNewDeviceRequest pgNewDeviceRequest = new PGNewDeviceRequest(newDeviceRequest.getId(),
                newDeviceRequest.getStatus(), newDeviceRequest.getTenantId(), newDeviceRequest.getGroupId(),
                newDeviceRequest.getType());

        copyAttributes(newDeviceRequest, pgNewDeviceRequest);
        return pgNewDeviceRequest;
    }

    public static List<PGNewDeviceRequest> from(Collection<NewDeviceRequest> newDeviceRequests) {
        if (newDeviceRequests == null) {
            return null;
        }
        List<PGNewDeviceRequest> result = new ArrayList<>();
        for (NewDeviceRequest request : newDeviceRequests) {
            result.add(from(request));
        }
        return result;
    }

    private static void copyAttributes(NewDeviceRequest source, PGNewDeviceRequest result) {
        Map<String, Object> attributes = source.getAttrs();
        if (attributes != null) {
            // The attributes are put into a new HashMap first, so entries later added to or
            // removed from the source map do not reach the entity's fragments.
            result.addFragments(Maps.newHashMap(attributes));
        }
    }
}
