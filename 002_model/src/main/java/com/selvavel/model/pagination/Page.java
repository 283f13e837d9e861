/*
 * Holds one page of results together with its paging state: the request (page size and current
 * page), total counts and optional coordinates for next and previous pages. Static helpers work
 * out page numbers, total page counts and in-memory slices. map, filter and flatMap build a new
 * Page through PageBuilder that keeps the paging state and swaps only the content. Instances are
 * mutable, and pages made from one another share a single PageRequest object.
 */
package com.selvavel.model.pagination;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Page<T> implements Iterable<T> {

    /**
     * Marks an unknown total; PageBuilder.totalElements turns any negative total into zero
     * elements with no total page count.
     */
    public static final int UNDEFINED_TOTAL = -1;

    private PageContent<T> content;
    private PageRequest pageRequest;
    private Integer totalPages;
    private long totalElements;
    private PageCoordinates pageCoordinates;

    /**
     * Converts an element offset into a 1-based page number, e.g. 10 skipped with size 5 gives
     * 10/5+1 = 3. Returns -1 when no elements are skipped or the page size is not positive.
     */
    public static int countCurrentPage(int skippedElements,
            int pageSize) {
        return pageSize > 0 && skippedElements > 0 ? skippedElements / pageSize + 1 : -1;
    }

    /**
     * Rounds up so a partial last page counts, e.g. 11 elements with size 5 gives ceil(2.2) = 3.
     * Returns 0 for a non-positive page size.
     */
    public static Integer countTotalPages(int pageSize, long totalElements) {
        return pageSize > 0 ? (int) Math.ceil((double) totalElements / pageSize) : 0;
    }

    public static <E> List<E> subList(List<E> list, Pageable request) {
        // Page numbers are 1-based: page 1 starts at 0, page 3 of size 5 starts at 10.
        int startPos = (request.getPageNumber() - 1) * request.getPageSize();
        int endPosition = Math.min(startPos + request.getPageSize(), list.size());
        // A page that starts past the end of the list yields a new empty list. Otherwise this is a
        // view on the given list, e.g. 12 items, page 3, size 5 gives indexes 10 to 12.
        return endPosition < startPos ? new ArrayList<E>() : list
                .subList(startPos, endPosition);
    }

    /**
     * Starts with empty content and the default request; totalPages stays null and totalElements 0
     * until they are set.
     */
    public Page() {
        this.content = PageContents.<T>of();
        this.pageRequest = PageRequest.defaultPageRequest();
    }

    public Page(List<T> content, int skippedElements, int pageSize, long totalElements) {
        this(content, new PageRequest(pageSize, countCurrentPage(skippedElements, pageSize)),
                totalElements);
    }

    public Page(List<T> content, Pageable request, long totalElements) {
        this.content = PageContents.<T>of(content);
        this.pageRequest = new PageRequest(request);
        this.totalElements = totalElements;
        totalPages = countTotalPages(pageRequest.getPageSize(), totalElements);
    }

    /**
     * Copies the paging metadata of another page onto new content. The PageRequest object is
     * shared with source rather than copied, so changing the page size or number on one page
     * changes it on the other.
     */
    public Page(List<T> content, Page<?> source) {
        this.content = PageContents.<T>of(content);
        this.pageRequest = source.getPageRequest();
        this.totalElements = source.getTotalElements();
        this.totalPages = source.getTotalPages();
        pageCoordinates = source.getPageCoordinates();
    }

    public Page(List<T> allItems, Pageable request) {
        // Slices the requested page out of the full list and uses the full list size as the total,
        // so the total page count is computed from all items.
        this(Page.subList(allItems, request), request, allItems.size());
    }

    public void setContent(List<T> content) {
        this.content = PageContents.<T>of(content);
    }

    public void setContent(PageContent<T> content) {
        this.content = content;
    }

    public Optional<T> first() {
        return content.first();
    }

    public void setPageSize(int pageSize) {
        pageRequest.setPageSize(pageSize);
    }

    public int getPageSize() {
        return pageRequest.getPageSize();
    }

    public void setCurrentPage(int currentPage) {
        pageRequest.setCurrentPage(currentPage);
    }

    public int getCurrentPage() {
        return pageRequest.getCurrentPage();
    }

    public boolean hasNext() {
        if (pageCoordinates == null) {
            // Without coordinates, an unknown total (null) counts as having a next page; otherwise
            // the current page must be below the total, e.g. page 3 of 3 has none.
            return totalPages == null || pageRequest.getCurrentPage() < totalPages.intValue();
        } else {
            return pageCoordinates.isHasNext();
        }
    }

    public boolean hasPrevious() {
        if (pageCoordinates == null) {
            // Without coordinates, every page after the first has a previous one.
            return pageRequest.getCurrentPage() > 1;
        } else {
            return pageCoordinates.isHasPrevious();
        }
    }

    public boolean isEmpty() {
        // Also treats null content as empty, since setContent accepts any value.
        return content == null || content.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return content.iterator();
    }

    public <K> Page<K> map(Function<? super T, K> mapper) {
        // Builds a new page that keeps this page's paging state and reads this content lazily
        // through the mapper; the request object is shared by both pages.
        return of(this).content(content.<K>map(mapper)).build();
    }

    public Page<T> filter(Predicate<T> filter) {
        return Page.<T>of(this).content(this.content.filter(filter)).build();
    }

    public List<T> toList() {
        return content.toList();
    }

    public Set<T> toSet() {
        return content.toSet();
    }

    public Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    public Stream<T> parallelStream() {
        return StreamSupport.stream(spliterator(), true);
    }

    @Override
    public String toString() {
        return "Page{, pageRequest=" + pageRequest + ", totalPages=" + totalPages + ", totalElements=" + totalElements + '}';
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The content's own hash is used here, while equals compares content element by element.
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + ((pageRequest == null) ? 0 : pageRequest.hashCode());
        result = prime * result + (int) (totalElements ^ (totalElements >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Page other = (Page) obj;
        // Content is compared by elements in order, so two pages that hold the same elements in
        // different content types are equal. Total pages and coordinates are not compared.
        if (content == null) {
            if (other.content != null) {
                return false;
            }
        } else if (!Iterables.elementsEqual(content, other.content)) {
            return false;
        }
        if (pageRequest == null) {
            if (other.pageRequest != null) {
                return false;
            }
        } else if (!pageRequest.equals(other.pageRequest)) {
            return false;
        }
        if (totalElements != other.totalElements) {
            return false;
        }
        return true;
    }

    // builder

    public static <T> Page<T> empty() {
        // Builds a page with empty content and a fresh default request.
        return Page.<T>of().build();
    }

    public static <T> PageBuilder<T> of(Page<T> content) {
        return new PageBuilder<T>(content);
    }

    public static <T> PageBuilder<T> of(PageContent<T> content) {
        return new PageBuilder<T>().content(content);
    }

    public static <T> PageBuilder<T> of() {
        return new PageBuilder<T>();
    }

    /**
     * Both this and the Iterable overload wrap the elements as content and leave all paging state
     * at the builder defaults.
     */
    public static <T> PageBuilder<T> of(T... elements) {
        return of(PageContents.<T>of(elements));
    }

    public static <T> PageBuilder<T> of(Iterable<T> elements) {
        return of(PageContents.<T>of(elements));
    }

    /**
     * Gathers content and paging state and creates a Page in build(). Each new builder gets a
     * fresh default PageRequest, unless it copies one from a source page.
     */
    public static class PageBuilder<T> {

        private PageContent<?> content;
        private PageRequest pageRequest = new PageRequest();
        private Integer totalPages;
        private long totalElements;
        private PageCoordinates pageCoordinates;

        public PageBuilder() {

        }

        /**
         * Takes the source page's PageRequest by reference, so currentPage and pageSize calls on
         * this builder also change the source page.
         */
        public PageBuilder(Page<T> source) {
            this.content = source.content;
            this.pageRequest = source.pageRequest;
            this.totalPages = source.totalPages;
            this.totalElements = source.totalElements;
            this.pageCoordinates = source.getPageCoordinates();
        }

        public <K> PageBuilder<K> content(PageContent<K> content) {
            this.content = content;
            // Retypes this same builder to the new element type; the unchecked cast holds because
            // only the content depends on the type parameter.
            return (PageBuilder<K>) this;
        }

        public PageBuilder<T> currentPage(int current) {
            this.pageRequest.setCurrentPage(current);
            return this;
        }

        public PageBuilder<T> pageSize(int pageSize) {
            this.pageRequest.setPageSize(pageSize);
            return this;
        }

        public PageBuilder<T> totalPages(Integer totalPages) {
            this.totalPages = totalPages;
            return this;
        }

        public PageBuilder<T> totalElements(long totalElements) {
            // A negative total such as UNDEFINED_TOTAL is stored as 0 with totalPages set to null,
            // which hasNext reads as unknown.
            this.totalElements = Math.max(totalElements, 0L);
            // Total pages are computed from the request's page size at the time of the call, so
            // pageSize or pageRequest must be set first. For example, 11 elements with the default
            // size 5 give 3 pages, even if the size is later set to 10.
            return totalElements >= 0 ?
                    totalPages(countTotalPages(pageRequest.getPageSize(), totalElements)) :
                    totalPages(null);
        }

        public PageBuilder<T> pageRequest(PageRequest request) {
            pageRequest = request;
            return this;
        }

        public PageBuilder<T> pageRequest(PageCoordinates pageCoordinates) {
            this.pageCoordinates = pageCoordinates;
            return this;
        }

        public Page<T> build() {
            Page<T> page = new Page<T>();
            // Null content, from a builder whose content was never set, becomes empty content.
            page.setContent((PageContent<T>) MoreObjects.firstNonNull(content, PageContents.of()));
            page.setPageRequest(pageRequest);
            page.setTotalPages(totalPages);
            page.setTotalElements(totalElements);
            page.setPageCoordinates(pageCoordinates);
            return page;
        }
    }

    public <K> Page<K> flatMap(Function<T, ? extends Iterable<K>> mapper) {
        // Expands each element into zero or more elements lazily, keeping the paging state.
        // Because the element count can change, totalElements and totalPages still describe the
        // source page.
        return of(this).content(content.<K>foldMap(mapper)).build();
    }

    public PageContent<T> getContent() {
        return content;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public PageCoordinates getPageCoordinates() {
        return pageCoordinates;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }

    public void setPageCoordinates(PageCoordinates pageCoordinates) {
        this.pageCoordinates = pageCoordinates;
    }

}
