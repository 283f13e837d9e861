/*
 * Defines the lazily evaluated content of a page, with filter, map and foldMap each returning a
 * new view over the same elements. Derived views read their source again on every traversal.
 * Element access goes through iterator() or first(), and toList and toSet are the points where
 * elements are collected into a collection.
 */
package com.selvavel.model.pagination;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface PageContent<T> extends Iterable<T> {

    Optional<T> first();

    Iterator<T> iterator();

    int size();

    <K> PageContent<K> map(Function<? super T, K> mapper);

    List<T> toList();

    boolean isEmpty();

    PageContent<T> filter(Predicate<T> filter);

    <K> PageContent<K> foldMap(Function<T, ? extends Iterable<K>> mapper);

    Set<T> toSet();

    default Stream<T> stream() {
        // Both stream methods build a stream from the Iterable's spliterator, so each stream runs
        // the full view pipeline again.
        return StreamSupport.stream(this.spliterator(), false);
    }

    default Stream<T> parallelStream() {
        return StreamSupport.stream(this.spliterator(), true);
    }

}
