/*
 * Builds NewDeviceRequest models from PGNewDeviceRequest entities, one at a time, as a collection
 * or as a page. The single-item method copies id, status, tenant, group and type through the
 * builder and then adds the stored fragments as properties; the collection and page variants call
 * it for each element. Null input yields null at every level.
 */
package com.selvavel.model.tenant.converter;

import com.selvavel.model.device.NewDeviceRequest;
import com.selvavel.model.device.PGNewDeviceRequest;
import com.selvavel.model.pagination.Page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewDeviceRequestToMongoConverter {
    public static NewDeviceRequest from(PGNewDeviceRequest pgNewDeviceRequest) {
        if (pgNewDeviceRequest == null) {
            return null;
        }

        NewDeviceRequest newDeviceRequest = NewDeviceRequest.newDeviceRequest().id(pgNewDeviceRequest.getId())
                .status(pgNewDeviceRequest.getStatus()).tenantId(pgNewDeviceRequest.getTenantId())
                .groupId(pgNewDeviceRequest.getGroupId()).type(pgNewDeviceRequest.getType()).build();

        copyAttributes(pgNewDeviceRequest, newDeviceRequest);

        return newDeviceRequest;
    }

    public static Set<NewDeviceRequest> from(Collection<PGNewDeviceRequest> pgNewDeviceRequests) {
        if (pgNewDeviceRequests == null) {
            return null;
        }

        // A LinkedHashSet keeps input order but merges results the set treats as equal, so two
        // requests can end up as one entry.
        Set<NewDeviceRequest> result = new LinkedHashSet<>();
        for (PGNewDeviceRequest pgNewDeviceRequest : pgNewDeviceRequests) {
            result.add(from(pgNewDeviceRequest));
        }
        return result;
    }

    public static Page<NewDeviceRequest> from(Page<PGNewDeviceRequest> pgNewDeviceRequests) {
        if (pgNewDeviceRequests == null) {
            return null;
        }

        // Only the page content is converted; the new Page receives the converted list together
        // with the source page.
        List<NewDeviceRequest> result = new ArrayList<>();
        for (PGNewDeviceRequest pgNewDeviceRequest : pgNewDeviceRequests.toList()) {
            result.add(from(pgNewDeviceRequest));
        }
        return new Page<>(result, pgNewDeviceRequests);
    }

    private static void copyAttributes(PGNewDeviceRequest source, NewDeviceRequest result) {
        Map<String, Object> fragments = source.fetchFragments();
        // A null fragment map leaves the result without extra properties.
        if (fragments != null) {
            result.addProperties(fragments);
        }
    }
}
