/*
 * Uses a minimal entity subclass to pin down equality, hashing and the new state of persistable
 * entities. It also checks that fragments are parsed from the JSON attrs string.
 */
package com.selvavel.model.jpa;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class AbstractPersistableTest {

    /**
     * The subclass only stores the id, so all behaviour under test comes from the base classes.
     */
    static class Row extends AbstractExtensiblePersistable<Long> {
        private Long id;

        Row(Long id) {
            this.id = id;
        }

        @Override
        public Long getId() {
            return id;
        }

        @Override
        public void setId(Long id) {
            this.id = id;
        }
    }

    /**
     * This subclass exists to show that equality also needs the same class, not only the same id.
     */
    static class OtherRow extends Row {
        OtherRow(Long id) {
            super(id);
        }
    }

    @Test
    void entitiesAreEqualBySameClassAndIdWhileUnsavedOnesAreEqualOnlyToThemselves() {
        Row unsaved = new Row(null);

        assertThat(unsaved.isNew()).isTrue();
        // An entity with no id equals only itself, not another unsaved instance and not null.
        assertThat(unsaved).isEqualTo(unsaved).isNotEqualTo(new Row(null)).isNotEqualTo(null);
        assertThat(new Row(1L)).isEqualTo(new Row(1L)).hasSameHashCodeAs(new Row(1L))
                .isNotEqualTo(new Row(2L)).isNotEqualTo(new OtherRow(1L));
        assertThat(new Row(1L).isNew()).isFalse();
        assertThat(AbstractPersistable.areEqual(null, null)).isTrue();
        assertThat(AbstractPersistable.areEqual("a", null)).isFalse();
        // The hash of null is zero.
        assertThat(AbstractPersistable.hash(null)).isZero();
    }

    @Test
    void fragmentsAreParsedFromTheAttrsColumn() {
        Row row = new Row(1L);
        // With no attrs set, fragments are null rather than empty.
        assertThat(row.fetchFragments()).isNull();

        row.setAttrs("{\"externalReference\":\"x\",\"n\":1}");

        // The JSON number 1 comes back as a Long.
        assertThat(row.fetchFragments()).containsEntry("externalReference", "x").containsEntry("n", 1L);
    }
}
