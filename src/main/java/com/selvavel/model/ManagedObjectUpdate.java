/*
 * Collects one partial update of a document keyed by a GId as four operation maps (numeric
 * increments, plain value updates, values to add to sets and values to remove from sets), plus a
 * last-updated time and a bulk flag. Instances come from the constructors, which start with empty
 * maps, or from the nested builder, which gathers operations and derives the reserved "_fragments"
 * entry on build(). The first dotted segment of every increment, update and add-to-set key is
 * added to that entry, and those names are dropped from any "_fragments" removal. After
 * construction, the put methods keep the entry current by adding the fragment of each new key.
 */
package com.selvavel.model;

import com.selvavel.model.idtype.GId;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("java:S3740")
public class ManagedObjectUpdate extends Document<GId> {
    private static final Logger log = LoggerFactory.getLogger(ManagedObjectUpdate.class);
    /**
     * Returned by getId; null when created through the no-argument constructor.
     */
    private final GId id;

    /**
     * Stays null unless set through the builder; neither public constructor sets it.
     */
    private final DateTime lastUpdated;

    /**
     * True by default both in the constructors and in the builder.
     */
    private final boolean executableInBulk;

    /**
     * Like the other three maps, never null after construction, because the private constructor
     * swaps a null argument for an empty LinkedHashMap.
     */
    private final Map<String, Integer> increments;
    private final Map<String, Object> updates;
    /**
     * Besides ordinary keys, holds the reserved "_fragments" entry, a Set of fragment names.
     */
    private final Map<String, Object> addToSets;
    /**
     * Filled only through the builder; this class has no put method for it.
     */
    private final Map<String, Object> removeFromSets;

    public ManagedObjectUpdate() {
        this((GId) null);
    }

    /**
     * Starts with no last-updated time, bulk execution allowed and four empty insertion-ordered
     * maps.
     */
    public ManagedObjectUpdate(GId id) {
        this(id, null, true, new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    /**
     * Stores the maps as given; the builder hands in new maps, so later builder calls on
     * increments and updates do not reach the built update.
     */
    private ManagedObjectUpdate(GId id, DateTime lastUpdated, boolean executableInBulk, Map<String, Integer> increments, Map<String, Object> updates, Map<String, Object> addToSets, Map<String, Object> removeFromSets) {
        this.id = id;
        this.lastUpdated = lastUpdated;
        this.executableInBulk = executableInBulk;
        this.increments = increments != null ? increments : new LinkedHashMap<>();
        this.updates = updates != null ? updates : new LinkedHashMap<>();
        this.addToSets = addToSets != null ? addToSets : new LinkedHashMap<>();
        this.removeFromSets = removeFromSets != null ? removeFromSets : new LinkedHashMap<>();
    }

    public static ManagedObjectUpdateBuilder builder() {
        return new ManagedObjectUpdateBuilder();
    }

    @Override
    public GId getId() {
        return id;
    }

    public DateTime getLastUpdated() {
        return lastUpdated;
    }

    public boolean isExecutableInBulk() {
        return executableInBulk;
    }

    public Integer getIncrement(String key) {
        return increments.get(key);
    }

    /**
     * Returns the map's key view, so it reflects later puts.
     */
    public Set<String> getIncrementKeySet() {
        return increments.keySet();
    }

    /**
     * Rejects a null key with NullPointerException but accepts a null value, then records the
     * key's fragment under "_fragments"; putUpdates and putAddToSets follow the same steps.
     */
    public void putIncrements(String key, Integer value) {
        Preconditions.checkNotNull(key);
        increments.put(key, value);
        updateFragmentNames(key);
    }

    public Object getUpdate(String key) {
        return updates.get(key);
    }

    public Set<String> getUpdateKeySet() {
        return updates.keySet();
    }

    public void putUpdates(String key, Object value) {
        Preconditions.checkNotNull(key);
        updates.put(key, value);
        updateFragmentNames(key);
    }


    public Object getAddToSet(String key) {
        return addToSets.get(key);
    }

    public Set<String> getAddToSetKeySet() {
        return addToSets.keySet();
    }

    /**
     * Putting the key "_fragments" itself replaces the fragment set, and the following
     * updateFragmentNames call then needs that value to be a Set or throws ClassCastException.
     */
    public void putAddToSets(String key, Object value) {
        Preconditions.checkNotNull(key);
        addToSets.put(key, value);
        updateFragmentNames(key);
    }

    public Object getRemoveFromSet(String key) {
        return removeFromSets.get(key);
    }

    public Set<String> getRemoveFromSetKeySet() {
        return removeFromSets.keySet();
    }

    @SuppressWarnings("unchecked")
    private void updateFragmentNames(String key) {
        Set<String> fragmentNames = (Set<String>) addToSets.get("_fragments");
        if (fragmentNames == null) {
            fragmentNames = new HashSet<>();
            addToSets.put("_fragments", fragmentNames);
        }
        fragmentNames.add(toFragmentName(key));
    }

    // The fragment name is the first segment of a dotted key.
    private static String toFragmentName(String key) {
        // Example: "position.lat" gives "position", and a key without dots is returned whole. A
        // key such as "." splits to an empty array, so indexing it throws
        // ArrayIndexOutOfBoundsException.
        return key.split("\\.")[0];
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManagedObjectUpdate)) {
            return false;
        }
        ManagedObjectUpdate other = (ManagedObjectUpdate) o;
        // A subclass that overrides canEqual can refuse equality with a plain instance, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        return isExecutableInBulk() == other.isExecutableInBulk()
                && Objects.equals(getId(), other.getId())
                && Objects.equals(getLastUpdated(), other.getLastUpdated())
                && Objects.equals(increments, other.increments)
                && Objects.equals(updates, other.updates)
                && Objects.equals(addToSets, other.addToSets)
                && Objects.equals(removeFromSets, other.removeFromSets);
    }

