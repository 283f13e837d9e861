/*
 * A lazy one-to-one view that applies a function to each source element as it is read. Since every
 * source element yields exactly one result, size and emptiness come straight from the source
 * without applying the function. The function runs again on every traversal, and chained calls
 * wrap this view once more.
 */
package com.selvavel.model.pagination;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MappedPageContent<K, T> implements PageContent<K> {

    private final PageContent<T> source;
    private final Function<? super T, K> mapper;

    public MappedPageContent(PageContent<T> source, Function<? super T, K> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Optional<K> first() {
        // Maps only the source's first element; when the source is empty the absent Optional
        // passes through and mapper is never called.
        return source.first().transform(mapper);
    }

    @Override
    public Iterator<K> iterator() {
        return Iterators.transform(source.iterator(), mapper);
    }

    @Override
    public List<K> toList() {
        return ImmutableList.copyOf(this);
    }

    @Override
    public boolean isEmpty() {
        // The mapping keeps the element count, so emptiness and size are asked of the source
        // without running mapper on any element.
        return source.isEmpty();
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public <K1> PageContent<K1> map(Function<? super K, K1> mapper) {
        return new MappedPageContent<K1, K>(this, mapper);
    }

    @Override
    public PageContent<K> filter(Predicate<K> filter) {
        return new FilteredPageContent<K>(this, filter);
    }

    @Override
    public <L> PageContent<L> foldMap(Function<K, ? extends Iterable<L>> mapper) {
        return new FlatMappedPageContent<>(this, mapper);
    }

    @Override
    public Set<K> toSet() {
        return ImmutableSet.copyOf(this);
    }
}
