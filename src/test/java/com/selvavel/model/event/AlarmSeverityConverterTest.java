/*
 * Tests how SeverityConverter.fromJSON turns strings into severities. A bare known name becomes a
 * SelvavelSeverities constant, and a class-qualified name resolves to that enum. Any unknown name,
 * with or without a class part, becomes a SeverityImpl that keeps the whole input string as its
 * name.
 */
package com.selvavel.model.event;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class AlarmSeverityConverterTest {

    private SeverityConverter sc;

    @BeforeEach
    public void before() {
        sc = new SeverityConverter();
    }

    @Test
    public void testFromJSONDefaultSeverity() {
        String json = "CRITICAL";
        Severity as = (Severity) sc.fromJSON(json);
        Assertions.assertEquals(SelvavelSeverities.CRITICAL, as);
    }

    @Test
    public void testToJSONDefaultSeverity() {
        // The class part "com_selvavel_model_event_TestSeverity" is expected to resolve to the
        // test enum TestSeverity.
        String json = "com_selvavel_model_event_TestSeverity.TEST";
        Severity as = (Severity) sc.fromJSON(json);
        Assertions.assertEquals(TestSeverity.TEST, as);
    }

    @Test
    public void testFromJSONNoSuchEnumNoClass() {
        String json = "UNKNOWNENUM";
        Severity as = (Severity) sc.fromJSON(json);
        Assertions.assertTrue(as instanceof SeverityImpl);
        Assertions.assertEquals(as.name(), json);
    }

    @Test
    public void testFromJSONNoSuchEnumWithClass() {
        // An unresolvable class part does not throw; the full string, prefix included, becomes the
        // name.
        String json = "com_unknown.UNKNOWNENUM";
        Severity as = (Severity) sc.fromJSON(json);
        Assertions.assertTrue(as instanceof SeverityImpl);
        Assertions.assertEquals(as.name(), json);
    }

}
