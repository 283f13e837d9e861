/*
 * Persists two identity maps for one external id into a per-run PostgreSQL schema, then reads them
 * back with a QueryDSL query. The database is created once for the class and dropped after all
 * tests.
 */
package com.selvavel.model.identity;

import static org.assertj.core.api.Assertions.assertThat;

import com.mysema.query.jpa.impl.JPAQuery;
import com.selvavel.model.jpa.PgTestDatabase;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IdentityMapPersistenceTest {

    private static PgTestDatabase db;

    @BeforeAll
    static void createDatabase() throws Exception {
        db = new PgTestDatabase();
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        db.close();
    }

    @Test
    void identityMapsAreStoredWithGivenOrGeneratedGlobalIdAndQueriedByExternalId() {
        List<PGIdentityMap> maps = IdentityMaps.toPGAll(List.of(new IdentityMap("17", "c_Serial", "SN-1"),
                new IdentityMap(null, "c_Imei", "SN-1")));

        // Both entities are written in a single committed transaction before any read.
        db.inTransaction(em -> maps.forEach(em::persist));

        // reading clears the shared cache first, so the query hits the database and sees the
        // generated id.
        db.reading(em -> {
            QPGIdentityMap m = QPGIdentityMap.pGIdentityMap;
            // Ordering by type ascending puts c_Imei before c_Serial, which fixes the order the
            // assertion expects.
            List<PGIdentityMap> loaded = new JPAQuery(em).from(m).where(m.id.externalId.eq("SN-1"))
                    .orderBy(m.id.externalIdType.asc()).list(m);
            // a null global id is filled from global_id_seq
            assertThat(IdentityMaps.toMongoAll(loaded)).containsExactly(new IdentityMap("1", "c_Imei", "SN-1"),
                    new IdentityMap("17", "c_Serial", "SN-1"));
        });
    }
}
