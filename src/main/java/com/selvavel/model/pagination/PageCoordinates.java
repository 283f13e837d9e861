/*
 * Cursor-style paging state: whether pages exist after and before the current one. A page that
 * carries coordinates takes hasNext and hasPrevious from them alone.
 */
package com.selvavel.model.pagination;

import lombok.Value;

@Value
public class PageCoordinates {

    boolean hasNext;

    boolean hasPrevious;
}
