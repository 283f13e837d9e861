/*
 * Opens the uploaded binary as a zip archive, finds the "selvavel.json" entry and passes it to a
 * callback while the archive is open. The manifest update uses this to copy the application's
 * fields into the manifest and write the JSON back. Failures are rethrown as IOException.
 */
package com.selvavel.model.application;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.ProviderNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.svenson.JSON;

/**
 * Pairs a hosted application with its uploaded binary so the archive's "selvavel.json" manifest
 * can be read or rewritten from the application's own fields.
 */
public class HostedApplicationContent {

    private static final Logger log = LoggerFactory.getLogger(HostedApplicationContent.class);
    private final HostedApplication application;
    private final BinaryApplicationContent content;

    public HostedApplicationContent(HostedApplication application, BinaryApplicationContent content) {
        this.application = application;
        this.content = content;
    }

    /**
     * Fields other than name, key and context path keep the values parsed from the existing
     * manifest; the result is serialized with svenson and written as UTF-8.
     */
    public void updateHostedApplicationManifest() throws IOException {
        withApplicationManifest(archiveEntry -> {
            final HostedApplicationManifest manifest = HostedApplicationManifest.asManifest(archiveEntry.bodyAsString());

            manifest.setName(application.getName());
            manifest.setKey(application.getKey());
            manifest.setContextPath(application.getContextPath());

            byte[] newManifest = new JSON().forValue(manifest).getBytes(StandardCharsets.UTF_8);
            try (InputStream newManifestContent = new ByteArrayInputStream(newManifest)) {
                archiveEntry.updateWith(newManifestContent);
            }
        });
    }

    public void withApplicationManifest(ApplicationManifestProcessor processor) throws IOException {
        // The archive is closed when the processor returns, so the entry is only valid inside the
        // callback.
        try (final ZipArchivePackage zipArchive = content.getArchive().asZippedArchive()) {
            final ArchivePackage.ArchiveEntry archiveEntry = zipArchive.getEntry("selvavel.json")
                    .toJavaUtil()
                    .orElseThrow(() -> new IOException(String.format("Package doesn't contains '%s' file", "selvavel.json")));
            processor.process(archiveEntry);
        } catch (ProviderNotFoundException e) {
            throw new IOException("Can't open uploaded zip", e);
        } catch (IOException e) {
            // This also wraps the missing-entry IOException and any IOException from the
            // processor, nesting the original as the cause.
            throw new IOException("Can't read manifest from 'selvavel.json' file", e);
        }
    }

    public HostedApplication getApplication() {
        return application;
    }

    /**
     * Unlike java.util.function.Consumer, this callback can throw IOException.
     */
    @FunctionalInterface
    public interface ApplicationManifestProcessor {
        void process(ArchivePackage.ArchiveEntry archiveEntry) throws IOException;
    }
}
