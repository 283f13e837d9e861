/*
 * Holds one device operation as a Document keyed by a GId, with agent and device ids, creation
 * time, failure reason, device-side status and the Delivery state. The Delivery.Status update
 * methods read getDelivery and isSent and replace the Delivery through setDelivery, so the
 * delivery field is where the two classes meet. The deprecated Date accessors work on the same
 * creationTime field. equals and hashCode add all six own fields to the Document result.
 */
package com.selvavel.model.operation;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.idtype.GId;

import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * A command for a device, handed on through an agent: its status on the device and its Delivery state. The Date
 * accessors are views of the same DateTime field, kept out of the JSON under names of their own (the key belongs to
 * the DateTime accessors).
 */
public class Operation extends Document<GId> {

    private GId agentId;

    private GId deviceId;

    private DateTime creationTime;

    private String failureReason;

    /**
     * Tracks progress on the device and is a separate field from delivery, and nothing here ties
     * the two together.
     */
    private OperationStatus status;

    /**
     * Delivery.Status replaces this as a whole on each transition instead of changing it in place,
     * and past states live in its log.
     */
    private Delivery delivery;

    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = IDTypeConverter.class)
    public GId getAgentId() {
        return agentId;
    }

    public void setAgentId(GId agentId) {
        this.agentId = agentId;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = IDTypeConverter.class)
    public GId getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(GId deviceId) {
        this.deviceId = deviceId;
    }

    @JSONProperty(value = "creationTime", ignoreIfNull = true)
    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getCreationDateTime() {
        return creationTime;
    }

    @JSONProperty("creationTime")
    public void setCreationDateTime(DateTime creationTime) {
        this.creationTime = creationTime;
    }

    @Deprecated
    @JSONProperty(value = "creationTimeAsDate", ignore = true)
    public Date getCreationTime() {
        return creationTime == null ? null : creationTime.toDate();
    }

    @Deprecated
    @JSONProperty(value = "creationTimeAsDate", ignore = true)
    public void setCreationTime(Date creationTime) {
        // A non-null Date becomes a UTC DateTime that keeps the same instant.
        this.creationTime = creationTime == null ? null : new DateTime(creationTime, DateTimeZone.UTC);
    }

    @JSONProperty(ignoreIfNull = true)
    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    @JSONProperty(ignoreIfNull = true)
    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    @JSONProperty(ignoreIfNull = true)
    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    /**
     * Whether the operation has left for the device: its delivery reached SEND or DELIVERED.
     */
    @JSONProperty(ignore = true)
    public boolean isSent() {
        // A missing delivery counts as not sent, and PENDING and REJECTED also give false.
        // Delivery.Status.PENDING reads this result to allow a move back to pending once the
        // operation has been sent.
        Delivery.Status deliveryStatus = delivery == null ? null : delivery.getStatus();
        return deliveryStatus == Delivery.Status.SEND || deliveryStatus == Delivery.Status.DELIVERED;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        Operation other = (Operation) o;
        // The enum status is compared by identity. Delivery equality is Lombok's field-by-field
        // check of status, time and log.
        return Objects.equals(agentId, other.agentId) && Objects.equals(deviceId, other.deviceId)
                && Objects.equals(creationTime, other.creationTime) && Objects.equals(failureReason, other.failureReason)
                && status == other.status && Objects.equals(delivery, other.delivery);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal operations hash alike.
        return Objects.hash(super.hashCode(), agentId, deviceId, creationTime, failureReason, status, delivery);
    }
}
