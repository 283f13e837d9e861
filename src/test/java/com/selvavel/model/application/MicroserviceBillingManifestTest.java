/*
 * Checks the Bean Validation constraints on the metrics of MicroserviceBillingManifest, and the
 * ValidContextPath annotation. One default validator is shared by all tests, and its factory is
 * closed once after them. Manifests are built with the builder and validated, and the violations
 * are inspected by property path and message. getMetricDefinition lookup is checked on a valid
 * manifest.
 */
package com.selvavel.model.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.application.microservice.validation.ValidContextPath;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class MicroserviceBillingManifestTest {

    private static final ValidatorFactory FACTORY = Validation.buildDefaultValidatorFactory();
    private static final Validator VALIDATOR = FACTORY.getValidator();

    @AfterAll
    static void close() {
        FACTORY.close();
    }

    private static MicroserviceBillingMetricDefinition metric(String name) {
        return new MicroserviceBillingMetricDefinition(name);
    }

    @Test
    void duplicatedMetricNamesAreReported() {
        // "cpu" appears twice and null appears twice. Only cpu is reported, so null names are not
        // counted as duplicates.
        MicroserviceBillingManifest manifest = MicroserviceBillingManifest.microserviceBillingManifest()
                .metric(metric("cpu")).metric(metric("memory")).metric(metric("cpu"))
                .metric(metric(null)).metric(metric(null)).build();

        Set<ConstraintViolation<MicroserviceBillingManifest>> violations = VALIDATOR.validate(manifest);

        // A single violation covers the whole list, not one per repeated entry.
        assertThat(violations).hasSize(1);
        ConstraintViolation<MicroserviceBillingManifest> violation = violations.iterator().next();
        // The violation is attached to the metrics property itself, not to a list element.
        assertThat(violation.getPropertyPath().toString()).isEqualTo("metrics");
        assertThat(violation.getMessage()).endsWith(": cpu");
    }

    @Test
    void uniqueMetricsPassAndAreFoundByName() {
        MicroserviceBillingManifest manifest = MicroserviceBillingManifest.microserviceBillingManifest()
                .metric(metric("cpu")).metric(metric("memory")).productCode("p1").build();

        assertThat(VALIDATOR.validate(manifest)).isEmpty();
        assertThat(manifest.getMetricDefinition("memory").getName()).isEqualTo("memory");
        // An unknown name throws with a message instead of returning null.
        assertThatThrownBy(() -> manifest.getMetricDefinition("disk")).hasMessage("No 'disk' metric definition");
    }

    /**
     * A minimal bean that carries only the annotation, so the constraint can be tested apart from
     * any application class.
     */
    static class Path {
        @ValidContextPath
        String value;

        Path(String value) {
            this.value = value;
        }
    }

    @Test
    void contextPathMustNotContainSpaces() {
        assertThat(VALIDATOR.validate(new Path("my app"))).extracting(ConstraintViolation::getMessage)
                .containsExactly("Context path must not contain spaces");
        assertThat(VALIDATOR.validate(new Path("my-app"))).isEmpty();
        // Null passes, so a missing path is left to other constraints.
        assertThat(VALIDATOR.validate(new Path(null))).isEmpty();
    }
}
