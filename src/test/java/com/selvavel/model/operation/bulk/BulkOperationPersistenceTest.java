/*
 * Stores a bulk operation in a test database and reads it back. The model is converted to its
 * persistent form and written in one transaction. A separate read then finds the row with a
 * Querydsl query on status and total progress, and converts it back to the model. One database
 * instance serves the whole class: it is opened before the first test and closed after the last.
 */
package com.selvavel.model.operation.bulk;

import static org.assertj.core.api.Assertions.assertThat;

import com.mysema.query.jpa.impl.JPAQuery;
import com.selvavel.model.jpa.PgTestDatabase;
import com.selvavel.model.operation.bulk.converter.BulkOperationConverter;
import com.selvavel.model.operation.bulk.converter.PGBulkOperationConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BulkOperationPersistenceTest {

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
    void bulkOperationTakesItsIdFromTheSequenceAndIsQueriedByStatusAndProgress() {
        DateTime start = new DateTime(2024, 2, 1, 8, 0, DateTimeZone.UTC);
        // The id is null, so the store assigns one from its sequence. The expected id of 1 holds
        // only while this is the first row that sequence numbers. The query below finds the row by
        // a total of 3.
        BulkOperation operation = new BulkOperation(null, "g1", start, 5L, "{\"c_Restart\":{}}",
                new BulkOperationProgress(0L, 0L, 0L, 0L, 3L), BulkOperationStatus.ACTIVE, null);

        db.inTransaction(em -> em.persist(PGBulkOperationConverter.from(operation)));

        db.reading(em -> {
            QPGBulkOperation b = QPGBulkOperation.pGBulkOperation;
            PGBulkOperation loaded = new JPAQuery(em).from(b)
                    .where(b.status.eq(BulkOperationStatus.ACTIVE), b.progress.all.eq(3L)).uniqueResult(b);
            assertThat(loaded.getId()).isEqualTo(1L);
            // The start date must come back equal to the one stored and still in UTC.
            assertThat(loaded.getStartDate()).isEqualTo(start);
            assertThat(loaded.getStartDate().getZone()).isEqualTo(DateTimeZone.UTC);
            // The group id survives the full trip from model to row and back to model.
            assertThat(BulkOperationConverter.from(loaded).getGroupId()).isEqualTo("g1");
        });
    }
}
