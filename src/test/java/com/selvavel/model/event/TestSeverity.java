/*
 * Test-only Severity enum whose constant is the target of the class-qualified lookup in converter
 * tests.
 */
package com.selvavel.model.event;

public enum TestSeverity implements Severity {

    TEST(1);

    private final int ordinal;

    private TestSeverity(int ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public Integer getOrdinal() {
        return ordinal;
    }
}
