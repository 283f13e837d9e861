/*
 * Declares options that have built-in defaults, each identified by a category name and key. forKey
 * finds a constant by that pair, and getDefaultValue wraps the default string into an Option under
 * the same id.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.option.Option;
import com.selvavel.model.option.OptionPK;

public enum PredefinedOption {

	ACCESS_CONTROL_ALLOW_ORIGIN_OPTION(OptionCategory.ACCESS_CONTROL, "allow.origin", "*",false),
	MAX_FILE_SIZE(OptionCategory.FILES, "max.size", "104857600",true),	
	DATA_BROKER_BOOTSTRAP_PERIOD(OptionCategory.DATA_BROKER, "bootstrap.period", "60",true);

	public static PredefinedOption forKey(String category, String key) {
		return forKey(new OptionPK(category, key));
	}

	public static PredefinedOption forKey(OptionPK optionPK) {
		for (PredefinedOption option : values()) {
			// Matching depends on OptionPK equality; when no constant matches, null is returned
			// rather than an exception thrown.
			if (option.getId().equals(optionPK)) {
				return option;
			}
		}

		return null;
	}

	private final OptionPK id;
	private final String defaultValue;
	private boolean isAccessibleAsSystemOption;

	private PredefinedOption(OptionCategory category, String key, String defaultValue, boolean isAccessibleAsSystemOption) {
		// Only the category's name is kept, so this id can equal keys built from plain strings in
		// forKey(String, String).
		this.id = new OptionPK(category.getName(), key);
		this.defaultValue = defaultValue;
		this.isAccessibleAsSystemOption = isAccessibleAsSystemOption;
	}

	public OptionPK getId() {
		// A fresh OptionPK is built on each call, so changes to the returned key cannot reach the
		// stored id.
		return new OptionPK(id.getCategory(), id.getKey());
	}

	public Option getDefaultValue() {
		return new Option(getId(), defaultValue);
	}

	public boolean isAccessibleAsSystemOption() {
		return isAccessibleAsSystemOption;
	}

}
