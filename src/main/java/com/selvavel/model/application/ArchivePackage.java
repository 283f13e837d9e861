/*
 * Gives access to an archive's entries by name. Each entry reports its name, whether it is a
 * directory, and its content as a ByteSource.
 */
package com.selvavel.model.application;

import com.google.common.io.ByteSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Optional;

public interface ArchivePackage {

    interface ArchiveEntry {

        String getName();

        boolean isDirectory();

        ByteSource body() throws IOException;

        default String bodyAsString() throws IOException {
            return body().asCharSource(StandardCharsets.UTF_8).read();
        }

        void updateWith(InputStream content) throws IOException;
    }

    Collection<ArchiveEntry> entries();

    Optional<ArchiveEntry> getEntry(String name) throws IOException;

    boolean containsEntry(String name);

}
