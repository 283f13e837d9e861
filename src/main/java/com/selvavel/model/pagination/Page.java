/*
 * Holds one page of results: its content, a PageRequest with page size and current page, the total
 * element and page counts, and optional PageCoordinates. Constructors and static helpers derive
 * the current page and page count from skip counts and totals. PageBuilder assembles pages field
 * by field and backs map, filter and flatMap, which replace only the content. hasNext and
 * hasPrevious use PageCoordinates when set, and otherwise fall back on page numbers and the total
 * page count.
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

/**
 * This class allows convenient paging.
 *
 * @param <T> the element type
 */
public class Page<T> implements Iterable<T> {

    public static final int UNDEFINED_TOTAL = -1;

    private PageContent<T> content;
    private PageRequest pageRequest;
    /**
     * Null means the total is unknown, and hasNext then reports another page while no coordinates
     * are set.
     */
    private Integer totalPages;

    private long totalElements;
    private PageCoordinates pageCoordinates;

    /**
     * Pages are numbered from 1: skipping 20 at size 10 gives 20 / 10 + 1 = 3, and a zero skip
     * gives 1. A negative skip or a non-positive size gives -1.
     */
    public static int countCurrentPage(int skippedElements, int pageSize) {
        return (pageSize > 0 && skippedElements >= 0) ? skippedElements / pageSize + 1 : UNDEFINED_TOTAL;
    }

    /**
     * Rounds up so a partial last page counts: 25 elements at size 10 gives ceil(2.5) = 3. A
     * non-positive size gives 0.
     */
    public static Integer countTotalPages(int pageSize, long totalElements) {
        return (pageSize > 0) ? (int) Math.ceil((double) totalElements / (double) pageSize) : 0;
    }

    /**
     * Returns sublist generated from given list and paging information. The 1st page number is 1.
     *
     * @param list list of elements
     * @param request request with current page number and page size
     * @param <E> type of element in list
     * @return sublist generated from given list and paging information
     */
    public static <E> List<E> subList(List<E> list, Pageable request) {
        int startPos = (request.getPageNumber() - 1) * request.getPageSize();
        int endPosition = Math.min(startPos + request.getPageSize(), list.size());
        // Page 2 at size 10 over 15 items spans indexes 10 to 15, giving five items. Page 3 starts
        // at 20, past the end at 15, so an empty list is returned instead of calling subList.
        return endPosition < startPos ? new ArrayList<E>() : list.subList(startPos, endPosition);
    }

    /**
     * Leaves totalPages null and totalElements 0, so hasNext is true until totals are set.
     */
    public Page() {
        content = PageContents.of();
        pageRequest = PageRequest.defaultPageRequest();
    }

    public Page(List<T> content, int skippedElements, int pageSize, long totalElements) {
        this(content, new PageRequest(pageSize, countCurrentPage(skippedElements, pageSize)), totalElements);
    }


    public Page(List<T> content, Pageable request, long totalElements) {
        this.content = PageContents.of(content);
        this.pageRequest = new PageRequest(request);
        this.totalElements = totalElements;
        this.totalPages = countTotalPages(pageRequest.getPageSize(), totalElements);
    }

    public Page(List<T> content, Page<?> source) {
        this.content = PageContents.of(content);
        // Takes the source's PageRequest object itself, so setPageSize or setCurrentPage on either
        // page changes both.
        this.pageRequest = source.getPageRequest();
        this.totalElements = source.getTotalElements();
        this.totalPages = source.getTotalPages();
        this.pageCoordinates = source.getPageCoordinates();
    }

    public Page(List<T> allItems, Pageable request) {
        // Slices allItems for the requested page and uses the full list's size as totalElements.
        this(Page.<T>subList(allItems, request), request, allItems.size());
    }

    public Page(List<T> subList, Integer allItemsSize, Pageable request) {
        this(subList, request, allItemsSize);
    }

