/*
 * Covers the persistent option entity. It reads its string value as typed values and offers static
 * helpers for absent options and values. Options are equal by key and value, and categories are
 * looked up by name. The last test uses the model-side option category and the predefined options.
 * These are found by category name and key and carry a full default option.
 */
package com.selvavel.model.tenant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.option.Option;
import com.selvavel.model.option.OptionPK;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class PGOptionTest {

    @Test
    void optionValuesAreReadTyped() {
        // The key comes from the category, and the int and long reads both turn the spaced value
        // into 42.
        PGOption option = PGOption.option().key(PGOptionCategory.FILES.optionPk("max.size")).value(" 42 ").build();
        assertThat(option.getIntValue()).isEqualTo(42);
        assertThat(option.getLongValue()).isEqualTo(42L);
        assertThat(option.getLogSource()).isEqualTo("files/max.size");
        assertThat(option.isEncrypted()).isFalse();
        // This credentials key reads as encrypted, while max.size above does not.
        assertThat(PGOption.asOption("files", "credentials.pass", "x").isEncrypted()).isTrue();

        PGOption text = PGOption.asOption("files", "k", "abc");
        // Unparseable text gives null from the plain read and the default from the read that takes
        // one.
        assertThat(text.getIntValue()).isNull();
        assertThat(text.getIntValue(7)).isEqualTo(7);
        // The same text is neither a boolean nor a date-time, so both reads come back empty.
        assertThat(text.getBoolean().isPresent()).isFalse();
        assertThat(text.getDateTime().isPresent()).isFalse();
        assertThat(PGOption.asOption("files", "k", null).getDateTime().isPresent()).isFalse();
        assertThat(PGOption.asOption("files", "k", "TRUE").getBoolean().get()).isTrue();
        // Compared after moving to UTC, so only the instant has to match, whatever zone the parse
        // picks.
        assertThat(PGOption.asOption("files", "k", "2024-01-02T03:04:05Z").getDateTime().get().withZone(DateTimeZone.UTC))
                .isEqualTo(new DateTime(2024, 1, 2, 3, 4, 5, DateTimeZone.UTC));
    }

    @Test
    void staticReadsHandleMissingOptionsAndValues() {
        // A missing option reads as false.
        assertThat(PGOption.getBoolean(null)).isFalse();
        // Empty text gives the default, but other non-boolean text such as yes gives false instead
        // of the default.
        assertThat(PGOption.getBooleanOrDefault(PGOption.asOption("c", "k", ""), true)).isTrue();
        assertThat(PGOption.getBooleanOrDefault(PGOption.asOption("c", "k", "yes"), true)).isFalse();
        // A null value reads as zero.
        assertThat(PGOption.getInteger(PGOption.asOption("c", "k", null))).isZero();
        assertThat(PGOption.getLongOrDefault(null, 9L)).isEqualTo(9L);
        assertThat(PGOption.getLong(PGOption.asOption("c", "k", "12"))).isEqualTo(12L);
        // This static read does not cope with the leading space, so parsing throws.
        assertThatThrownBy(() -> PGOption.getIntegerOrDefault(PGOption.asOption("c", "k", " 5"), 0))
                .isInstanceOf(NumberFormatException.class);
    }

    @Test
    void optionsAreEqualByKeyAndValue() {
        // The string category name and the category constant build equal keys, and a different
        // value breaks equality.
        assertThat(new PGOption("files", "k", "v")).isEqualTo(new PGOption(new PGOptionPK(PGOptionCategory.FILES, "k"), "v"))
                .hasSameHashCodeAs(new PGOption("files", "k", "v")).isNotEqualTo(new PGOption("files", "k", "w"));
        // Lookup is by the lower-case dotted name, and the constant's Java name gives null.
        assertThat(PGOptionCategory.forName("storage.limitation")).isEqualTo(PGOptionCategory.STORAGE_LIMITATION);
        assertThat(PGOptionCategory.forName("STORAGE_LIMITATION")).isNull();
    }

    @Test
    void predefinedOptionsAreFoundByTheCategoryNameAndKey() {
        OptionPK key = OptionCategory.FILES.optionPk("max.size");
        assertThat(key).isEqualTo(new OptionPK("files", "max.size"));
        // The model key equals a key built from the strings and finds the predefined entry.
        assertThat(PredefinedOption.forKey(key)).isEqualTo(PredefinedOption.MAX_FILE_SIZE);
        assertThat(PredefinedOption.forKey("dataBroker", "bootstrap.period")).isEqualTo(PredefinedOption.DATA_BROKER_BOOTSTRAP_PERIOD);
        // Category names are matched exactly, so the upper-case name finds nothing.
        assertThat(PredefinedOption.forKey("FILES", "max.size")).isNull();
        assertThat(OptionCategory.forName("access.control")).isEqualTo(OptionCategory.ACCESS_CONTROL);

        // The default value is a full option carrying category, key and value.
        Option allowOrigin = PredefinedOption.ACCESS_CONTROL_ALLOW_ORIGIN_OPTION.getDefaultValue();
        assertThat(allowOrigin.getCategory()).isEqualTo("access.control");
        assertThat(allowOrigin.getKey()).isEqualTo("allow.origin");
        assertThat(allowOrigin.getValue()).isEqualTo("*");
        // This entry cannot be reached as a system option.
        assertThat(PredefinedOption.ACCESS_CONTROL_ALLOW_ORIGIN_OPTION.isAccessibleAsSystemOption()).isFalse();
    }
}
