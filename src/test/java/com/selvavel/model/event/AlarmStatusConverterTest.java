/*
 * Tests how AlarmStatusConverter.fromJSON decodes status strings. A known bare name maps to
 * SelvavelAlarmStatuses, and a class-qualified name resolves to the named enum. Unknown names,
 * with or without a class part, yield an AlarmStatusImpl whose name is the full input. A fresh
 * converter is built before each test.
 */
package com.selvavel.model.event;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class AlarmStatusConverterTest {

    private AlarmStatusConverter asc;

    @BeforeEach
    public void before() {
        asc = new AlarmStatusConverter();
    }

    @Test
    public void testFromJSONDefaultStatus() {
        String json = "ACTIVE";
        AlarmStatus as = (AlarmStatus) asc.fromJSON(json);
        Assertions.assertEquals(SelvavelAlarmStatuses.ACTIVE, as);
    }

    @Test
    public void testToJSONDefaultSeverity() {
        // The underscore-joined class part is expected to resolve to the test enum TestStatus.
        String json = "com_selvavel_model_event_TestStatus.TEST";
        AlarmStatus as = (AlarmStatus) asc.fromJSON(json);
        Assertions.assertEquals(TestStatus.TEST, as);
    }

    @Test
    public void testFromJSONNoSuchEnumNoClass() {
        String json = "UNKNOWNENUM";
        AlarmStatus as = (AlarmStatus) asc.fromJSON(json);
        Assertions.assertTrue(as instanceof AlarmStatusImpl);
        Assertions.assertEquals(as.name(), json);
    }

    @Test
    public void testFromJSONNoSuchEnumWithClass() {
        // An unknown class does not fail; the whole string is kept as the name.
        String json = "com_unknown.UNKNOWNENUM";
        AlarmStatus as = (AlarmStatus) asc.fromJSON(json);
        Assertions.assertTrue(as instanceof AlarmStatusImpl);
        Assertions.assertEquals(as.name(), json);
    }

}
