package com.selvavel.model.role.inventory;

import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.idtype.GId;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * Model of an inventory permission: a permission level on an API area, for managed objects of a type.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "inventoryPermission")
public class InventoryPermission {
    @Getter(onMethod = @__({@JSONProperty(ignoreIfNull = true), @JSONConverter(type = IDTypeConverter.class)}))
    private GId id;
    private String type;
    private Api scope;
    private Permission permission;
}
