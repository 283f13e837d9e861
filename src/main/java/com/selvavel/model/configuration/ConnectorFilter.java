package com.selvavel.model.configuration;

import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.idtype.GId;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.svenson.converter.JSONConverter;

/**
 * Picks what a connector copies: the APIs (by symbol), a device group or a source device, a type,
 * and the fragments to copy or to filter on.
 */
@Data
@NoArgsConstructor
public class ConnectorFilter {

    private GId deviceGroupId;
    private GId sourceId;
    private List<String> apis;
    private List<String> fragmentsToCopy;
    private List<String> fragmentsToFilter;
    private String typeFilter;

    @JSONConverter(type = IDTypeConverter.class)
    public GId getDeviceGroupId() {
        return deviceGroupId;
    }

    @JSONConverter(type = IDTypeConverter.class)
    public GId getSourceId() {
        return sourceId;
    }
}
