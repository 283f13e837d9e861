/*
 * Checks that resolveMimeType hands back a well-formed media type unchanged, parameters and quoted
 * values included, and turns blank or malformed input into application/octet-stream.
 */
package com.selvavel.rest.mediatypes;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MediaTypeUtilsTest {

    /**
     * An empty first column reaches the test as null, while the quoted '  ' keeps its spaces as a
     * blank string. The rejected cases cover a missing subtype, a space in the type, a trailing
     * token, a parameter without '=' and an unclosed quote.
     */
    @ParameterizedTest
    @CsvSource(value = {"text/plain|text/plain", "application/vnd.x+json; charset=UTF-8;ver=0.9|application/vnd.x+json; charset=UTF-8;ver=0.9",
            "text/plain; name=\"a \\\" b;c\"|text/plain; name=\"a \\\" b;c\"", "|application/octet-stream",
            "'  '|application/octet-stream", "text|application/octet-stream", "text/|application/octet-stream",
            "te xt/plain|application/octet-stream", "text/plain extra|application/octet-stream",
            "text/plain; charset|application/octet-stream", "text/plain; name=\"open|application/octet-stream"}, delimiter = '|')
    void validTypesAreKeptAndOthersBecomeOctetStream(String mimeType, String expected) {
        assertThat(MediaTypeUtils.resolveMimeType(mimeType)).isEqualTo(expected);
    }
}
