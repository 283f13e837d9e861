/*
 * JPA entity for the new_device_request table that holds a request's id, status, tenant, group and
 * type. It also carries the JSON string attrs inherited from AbstractExtensiblePersistable.
 * fetchFragments parses attrs into a map, and addFragments merges new entries into that map and
 * writes the whole map back as JSON. The with methods give copy-on-change variants built through
 * the five-argument constructor.
 */
package com.selvavel.model.device;

import com.selvavel.model.jpa.AbstractExtensiblePersistable;
import com.google.common.base.MoreObjects;

import java.beans.ConstructorProperties;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import org.svenson.JSON;
import org.svenson.JSONParser;

@Entity
@Table(name = "new_device_request")
public class PGNewDeviceRequest extends AbstractExtensiblePersistable<String> {
    private static final long serialVersionUID = 1213980065739142507L;

    @Id
    private String id;

    /**
     * ORDINAL stores the enum's position, so reordering or inserting NewDeviceStatus constants
     * changes how existing rows are read.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status", nullable = false)
    private NewDeviceStatus status;

    @Column(name = "tenant_id", nullable = false)
    private String tenantId;

    @Column(name = "group_id")
    private String groupId;
    
    @Column(name="type")
    private String type;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public NewDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(NewDeviceStatus status) {
        this.status = status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return String.format("NewDeviceRequest [id=%s, status=%s, tenantId=%s, type=%s]", id, status, tenantId, type);
    }

    @Override
    public Map<String, Object> fetchFragments() {
        // A missing attrs value gives null rather than an empty map, and addFragments relies on
        // this to fall back to a new HashMap.
        if (attrs == null) {
            return null;
        }
        // Each call parses a fresh map, so changes to the returned map don't touch attrs until
        // they are serialized back.
        return new JSONParser().parse(Map.class, attrs);
    }

    public void addFragments(Map<String, Object> fragments) {
        // A null argument leaves attrs unchanged.
        if (fragments == null) {
            return;
        }
        // Incoming keys overwrite existing ones: attrs {"a":1} merged with {"a":2,"b":3} gives
        // {"a":2,"b":3}.
        Map<String, Object> existing = MoreObjects.firstNonNull(fetchFragments(), new HashMap<String, Object>());
        existing.putAll(fragments);
        // The whole merged map is re-serialized, replacing the previous attrs string.
        this.attrs = JSON.defaultJSON().forValue(existing);
    }

    public PGNewDeviceRequest() {
        super();
    }

    @ConstructorProperties({"id", "status", "tenantId", "groupId", "type"})
    public PGNewDeviceRequest(String id, NewDeviceStatus status, String tenantId, String groupId, String type) {
        this.id = id;
        this.status = status;
        this.tenantId = tenantId;
        this.groupId = groupId;
        this.type = type;
    }

    public PGNewDeviceRequest withId(String id) {
        // The check is a reference comparison, so an equal but distinct String still produces a
        // new instance. The current object is never modified.
        return this.id == id ? this : new PGNewDeviceRequest(id, this.status, this.tenantId, this.groupId, this.type);
    }

    public PGNewDeviceRequest withStatus(NewDeviceStatus status) {
        return this.status == status ? this : new PGNewDeviceRequest(this.id, status, this.tenantId, this.groupId, this.type);
    }

    public PGNewDeviceRequest withTenantId(String tenantId) {
        return this.tenantId == tenantId ? this : new PGNewDeviceRequest(this.id, this.status, tenantId, this.groupId, this.type);
    }

    public PGNewDeviceRequest withGroupId(String groupId) {
        return this.groupId == groupId ? this : new PGNewDeviceRequest(this.id, this.status, this.tenantId, groupId, this.type);
    }

    public PGNewDeviceRequest withType(String type) {
        return this.type == type ? this : new PGNewDeviceRequest(this.id, this.status, this.tenantId, this.groupId, type);
    }
}
