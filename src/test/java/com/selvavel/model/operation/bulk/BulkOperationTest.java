/*
 * Checks the bulk operation's persistent form. Its progress starts out unset and is then filled
 * from a map of live counts per operation status. The filled entity must survive conversion to the
 * model, conversion back and the copy constructor unchanged. A second test shows that a null id,
 * null progress and null converter input pass through both converters as null. It also checks the
 * status a no-argument entity starts with.
 */
package com.selvavel.model.operation.bulk;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.idtype.GId;
import com.selvavel.model.operation.OperationStatus;
import com.selvavel.model.operation.bulk.converter.BulkOperationConverter;
import com.selvavel.model.operation.bulk.converter.PGBulkOperationConverter;

import java.util.EnumMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class BulkOperationTest {

    private static final DateTime START = new DateTime(2024, 2, 1, 8, 0, DateTimeZone.UTC);

    @Test
    void progressIsFilledFromLiveCountsAndConvertedToTheModel() {
        // Only a total of 3 is given here, so progress counts as not yet started until live counts
        // are filled in.
        PGBulkOperation pg = new PGBulkOperation(7L, "g1", START, 5L, "{\"c_Restart\":{}}", new PGBulkOperationProgress(3L),
                BulkOperationStatus.ACTIVE, null);
        assertThat(pg.isProgressStarted()).isFalse();
        Map<OperationStatus, Long> counts = new EnumMap<>(OperationStatus.class);
        counts.put(OperationStatus.SUCCESSFUL, 2L);
        counts.put(OperationStatus.EXECUTING, 1L);
        // With 2 successful and 1 executing out of 3, nothing is pending, yet the operation is not
        // all successful.
        pg.fillCurrentProgress(counts);
        assertThat(pg.isProgressStarted()).isTrue();
        assertThat(pg.getProgress().getPending()).isZero();
        assertThat(pg.getProgress().isAllSuccessful()).isFalse();
        // The new map replaces the earlier counts rather than adding to them: the model below
        // reads 3 successful, not 2 + 3 = 5.
        pg.fillCurrentProgress(Map.of(OperationStatus.SUCCESSFUL, 3L));
        assertThat(pg.getProgress().isAllSuccessful()).isTrue();

        BulkOperation model = BulkOperationConverter.from(pg);
        // The numeric id 7 becomes the GId "7".
        assertThat(model.getId()).isEqualTo(new GId("7"));
        assertThat(model.getStartDate()).isEqualTo(START);
        assertThat(model.getProgress().getSuccessful()).isEqualTo(3L);
        assertThat(model.getProgress().getAll()).isEqualTo(3L);

        PGBulkOperation back = PGBulkOperationConverter.from(model);
        // Converting back and copying both give an entity equal to the filled one, so the filled
        // counts survive both paths.
        assertThat(back).isEqualTo(pg);
        assertThat(new PGBulkOperation(back)).isEqualTo(pg);
    }

    @Test
    void nullIdsProgressAndOperationsStayNull() {
        // The last constructor argument reaches the entity as the failed parent id.
        BulkOperation model = new BulkOperation(null, "g1", START, 1L, "f", null, null, 3L);
        PGBulkOperation pg = PGBulkOperationConverter.from(model);
        assertThat(pg.getId()).isNull();
        assertThat(pg.getProgress()).isNull();
        assertThat(pg.getFailedParentId()).isEqualTo(3L);
        assertThat(BulkOperationConverter.from(pg).getId()).isNull();
        // Both converters map null input to null.
        assertThat(BulkOperationConverter.from(null)).isNull();
        assertThat(PGBulkOperationConverter.from(null)).isNull();
        assertThat(new PGBulkOperation().getStatus()).isEqualTo(BulkOperationStatus.ACTIVE);
    }
}
