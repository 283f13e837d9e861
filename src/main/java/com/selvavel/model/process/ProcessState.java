/*
 * State contract extending ExtensibleEnum, matched by name against a string, a string collection
 * or other states.
 */
package com.selvavel.model.process;

import com.selvavel.model.ExtensibleEnum;

import java.util.Collection;

public interface ProcessState extends ExtensibleEnum {

	boolean hasName(String name);

	boolean hasNameOneOf(Collection<String> names);

	boolean equalsToOneOf(ProcessState... statuses);
}
