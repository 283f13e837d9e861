/*
 * Collection resources use this to read the currentPage, pageSize and withTotalPages query
 * parameters and hand them to RestPageRequestConverter to build a PageRequest.
 */
package com.selvavel.rest.resources;

import com.selvavel.model.pagination.PageRequest;
import com.selvavel.rest.pagination.RestPageRequestConverter;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang.StringUtils;

public abstract class BaseCollectionResource {

    protected PageRequest preparePageRequest(UriInfo uriInfo) {
        String pageSizeParam = getQueryParam("pageSize", uriInfo);
        return RestPageRequestConverter.toPageRequest(
                getQueryParam("currentPage", uriInfo),
                pageSizeParam,
                getQueryParam("withTotalPages", uriInfo));
    }

    protected String getQueryParam(String key, UriInfo uriInfo) {
        String value = uriInfo.getQueryParameters().getFirst(key);
        // Only the first value of a repeated key is used, and an absent or blank value such as
        // "?pageSize=" becomes null, so both cases reach the converter alike.
        return StringUtils.isBlank(value) ? null : value;
    }
}
