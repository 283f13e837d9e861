/*
 * Computes page numbers and page counts from counts and sizes, and cuts one page out of an
 * in-memory list for a Pageable request whose page numbers start at 1.
 */
package com.selvavel.model.pagination;

import java.util.ArrayList;
import java.util.List;

public final class PageUtils {

    public static final int UNDEFINED_TOTAL = -1;

    /**
     * Returns -1 unless the limit is positive and the count not negative; count 25, limit 10
     * gives 3, count 0 gives 1.
     */
    public static int countCurrentPage(final int count, final int limit) {
        int currentPage = UNDEFINED_TOTAL;
        if (limit > 0 && count >= 0) {
            currentPage = count / limit + 1;
        }
        return currentPage;
    }

    /**
     * Rounds up: size 10 with 25 loaded gives ceil(2.5) = 3, and a size of 0 or less gives 0.
     */
    public static Integer countTotalPages(final int pageSize, final long loadedCount) {
        return (pageSize > 0) ? (int) Math.ceil((double) loadedCount / pageSize) : 0;
    }

    /**
     * Page 3 of size 10 over 25 items gives start 20 and stop min(30, 25) = 25, so indices 20 to
     * 24. Page 4 gives start 30 and stop 25, so the result is a new empty list. Otherwise the
     * result is a view backed by the given list.
     */
    public static <E> List<E> subList(final List<E> list, final Pageable request) {
        int start = (request.getPageNumber() - 1) * request.getPageSize();
        int stop = Math.min(start + request.getPageSize(), list.size());
        return (stop < start) ? new ArrayList<>() : list.subList(start, stop);
    }

    private PageUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
