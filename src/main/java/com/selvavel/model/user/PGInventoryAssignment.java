package com.selvavel.model.user;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.role.inventory.PGInventoryRole;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JPA entity for a row of inventory_assignment, linking one PGUser to a managed object reference
 * and to the inventory roles granted for it. Lombok generates the accessors, a no-args and an
 * all-args constructor, and a builder started by inventoryAssignment(). equals and hashCode use
 * only id and skip the superclass. Builder-made objects get roles only if roles(...) is called,
 * since the list initializer applies to the no-args constructor.
 */
@Entity
@Getter
@Setter
@Builder(builderMethodName = "inventoryAssignment")
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false, of = "id")
@Table(name = "inventory_assignment")
public class PGInventoryAssignment extends AbstractPersistable<Long> {
    /**
     * Ids come from inventory_assignment_id_seq with an allocation size of 1, so each row takes
     * one sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "inventory_assignment_id_seq")
    @SequenceGenerator(name = "inventory_assignment_id_seq", sequenceName = "inventory_assignment_id_seq", allocationSize = 1)
    @Column(name = "id")
    private Long id;

    /**
     * Many-to-many through inventory_role_assignment, linking this row's id to inventory role ids.
     */
    @ManyToMany
    @JoinTable(name="inventory_role_assignment",
            joinColumns={ @JoinColumn(name="inventory_assignment_id", referencedColumnName="id") },
            inverseJoinColumns={ @JoinColumn(name="inventory_role_id", referencedColumnName="id") }
    )
    private List<PGInventoryRole> roles = new LinkedList<>();

    /**
     * Bean validation requires a managed object reference.
     */
    @NotNull
    @Column(name = "managed_object")
    private String managedObject;

    /**
     * Required user_id foreign key; updatable is false, so updates do not rewrite it.
     */
    @ManyToOne
    @JoinColumn(name = "user_id", insertable = true, updatable = false, nullable = false)
    private PGUser user;

}
