/*
 * Describes which page to fetch: a page size of at least 1, a page number that is never 0,
 * optional total counting and descending flags, and an optional explicit offset. The offset
 * defaults to the start of the current page. The setters change this instance, while withOffset,
 * withTotalPages, withPageSize, toInfinite and nextPage each return a changed copy made with the
 * copy constructor.
 */
package com.selvavel.model.pagination;

import com.google.common.base.Optional;

public class PageRequest implements Pageable {

    public final static int DEFAULT_PAGE_SIZE = 5;
    public final static int LARGE_PAGE_SIZE = 100;
    public final static int DEFAULT_CURR_PAGE = 1;
    private final static int INFINITE_PAGE_SIZE = 1_000_000;

    /**
     * The field defaults here are replaced by setPageSize and setCurrentPage in every constructor,
     * so no instance keeps a size or page of 0.
     */
    private int pageSize = 0;
    private int currentPage = 0;
    private boolean withTotalPages = false;
    private boolean descending = false;
    /**
     * When present, this takes the place of the offset computed from the page number and size.
     */
    private Optional<Integer> offset = Optional.absent();

    public static PageRequest singlePageRequest() {
        return new PageRequest(1, DEFAULT_CURR_PAGE);
    }

    public static PageRequest defaultPageRequest() {
        return new PageRequest(DEFAULT_PAGE_SIZE, DEFAULT_CURR_PAGE);
    }

    public static PageRequest largePageRequest() {
        return new PageRequest(LARGE_PAGE_SIZE, DEFAULT_CURR_PAGE);
    }

    public static PageRequest infinitePageRequest() {
        return new PageRequest(INFINITE_PAGE_SIZE, DEFAULT_CURR_PAGE);
    }

    public PageRequest() {
        this(DEFAULT_PAGE_SIZE, DEFAULT_CURR_PAGE);
    }

    public PageRequest(Pageable pageRequest) {
        // Any Pageable gives only its size and page number, which go through the normalising
        // setters.
        this(pageRequest.getPageSize(), pageRequest.getPageNumber());
        // Only another PageRequest also supplies its flags and explicit offset.
        if(pageRequest instanceof PageRequest){
            PageRequest source = (PageRequest) pageRequest;
            setWithTotalPages(source.isWithTotalPages());
            setDescending(source.isDescending());
            offset = source.offset;
        }

    }

    public PageRequest(int pageSize, int currentPage) {
        setPageSize(pageSize);
        setCurrentPage(currentPage);
    }

    public PageRequest(int pageSize, int currentPage, boolean withTotalPages) {
        this(pageSize, currentPage);
        this.withTotalPages = withTotalPages;
    }

    public PageRequest(int pageSize, int currentPage, boolean withTotalPages, boolean descending) {
        this(pageSize, currentPage);
        this.withTotalPages = withTotalPages;
        this.descending = descending;
    }

    public void setPageSize(int pageSize) {
        // Sizes below 1 become 1, so getOffset and the page math never divide or multiply by zero
        // or a negative size.
        this.pageSize = pageSize < 1 ? 1 : pageSize;
    }

    public int getPageNumber() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrentPage(int currentPage) {
        // Only 0 is changed to 1; negative page numbers are kept as given.
        this.currentPage = currentPage == 0 ? 1 : currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getOffset() {
        // Without an explicit offset this is the start of the current page, e.g. page 3 of size 5
        // gives (3-1)*5 = 10.
        return offset.or((currentPage - 1) * pageSize);
    }

    public PageRequest withOffset(int offset) {
        PageRequest pageRequest = new PageRequest(this);
        pageRequest.offset = Optional.of(offset);
        return pageRequest;
    }

    public PageRequest withTotalPages(boolean value) {
        PageRequest pageRequest = new PageRequest(this);
        pageRequest.withTotalPages = value;
        return pageRequest;
    }

    public boolean isWithTotalPages() {
        return withTotalPages;
    }

    public void setWithTotalPages(boolean withTotalPages) {
        this.withTotalPages = withTotalPages;
    }

    public boolean isDescending() {
        return descending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    public PageRequest toInfinite() {
        PageRequest pageRequest = new PageRequest(this);
        pageRequest.setPageSize(INFINITE_PAGE_SIZE);
        // Keeps the page number, flags and any explicit offset, and replaces only the size.
        return pageRequest;
    }

    @Override
    public String toString() {
        return String.format("PageRequest [pageSize=%s, currentPage=%s]", pageSize, currentPage);
    }

    public PageRequest withPageSize(int pageSize) {
        PageRequest pageRequest = new PageRequest(this);
        pageRequest.setPageSize(pageSize);
        return pageRequest;
    }

    public PageRequest nextPage(){
        PageRequest pageRequest = new PageRequest(this);
        // Copies the request and moves one page forward; an explicit offset is copied unchanged,
        // so getOffset does not follow the new page.
        pageRequest.setCurrentPage(getCurrentPage() + 1);
        return pageRequest;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PageRequest)) return false;
        final PageRequest other = (PageRequest) o;
        if (!other.canEqual(this)) return false;
        if (this.getPageSize() != other.getPageSize()) return false;
        if (this.getCurrentPage() != other.getCurrentPage()) return false;
        if (this.isWithTotalPages() != other.isWithTotalPages()) return false;
        // Compares the offset as computed, so an explicit offset of 10 equals page 3 of size 5
        // with no offset set. The descending flag is not compared.
        if (this.getOffset() != other.getOffset()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Lets a subclass opt out of equality with plain PageRequest instances; equals checks it
        // from the other side.
        return other instanceof PageRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPageSize();
        result = result * PRIME + this.getCurrentPage();
        result = result * PRIME + (this.isWithTotalPages() ? 79 : 97);
        // Uses the same fields as equals, including the computed offset, so requests that are
        // equal always hash the same.
        result = result * PRIME + this.getOffset();
        return result;
    }
}
