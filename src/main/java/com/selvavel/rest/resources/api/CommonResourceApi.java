/*
 * Contract for resources that return a single BaseResourceRepresentation subtype or fail with
 * SelvavelResourceException.
 */
package com.selvavel.rest.resources.api;

import com.selvavel.exception.resource.SelvavelResourceException;
import com.selvavel.rest.representation.BaseResourceRepresentation;

public interface CommonResourceApi<T extends BaseResourceRepresentation> {

    T get() throws SelvavelResourceException;
}