    protected boolean canEqual(Object other) {
        return other instanceof ManagedObjectUpdate;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mixes each field in with multiplier 59, using 79 or 97 for the flag and 43 for a null
        // field, so updates that equals finds equal get equal codes.
        result = result * 59 + (isExecutableInBulk() ? 79 : 97);
        result = result * 59 + (getId() == null ? 43 : getId().hashCode());
        result = result * 59 + (getLastUpdated() == null ? 43 : getLastUpdated().hashCode());
        result = result * 59 + (increments == null ? 43 : increments.hashCode());
        result = result * 59 + (updates == null ? 43 : updates.hashCode());
        result = result * 59 + (addToSets == null ? 43 : addToSets.hashCode());
        result = result * 59 + (removeFromSets == null ? 43 : removeFromSets.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ManagedObjectUpdate(id=" + getId() + ", lastUpdated=" + getLastUpdated() + ", executableInBulk="
                + isExecutableInBulk() + ", increments=" + increments + ", updates=" + updates + ", addToSets="
                + addToSets + ", removeFromSets=" + removeFromSets + ")";
    }

    /**
     * Gathers operations in its own maps; build() reads these maps without clearing them.
     */
    public static class ManagedObjectUpdateBuilder {
        private final Map<String, Integer> increments;
        private final Map<String, Object> updates;
        /**
         * Each key maps to an ArrayList that keeps every value given for it, duplicates included.
         */
        private final Map<String, Collection<Object>> addToSet;
        private final Map<String, Collection<Object>> removeFromSet;
        private boolean executableInBulk;
        private GId id;
        private DateTime lastUpdated;


        /**
         * Package-private, so code outside the package gets a builder through
         * ManagedObjectUpdate.builder().
         */
        ManagedObjectUpdateBuilder() {
            super();
            this.executableInBulk = true;
            this.increments = new LinkedHashMap<>();
            this.updates = new LinkedHashMap<>();
            this.addToSet = new LinkedHashMap<>();
            this.removeFromSet = new LinkedHashMap<>();
        }

        public ManagedObjectUpdateBuilder id(GId id) {
            this.id = id;
            return this;
        }

        public ManagedObjectUpdateBuilder lastUpdated(DateTime lastUpdated) {
            this.lastUpdated = lastUpdated;
            return this;
        }

        public ManagedObjectUpdateBuilder executableInBulk(boolean executableInBulk) {
            this.executableInBulk = executableInBulk;
            return this;
        }

        /**
         * Replaces any earlier amount for the same key rather than summing. A null key is accepted
         * here, but build() then throws NullPointerException while deriving fragment names.
         */
        public ManagedObjectUpdateBuilder increment(String incrementKey, Integer incrementValue) {
            increments.put(incrementKey, incrementValue);
            return this;
        }

        public ManagedObjectUpdateBuilder increments(Map<String, Integer> increments) {
            for (Map.Entry<String, Integer> entry : increments.entrySet()) {
                this.increment(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public ManagedObjectUpdateBuilder update(String updateKey, Object updateValue) {
            updates.put(updateKey, updateValue);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ManagedObjectUpdateBuilder updates(Map<String, Object> updates) {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                this.update(entry.getKey(), entry.getValue());
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public ManagedObjectUpdateBuilder addToSet(String addToSetKey, Object addToSetValue) {
            // A Collection value is flattened into the key's list, and anything else is appended
            // as one element. For example, addToSet("tags", List.of("a", "b")) followed by
            // addToSet("tags", "a") leaves [a, b, a].
            final Collection<Object> objects = addToSet.computeIfAbsent(addToSetKey, it -> new ArrayList<>());

            if (addToSetValue instanceof Collection<?>) {
                objects.addAll((Collection<?>) addToSetValue);
            } else {
                objects.add(addToSetValue);
            }
            return this;
        }

        public ManagedObjectUpdateBuilder addToSets(Map<String, Object> addToSets) {
            for (Map.Entry<String, Object> entry : addToSets.entrySet()) {
                this.addToSet(entry.getKey(), entry.getValue());
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public ManagedObjectUpdate build() {
            Map<String, Object> addToSets = addToSets();
            Map<String, Object> removeFromSets = removeFromSets();
            assert Sets.intersection(addToSets.keySet(), removeFromSets.keySet()).isEmpty();
            return new ManagedObjectUpdate(id, lastUpdated, executableInBulk, new LinkedHashMap<>(increments), new LinkedHashMap<>(updates), addToSets, removeFromSets);
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> addToSets() {
            // Starts from a copy of the add-to-set map and stores a HashSet of fragment names
            // under "_fragments". For example, update("position.lat", 1), increment("count", 1)
            // and addToSet("tags", "x") give {position, count, tags}; remove-from-set keys never
            // contribute.
            Map<String, Object> result = Maps.newHashMap(addToSet);
            // The filter works on the derived name, so keys such as "_fragments.x" are skipped as
            // well, and the reserved entry never names itself.
            Set<Object> fragmentNames = Stream.of(increments, updates, addToSet)
                    .map(Map::keySet)
                    .flatMap(Collection::stream)
                    .map(key -> toFragmentName(key))
                    .filter(it -> !it.equals("_fragments"))
                    .collect(Collectors.toCollection(HashSet::new));
            Object currentFragments = result.get("_fragments");
            if (currentFragments != null) {
                if (currentFragments instanceof Collection<?>) {
                    // Explicit "_fragments" values are merged into the derived names, a set that
                    // the put methods of the built update can still add to.
                    fragmentNames.addAll((Collection<?>) currentFragments);

                } else {
                    fragmentNames.add(currentFragments);
                }
            }
            // When no fragment name was found, the entry is removed rather than stored as an empty
            // set.
            if (fragmentNames.isEmpty()) {
                result.remove("_fragments");
            } else {
                result.put("_fragments", fragmentNames);
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        public ManagedObjectUpdateBuilder removeFromSet(String fragment, Object items) {
            final Collection<Object> objects = removeFromSet.computeIfAbsent(fragment, it -> new ArrayList<>());
            if (items instanceof Collection<?>) {
                objects.addAll((Collection<?>) items);
            } else {
                objects.add(items);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> removeFromSets() {
            // Narrows removal of "_fragments" to names that no increment, update or add-to-set key
            // still writes. For example, removeFromSet("_fragments", List.of("position", "alarm"))
            // with update("position.lat", 1) keeps only [alarm]; if every listed name is still
            // written, the entry is dropped.
            Map<String, Object> result = Maps.newHashMap(removeFromSet);
            Set<Object> addedFragments = Stream.of(increments, updates, addToSet)
                    .map(Map::keySet)
                    .flatMap(Collection::stream)
                    .map(key -> toFragmentName(key))
                    .filter(it -> !it.equals("_fragments"))
                    .collect(Collectors.toCollection(HashSet::new));
            Object currentFragments = result.get("_fragments");
            Optional<Object> fragmentsToRemove = Optional.ofNullable(currentFragments);
            if (currentFragments != null) {
                // Fragments that are still being written must not be removed.
                if (currentFragments instanceof Collection<?>) {
                    // CollectionUtils.removeAll returns a new collection of the elements absent
                    // from addedFragments, so the builder's list is left unchanged.
                    Collection remainingFragments = CollectionUtils.removeAll((Collection) currentFragments, addedFragments);
                    fragmentsToRemove = Optional.ofNullable(remainingFragments.isEmpty() ? null : remainingFragments);

                } else if (addedFragments.contains(String.valueOf(currentFragments))) {
                    // A single value is compared by its string form and dropped when that fragment
                    // is still written; otherwise it is kept as is.
                    fragmentsToRemove = Optional.empty();
                }
            }
            if (!fragmentsToRemove.isPresent()) {
                result.remove("_fragments");
            } else {
                result.put("_fragments", fragmentsToRemove.get());
            }
            return result;
        }

        public boolean isEmpty() {
            // Ignores id and executableInBulk: a builder holding only those counts as empty, while
            // setting lastUpdated alone makes it non-empty.
            return removeFromSet.isEmpty() && addToSet.isEmpty() && increments.isEmpty() && updates.isEmpty() && Objects.isNull(lastUpdated);
        }

        @Override
        public String toString() {
            return "ManagedObjectUpdate.ManagedObjectUpdateBuilder(id=" + id + ", lastUpdated=" + lastUpdated
                    + ", executableInBulk=" + executableInBulk + ", increments=" + increments + ", updates=" + updates
                    + ", addToSet=" + addToSet + ", removeFromSet=" + removeFromSet + ")";
        }
    }

}
