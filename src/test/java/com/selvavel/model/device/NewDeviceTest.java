/*
 * Covers both directions of the new-device assignment conversion, including nulls. It then checks
 * fragment merging on a PG new-device request and the copy made by withStatus. Last come the
 * lenient and strict string parsing of the status enums and the defaults of the bulk result
 * builder.
 */
package com.selvavel.model.device;

import static java.util.Arrays.asList;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.device.bulk.BulkNewDeviceRequestProcessingResult;
import com.selvavel.model.pagination.Page;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NewDeviceTest {

    @Test
    void assignmentsConvertBothWaysWithNulls() {
        // A null element in the input list stays a null element at the same index instead of being
        // dropped.
        List<PGNewDeviceAssignment> pg = PGNewDeviceAssignmentConverter.from(asList(new NewDeviceAssignment("bob", "g1"), null));
        assertThat(pg.get(0).getId()).isEqualTo("bob");
        assertThat(pg.get(0).getGroupId()).isEqualTo("g1");
        assertThat(pg.get(1)).isNull();

        // The username travels to PG as the id and comes back as the username.
        List<NewDeviceAssignment> back = NewDeviceAssignmentConverter.from(pg);
        assertThat(back.get(0).getUsername()).isEqualTo("bob");
        assertThat(back.get(0).getGroupId()).isEqualTo("g1");
        assertThat(back.get(1)).isNull();
        // A null list converts to null, not to an empty list.
        assertThat(NewDeviceAssignmentConverter.from((List<PGNewDeviceAssignment>) null)).isNull();
        assertThat(PGNewDeviceAssignmentConverter.from((Page<NewDeviceAssignment>) null)).isNull();
    }

    @Test
    void requestFragmentsMergeAndWithCopiesCarryNone() {
        PGNewDeviceRequest request = new PGNewDeviceRequest("d1", NewDeviceStatus.PENDING_ACCEPTANCE, "t1", null, "sensor");
        // A request created without fragments reports null, not an empty map.
        assertThat(request.fetchFragments()).isNull();
        request.addFragments(Map.of("a", 1L, "b", "x"));
        // A second addFragments merges into the first: it overwrites b with y and keeps a.
        request.addFragments(Map.of("b", "y"));
        assertThat(request.fetchFragments()).containsOnly(Map.entry("a", 1L), Map.entry("b", "y"));
        PGNewDeviceRequest accepted = request.withStatus(NewDeviceStatus.ACCEPTED);
        assertThat(accepted.getStatus()).isEqualTo(NewDeviceStatus.ACCEPTED);
        // A copy with a different status carries no fragments.
        assertThat(accepted.fetchFragments()).isNull();
        // Asking for the current status returns the same instance, not a copy.
        assertThat(request.withStatus(NewDeviceStatus.PENDING_ACCEPTANCE)).isSameAs(request);
    }

    @Test
    void statusPolicyAndBulkResultValues() {
        // Blank input parses to null.
        assertThat(NewDeviceStatus.fromString(" ")).isNull();
        assertThat(NewDeviceStatus.fromString("BLOCKED")).isEqualTo(NewDeviceStatus.BLOCKED);
        // NewDeviceStatus parsing is case-sensitive, so a lower-case name throws.
        assertThatThrownBy(() -> NewDeviceStatus.fromString("blocked")).isInstanceOf(IllegalArgumentException.class);
        assertThat(DeviceSecurityTokenPolicy.fromString("required")).isEqualTo(DeviceSecurityTokenPolicy.REQUIRED);
        // Policy parsing accepts lower case, and both null and unknown text fall back to IGNORED
        // instead of failing.
        assertThat(DeviceSecurityTokenPolicy.fromString(null)).isEqualTo(DeviceSecurityTokenPolicy.IGNORED);
        assertThat(DeviceSecurityTokenPolicy.fromString("strict")).isEqualTo(DeviceSecurityTokenPolicy.IGNORED);

        BulkNewDeviceRequestProcessingResult result = BulkNewDeviceRequestProcessingResult.builder().numberOfAll(2).build();
        // Lists the builder was not given default to empty, while the unset failed count stays
        // null.
        assertThat(result.getFailedCreationList()).isEmpty();
        assertThat(result.getCredentialUpdatedList()).isEmpty();
        assertThat(result.getNumberOfFailed()).isNull();
    }
}
