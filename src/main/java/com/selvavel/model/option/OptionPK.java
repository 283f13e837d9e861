package com.selvavel.model.option;

import lombok.Value;

/**
 * Identifies an option by the name of its category and its key within that category.
 */
@Value
public class OptionPK {

	String category;

	String key;

	public OptionPK(OptionCategory category, String key) {
		this(category.getName(), key);
	}

	public OptionPK(String category, String key) {
		this.category = category;
		this.key = key;
	}
}
