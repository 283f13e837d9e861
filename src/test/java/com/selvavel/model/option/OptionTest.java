/*
 * Covers options keyed by category and key. A category looked up by name builds the key, and an
 * option reads its string value back as numbers, booleans, decimals or date-times. The instance
 * reads are lenient: on text they cannot use, they give null, an empty Optional or the given
 * default. The static integer read with a default still throws on text it cannot parse.
 */
package com.selvavel.model.option;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class OptionTest {

	@Test
	void categoryKeyGivesOptionThatReadsBackItsKey() {
		// The lookup takes the upper-case name, while the key it builds holds the lower-case
		// category name.
		OptionPK pk = OptionCategory.forName("FILES").get().optionPk("max.size");

		Option option = Option.asOption(pk, " 42 ");

		assertThat(pk).isEqualTo(new OptionPK("files", "max.size"));
		assertThat(option.getOptionPK()).isEqualTo(pk);
		// The log source joins category and key with a slash, and the option id joins them with a
		// double colon.
		assertThat(option.getLogSource()).isEqualTo("files/max.size");
		assertThat(option.buildOptionId()).isEqualTo("files::max.size");
		assertThat(OptionCategory.forName("nope").isPresent()).isFalse();
		assertThat(OptionCategory.MQTT.isCheckInParent()).isFalse();
		assertThat(OptionCategory.APAMA.isCheckInParent()).isTrue();
	}

	@Test
	void lenientReadsGiveNullWhereStrictReadsThrow() {
		Option spaced = Option.asOption("files", "max", " 42 ");
		Option text = Option.asOption("files", "max", "abc");

		// The instance read copes with the surrounding spaces and gives 42.
		assertThat(spaced.getIntValue()).isEqualTo(42);
		assertThat(text.getLongValue()).isNull();
		assertThat(text.getIntValue(7)).isEqualTo(7);
		// The static read fails on the same spaced value that reads as 42 above.
		assertThatThrownBy(() -> Option.getIntegerOrDefault(spaced, 1)).isInstanceOf(NumberFormatException.class);
		assertThat(Option.getIntegerOrDefault(null, 5)).isEqualTo(5);
		assertThat(Option.getLong(Option.asOption("c", "k", "9"))).isEqualTo(9L);
		// An empty value reads as zero instead of failing.
		assertThat(Option.getBigDecimal(Option.asOption("c", "k", ""))).isEqualTo(BigDecimal.ZERO);
	}

	@Test
	void booleansDatesAndSecrets() {
		assertThat(Option.asOption("c", "k", "TRUE").getBoolean().get()).isTrue();
		// Text that is not a boolean gives an empty Optional, and the static read turns it into
		// false.
		assertThat(Option.asOption("c", "k", "yes").getBoolean().isPresent()).isFalse();
		assertThat(Option.getBoolean(Option.asOption("c", "k", "yes"))).isFalse();
		// Empty text falls back to the given default.
		assertThat(Option.getBooleanOrDefault(Option.asOption("c", "k", ""), true)).isTrue();
		assertThat(Option.asOption("c", "k", "2020-01-02T03:04:05Z").getDateTime().get().getYear()).isEqualTo(2020);
		assertThat(Option.asOption("c", "k", "soon").getDateTime().isPresent()).isFalse();
		// A null value gives an empty Optional rather than throwing.
		assertThat(Option.asOption("c", "k", null).getDateTime().isPresent()).isFalse();
		// This credentials key makes the option read as encrypted.
		assertThat(Option.asOption("c", "credentials.password", "x").isEncrypted()).isTrue();
		// An option built without setting an editable flag is not editable.
		assertThat(Option.option().category("c").key("k").value("v").build().isEditable()).isFalse();
	}
}
