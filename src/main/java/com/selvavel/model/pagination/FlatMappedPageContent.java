/*
 * A lazy view that maps each source element to an Iterable and yields all their elements in
 * sequence. Each source element is expanded in order as iteration reaches it. Size and element
 * count are derived by walking the full expansion, and emptiness by looking for a first element.
 * Chaining wraps this view again without evaluating anything.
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

public class FlatMappedPageContent<K, T, I extends Iterable<K>> implements PageContent<K> {

    private final PageContent<T> source;
    private final Function<T, I> mapper;

    public FlatMappedPageContent(PageContent<T> source, Function<T, I> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Optional<K> first() {
        // Expands source elements only until one yields an element, so leading elements that
        // map to empty iterables are skipped.
        return Optional.fromNullable(Iterables.<K>getFirst(this, null));
    }

    @Override
    public Iterator<K> iterator() {
        // Concatenation is lazy: mapper is applied to a source element only when iteration reaches
        // it, and again on every new iterator. For example, a source [a, b] mapped to [1, 2] and
        // [] yields 1, 2.
        return Iterables.concat(Iterables.transform(source, mapper)).iterator();
    }

    @Override
    public List<K> toList() {
        return ImmutableList.copyOf(this);
    }

    @Override
    public Set<K> toSet() {
        return ImmutableSet.copyOf(this);
    }

    @Override
    public boolean isEmpty() {
        // Empty when no source element yields an element, even if the source has elements.
        return !first().isPresent();
    }

    @Override
    public int size() {
        // Expands every source element on each call, because one source element can yield any
        // number of elements, including none.
        return Iterators.size(iterator());
    }

    @Override
    public <L> PageContent<L> map(Function<? super K, L> mapper) {
        return new MappedPageContent<L, K>(this, mapper);
    }

    @Override
    public PageContent<K> filter(Predicate<K> filter) {
        return new FilteredPageContent<K>(this, filter);
    }

    @Override
    public <L> PageContent<L> foldMap(Function<K, ? extends Iterable<L>> mapper) {
        return new FlatMappedPageContent<>(this, mapper);
    }
}
