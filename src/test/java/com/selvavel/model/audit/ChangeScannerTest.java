/*
 * Exercises ChangeScanner.scanForChanges, which compares two objects and returns a set of Change
 * entries, along with ReflectionUtils.clone. Small nested Lombok classes probe the annotations: a
 * field marked SkipFieldInChangeScanner yields no change, and a class marked
 * IncludeFieldInAuditLog limits the comparison to the named field. Managed objects built from the
 * same sample are compared after one edit, so any change found comes from that edit. Dynamic
 * properties added through set() are reported as well, with null on the side that lacks them.
 */
package com.selvavel.model.audit;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.audit.annotation.SkipFieldInChangeScanner;
import com.selvavel.model.builder.ManagedObjectBuilder;
import com.selvavel.model.builder.SampleAlarm;
import com.selvavel.model.builder.SampleAuditRecord;
import com.selvavel.model.builder.SampleEvent;
import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.Event;
import com.selvavel.model.util.DateTimeUtils;
import com.selvavel.model.util.ExtensibilityConverter;

import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Value;
import lombok.experimental.NonFinal;
import org.junit.jupiter.api.Test;

import static com.selvavel.model.builder.DomainObjectMother.aManagedObjectLike;
import static com.selvavel.model.builder.DomainObjectMother.anAlarmLike;
import static com.selvavel.model.builder.DomainObjectMother.anAuditRecordLike;
import static com.selvavel.model.builder.DomainObjectMother.anEventLike;
import static com.selvavel.model.builder.SampleManagedObject.MANAGED_OBJECT_CHILD;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.fail;

public class ChangeScannerTest {

/**
 * Its only field is skipped by the scanner, so two instances with different values must compare as
 * unchanged; NonFinal removes the final that Value would otherwise put on the class.
 */
@AllArgsConstructor(staticName = "ignored")
@Value
@NonFinal
public static class ObjectToTestIgnored {
    @SkipFieldInChangeScanner
    String ignored;
}

/**
 * The no-args constructor is private and only the builder and the all-args constructor are public,
 * which is the case shouldCopyWithPrivateConstructor needs cloning to handle.
 */
@Builder()
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Data
public static class ObjectToTestCopy implements Cloneable{
    private String property;
}

/**
 * Only the field named in the annotation is compared, so "ignored" must be left out even though it
 * has no skip annotation.
 */
@IncludeFieldInAuditLog(value = "included")
@AllArgsConstructor(staticName = "include")
@Value
@NonFinal
public static class ObjectToTestInclude {
    String included;
    String ignored;
}

@Test
public void shouldCopyWithPrivateConstructor() {
    ObjectToTestCopy objectToTestCopy = ObjectToTestCopy.builder().property("123").build();
    // The clone must be a separate instance that is still equal under the Lombok equals, so
    // property "123" has to be copied over.
    ObjectToTestCopy clonedObject = ReflectionUtils.clone(objectToTestCopy);

    assertNotSame(clonedObject, objectToTestCopy);
    assertThat(clonedObject).isEqualTo(objectToTestCopy);
}

@Test
public void shouldIgnoreField() {
    ObjectToTestIgnored source = ObjectToTestIgnored.ignored("asd");
    ObjectToTestIgnored target = ObjectToTestIgnored.ignored("zxc");

    Set<Change> changes = ChangeScanner.scanForChanges(source, target);

    assertThat(changes).isEmpty();
}

@Test
public void shouldIncludeField() {
    // Both fields differ between source and target, yet exactly one change is expected because
    // only "included" is compared.
    ObjectToTestInclude source = ObjectToTestInclude.include("incl", "ignore");
    ObjectToTestInclude target = ObjectToTestInclude.include("qweqwe", "sdfadsa");

    Set<Change> changes = ChangeScanner.scanForChanges(source, target);

    assertThat(changes.size()).isEqualTo(1);
}

@Test
public void shouldGetChanges() {
    // Both objects come from the same sample and start equal, so the rename is the only difference
    // the scanner can find.
    ManagedObject originalManagedObject = newManagedObject().build();
    ManagedObject updatedManagedObject = newManagedObject().build();
    updatedManagedObject.setName("lala");

    Set<Change> changes = ChangeScanner.scanForChanges(originalManagedObject, updatedManagedObject);

    assertThat(changes.size(), is(equalTo(1)));
    Change change = (Change) changes.toArray()[0];
    assertThat(change.getAttribute(), is(equalTo("name")));
    // The change type is the field's class name, and the previous value is the sample's original
    // name.
    assertThat(change.getType(), is(equalTo(String.class.getName())));
    assertThat((String) change.getPreviousValue(), is(equalTo("ManagedObject Name #Child")));
    assertThat((String) change.getNewValue(), is(equalTo("lala")));
}

@Test
public void shouldGenerateChangesForAdditionalProperties() {
    ManagedObject before = newManagedObject().build();
    // before holds a string under "weakTypedProperty" and after holds an Event fragment, so each
    // side has one property the other lacks, which gives two changes.
    before.set("some value", "weakTypedProperty");
    ManagedObject after = newManagedObject().build();

    Event eventToUpdate = anEventLike(SampleEvent.PlainEvent).build();
    after.set(eventToUpdate);

    Set<Change> changes = ChangeScanner.scanForChanges(before, after);

    assertThat(changes.size(), is(equalTo(2)));
    for (Change change : changes) {
        if(change.getAttribute().equals("weakTypedProperty")) {
            assertThat(change.getNewValue(), is(nullValue()));
            assertThat(change.getType(), is(equalTo(String.class.getName())));
            assertThat((String) change.getPreviousValue(), is(equalTo("some value")));
        } else if(change.getAttribute().equals(ExtensibilityConverter.classToStringRepresentation(Event.class))) {
            assertThat((Event) change.getNewValue(), is(equalTo(eventToUpdate)));
            assertThat(change.getType(), is(equalTo(Event.class.getName())));
            assertThat(change.getPreviousValue(), is(nullValue()));
        } else {
            // Any other attribute would be a difference this test never made.
            fail();
        }
    }
}

@Test
public void shouldSkipAnnotatedFields() {
    Alarm originalAlarm = anAlarmLike(SampleAlarm.PlainAlarmRecord).build();
    Alarm secondAlarm = anAlarmLike(SampleAlarm.PlainAlarmRecord).build();
    anAuditRecordLike(SampleAuditRecord.PlainAuditRecord).build();
    // Revision, time, count and creation time all differ from the original, yet no change is
    // expected, so the scanner must skip all of these Alarm fields.
    secondAlarm.setRevision("newRevision");
    secondAlarm.setDateTime(DateTimeUtils.newLocal(0));
    secondAlarm.setCount(100L);
    secondAlarm.setCreationDateTime(DateTimeUtils.newLocal(0));

    Set<Change> changes = ChangeScanner.scanForChanges(originalAlarm, secondAlarm);

    assertThat(changes.size(), is(equalTo(0)));
}

/**
 * Every managed object here comes from the MANAGED_OBJECT_CHILD sample, so two calls give objects
 * that start out equal.
 */
private ManagedObjectBuilder newManagedObject() {
    return aManagedObjectLike(MANAGED_OBJECT_CHILD);
}
}
