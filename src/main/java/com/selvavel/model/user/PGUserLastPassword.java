/*
 * JPA entity for the user_last_password table, holding a past password of a PGUser and when it
 * came into use. Lombok supplies the accessors, the lastPassword() builder and both constructors.
 * usedFrom maps to a TIMESTAMP column through JpaDateTimeConverter.
 */
package com.selvavel.model.user;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.jpa.JpaDateTimeConverter;
import com.selvavel.model.util.DateTimeUtils;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.joda.time.DateTime;

/**
 * Equality and hash code use only password and user, so two rows holding the same password for the
 * same user compare equal whatever their id or usedFrom.
 */
@SuppressWarnings("deprecation")
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false, of = { "password", "user" })
@FieldDefaults(level = AccessLevel.PRIVATE)
@AllArgsConstructor
@Builder(builderClassName = "PGUserLastPasswordBuilder", builderMethodName = "lastPassword")
@Setter @Getter
@Entity
@Table(name = "user_last_password")
public class PGUserLastPassword extends AbstractPersistable<Long> {

    private static final long serialVersionUID = 67345740526235L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "user_last_password_id_seq")
    @SequenceGenerator(name = "user_last_password_id_seq", sequenceName = "user_last_password_id_seq", allocationSize=1)
    private Long id;

    @Column(name = "password", nullable = false)
    private String password;

    // The user must be set before insert and cannot change afterwards, because the join column is
    // non-nullable and not updatable.
    @ManyToOne
    @JoinColumn(name = "user_id", insertable = true, updatable = false, nullable = false)
    private PGUser user;

    @Column(name = "used_from", nullable = false, columnDefinition = "TIMESTAMP")
    @Converter(
        name = "dateTimeConverter",
        converterClass = JpaDateTimeConverter.class
        )
    @Convert("dateTimeConverter")
    private DateTime usedFrom;

    // Only this setter runs checkChronologyUTC; the builder and the all-args constructor assign
    // the field directly.
    public void setUsedFrom(DateTime usedFrom) {
        DateTimeUtils.checkChronologyUTC(usedFrom);
        this.usedFrom = usedFrom;
    }

    // Runs just before the first persist and overwrites usedFrom with the current UTC time, so a
    // value given earlier is not the one stored.
    @PrePersist
    private void updateUsedFrom() {
        usedFrom = DateTimeUtils.nowUTC();
    }

}
