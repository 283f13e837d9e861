/*
 * Holds one inventory assignment: a managed object reference plus its inventory roles, owned by a
 * user, with equality and hash code decided by the id alone. Static factories return Guava
 * predicates that match assignments by id or by managed object, each building a probe assignment
 * through inventoryAssignment() and delegating to the overload that compares against it. The
 * Svenson annotations shape JSON output: the user is never serialized, and a null id, roles list
 * or managed object is omitted.
 */
package com.selvavel.model.user;

import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.audit.AuditLogValue;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.role.inventory.InventoryRole;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.With;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * The owning user is left out of toString, so printing an assignment does not print its user.
 */
@ToString(exclude = "user")
@EqualsAndHashCode(of = "id")
@With
@Setter
@AllArgsConstructor
@Builder(builderMethodName = "")
public class InventoryAssignment implements AuditLogValue {
    private GId id;
    @Getter(onMethod = @__({@JSONProperty(ignore = true)}))
    private User user;
    @Singular
    @Getter(onMethod=@__({@JSONProperty(ignoreIfNull = true), @JSONTypeHint(InventoryRole.class)}))
    private List<InventoryRole> roles = new LinkedList<>();
    @Getter(onMethod=@__({@JSONProperty(ignoreIfNull = true)}))
    private String managedObject;

    public InventoryAssignment() {
    }

    @Override
    @JSONProperty(ignore = true)
    public Object getLogValue() {
        // Produces text such as (managedObject=42, roles=[A,B]) by mapping each role through
        // InventoryRole.toName() and joining the names with commas.
        return "(managedObject=" + managedObject + ", roles=[" + FluentIterable.from(getRoles()).transform(InventoryRole.toName()).join(Joiner.on(",")) + "])";
    }

    public static Predicate<InventoryAssignment> byId(final GId id) {
        return byId(inventoryAssignment().id(id).build());
    }

    public static Predicate<InventoryAssignment> byId(final InventoryAssignment inventoryAssignment) {
        return new Predicate<InventoryAssignment>() {
            @Override
            public boolean apply(InventoryAssignment input) {
                // A null probe or a null input never matches, while two assignments whose ids are
                // both null do match, because Objects.equals treats a pair of nulls as equal.
                return inventoryAssignment != null && input != null && Objects.equals(inventoryAssignment.getId(), input.getId());
            }
        };
    }
    
    public static Predicate<? super InventoryAssignment> byManagedObject(GId managedObjectId) {
        // A null managed object id becomes a null string, so this predicate then matches
        // assignments that have no managed object.
        return byManagedObject(inventoryAssignment().managedObject(managedObjectId == null ? null : managedObjectId.getValue()).build());
    }

    public static Predicate<? super InventoryAssignment> byManagedObject(final InventoryAssignment inventoryAssignment) {
        return new Predicate<InventoryAssignment>() {
            @Override
            public boolean apply(InventoryAssignment input) {
                return inventoryAssignment != null && input != null && Objects.equals(inventoryAssignment.getManagedObject(), input.getManagedObject());
            }
        };
    }

    /**
     * Entry point to the Lombok builder, used by the predicate factories to build probe
     * assignments.
     */
    public static InventoryAssignmentBuilder inventoryAssignment() {
        return new InventoryAssignmentBuilder();
    }


    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = IDTypeConverter.class)
    public GId getId() {
        return id;
    }

}
