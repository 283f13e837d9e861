/*
 * Spring application event for a change in a microservice's status. It carries the current and
 * owner tenant and the status before and after the change, with the microservice's ID as the event
 * source.
 */
package com.selvavel.model.application.microservice.event;

import com.selvavel.model.ID;
import com.selvavel.model.application.microservice.MonitoredApplicationStatus;
import com.selvavel.model.idtype.GId;

import lombok.EqualsAndHashCode;
import lombok.Value;
import org.springframework.context.ApplicationEvent;

/**
 * Event that's triggered when microservices status is changed.
 * Id of microservice as a event source.
 */
@Value
@EqualsAndHashCode(callSuper = false)
public final class MicroserviceStatusChanged extends ApplicationEvent {

    private final String currentTenant;
    private final String ownerTenant;
    private final MonitoredApplicationStatus previousStatus;
    private final MonitoredApplicationStatus currentStatus;

    public MicroserviceStatusChanged(ID source,
                                     String currentTenant,
                                     String ownerTenant,
                                     MonitoredApplicationStatus previousStatus,
                                     MonitoredApplicationStatus currentStatus) {
        // The ID becomes the event source; the standard event base class rejects a null source
        // with IllegalArgumentException.
        super(source);
        this.currentTenant = currentTenant;
        this.ownerTenant = ownerTenant;
        this.previousStatus = previousStatus;
        this.currentStatus = currentStatus;
    }


    /**
     * Converts the stored source, which is the ID passed to the constructor, into a GId.
     */
    public GId getApplicationId(){
        return GId.asGId(source);
    }
}
