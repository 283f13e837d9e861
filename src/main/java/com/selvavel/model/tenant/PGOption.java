/*
 * Persists one tenant option as a value string under a composite key of category and key name, and
 * reads that string back as int, long, boolean or date-time. Instance readers return null or
 * absent when the value is missing or cannot be parsed. The static helpers accept a null option
 * and fall back to a default. Equality and hashing combine the base type's result with key and
 * value, and keys starting with SECURE_PREFIX are reported as encrypted.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.audit.AuditLogSource;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.jpa.AbstractPersistable;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stored in the option table, and the audit annotation names key and value as the fields recorded
 * in audit logs.
 */
@Entity
@Table(name = "option")
@IncludeFieldInAuditLog({ "key", "value" })
@Deprecated
public class PGOption extends AbstractPersistable<PGOptionPK> implements AuditLogSource<String> {

    private static final Logger logger = LoggerFactory.getLogger(PGOption.class);

    private static final long serialVersionUID = -6832827226459720022L;

    public static final String SECURE_PREFIX = "credentials.";

    // Composite primary key. getId and setId delegate to it, so the persistence id and the key are
    // the same object.
    @EmbeddedId
    private PGOptionPK key;

    @Column(name = "value")
    private String value;

    public static PGOption asOption(String category, String key, String value) {
        return new PGOption(category, key, value);
    }

    public static PGOption asOption(PGOptionPK key, String value) {
        return new PGOption(key, value);
    }

    public PGOption() {
    }

    public PGOption(PGOptionPK key, String value) {
        this.key = key;
        this.value = value;
    }

    public PGOption(String category, String key, String value) {
        this.key = new PGOptionPK(category, key);
        this.value = value;
    }

    public PGOptionPK getKey() {
        return key;
    }

    public void setKey(PGOptionPK key) {
        this.key = key;
    }

    @Override
    public PGOptionPK getId() {
        return getKey();
    }

    @Override
    public void setId(PGOptionPK id) {
        setKey(id);
    }

    public String getValue() {
        return value;
    }

    // Trims before parsing, so " 42 " gives 42. A null or empty value gives null without logging,
    // and text like "4x" logs a warning and also gives null.
    public Integer getIntValue() {
        if (Strings.isNullOrEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException nfex) {
            logger.warn("Value for key {} is not a number: {}!", getKey(), value);
            return null;
        }
    }

    public Long getLongValue() {
        if (Strings.isNullOrEmpty(value)) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException nfex) {
            logger.warn("Value for key {} is not a number: {}!", getKey(), value);
            return null;
        }
    }

    // Falls back only when getIntValue yields null, so empty, missing and non-numeric values all
    // take defaultValue.
    public Integer getIntValue(Integer defaultValue) {
        return MoreObjects.firstNonNull(getIntValue(), defaultValue);
    }

    // Matches the two literals only, ignoring case. Any other text, including null or " true" with
    // a leading space, is absent.
    public Optional<Boolean> getBoolean() {
        if ("true".equalsIgnoreCase(getValue())) {
            return Optional.of(true);
        }

        if ("false".equalsIgnoreCase(getValue())) {
            return Optional.of(false);
        }

        return Optional.<Boolean> absent();
    }

    // Absent when the value is missing or Joda rejects it (Joda would read a null as now).
    public Optional<DateTime> getDateTime() {
        if (value == null) {
            return Optional.absent();
        }
        try {
            return Optional.of(new DateTime(value));
        } catch (IllegalArgumentException ex) {
            return Optional.absent();
        }
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "" + key + " -> " + value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base type's hash to stay consistent with equals, which also requires
        // super.equals to hold.
        int result = super.hashCode();
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a PGOption even with
        // the same key and value.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PGOption other = (PGOption) obj;
        if (key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!key.equals(other.key)) {
            return false;
        }
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }

    public boolean isEncrypted() {
        // Checks the key name inside the composite key: "credentials.password" is encrypted, while
        // "password" is not.
        return getKey().getKey().startsWith(SECURE_PREFIX);
    }

    public static boolean getBoolean(PGOption option) {
        return getBooleanOrDefault(option, false);
    }

    /**
     * Gracefully handles {@code null} options, {@code null} or empty
     * values and translates safe to boolean accordingly to Boolean.parseBoolean(String).
     */
    public static boolean getBooleanOrDefault(PGOption option, boolean defaultValue) {
        if (option == null || option.value == null || option.value.isEmpty()) {
            return defaultValue;
        }

        // Boolean.parseBoolean yields true only for "true", ignoring case. Any other non-empty
        // text, such as "yes", gives false rather than the default.
        return Boolean.parseBoolean(option.value);
    }

    public static int getInteger(PGOption option) {
        return getIntegerOrDefault(option, 0);
    }

    public static long getLong(PGOption option) {
        return getLongOrDefault(option, 0L);
    }

    /**
     * Gracefully handles {@code null} options, {@code null} or empty
     * values and translates to integer accordingly to Integer.parseInt(String).
     */
    public static int getIntegerOrDefault(PGOption option, int defaultValue) {
        if (option == null || option.value == null || option.value.isEmpty()) {
            return defaultValue;
        }

        // No trimming here, unlike getIntValue, so " 42" or "4x" make Integer.parseInt throw
        // NumberFormatException instead of returning the default.
        return Integer.parseInt(option.value);
    }

    /**
     * Gracefully handles {@code null} options, {@code null} or empty
     * values and translates to long accordingly to Long.parseLong(String).
     */
    public static long getLongOrDefault(PGOption option, long defaultValue) {
        if (option == null || option.value == null || option.value.isEmpty()) {
            return defaultValue;
        }

        // Works like the integer variant: untrimmed or non-numeric text throws
        // NumberFormatException, and so do values beyond the long range.
        return Long.parseLong(option.value);
    }

    @Override
    public String getLogSource() {
        // Audit entries are identified by the key's string form, so the key must be set before
        // this is called.
        return key.toString();
    }

    public static PGOptionBuilder option() {
        return new PGOptionBuilder();
    }

    // Fluent builder. Unset fields stay null, and build passes both to the key-and-value
    // constructor without checks.
    public static class PGOptionBuilder {

        private PGOptionPK key;

        private String value;

        PGOptionBuilder() {
        }

        public PGOptionBuilder key(PGOptionPK key) {
            this.key = key;
            return this;
        }

        public PGOptionBuilder value(String value) {
            this.value = value;
            return this;
        }

        public PGOption build() {
            return new PGOption(key, value);
        }

        @Override
        public String toString() {
            return "PGOption.PGOptionBuilder(key=" + this.key + ", value=" + this.value + ")";
        }
    }
}
