package com.selvavel.model.event;

import com.selvavel.model.ExtensibleEnum;

/**
 * Severity of an alarm or audit record; SelvavelSeverities holds the built-in ones.
 */
public interface Severity extends ExtensibleEnum {

	Integer getOrdinal();
}
