/*
 * Checks the round trip between identity maps and their PG entities, singly and as lists. It also
 * checks the GId to Long converter, including nulls and non-numeric ids.
 */
package com.selvavel.model.identity;

import static java.util.Arrays.asList;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.idtype.GId;

import java.util.List;

import org.junit.jupiter.api.Test;

class IdentityMapsTest {

    @Test
    void identityMapsGoToPGAndBack() {
        IdentityMap map = new IdentityMap("17", "c_Serial", "SN-1");
        PGIdentityMap pg = IdentityMaps.toPG(map);
        // The composite id holds global id, type and external id, in the order the constructor
        // takes them.
        assertThat(pg.getId()).isEqualTo(new PGIdentityMapId("17", "c_Serial", "SN-1"));
        assertThat(IdentityMaps.toMongo(pg)).isEqualTo(map);

        List<PGIdentityMap> pgs = IdentityMaps.toPGAll(asList(map, new IdentityMap(null, "c_Imei", "1")));
        // A null global id is kept as null in the entity.
        assertThat(pgs.get(1).getId().getGlobalId()).isNull();
        List<IdentityMap> back = IdentityMaps.toMongoAll(pgs);
        assertThat(back).containsExactly(map, new IdentityMap(null, "c_Imei", "1"));
        // The list returned by toMongoAll rejects additions.
        assertThatThrownBy(() -> back.add(map)).isInstanceOf(UnsupportedOperationException.class);
        // Both single converters map null to null.
        assertThat(IdentityMaps.toPG(null)).isNull();
        assertThat(IdentityMaps.toMongo(null)).isNull();
    }

    @Test
    void gidsAndLongsConvertBothWaysWithNulls() {
        assertThat(GIdToLongConverter.from(42L)).isEqualTo(new GId("42"));
        assertThat(GIdToLongConverter.to(new GId("42"))).isEqualTo(42L);
        assertThat(GIdToLongConverter.from(null)).isNull();
        assertThat(GIdToLongConverter.to(null)).isNull();
        // An id that is not a number fails with NumberFormatException instead of yielding null.
        assertThatThrownBy(() -> GIdToLongConverter.to(new GId("abc"))).isInstanceOf(NumberFormatException.class);
    }
}
