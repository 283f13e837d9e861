/*
 * Checks the conversions of GId.asGId from null, an existing GId, another ID type, a long and a
 * string. It also checks that WeakTypedID copies type, value, name and properties from an XtId.
 */
package com.selvavel.model.idtype;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.ID;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * The id types and their conversions.
 */
public class GIdTest {

    @Test
    public void asGIdTakesAnyObject() {
        GId id = new GId("12");
        ID other = new Reference("12");

        assertThat(GId.asGId(null)).isNull();
        // An input that is already a GId is returned as is, not copied.
        assertThat(GId.asGId(id)).isSameAs(id);
        // The value is carried over from a Reference, and the result equals the GId but not the
        // Reference, so equality depends on the class.
        assertThat(GId.asGId(other)).isEqualTo(id).isNotEqualTo(other);
        // A long gives the same value and hash code as the string form.
        assertThat(GId.asGId(12L)).isEqualTo(id).hasSameHashCodeAs(id);
        assertThat(GId.asGId("12").getLong()).isEqualTo(12L);
        // The no-argument asGId returns a mapping function for use in streams.
        List<GId> ids = Stream.of("1", "2").map(GId.asGId()).collect(Collectors.toList());
        assertThat(ids).containsExactly(new GId("1"), new GId("2"));
        assertThat(ID.asString(null)).isNull();
        assertThat(ID.asString(id)).isEqualTo("12");
    }

    @Test
    public void weakTypedIdCopiesTypeValueNameAndProperties() {
        XtId in = new XtId();
        in.setType("serial");
        in.setValue("A-1");
        in.setName("device");
        in.setProperty("extra", 5);

        WeakTypedID copy = new WeakTypedID(in);

        // Two copies of the same source are equal.
        assertThat(copy).isEqualTo(new WeakTypedID(in));
        assertThat(copy.getType()).isEqualTo("serial");
        assertThat(copy.getValue()).isEqualTo("A-1");
        assertThat(copy.getName()).isEqualTo("device");
        // Extra properties are copied too, not only the id fields.
        assertThat(copy.getProperty("extra")).isEqualTo(5);
    }
}
