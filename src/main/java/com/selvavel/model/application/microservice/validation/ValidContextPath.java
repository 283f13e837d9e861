/*
 * Declares the Bean Validation constraint for context paths on fields, getters and parameters.
 * ContextPathValidator performs the check, and runtime retention lets validators find the
 * annotation.
 */
package com.selvavel.model.application.microservice.validation;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * A context path must not contain spaces.
 */
@Documented
@Constraint(validatedBy = ContextPathValidator.class)
@Target({FIELD, METHOD, PARAMETER})
@Retention(RUNTIME)
public @interface ValidContextPath {

    // This is only the default error text; each use of the annotation may set its own message.
    String message() default "Context path must not contain spaces";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
