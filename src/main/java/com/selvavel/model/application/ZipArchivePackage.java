/*
 * Mounts a zip file as a NIO file system on first use, so that single entries can be looked up,
 * read as byte sources and overwritten in place. Entries hold paths inside that mount, so they
 * must be used before close unmounts it.
 */
package com.selvavel.model.application;

import com.google.common.base.Optional;
import com.google.common.io.ByteSource;
import com.google.common.io.MoreFiles;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * A zip file opened as a file system (JDK zipfs) on first use. Entries can be read and replaced;
 * close writes the changes back into the zip file.
 */
public class ZipArchivePackage implements AutoCloseable {

    private final Path zip;

    private FileSystem fileSystem;

    public ZipArchivePackage(Path zip) {
        this.zip = zip;
    }

    public Optional<ArchivePackage.ArchiveEntry> getEntry(String name) throws IOException {
        Path entry = fileSystem().getPath(name);
        // A name without an entry yields absent instead of an entry whose path cannot be read.
        return Files.exists(entry) ? Optional.of(new ZipEntry(entry)) : Optional.absent();
    }

    private FileSystem fileSystem() throws IOException {
        if (fileSystem == null) {
            // Mounted once and reused by later lookups; a missing zip file makes this throw.
            fileSystem = FileSystems.newFileSystem(zip, (ClassLoader) null);
        }
        return fileSystem;
    }

    @Override
    public void close() throws IOException {
        // Closing without any earlier getEntry call does nothing, since nothing was mounted.
        if (fileSystem != null) {
            fileSystem.close();
        }
    }

    private static class ZipEntry implements ArchivePackage.ArchiveEntry {

        private final Path path;

        ZipEntry(Path path) {
            this.path = path;
        }

        @Override
        public String getName() {
            return path.toString();
        }

        @Override
        public boolean isDirectory() {
            return Files.isDirectory(path);
        }

        @Override
        public ByteSource body() {
            return MoreFiles.asByteSource(path);
        }

        @Override
        public void updateWith(InputStream content) throws IOException {
            // REPLACE_EXISTING lets the copy overwrite the present entry instead of failing
            // because it exists; the stream is read to its end but not closed here.
            Files.copy(content, path, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
