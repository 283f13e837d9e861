/*
 * A configuration setting identified by category and key and holding a string value, with readers
 * that turn that value into typed results. The instance getters trim and parse leniently, logging
 * and returning null or absent on bad text. The static helpers accept a null Option and fall back
 * to a default on null or empty values, but let parse exceptions escape. getLogSource,
 * buildOptionId and getOptionPK derive identifiers from category and key. OptionBuilder collects
 * fields and builds through the four-argument constructor.
 */
package com.selvavel.model.option;

import static com.google.common.base.MoreObjects.firstNonNull;
import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.of;
import static java.math.BigDecimal.ZERO;

import com.selvavel.model.Document;
import com.selvavel.model.audit.AuditLogSource;
import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.idtype.GId;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.math.BigDecimal;

import lombok.ToString;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.svenson.JSONProperty;

@IncludeFieldInAuditLog({ "key", "category", "value", "editable" })
public class Option extends Document<GId> implements AuditLogSource<String> {

	private static final Logger logger = LoggerFactory.getLogger(Option.class);

    // isEncrypted matches keys beginning with this prefix, case-sensitively.
    public static final String SECURE_PREFIX = "credentials.";

	private String key;

	private String category;

	private String value;

	// Constructors keep this true, but OptionBuilder's own flag starts false, so built options are
	// non-editable unless editable(true) is called.
	private boolean editable = true;

	public static Option asOption(String category, String key, String value){
		return new Option(category, key, value);
	}
	
	public static Option asOption(OptionPK key, String value){
		return new Option(key, value);
	}
	
	public Option() {}

	public Option(OptionPK key, String value) {
		this.key = key.getKey();
		this.category = key.getCategory();
		this.value = value;
	}

	public Option(String category, String key, String value) {
		this.key = key;
		this.category = category;
		this.value = value;
	}

	// Runs the three-argument constructor first, then replaces the default editable flag.
	public Option(String category, String key, String value, boolean editable) {
		this(category, key, value);
		this.editable = editable;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isEditable() {
		return editable;
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	// Parses the trimmed value, so " 42 " gives 42; null or empty gives null silently, while "4x"
	// or a blank " " (trimmed to "") gives null with a warning.
	@JSONProperty(ignore=true)
	public Integer getIntValue() {
		if (Strings.isNullOrEmpty(value))
			return null;
		
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException nfex) {
			logger.warn("Value for key {} is not a number: {}!", getKey(), value);
			return null;
		}
	}

	// Same rules as getIntValue, but wider range: "9999999999" parses here yet would fail as an
	// int.
	@JSONProperty(ignore=true)
	public Long getLongValue() {
		if (Strings.isNullOrEmpty(value))
			return null;

		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException nfex) {
			logger.warn("Value for key {} is not a number: {}!", getKey(), value);
			return null;
		}
	}

	// Guava's firstNonNull throws NullPointerException when both the parsed value and defaultValue
	// are null.
	@JSONProperty(ignore=true)
	public Integer getIntValue(Integer defaultValue) {
		return firstNonNull(getIntValue(), defaultValue);
	}
	
	// Case-insensitive: "TRUE" gives true, while "yes", empty or null give absent rather than
	// false.
	@JSONProperty(ignore=true)
	public Optional<Boolean> getBoolean() {
		if ("true".equalsIgnoreCase(getValue())) {
			return of(true);
		} else if ("false".equalsIgnoreCase(getValue())) {
			return of(false);
		} else {
			return absent();
		}
	}
	
	@JSONProperty(ignore=true)
	public Optional<DateTime> getDateTime() {
		// Joda reads a null as now, so a missing value is absent here.
		if (value == null) {
			return absent();
		}
		// Text Joda cannot parse makes the constructor throw IllegalArgumentException, which maps
		// to absent.
		try {
			return of(new DateTime(value));
		} catch (IllegalArgumentException ex) {
			return absent();
		}
	}

    @JSONProperty(ignore=true)
    public boolean isEncrypted() {
        // A key such as "credentials.password" counts as encrypted; a null key throws
        // NullPointerException.
        return getKey().startsWith(SECURE_PREFIX);
    }

