/*
 * Computes the difference between an old and a new collection as a list of ADD and REMOVE changes,
 * which can be iterated or filtered by type. Membership uses the collections' contains, so
 * equality follows equals, and a null collection counts as empty.
 */
package com.selvavel.common.collection;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;

public class Diff<T> implements Iterable<Diff.Change<T>> {

    private final Collection<Change<T>> changes;

    private Diff(Collection<Change<T>> changes) {
        this.changes = changes;
    }


    /**
     * Removals come first in old order, then additions in new order. Example: old [a, b] and new
     * [b, c] give [REMOVE a, ADD c]. Each duplicate occurrence makes its own change, and contains
     * on lists makes this quadratic.
     */
    public static <T> Diff<T> of(Collection<T> oldOne, Collection<T> newOne) {
        oldOne = oldOne != null ? oldOne : ImmutableList.<T>of();
        newOne = newOne != null ? newOne : ImmutableList.<T>of();

        Collection<Change<T>> changes = Lists.newArrayList();
        for (T old : oldOne) {
            if (!newOne.contains(old)) {
                changes.add(Change.of(Type.REMOVE, old));
            }
        }

        for (T added : newOne) {
            if (!oldOne.contains(added)) {
                changes.add(Change.of(Type.ADD, added));
            }
        }

        return new Diff<>(changes);
    }

    public List<T> ofType(final Type type) {
        Preconditions.checkNotNull(type, "type can't be null");
        // Keeps the elements of matching changes in order and returns them as an immutable list,
        // which throws NullPointerException if a matching element is null.
        return FluentIterable.from(this).filter(new Predicate<Change<T>>() {
            @Override
            public boolean apply(Change<T> input) {
                return input.getType().equals(type);
            }
        }).transform(new Function<Change<T>, T>() {
            @Override
            public T apply(Change<T> input) {
                return input.getElement();
            }
        }).toList();
    }


    @Override
    public Iterator<Change<T>> iterator() {
        return changes.iterator();
    }

    public boolean isEmpty() {
        return changes.isEmpty();
    }

    public static enum Type {
        ADD, REMOVE;
    }


    /**
     * Lombok generates getters, equals, hashCode and toString; the constructor is private, so of
     * is the only way to build a Change.
     */
    @Data
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static final class Change<E> {

        private final Diff.Type type;
        private final E element;

        public static <E> Change<E> of(Type type, E element) {
            return new Change<E>(type, element);
        }
    }


}
