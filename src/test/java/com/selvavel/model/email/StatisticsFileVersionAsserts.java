/*
 * Test helper that checks a generated, gzip-compressed statistics file against an expected version
 * and expected content. assertThatMatches decompresses the file, requires the filename to contain
 * the version, then compares the text. Content that parses to a non-empty JSON object is compared
 * as JSON; anything else must contain the expected content as a substring. Lombok provides the
 * builder, getters, equality and toString.
 */
package com.selvavel.model.email;

import static com.selvavel.model.JSONBase.fromJSON;
import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.statistics.StatisticsFile;

import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.skyscreamer.jsonassert.JSONAssert;
import org.svenson.JSONParseException;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Value
@EqualsAndHashCode
@ToString
public class StatisticsFileVersionAsserts {

    private final String version;
    private final String content;

    public static final String MESSAGE = "Statistics file structure may have changed. " +
                "If so, correct the content and increase the file version.";

    public void assertThatMatches(StatisticsFile statisticsFile) throws Exception {
        String content;
        // The stream must be gzip data or decompression fails; try-with-resources closes it before
        // the assertions run.
        try (InputStream in = new GZIPInputStream(statisticsFile.getInputStream())) {
            content = IOUtils.toString(in);
        }

        assertThat(statisticsFile.getFilename()).contains(getVersion());
        if (isJSON(content)) {
            // With strict set to false, the actual JSON may hold extra fields and arrays may
            // differ in order.
            JSONAssert.assertEquals(
                    MESSAGE,
                    content,
                    getContent(),
                    false
            );
        } else {
            assertThat(content).as(MESSAGE).contains(getContent());
        }
    }

    private boolean isJSON(String json) {
        try {
            // A parse failure or an empty object counts as not JSON, which sends such content to
            // the substring check.
            return MapUtils.isNotEmpty(fromJSON(json, Map.class));
        } catch (JSONParseException ex) {
            return false;
        }
    }
}