	public static boolean getBoolean(Option option) {
		return getBooleanOrDefault(option, false);
	}

	// Unlike the instance getBoolean, any non-empty value other than "true" yields false, e.g.
	// "yes" gives false, not the default.
	public static boolean getBooleanOrDefault(Option option, boolean defaultValue) {
		if (option == null || option.value == null || option.value.isEmpty()) {
			return defaultValue;
		} else {
			return "true".equalsIgnoreCase(option.value);
		}
	}

	public static int getInteger(Option option) {
		return getIntegerOrDefault(option, 0);
	}

	/**
	 * Get Long value of Option or zero, if Option is null or with null / empty string value
	 */
	public static long getLong(Option option) {
		return getLongOrDefault(option, 0);
	}

	public static int getIntegerOrDefault(Option option, int defaultValue) {
		if (option == null || option.value == null || option.value.isEmpty()) {
			return defaultValue;
		} else {
			// No trimming or catching here, so " 5" or "abc" throws NumberFormatException instead
			// of using the default.
			return Integer.parseInt(option.value);
		}
	}

	/**
	 * Get Long value of Option or default value, if Option is null or with null / empty string value
	 */
	public static long getLongOrDefault(Option option, long defaultValue) {
		if (option == null || option.value == null || option.value.isEmpty()) {
			return defaultValue;
		} else {
			// As with integers, the value is parsed untrimmed and malformed text throws
			// NumberFormatException.
			return Long.parseLong(option.value);
		}
	}

	/**
	 * Get BigDecimal value of Option or zero, if Option is null or with null / empty string value
	 */
	public static BigDecimal getBigDecimal(Option option) {
		return getBigDecimalOrDefault(option, ZERO);
	}

	/**
	 * Get BigDecimal value of Option or default value, if Option is null or with null / empty string value
	 */
	public static BigDecimal getBigDecimalOrDefault(Option option, BigDecimal defaultValue) {
		if (option == null || option.value == null || option.value.isEmpty()) {
			return defaultValue;
		} else {
			// The BigDecimal constructor throws NumberFormatException on malformed text such as
			// "1,5".
			return new BigDecimal(option.value);
		}
	}

	@Override
	@JSONProperty(ignore=true)
	public String getLogSource() {
		// Category "mail" and key "host" give "mail/host"; null fields appear as "null".
		return category + "/" + key;
	}

	@JSONProperty(ignore=true)
	public OptionPK getOptionPK() {
		return new OptionPK(category, key);
	}
	
	// Same pair with a "::" separator, e.g. "mail::host".
	@JSONProperty(ignore=true)
	public String buildOptionId() {
		return getCategory() + "::" + getKey();
	}
	
	// Besides the superclass check, all four fields take part, so two options with the same
	// category and key but different values or editable flags are unequal.
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		Option option = (Option) o;
		if (editable != option.editable) return false;
		if (key != null ? !key.equals(option.key) : option.key != null) return false;
		if (category != null ? !category.equals(option.category) : option.category != null) return false;
		return value != null ? value.equals(option.value) : option.value == null;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields equals compares, keeping equal options' hashes equal.
		int result = super.hashCode();
		result = 31 * result + (key != null ? key.hashCode() : 0);
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (value != null ? value.hashCode() : 0);
		result = 31 * result + (editable ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Option{" + "key='" + key + '\'' + ", category='" + category + '\'' + ", value='" + value + '\''
				+ ", editable=" + editable + '}';
	}

	public static OptionBuilder option() {
		return new OptionBuilder();
	}

	@ToString
	public static class OptionBuilder {
		private String key;
		private String category;
		private String value;
		private boolean editable;

		OptionBuilder() { };

		public OptionBuilder key(String key) {
			this.key = key;
			return this;
		}

		public OptionBuilder category(String category) {
			this.category = category;
			return this;
		}

		public OptionBuilder value(String value) {
			this.value = value;
			return this;
		}

		public OptionBuilder editable(boolean editable) {
			this.editable = editable;
			return this;
		}

		public Option build() {
			return new Option(category, key, value, editable);
		}
	}
}