    public void setContent(List<T> content) {
        this.content = PageContents.of(content);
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

    /**
     * Coordinates, when present, decide alone. Otherwise a later page exists when the total is
     * unknown or the current page is below totalPages, as on page 2 of 3.
     */
    public boolean hasNext() {
        if (pageCoordinates == null) {
            return totalPages == null || pageRequest.getCurrentPage() < totalPages;
        } else {
            return pageCoordinates.isHasNext();
        }
    }

    /**
     * Without coordinates, any page after the first has a previous one.
     */
    public boolean hasPrevious() {
        if (pageCoordinates == null) {
            return pageRequest.getCurrentPage() > 1;
        } else {
            return pageCoordinates.isHasPrevious();
        }
    }
    
    public boolean isEmpty(){
        return content == null || content.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return content.iterator();
    }

    /**
     * The copy keeps this page's request, totals and coordinates; only the content is mapped.
     */
    public <K> Page<K> map(Function<? super T, K> mapper) {
        return Page.<T>of(this).content(content.map(mapper)).build();
    }

    /**
     * Totals are carried over unchanged, not recounted after filtering.
     */
    public Page<T> filter(Predicate<T> filter) {
        return Page.<T>of(this).content(content.filter(filter)).build();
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
        // Content is left out of the text; only the request and totals are shown.
        return "Page{" +
                ", pageRequest=" + pageRequest +
                ", totalPages=" + totalPages +
                ", totalElements=" + totalElements +
                '}';
    }
    
    /**
     * hashCode and equals look only at content, pageRequest and totalElements. totalPages and
     * pageCoordinates play no part.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + ((pageRequest == null) ? 0 : pageRequest.hashCode());
        result = prime * result + (int) (totalElements ^ (totalElements >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Page other = (Page) obj;
        if (content == null) {
            if (other.content != null)
                return false;
        } else if (!Iterables.elementsEqual(content, other.content))
            return false;
        if (pageRequest == null) {
            if (other.pageRequest != null)
                return false;
        } else if (!pageRequest.equals(other.pageRequest))
            return false;
        if (totalElements != other.totalElements)
            return false;
        return true;
    }

    /**
     * Built from a fresh PageRequest with no totals, so totalPages is null.
     */
    public static <T> Page<T> empty() {
        return Page.<T>of().build();
    }


    public static <T> PageBuilder<T> of(Page<T> page) {
        return new PageBuilder<T>(page);
    }

    public static<T> PageBuilder<T> of(PageContent<T> content) {
        return new PageBuilder<T>().content(content);
    }

    public static<T> PageBuilder<T> of() {
        return new PageBuilder<T>();
    }

    public static<T> PageBuilder<T> of(T... elements) {
        return of(PageContents.<T>of(elements));
    }

    public static<T> PageBuilder<T> of(Iterable<T> elements) {
        return of(PageContents.<T>of(elements));
    }

    public static class PageBuilder<T> {
        private PageContent<?> content;
        private PageRequest pageRequest;
        private Integer totalPages;
        private long totalElements;
        private PageCoordinates pageCoordinates;

        public PageBuilder() {
            pageRequest = new PageRequest();
        }

        /**
         * Shares the source's content and PageRequest object, so currentPage or pageSize calls on
         * this builder also change the source page.
         */
        public PageBuilder(Page<T> source) {
            this.content = source.content;
            this.pageRequest = source.pageRequest;
            this.totalPages = source.totalPages;
            this.totalElements = source.totalElements;
            this.pageCoordinates = source.getPageCoordinates();
        }

        /**
         * Swaps in the new content and recasts the builder to the new element type without
         * checking. All other fields carry over.
         */
        public<K> PageBuilder<K> content(PageContent<K> content) {
            this.content = content;
            return (PageBuilder<K>) this;
        }

        public PageBuilder<T> currentPage(int current) {
            pageRequest.setCurrentPage(current);
            return this;
        }

        public PageBuilder<T> pageSize(int pageSize) {
            pageRequest.setPageSize(pageSize);
            return this;
        }

        public PageBuilder<T> totalPages(Integer totalPages) {
            this.totalPages = totalPages;
            return this;
        }

        /**
         * Call pageSize first, because the page count is derived from the size held at this
         * moment: pageSize(10).totalElements(25) yields 3 pages. A negative total is stored as 0
         * and leaves totalPages null, marking it unknown.
         */
        public PageBuilder<T> totalElements(long totalElements) {
            this.totalElements = Math.max(totalElements, 0);
            if (totalElements >= 0) {
                return this.totalPages(Page.countTotalPages(pageRequest.getPageSize(), totalElements));
            } else {
                return this.totalPages(null);
            }
        }

        public PageBuilder<T> pageRequest(PageRequest request) {
            pageRequest = request;
            return this;
        }

        /**
         * Sets pageCoordinates, which then take over from page-number logic in hasNext and
         * hasPrevious.
         */
        public PageBuilder<T> pageRequest(PageCoordinates pageCoordinates) {
            this.pageCoordinates = pageCoordinates;
            return this;
        }

        public Page<T> build() {
            Page<T> page = new Page<T>();
            // Missing content becomes an empty PageContent, so a page built without content still
            // iterates as empty.
            page.setContent((PageContent<T>)MoreObjects.firstNonNull(content, PageContents.of()));
            page.setPageRequest(pageRequest);
            page.setTotalPages(totalPages);
            page.setTotalElements(totalElements);
            page.setPageCoordinates(pageCoordinates);
            return page;
        }
    }

    /**
     * Each element maps to an iterable, and foldMap joins their items into the new content. The
     * request and totals stay as they were.
     */
    public <K> Page<K> flatMap(Function<T, ? extends Iterable<K>> mapper) {
        return Page.<T>of(this).content(content.foldMap(mapper)).build();
    }

    public PageContent<T> getContent() {
        return this.content;
    }

    public PageRequest getPageRequest() {
        return this.pageRequest;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public long getTotalElements() {
        return this.totalElements;
    }

    public PageCoordinates getPageCoordinates() {
        return this.pageCoordinates;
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
