package com.selvavel.model.user;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.jpa.JpaDateTimeConverter;
import com.selvavel.model.util.DateTimeUtils;

import java.beans.ConstructorProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.NonNull;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.joda.time.DateTime;

/**
 * JPA entity for a row of authentication_token: a token string owned by one PGUser, its creation
 * time and its AuthenticationTokenType. A pre-persist callback sets the creation time, so any
 * value given to the constructors, the builder or the setter before the first persist is replaced.
 * The builder and the all-args constructor reject a null type. Equality and hashing use the
 * superclass plus id and token only.
 */
@Entity
@Table(name = "authentication_token")
public class PGAuthenticationToken extends AbstractPersistable<Long> {

    private static final long serialVersionUID = 67345740526065L;

    /**
     * Ids come from authentication_token_id_seq with an allocation size of 1, so each new row
     * takes one value from the sequence and no block of ids is cached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "authentication_token_id_seq")
    @SequenceGenerator(name = "authentication_token_id_seq", sequenceName = "authentication_token_id_seq", allocationSize = 1)
    private Long id;

    @Column(name = "token", nullable = false)
    private String token;

    /**
     * Required foreign key user_id; updatable is false, so changing user on a persisted token does
     * not rewrite the column through an update.
     */
    @ManyToOne
    @JoinColumn(name = "user_id", insertable = true, updatable = false, nullable = false)
    private PGUser user;

    /**
     * Stored as a TIMESTAMP column and mapped between the database and Joda DateTime by
     * JpaDateTimeConverter.
     */
    @Column(name = "date_created", nullable = false, columnDefinition = "TIMESTAMP")
    @Converter(name = "dateTimeConverter", converterClass = JpaDateTimeConverter.class)
    @Convert("dateTimeConverter")
    private DateTime dateCreated;

    /**
     * Stored by ordinal, so the row holds the constant's position; reordering or inserting
     * constants in AuthenticationTokenType would change what existing rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "type", nullable = false)
    @NonNull
    private AuthenticationTokenType type;

    public PGAuthenticationToken() {

    }

    /**
     * Leaves id and dateCreated null; the id is generated and dateCreated is filled when the
     * entity is persisted.
     */
    public PGAuthenticationToken(PGUser user, String token, AuthenticationTokenType type) {
        this.token = token;
        this.user = user;
        this.type = type;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PGUser getUser() {
        return user;
    }

    public void setUser(PGUser user) {
        this.user = user;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(DateTime dateCreated) {
        // The value passes DateTimeUtils.checkChronologyUTC before it is stored; the constructors
        // and the builder do not make this check.
        DateTimeUtils.checkChronologyUTC(dateCreated);
        this.dateCreated = dateCreated;
    }

    /**
     * Runs just before the entity is first persisted and overwrites dateCreated with the current
     * UTC time, whatever was set before.
     */
    @PrePersist
    private void updateDate() {
        this.dateCreated = DateTimeUtils.nowUTC();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Besides needing the same runtime class and superclass equality, two tokens match only
        // when id and token are equal, with two nulls counting as equal; user, dateCreated and
        // type are ignored.
        if (!super.equals(obj)) {
            return false;
        }

        PGAuthenticationToken that = (PGAuthenticationToken) obj;

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        return token != null ? token.equals(that.token) : that.token == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals (superclass hash, id and token) with the usual factor
        // 31, so equal tokens hash alike.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public static PGAuthenticationTokenBuilder authenticationToken() {
        return new PGAuthenticationTokenBuilder();
    }


    @NonNull
    public AuthenticationTokenType getType() {
        return type;
    }

    public void setType(@NonNull AuthenticationTokenType type) {
        // Enforces the @NonNull contract at runtime: a null type throws NullPointerException with
        // the message type.
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
    }

    @Override
    public String toString() {
        return "PGAuthenticationToken(id=" + this.getId() + ", token=" + this.getToken() + ", user=" + this.getUser() + ", dateCreated=" + this.getDateCreated() + ", type=" + this.getType() + ")";
    }


    /**
     * The builder uses this constructor; it checks type before assigning anything, so no instance
     * is created with a null type through this path.
     */
    @ConstructorProperties({"id", "token", "user", "dateCreated", "type"})
    public PGAuthenticationToken(Long id, String token, PGUser user, DateTime dateCreated, @NonNull AuthenticationTokenType type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.id = id;
        this.token = token;
        this.user = user;
        this.dateCreated = dateCreated;
        this.type = type;
    }

    /**
     * Collects the five fields with no checks; build() passes them to the all-args constructor, so
     * calling build() without type(...) throws NullPointerException.
     */
    public static class PGAuthenticationTokenBuilder {
        private Long id;
        private String token;
        private PGUser user;
        private DateTime dateCreated;
        private AuthenticationTokenType type;

        PGAuthenticationTokenBuilder() {
        }

        public PGAuthenticationTokenBuilder id(Long id) {
            this.id = id;
            return this;
        }

        public PGAuthenticationTokenBuilder token(String token) {
            this.token = token;
            return this;
        }

        public PGAuthenticationTokenBuilder user(PGUser user) {
            this.user = user;
            return this;
        }

        public PGAuthenticationTokenBuilder dateCreated(DateTime dateCreated) {
            this.dateCreated = dateCreated;
            return this;
        }

        public PGAuthenticationTokenBuilder type(AuthenticationTokenType type) {
            this.type = type;
            return this;
        }

        public PGAuthenticationToken build() {
            return new PGAuthenticationToken(id, token, user, dateCreated, type);
        }

        public String toString() {
            return "PGAuthenticationToken.PGAuthenticationTokenBuilder(id=" + this.id + ", token=" + this.token + ", user=" + this.user + ", dateCreated=" + this.dateCreated + ", type=" + this.type + ")";
        }
    }
}
