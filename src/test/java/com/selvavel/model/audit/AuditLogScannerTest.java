/*
 * Checks how AuditLogScanner.createAuditRecord builds a record: an empty change set leaves the
 * changes null, and a {0} placeholder is filled in the text but dropped from the activity.
 */
package com.selvavel.model.audit;

import com.selvavel.model.event.AuditRecord;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

public class AuditLogScannerTest {

    @Test
    public void auditLogShouldNotContainChangesIfChangesSetIsEmpty() {
        //when
        AuditRecord result = AuditLogScanner.createAuditRecord(AuditLogType.GROUP, "", "", "", new HashSet<>());
        //then
        assertThat(result.getChanges()).isNull();
    }

    @Test
    public void auditLogActivityShouldNotContainNameTemplate() {
        //when
        AuditRecord result = AuditLogScanner.createAuditRecord(AuditLogType.OPERATION, "User \"{0}\" updated", "test", null, new HashSet<>());
        //then
        assertThat(result.getActivity()).isEqualTo("User updated");
        // The quotes around {0} stay in the text and only the placeholder is replaced, while the
        // activity loses both the quotes and the placeholder.
        assertThat(result.getText()).isEqualTo("User \"test\" updated");
    }
}
