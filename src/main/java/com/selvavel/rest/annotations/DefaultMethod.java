/*
 * Runtime-visible method marker that DefaultMethodResourceComparator reads to break ties between
 * matching operations.
 */
package com.selvavel.rest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(value=RetentionPolicy.RUNTIME)
public @interface DefaultMethod {

}
