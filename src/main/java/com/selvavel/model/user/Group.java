package com.selvavel.model.user;

import com.selvavel.model.Document;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.application.Application;
import com.selvavel.model.idtype.GId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Model of a user group, the counterpart of PGGroup; free attributes are the document's dynamic properties.
 */
@Getter
@Setter
@NoArgsConstructor
public class Group extends Document<GId> {
    private String name;
    private String description;
    private List<Application> applications = new ArrayList<>();
    private List<DevicePermission> devicePermissions = new ArrayList<>();
    private List<Authority> roles = new ArrayList<>();

    public Group(GId id, String name, String description) {
        super(id);
        this.name = name;
        this.description = description;
    }

    /**
     * Each entry becomes a property of the group.
     */
    public void add(Map<String, Object> properties) {
        properties.forEach(this::setProperty);
    }
}
