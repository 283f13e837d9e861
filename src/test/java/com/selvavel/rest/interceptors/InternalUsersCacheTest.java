/*
 * InternalUsersCache keeps its user set and last refresh time in static fields, so every instance
 * shares them. The after-each step resets both, so later tests start empty. The test loads names
 * from a comma-separated environment property through a Spring context. It then changes the
 * property and shows that the new value is seen only once the refresh time has been pushed back,
 * and that the reload replaces the old names.
 */
package com.selvavel.rest.interceptors;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.test.util.ReflectionTestUtils;

class InternalUsersCacheTest {

    @AfterEach
    void forgetTheSharedCache() {
        // A refresh time of 0 makes the next lookup reload.
        ReflectionTestUtils.setField(InternalUsersCache.class, "lastRefreshTime", 0L);
        ((Set<?>) ReflectionTestUtils.getField(InternalUsersCache.class, "internalUsers")).clear();
    }

    @Test
    void internalUsersComeFromTheEnvironmentAndAreReloadedAtMostEveryMinute() {
        // Names are separated by a comma and a space; lookups of "monitoring" still match, so the
        // names are trimmed.
        MockEnvironment environment = new MockEnvironment().withProperty("c8y.internal.users", "service-bootstrap, monitoring");
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.setEnvironment(environment);
            context.register(InternalUsersCache.class);
            context.refresh();
            InternalUsersCache cache = context.getBean(InternalUsersCache.class);
            assertThat(cache.contains("monitoring")).isTrue();
            assertThat(cache.contains("bob")).isFalse();

            environment.setProperty("c8y.internal.users", "bob");
            // The property has changed, but the last load is still recent, so the old set is kept.
            assertThat(cache.contains("bob")).isFalse();
            // a minute later
            ReflectionTestUtils.setField(InternalUsersCache.class, "lastRefreshTime", 0L);
            assertThat(cache.contains("bob")).isTrue();
            // The reload replaces the whole set, so the name from the earlier value is gone.
            assertThat(cache.contains("monitoring")).isFalse();
        }
    }
}
