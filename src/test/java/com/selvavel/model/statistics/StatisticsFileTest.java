/*
 * Checks statistics files and attachments built on gzipped byte sources. Their version and
 * uncompressed content are matched by assert helpers, and closing them disposes the source. The
 * helper records each dispose call by name in a list. It can also throw on dispose, which shows
 * how closing a set of files behaves when disposal fails.
 */
package com.selvavel.model.statistics;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.email.Attachment;
import com.selvavel.model.email.AttachmentVersionAsserts;
import com.selvavel.model.email.StatisticsFileVersionAsserts;
import com.selvavel.model.io.DisposableInputStreamSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import com.google.common.collect.ImmutableSet;

import org.junit.jupiter.api.Test;

class StatisticsFileTest {

    /**
     * Names of disposed sources in call order. JUnit creates a new instance for each test method,
     * so every test starts with an empty list.
     */
    private final List<String> disposed = new ArrayList<>();

    /**
     * The text is compressed once, and each getInputStream call returns a new stream over the same
     * bytes, so the content can be read more than once.
     */
    private DisposableInputStreamSource gzipped(String name, String text, boolean failOnDispose) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer, and the bytes are taken only after that, so
        // the data is complete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return new DisposableInputStreamSource() {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(bytes.toByteArray());
            }

            public void dispose() throws IOException {
                // The call is recorded before the throw, so failed disposals are counted too.
                disposed.add(name);
                if (failOnDispose) {
                    throw new IOException(name);
                }
            }
        };
    }

    @Test
    void versionedContentIsReadFromTheSourceAndDisposedOnClose() throws Exception {
        StatisticsFile file = StatisticsFile.statisticsFile().filename("stats-v2.json.gz")
                .inputStreamSource(gzipped("stats", "{\"devices\":3}", false)).build();

        // A matching version and content passes, and the next assertion shows that a content
        // mismatch raises an AssertionError.
        StatisticsFileVersionAsserts.builder().version("v2").content("{\"devices\":3}").build().assertThatMatches(file);
        assertThatThrownBy(() -> StatisticsFileVersionAsserts.builder().version("v2").content("{\"devices\":4}").build()
                .assertThatMatches(file)).isInstanceOf(AssertionError.class);
        AttachmentVersionAsserts.builder().version("v1").content("a;b").build()
                .assertThatMatches(new Attachment("report-v1.csv.gz", gzipped("report", "h\na;b\n", false)));

        // Closing disposes the source exactly once.
        file.close();
        assertThat(disposed).containsExactly("stats");
    }

    @Test
    void closeStopsAtTheFirstFailureWhileCloseQuietlyGoesOn() throws Exception {
        StatisticsFiles files = StatisticsFiles.statisticsFiles().files(ImmutableSet.of(
                new StatisticsFile(null, null, "a", gzipped("a", "", true)),
                new StatisticsFile(null, null, "b", gzipped("b", "", true)))).build();

        // Both sources throw on dispose, and close stops after the first failure, so only one
        // dispose is recorded.
        assertThatThrownBy(files::close).isInstanceOf(IOException.class);
        assertThat(disposed).hasSize(1);
        // closeQuietly goes on past the failures and disposes both sources: 1 + 2 = 3 recorded
        // calls.
        files.closeQuietly();
        assertThat(disposed).hasSize(3);
        // The set of files stays in place after closing, and both can still be streamed.
        assertThat(files.stream().count()).isEqualTo(2);
    }
}
