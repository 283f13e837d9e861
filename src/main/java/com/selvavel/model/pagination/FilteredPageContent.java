/*
 * A lazy view that yields only the source elements that match a predicate. Nothing is cached: each
 * iterator() call filters the source again, so later changes to the source show through. Chained
 * filter, map and foldMap calls wrap this view again, building a pipeline that runs only when it
 * is iterated.
 */
package com.selvavel.model.pagination;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FilteredPageContent<T> implements PageContent<T> {

    private final PageContent<T> source;
    private final Predicate<T> filter;

    public FilteredPageContent(PageContent<T> source, Predicate<T> filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    public Optional<T> first() {
        // Stops at the first matching element. A matching null element is treated as absent,
        // because it cannot be told apart from the null default.
        return Optional.fromNullable(Iterables.<T>getFirst(this, null));
    }

    @Override
    public Iterator<T> iterator() {
        return Iterables.filter(source, filter).iterator();
    }

    @Override
    public int size() {
        // There is no stored count, so the source is fully traversed and filtered each time; a
        // page of 100 elements costs 100 predicate calls.
        return Iterators.size(iterator());
    }

    @Override
    public List<T> toList() {
        return ImmutableList.copyOf(this);
    }

    @Override
    public Set<T> toSet() {
        return ImmutableSet.copyOf(this);
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty as soon as first() finds no match, so only the elements up to the first
        // match are tested, not the whole source.
        return !first().isPresent();
    }

    @Override
    public <K> PageContent<K> map(Function<? super T, K> mapper) {
        return new MappedPageContent<K, T>(this, mapper);
    }

    @Override
    public PageContent<T> filter(Predicate<T> filter) {
        return new FilteredPageContent<T>(this, filter);
    }

    @Override
    public <L> PageContent<L> foldMap(Function<T, ? extends Iterable<L>> mapper) {
        return new FlatMappedPageContent<>(this, mapper);
    }
}
