/*
 * Bean Validation check that no two billing metric definitions in a list share the same non-null
 * name. When duplicates exist, it reports their names in a custom violation message.
 */
package com.selvavel.model.application.microservice.validation;

import com.selvavel.model.application.MicroserviceBillingMetricDefinition;
import com.google.common.base.Joiner;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class BillingMetricsUniqueValidator implements ConstraintValidator<BillingMetricsUnique, List<MicroserviceBillingMetricDefinition>> {

    private String messageTemplate;

    @Override
    public void initialize(final BillingMetricsUnique annotation) {
        // The annotation message is later used as a String.format pattern, so a placeholder in it
        // receives the joined duplicate names.
        this.messageTemplate = annotation.message();
    }

    @Override
    public boolean isValid(final List<MicroserviceBillingMetricDefinition> toValidate,
                           final ConstraintValidatorContext context) {
        // Counts definitions per name, skipping unnamed ones, and keeps names seen more than once.
        // Example: names a, b, a, null give counts a=2 and b=1, so duplicated is [a].
        List<String> duplicated = toValidate.stream()
                .filter(m -> Objects.nonNull(m.getName()))
                .collect(Collectors.groupingBy(MicroserviceBillingMetricDefinition::getName, Collectors.counting()))
                .entrySet()
                .stream()
                .filter(e -> e.getValue() > 1L)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());

        boolean isValid = duplicated.isEmpty();

        if (!isValid) {
            // Suppresses the unformatted default message so that only the message listing the
            // duplicate names is reported.
            context.disableDefaultConstraintViolation();
            context.buildConstraintViolationWithTemplate(String.format(messageTemplate, Joiner.on(",").join(duplicated)))
                    .addConstraintViolation();
        }
        return isValid;
    }
}
