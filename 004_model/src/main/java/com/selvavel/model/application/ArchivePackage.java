/*
 * Gives access to an archive's entries by name. Each entry reports its name, whether it is a
 * directory, and its content as a ByteSource.
 */
package com.selvavel.model.application;

import com.google.common.io.ByteSource;

import java.io.IOException;
import java.util.Collection;
import java.util.Optional;

public interface ArchivePackage {

    interface ArchiveEntry {

        String getName();

        boolean isDirectory();

        ByteSource body() throws IOException;
    }

    Collection<ArchiveEntry> entries();

    Optional<ArchiveEntry> getEntry(String name) throws IOException;

    boolean containsEntry(String name);

}
