package com.selvavel.model.audit;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One change found by ChangeScanner: the attribute, the class name of its value, the values before and after, and
 * what kind of change it is.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Change {

	public enum Type {
		ADDED, REMOVED, UPDATED
	}

	private String attribute;

	private String type;

	private Object previousValue;

	private Object newValue;

	private Type changeType;
}
