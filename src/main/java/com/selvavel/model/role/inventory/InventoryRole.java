/*
 * JSON model of an inventory role, with Lombok accessors and a builder. It also offers a Guava
 * Function that extracts the role's name.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.idtype.GId;
import com.google.common.base.Function;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * Model of an inventory role: a named set of inventory permissions that can be assigned to a user for a managed
 * object.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "inventoryRole")
public class InventoryRole {
    /**
     * The id is left out of JSON when null, and is converted through IDTypeConverter otherwise.
     */
    @Getter(onMethod = @__({@JSONProperty(ignoreIfNull = true), @JSONConverter(type = IDTypeConverter.class)}))
    private GId id;
    private String name;
    private String description;
    /**
     * The type hint makes the JSON parser build InventoryPermission objects for list elements, not
     * plain maps.
     */
    @Getter(onMethod = @__({@JSONTypeHint(InventoryPermission.class)}))
    private List<InventoryPermission> permissions;

    /**
     * Returns a Guava Function that reads getName, for example for transforming a list of roles
     * into names.
     */
    public static Function<InventoryRole, String> toName() {
        return new Function<InventoryRole, String>() {
            @Override
            public String apply(InventoryRole input) {
                return input.getName();
            }
        };
    }
}
