/*
 * Method-only marker annotation with no elements, kept at runtime so annotated methods can be
 * found by reflection.
 */
package com.selvavel.model.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(value=RetentionPolicy.RUNTIME)
public @interface PostLoad {

}
