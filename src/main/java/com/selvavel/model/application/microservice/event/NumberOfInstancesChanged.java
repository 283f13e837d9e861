/*
 * Spring application event reporting a change in a microservice's number of instances, with the
 * current and owner tenants and the resulting status; the application's ID is stored as the event
 * source and read back as a GId.
 */
package com.selvavel.model.application.microservice.event;

import com.selvavel.model.ID;
import com.selvavel.model.application.microservice.MonitoredApplicationStatus;
import com.selvavel.model.idtype.GId;

import lombok.Data;
import org.springframework.context.ApplicationEvent;

import static com.selvavel.model.idtype.GId.asGId;

/**
 * Event containing information about change in number of instances of microservice
 */
@Data
public final class NumberOfInstancesChanged extends ApplicationEvent {

    private final String currentTenant;
    private final String ownerTenant;
    private final MonitoredApplicationStatus.Status currentStatus;

    public NumberOfInstancesChanged(ID source, String currentTenant, String ownerTenant, MonitoredApplicationStatus.Status currentStatus) {
        // EventObject rejects a null source, so the ID must be non-null.
        super(source);
        this.currentTenant = currentTenant;
        this.ownerTenant = ownerTenant;
        this.currentStatus = currentStatus;
    }

    /**
     * Converts the stored source ID with asGId.
     */
    public GId getApplicationId() {
        return asGId(source);
    }
}
