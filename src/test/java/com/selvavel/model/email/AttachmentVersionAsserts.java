/*
 * Test helper that checks a gzipped attachment against an expected version and content: it unzips
 * the stream to text, requires the filename to contain the version, then compares the text
 * leniently as JSON or else as a substring.
 */
package com.selvavel.model.email;

import com.selvavel.model.JSONBase;

import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.assertj.core.api.Assertions;
import org.skyscreamer.jsonassert.JSONAssert;
import org.svenson.JSONParseException;

@lombok.Value
@lombok.Builder
public class AttachmentVersionAsserts {
    public static final String MESSAGE = "The attachment structure may have changed. If so, correct the content and increase the file version.";

    String version;

    String content;

    public void assertThatMatches(Attachment attachment) throws Exception {
        final String attachmentContent;
        // The attachment stream must be gzip data, or the GZIPInputStream fails before any
        // assertion runs.
        try (InputStream in = new GZIPInputStream(attachment.getInputStreamSource().getInputStream())) {
            attachmentContent = IOUtils.toString(in);
        }
        Assertions.assertThat(attachment.getFilename()).contains(getVersion());
        if (isJSON(attachmentContent)) {
            // Passing false makes the comparison non-strict, so extra fields in the attachment are
            // allowed.
            JSONAssert.assertEquals(MESSAGE, attachmentContent, getContent(), false);
        } else {
            Assertions.assertThat(attachmentContent).as(MESSAGE).contains(getContent());
        }
    }

    private boolean isJSON(String text) {
        try {
            // Text that parses to an empty map, such as "{}", counts as not JSON and falls through
            // to the substring check.
            return MapUtils.isNotEmpty(
                    JSONBase.fromJSON(text, Map.class));
        } catch (JSONParseException e) {
            return false;
        }
    }
}
