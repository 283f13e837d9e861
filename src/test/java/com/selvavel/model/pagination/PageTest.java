/*
 * Covers how a page of items works out its totals, its neighbours and its slice of a full list.
 * Totals follow from page size and total element count. When explicit cursor coordinates are set,
 * they alone decide whether there is a next or previous page. Views made by filter, map and
 * flatMap replace the content but keep the page number and totals of their source.
 */
package com.selvavel.model.pagination;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class PageTest {

    /**
     * Builds the list 1 to count in order, with both ends included.
     */
    private static List<Integer> numbers(int count) {
        return IntStream.rangeClosed(1, count).boxed().collect(Collectors.toList());
    }

    @Test
    void builderWorksOutTotalsAndNeighbours() {
        // 25 elements at 10 per page make 3 pages (25 / 10 rounded up), so page 2 of 3 has both
        // neighbours.
        Page<Integer> page = Page.of(numbers(10)).pageSize(10).currentPage(2).totalElements(25).build();

        assertThat(page.getTotalPages()).isEqualTo(3);
        assertThat(page.hasNext()).isTrue();
        assertThat(page.hasPrevious()).isTrue();
        assertThat(page.first().get()).isEqualTo(1);
        // Page 3 of 3 has no next page.
        assertThat(Page.of(1).currentPage(3).pageSize(10).totalElements(25).build().hasNext()).isFalse();
        // A negative total leaves the page count unknown, so another page is assumed.
        assertThat(Page.of(1).totalElements(-1).build().hasNext()).isTrue();
    }

    @Test
    void coordinatesDecideAloneWhenSet() {
        // One page of 2 elements at a page size of 2 is the last page.
        Page<Integer> last = Page.of(1, 2).pageSize(2).currentPage(1).totalElements(2).build();
        assertThat(last.hasNext()).isFalse();

        // Coordinates with both flags set override the totals, so this copy of the last page gains
        // both neighbours.
        Page<Integer> cursor = Page.of(last).pageRequest(new PageCoordinates(true, true)).build();

        assertThat(cursor.hasNext()).isTrue();
        assertThat(cursor.hasPrevious()).isTrue();
        // A page made from a source keeps the source's coordinates.
        assertThat(new Page<>(Arrays.asList("a"), cursor).hasNext()).isTrue();
    }

    @Test
    void slicesAllItemsForTheRequestedPage() {
        // Page 2 at size 10 starts at offset 10 of the 15 items, which leaves 11 to 15.
        Page<Integer> second = new Page<>(numbers(15), new PageRequest(10, 2));

        assertThat(second.toList()).containsExactly(11, 12, 13, 14, 15);
        assertThat(second.getTotalElements()).isEqualTo(15);
        assertThat(second.getTotalPages()).isEqualTo(2);
        assertThat(second.hasNext()).isFalse();
        // Page 3 would start at offset 20, past the 15 items, so it is empty.
        assertThat(new Page<>(numbers(15), new PageRequest(10, 3)).isEmpty()).isTrue();
        // Page 0 is read as page 1, and sizes below 1 as 1.
        assertThat(new PageRequest(0, 0).getOffset()).isZero();
        // Page 3 at size 5 moves to page 4, which starts at (4 - 1) * 5 = 15.
        assertThat(new PageRequest(5, 3).nextPage().getOffset()).isEqualTo(15);
    }

    @Test
    void viewsReplaceOnlyTheContent() {
        // Content 1 to 4, shown as page 2 with 10 elements in total.
        Page<Integer> source = new Page<>(numbers(4), 2, 2, 10);

        Page<String> mapped = source.filter(n -> n % 2 == 0).map(n -> "#" + n);
        Page<Integer> flat = source.flatMap(n -> Arrays.asList(n, n));

        assertThat(mapped.toList()).containsExactly("#2", "#4");
        assertThat(mapped.getTotalElements()).isEqualTo(10);
        assertThat(mapped.getCurrentPage()).isEqualTo(2);
        // A current page of 0 is read as 1.
        assertThat(new Page<>(numbers(2), 0, 2, 10).getCurrentPage()).isEqualTo(1);
        // Every number appears twice in the content: (1 + 2 + 3 + 4) * 2 = 20.
        assertThat(flat.stream().mapToInt(Integer::intValue).sum()).isEqualTo(20);
        // Elements mapped to empty lists drop out, so the first element left is 3.
        assertThat(source.flatMap(n -> n < 3 ? Arrays.<Integer>asList() : Arrays.asList(n)).first().get()).isEqualTo(3);
        assertThat(source.toSet()).containsExactlyInAnyOrder(1, 2, 3, 4);
    }

    @Test
    void pagesWithEqualContentAreEqualAndHashAlike() {
        Page<Integer> one = new Page<>(numbers(3), new PageRequest(3, 1), 3);
        Page<Integer> two = new Page<>(numbers(3), new PageRequest(3, 1), 3);

        // Equal content, request and total make pages equal with equal hashes, and different
        // content breaks equality.
        assertThat(one).isEqualTo(two).hasSameHashCodeAs(two);
        assertThat(one).isNotEqualTo(new Page<>(numbers(2), new PageRequest(3, 1), 3));
        assertThat(Page.empty().isEmpty()).isTrue();
        // This gives 3 for 10 and 25, matching the 25-element case above.
        assertThat(PageUtils.countTotalPages(10, 25)).isEqualTo(3);
    }
}
