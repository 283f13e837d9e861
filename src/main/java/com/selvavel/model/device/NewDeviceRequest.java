package com.selvavel.model.device;

import com.selvavel.model.JSONBase;
import com.google.common.base.Function;

import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A device waiting to be registered in a tenant; extra data are its dynamic properties. Equal requests agree in all
 * fields and properties, not only in the id.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newDeviceRequest")
public class NewDeviceRequest extends JSONBase {

    private String id;

    private NewDeviceStatus status;

    private String tenantId;

    private String groupId;

    private String type;

    public static Function<NewDeviceRequest, String> toId() {
        return NewDeviceRequest::getId;
    }

    /**
     * Merges the properties into the own ones; a property of the same name is replaced.
     */
    public void addProperties(Map<String, Object> properties) {
        getAttrs().putAll(properties);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NewDeviceRequest other = (NewDeviceRequest) obj;
        return Objects.equals(id, other.id) && status == other.status && Objects.equals(tenantId, other.tenantId)
                && Objects.equals(groupId, other.groupId) && Objects.equals(type, other.type)
                && Objects.equals(getAttrs(), other.getAttrs());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status, tenantId, groupId, type, getAttrs());
    }
}
