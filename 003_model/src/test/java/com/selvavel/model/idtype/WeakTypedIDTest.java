package com.selvavel.model.idtype;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.ID;

import org.junit.jupiter.api.Test;

class WeakTypedIDTest {

    @Test
    void copiesTypeValueNameAndProperties() {
        ID in = new ID("42");
        in.setType("serial");
        in.setName("pump");
        in.setProperty("vendor", "acme");

        WeakTypedID copy = new WeakTypedID(in);

        assertThat(copy.getValue()).isEqualTo("42");
        assertThat(copy.getType()).isEqualTo("serial");
        assertThat(copy.getName()).isEqualTo("pump");
        assertThat(copy.propertyNames()).containsExactly("vendor");
        assertThat(copy.getProperty("vendor")).isEqualTo("acme");
    }
}
