/*
 * Supplies the derived operations for content types that only have to provide iteration, size and
 * emptiness. filter, map and foldMap wrap this instance in lazy views that re-read it on every
 * traversal. first, toList and toSet pull elements through iterator().
 */
package com.selvavel.model.pagination;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

public abstract class BasePageContent<T> implements Iterable<T>, PageContent<T> {

    @Override
    public Optional<T> first() {
        return FluentIterable.from(this).first();
    }

    public PageContent<T> filter(Predicate<T> filter) {
        return new FilteredPageContent<T>(this, filter);
    }

    public <K> PageContent<K> map(Function<? super T, K> mapper) {
        return new MappedPageContent<K, T>(this, mapper);
    }

    public <L> PageContent<L> foldMap(Function<T, ? extends Iterable<L>> mapper) {
        return new FlatMappedPageContent<>(this, mapper);
    }

    @Override
    public List<T> toList() {
        // Takes an immutable snapshot in iteration order. Guava's immutable collections reject
        // null elements, and toSet keeps only the first of any duplicates.
        return ImmutableList.copyOf(this.iterator());
    }

    public Set<T> toSet() {
        return ImmutableSet.copyOf(this.iterator());
    }
}
