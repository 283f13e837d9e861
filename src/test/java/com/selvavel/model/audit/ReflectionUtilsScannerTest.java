/*
 * Tests AuditLogScanner.createAuditRecord when it is fed by ChangeScanner.scanForChanges for
 * objects that hold lists. Lists are compared element by element: an element only in the source
 * becomes a REMOVED change, one only in the target an ADDED change, and shared elements produce
 * nothing. Each change is also written into the record text as attribute, quoted value and verb,
 * joined by commas after the activity.
 */
package com.selvavel.model.audit;

import com.selvavel.model.event.AuditRecord;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Data;
import lombok.Singular;
import org.junit.jupiter.api.Test;

import static com.selvavel.model.audit.AuditLogScanner.createAuditRecord;
import static com.selvavel.model.audit.AuditLogType.OPERATION;
import static com.selvavel.model.audit.AuditLogType.USER;
import static com.selvavel.model.audit.Change.Type.ADDED;
import static com.selvavel.model.audit.Change.Type.REMOVED;
import static com.selvavel.model.audit.ChangeScanner.scanForChanges;
import static com.selvavel.model.audit.ChangeScanner.source;
import static com.selvavel.model.idtype.GId.asGId;
import static org.assertj.core.api.Assertions.assertThat;

public class ReflectionUtilsScannerTest {

    /**
     * As an AuditLogSource, its logSource is what ChangeScanner.source reads, so "id" in the first
     * test becomes the record's GId source.
     */
    @Data
    @Builder(builderMethodName = "list")
    public static class ObjectToTestList implements AuditLogSource {

        private String logSource;

        /**
         * Singular makes the builder add one element for each element(...) call, so the calls set
         * the list order.
         */
        @Singular(value = "element")
        private List<Object> elements;
    }

    /**
     * As an AuditLogValue, its logValue stands in for it: the changes and text show the plain
     * strings, while the change type names this class.
     */
    @Data
    @Builder(builderMethodName = "element")
    public static class ObjectToTestListElement implements AuditLogValue {
        private Object logValue;
    }

    @Test
    public void shouldGetChangesForList(){
        // A LinkedHashSet keeps the REMOVED change before the ADDED one, the same order the
        // expected text lists them in.
        Set<Change> changes = new LinkedHashSet<>();
        Change removeList = new Change("elements", String.class.getName(), "removed", null, REMOVED);
        changes.add(removeList);
        Change addList = new Change("elements", String.class.getName(), null, "added", ADDED);
        changes.add(addList);
        AuditRecord expectedAuditRecord = new AuditRecord();
        expectedAuditRecord.setChanges(changes);
        expectedAuditRecord.setActivity("Updated");
        expectedAuditRecord.setType("User");
        expectedAuditRecord.setSource(asGId("id"));
        expectedAuditRecord.setText("Updated name: elements ['removed'] removed, elements ['added'] added");

        // "the same" appears in both lists, so only "removed" and "added" produce changes.
        ObjectToTestList source = ObjectToTestList.list().element("removed").logSource("id").element("the same").build();
        ObjectToTestList target = ObjectToTestList.list().element("added").logSource("id").element("the same").build();

        assertThat(createAuditRecord(USER, "Updated {0}", "name", source(source, target), scanForChanges(source, target))).isEqualTo(expectedAuditRecord);

    }

    @Test
    public void shouldGetChangesForListImplementingAuditSimpleValue(){
        Set<Change> changes = new LinkedHashSet<>();
        Change removeList = new Change("elements", ObjectToTestListElement.class.getName(), "removed", null, REMOVED);
        changes.add(removeList);
        Change addList = new Change("elements", ObjectToTestListElement.class.getName(), null, "added", ADDED);
        changes.add(addList);
        AuditRecord expectedAuditRecord = new AuditRecord();
        expectedAuditRecord.setChanges(changes);
        expectedAuditRecord.setActivity("Updated");
        expectedAuditRecord.setType("Operation");
        expectedAuditRecord.setText("Updated: elements ['removed'] removed, elements ['added'] added");

        ObjectToTestList source = ObjectToTestList.list().element(ObjectToTestListElement.element().logValue("removed").build()).element(ObjectToTestListElement.element().logValue("the same").build()).build();
        ObjectToTestList target = ObjectToTestList.list().element(ObjectToTestListElement.element().logValue("added").build()).element(ObjectToTestListElement.element().logValue("the same").build()).build();

        // logSource is unset here, so the expected record has no source, and passing that same
        // result as the name leaves the text starting with a bare "Updated".
        assertThat(createAuditRecord(OPERATION, "Updated", source(source, target), source(source, target), scanForChanges(source, target))).isEqualTo(expectedAuditRecord);
    }

    @Test
    public void shouldReplaceParametersFromActivity() {

        // "User {0} updated" with "name" gives the activity "User updated" and text starting "User
        // name updated", and "source_id" becomes a GId source.
        AuditRecord record = createAuditRecord(OPERATION, "User {0} updated", "name", "source_id", new HashSet<>());

        assertThat(record.getActivity()).isEqualTo("User updated");
        assertThat(record.getSource()).isEqualTo(asGId("source_id"));
        assertThat(record.getText()).startsWith("User name updated");
    }
}
