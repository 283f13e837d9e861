/*
 * Wraps an Operation as the payload of a complex event and exposes its fields as flat properties
 * that read from and write to that payload. The getters carry @JSONProperty(ignore = true), so
 * svenson skips them when generating JSON, while the matching setters carry no such mark. Id
 * setters pass input through GId.asGId and the status setter through
 * OperationStatus.asOperationStatus, so callers may hand in loosely typed values.
 */
package com.selvavel.model.cep.runtime.operation;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.operation.Operation;
import com.selvavel.model.operation.OperationStatus;

import java.util.Date;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;

public abstract class OperationComplexEvent extends BaseComplexEvent<Operation> {

    public OperationComplexEvent(ProcessingMode mode, ComplexEventType complexEventType, Operation operation) {
        super(mode, complexEventType, operation);
    }

    /**
     * Supplies DEFAULT mode and a new empty Operation, so the delegating setters below always have
     * a payload to write into; the subclasses' no-argument constructors rely on this.
     */
    public OperationComplexEvent(ComplexEventType complexEventType) {
		this(ProcessingMode.DEFAULT, complexEventType, new Operation());
	}

	public Operation getOperation() {
		return super.getPayload();
	}

	public void setOperation(Operation operation) {
		super.setPayload(operation);
	}

    @JSONProperty(ignore = true)
    public Object getId() {
        return payload.getId();
    }

    /**
     * Any id form accepted by GId.asGId is converted before it reaches the payload.
     */
    public void setId(Object id) {
        payload.setId(GId.asGId(id));
    }

    @JSONProperty(ignore = true)
    public Object getAgentId() {
        return payload.getAgentId();
    }

    public void setAgentId(Object agentId) {
        payload.setAgentId(GId.asGId(agentId));
    }

    /**
     * Legacy java.util.Date accessor kept beside the Joda DateTime pair below.
     */
    @Deprecated
    @JSONProperty(ignore = true)
    public Date getTime() {
        return payload.getCreationTime();
    }

    @Deprecated
    public void setTime(Date creationTime) {
        payload.setCreationTime(creationTime);
    }

    @JSONProperty(ignore = true)
    public DateTime getDateTime() {
        return payload.getCreationDateTime();
    }

    public void setDateTime(DateTime creationTime) {
        payload.setCreationDateTime(creationTime);
    }

    @JSONProperty(ignore = true)
    public Object getDeviceId() {
        return payload.getDeviceId();
    }

    public void setDeviceId(Object deviceId) {
        payload.setDeviceId(GId.asGId(deviceId));
    }

    @JSONProperty(ignore = true)
    public String getFailureReason() {
        return payload.getFailureReason();
    }

    public void setFailureReason(String failureReason) {
        payload.setFailureReason(failureReason);
    }

    @JSONProperty(ignore = true)
    public Object getStatus() {
        return payload.getStatus();
    }

    /**
     * Converts with OperationStatus.asOperationStatus, so the payload always receives an
     * OperationStatus, never the raw Object.
     */
    public void setStatus(Object status) {
        payload.setStatus(OperationStatus.asOperationStatus(status));
    }
}
