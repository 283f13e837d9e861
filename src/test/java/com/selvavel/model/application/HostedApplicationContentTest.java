/*
 * Tests how HostedApplicationContent rewrites the selvavel.json manifest inside an uploaded ZIP
 * held by ApplicationArchive. It also tests how the archive reports its MD5 and size and how it
 * behaves after close. The zip and unzip helpers build archives in memory and read them back as
 * maps from entry name to text. A test wraps an archive in BinaryApplicationContent and
 * HostedApplicationContent, calls updateHostedApplicationManifest, then reopens the same archive
 * to inspect the rewritten entries. Error cases show that a missing manifest and a non-ZIP upload
 * both surface as IOException with distinct messages.
 */
package com.selvavel.model.application;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.svenson.JSONParser;

class HostedApplicationContentTest {

    /**
     * Its name, key and context path are expected to replace the values in the uploaded manifest.
     */
    private static final HostedApplication APP = HostedApplication.hostedApplication()
            .name("cockpit").applicationKey("cockpit-key").contextPath("cockpit").build();

    /**
     * Arguments alternate between entry name and body, so an odd count fails with an index error
     * on the last name. Bodies are written as UTF-8.
     */
    private static byte[] zip(String... namesAndBodies) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so toByteArray must
        // run only after this block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Steps two at a time, so ("a.txt", "x", "b.txt", "y") gives two entries.
            for (int i = 0; i < namesAndBodies.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndBodies[i]));
                zip.write(namesAndBodies[i + 1].getBytes(UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> unzip(InputStream in) throws IOException {
        // LinkedHashMap keeps the entries in archive order.
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            // getNextEntry returns null after the last entry, which ends the loop. readAllBytes
            // reads only the current entry's data.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), UTF_8));
            }
        }
        return entries;
    }

    @Test
    void rewritesTheManifestOfTheUploadedZipFromTheApplication() throws IOException {
        // The uploaded manifest carries an old name, key and context path, plus a tabs list that
        // the rewrite must keep.
        byte[] upload = zip("selvavel.json", "{\"name\":\"old\",\"key\":\"old-key\",\"contextPath\":\"old\",\"tabs\":[\"a\"]}",
                "index.html", "<html/>");
        try (ApplicationArchive archive = ApplicationArchive.from(new ByteArrayInputStream(upload))) {
            HostedApplicationContent content = new HostedApplicationContent(APP, new BinaryApplicationContent(archive));

            content.updateHostedApplicationManifest();

            // Reading the same archive again after the update shows the rewrite went into that
            // archive's own storage.
            Map<String, String> entries = unzip(archive.asInputStream());
            assertThat(entries).containsEntry("index.html", "<html/>");
            // svenson parses the manifest text into a plain map, and the JSON array comes back as
            // a list.
            Map<String, Object> manifest = JSONParser.defaultJSONParser().parse(Map.class, entries.get("selvavel.json"));
            assertThat(manifest).containsEntry("name", "cockpit").containsEntry("key", "cockpit-key")
                    .containsEntry("contextPath", "cockpit").containsEntry("tabs", List.of("a"));
            // withApplicationManifest passes the manifest entry to a callback, and its body
            // already holds the new key.
            content.withApplicationManifest(entry -> assertThat(entry.bodyAsString()).contains("cockpit-key"));
        }
    }

    @Test
    void manifestErrorsBecomeIOExceptions() throws IOException {
        // Both archives share one try-with-resources, so each is closed even when an assertion
        // fails.
        try (ApplicationArchive noManifest = ApplicationArchive.from(zip("index.html", "<html/>"));
                ApplicationArchive notZip = ApplicationArchive.from("plain text".getBytes(UTF_8))) {
            // A valid ZIP without selvavel.json fails at reading the manifest. Bytes that are not
            // a ZIP at all fail earlier, at opening, with a different message.
            assertThatThrownBy(() -> new HostedApplicationContent(APP, new BinaryApplicationContent(noManifest))
                    .updateHostedApplicationManifest()).isInstanceOf(IOException.class)
                    .hasMessage("Can't read manifest from 'selvavel.json' file");
            assertThatThrownBy(() -> new HostedApplicationContent(APP, new BinaryApplicationContent(notZip))
                    .updateHostedApplicationManifest()).hasMessage("Can't open uploaded zip");
        }
    }

    @Test
    void archiveHashesSizesOverwritesAndDeletesItsFile() throws IOException {
        ApplicationArchive archive = ApplicationArchive.from("abc".getBytes(UTF_8));
        // MD5 of "abc", as upper-case hex.
        assertThat(archive.getMd5()).isEqualTo("900150983CD24FB0D6963F7D28E17F72");
        assertThat(archive.getContentLength()).isEqualTo(3L);

        // Writing through asOutputStream replaces the content rather than appending to it: one
        // byte written leaves a length of 1.
        try (OutputStream out = archive.asOutputStream()) {
            out.write('x');
        }
        assertThat(archive.getContentLength()).isEqualTo(1L);

        archive.close();
        // After close, reading fails with IOException. The second close must not throw.
        assertThatThrownBy(archive::asInputStream).isInstanceOf(IOException.class);
        archive.close();
    }
}
