/*
 * Page request as read by PageUtils.subList: a page number and a page size.
 */
package com.selvavel.model.pagination;

public interface Pageable {

    int getPageNumber();

    int getPageSize();

    int getOffset();
}
