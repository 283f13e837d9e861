/*
 * Process type contract extending ExtensibleEnum, matched by name against a string, a string
 * collection or other types.
 */
package com.selvavel.model.process;

import com.selvavel.model.ExtensibleEnum;

import java.util.Collection;

public interface ProcessType extends ExtensibleEnum {

    boolean hasName(String name);

	boolean hasNameOneOf(Collection<String> names);

	boolean equalsToOneOf(ProcessType... statuses);

}
