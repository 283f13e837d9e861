/*
 * JPA entity for a row of inventory_permission. Its id comes from a database sequence, and the Api
 * scope and Permission enums are stored as their constant names. Lombok supplies getters, setters,
 * both constructors and a builder.
 */
package com.selvavel.model.role.inventory;

import com.selvavel.model.acl.Api;
import com.selvavel.model.acl.Permission;
import com.selvavel.model.jpa.AbstractPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA entity for a row of inventory_permission; scope and permission are stored by name.
 */
@Entity
@Getter
@Setter
@Builder(builderMethodName = "pgInventoryPermission")
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "inventory_permission")
public class PGInventoryPermission extends AbstractPersistable<Long> {

    /**
     * Fixes the serialization version so it does not depend on the compiler.
     */
    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 makes each insert fetch the next value of inventory_permission_id_seq, with
     * no block of ids kept in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "inventory_permission_id_seq")
    @SequenceGenerator(name = "inventory_permission_id_seq", sequenceName = "inventory_permission_id_seq", allocationSize = 1)
    @Column(name = "id")
    private Long id;

    @Column(name = "type")
    private String type;

    /**
     * The constant name is stored, not its position, so reordering Api constants keeps rows valid
     * but renaming one does not.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "scope")
    private Api scope;

    @Enumerated(EnumType.STRING)
    @Column(name = "permission")
    private Permission permission;
}
