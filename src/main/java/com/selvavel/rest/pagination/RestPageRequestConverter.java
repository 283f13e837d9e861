package com.selvavel.rest.pagination;

import com.selvavel.model.pagination.PageRequest;

import javax.ws.rs.BadRequestException;

/**
 * Turns the paging query parameters of a request into a PageRequest; a parameter that is null takes its default.
 */
public class RestPageRequestConverter {

    public static PageRequest toPageRequest(String currentPage, String pageSize, String withTotalPages) {
        int page = currentPage == null ? PageRequest.DEFAULT_CURR_PAGE : toInt("currentPage", currentPage);
        int size = pageSize == null ? PageRequest.DEFAULT_PAGE_SIZE : toInt("pageSize", pageSize);
        return new PageRequest(size, page, Boolean.parseBoolean(withTotalPages));
    }

    private static int toInt(String name, String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BadRequestException("Invalid " + name + ": " + value, e);
        }
    }
}
