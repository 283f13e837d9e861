package com.selvavel.model.role.inventory;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.user.PGInventoryAssignment;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA entity for a row of inventory_role: a named role that owns its permission rows and is linked to the inventory
 * assignments that grant it.
 */
@Entity
@Getter
@Setter
@Builder(builderMethodName = "pgInventoryRole")
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "inventory_role")
public class PGInventoryRole extends AbstractPersistable<Long> {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "inventory_role_id_seq")
    @SequenceGenerator(name = "inventory_role_id_seq", sequenceName = "inventory_role_id_seq", allocationSize = 1)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    /**
     * Owned by the role, like a group's device permissions: inventory_role_id on the permission row is the link,
     * and a permission dropped from this list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "inventory_role_id")
    private List<PGInventoryPermission> permissions;

    /**
     * Inverse side of PGInventoryAssignment.roles.
     */
    @ManyToMany(mappedBy = "roles")
    private List<PGInventoryAssignment> assignments;
}
