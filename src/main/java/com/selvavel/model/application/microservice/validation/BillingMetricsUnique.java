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
 * The billing metric definitions of a list must have distinct names. The message takes the duplicated
 * names in place of its one %s.
 */
@Documented
@Constraint(validatedBy = BillingMetricsUniqueValidator.class)
@Target({FIELD, METHOD, PARAMETER})
@Retention(RUNTIME)
public @interface BillingMetricsUnique {

    String message() default "Billing metric names must be unique, duplicated: %s";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
