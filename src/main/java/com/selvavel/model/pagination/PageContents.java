/*
 * Makes eager page contents: the elements are copied into a list when the content is made, and
 * iteration, size and emptiness read that list. Two contents with the same elements in the same
 * order are equal.
 */
package com.selvavel.model.pagination;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public final class PageContents {

    @SafeVarargs
    public static <T> PageContent<T> of(T... elements) {
        return new ListPageContent<T>(Lists.newArrayList(elements));
    }

    public static <T> PageContent<T> of(Iterable<T> elements) {
        return new ListPageContent<T>(Lists.newArrayList(elements));
    }

    private static final class ListPageContent<T> extends BasePageContent<T> {

        private final List<T> elements;

        private ListPageContent(List<T> elements) {
            this.elements = elements;
        }

        @Override
        public Iterator<T> iterator() {
            return elements.iterator();
        }

        @Override
        public int size() {
            return elements.size();
        }

        @Override
        public boolean isEmpty() {
            return elements.isEmpty();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ListPageContent && elements.equals(((ListPageContent<?>) obj).elements);
        }

        @Override
        public int hashCode() {
            return elements.hashCode();
        }
    }

    private PageContents() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
