/*
 * Bean Validation check that rejects a context path containing a space; null and empty paths pass
 * because StringUtils.contains returns false for them.
 */
package com.selvavel.model.application.microservice.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

public class ContextPathValidator implements ConstraintValidator<ValidContextPath, String> {

    @Override
    public void initialize(final ValidContextPath constraint) {

    }

    @Override
    public boolean isValid(final String contextPath, final ConstraintValidatorContext constraintValidatorContext) {
        return !StringUtils.contains(contextPath, " ");
    }

}
