/*
 * Output record for a push message, holding a type, message text, target device id and a map of
 * custom properties. The four-argument constructor normalizes its input: a null customProperties
 * becomes an empty HashMap, a JSONBase is turned into a Map by a JSON round trip, and any other
 * type fails with IllegalArgumentException. The device id always passes through GId.asGId. equals
 * and hashCode cover all four fields, so two sends with equal content compare equal.
 */
package com.selvavel.model.cep.runtime.push;

import com.selvavel.model.JSONBase;
import com.selvavel.model.cep.CepOutput;
import com.selvavel.model.idtype.GId;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PushSend implements CepOutput {
    private static final long serialVersionUID = 5758558047479277392L;

    private String type;
    private String message;
    private Object deviceId;
    private Map customProperties;

    /**
     * Leaves every field null; the setters fill them afterwards.
     */
    public PushSend() {
    }

    public PushSend(String type, String message, Object deviceId, Object customProperties) {
        // Null is replaced before the type check, so a missing argument yields an empty map rather
        // than failing the check.
        customProperties = MoreObjects.firstNonNull(customProperties, new HashMap());
        Preconditions.checkArgument(customProperties instanceof JSONBase || customProperties instanceof Map,
                "Parameter customProperties must be type of " + JSONBase.class.getCanonicalName() + " or " + Map.class.getCanonicalName());
        this.type = type;
        this.message = message;
        this.deviceId = GId.asGId(deviceId);
        // A JSONBase is serialized and parsed back into a new Map, so later changes to it do not
        // reach this send; a Map argument is stored as the same instance.
        this.customProperties = customProperties instanceof Map ? (Map)customProperties :
                JSONBase.fromJSON(((JSONBase)customProperties).toJSON(), Map.class);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Object deviceId) {
        this.deviceId = GId.asGId(deviceId);
    }

    public Map getCustomProperties() {
        return customProperties;
    }

    /**
     * Unlike the constructor, this neither replaces null nor converts, so customProperties may be
     * null afterwards; equals and hashCode handle that case.
     */
    public void setCustomProperties(Map customProperties) {
        this.customProperties = customProperties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushSend pushSend = (PushSend)o;

        if (!Objects.equals(type, pushSend.type)) return false;
        if (!Objects.equals(message, pushSend.message)) return false;
        if (!Objects.equals(deviceId, pushSend.deviceId)) return false;
        return customProperties != null ? customProperties.equals(pushSend.customProperties) : pushSend.customProperties == null;

    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(message);
        result = 31 * result + Objects.hashCode(deviceId);
        result = 31 * result + (customProperties != null ? customProperties.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PushSend [" +
                "type=" + type +
                ", message=" + message +
                ", deviceId=" + deviceId +
                ", customProperties=" + customProperties +
                ']';
    }
}
