/*
 * Checks that ApplicationAuditRecordBuilder turns an action, message, source application, extra
 * metadata and time into an AuditRecord. The record is typed as an application audit, with its
 * activity text derived from the action.
 */
package com.selvavel.model.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.audit.AuditLogType;
import com.selvavel.model.event.AuditRecord;
import com.selvavel.model.idtype.GId;

import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class ApplicationAuditRecordBuilderTest {

    @Test
    @SuppressWarnings("unchecked")
    void buildsTheAuditRecordOfAnApplicationChange() {
        // Only the id and name are set, since the record's source is taken from the application's
        // id.
        HostedApplication app = HostedApplication.hostedApplication().id(new GId("12")).name("cockpit").build();
        DateTime time = new DateTime(2020, 1, 2, 3, 4, DateTimeZone.UTC);

        AuditRecord record = ApplicationAuditRecordBuilder.audit()
                .action(ApplicationAuditMetadata.Action.UPDATE)
                .username("admin")
                .application("ui")
                .message("Application 'cockpit' updated")
                .source(app)
                .metadata("reason", "upload")
                .time(time)
                .toAudit();

        assertThat(record.getType()).isEqualTo(AuditLogType.APPLICATION.getValue());
        // The activity comes from the action, not from the message: UPDATE gives "Application
        // updated".
        assertThat(record.getActivity()).isEqualTo("Application updated");
        assertThat(record.getText()).isEqualTo("Application 'cockpit' updated");
        assertThat(record.getSource()).isEqualTo(new GId("12"));
        assertThat(record.getDateTime()).isEqualTo(time);
        // Action, extra entries and the application itself are stored in one metadata fragment.
        // The application sits under "application" as a map holding its class name and the object.
        ApplicationAuditMetadata metadata = record.get("c8y_Metadata", ApplicationAuditMetadata.class);
        assertThat(metadata.getAction()).isEqualTo(ApplicationAuditMetadata.Action.UPDATE);
        assertThat(metadata.getProperty("reason")).isEqualTo("upload");
        assertThat((Map<String, Object>) metadata.getProperty("application"))
                .containsEntry("_className", HostedApplication.class.getName()).containsEntry("value", app);
    }

    /**
     * With no time given the record still gets one, and DELETE gives "Application deleted".
     */
    @Test
    void typeAndActionNameTheRecord() {
        AuditRecord record = ApplicationAuditRecordBuilder.audit().action(ApplicationAuditMetadata.Action.DELETE)
                .type(AuditLogType.APPLICATION).toAudit();

        assertThat(record.getActivity()).isEqualTo("Application deleted");
        assertThat(record.getDateTime()).isNotNull();
    }
}
