/*
 * Wraps an application archive stored in a temporary file. Factory methods create the file empty
 * or fill it from a stream or byte array. Callers then read it, overwrite it, size it, hash it or
 * view it as a zip package, all through the same path. The object owns the file, so close must be
 * called when it is no longer needed: close deletes the file, and later calls do nothing. If an
 * unclosed instance is garbage-collected, finalize logs a warning and deletes the file as a
 * fallback.
 */
package com.selvavel.model.application;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString
@Slf4j
public class ApplicationArchive implements AutoCloseable {

	/**
	 * Every stream, size, hash and zip view reads this one file, so none of them works after close
	 * has deleted it.
	 */
	private Path archive;
	/**
	 * Declared volatile so a close made on one thread is visible to the check in finalize, which
	 * runs on the finalizer thread.
	 */
	private volatile boolean closed = false;

	private ApplicationArchive(Path archive) {
		this.archive = archive;
	}

	public static ApplicationArchive createEmpty() throws IOException {
		Path archive = Files.createTempFile("applicationArchive", ".tmp");
		return new ApplicationArchive(archive);
	}

	public static ApplicationArchive from(InputStream applicationArchive) throws IOException {
		Path archive = Files.createTempFile("applicationArchive", ".tmp");
		// REPLACE_EXISTING is required because createTempFile has already created the file;
		// without it the copy fails with FileAlreadyExistsException.
		Files.copy(applicationArchive, archive, StandardCopyOption.REPLACE_EXISTING);
		return new ApplicationArchive(archive);
	}

	public static ApplicationArchive from(byte[] data) throws IOException {
		Path archive = Files.createTempFile("byteArray", ".tmp");
		Files.copy(new ByteArrayInputStream(data), archive, StandardCopyOption.REPLACE_EXISTING);
		return new ApplicationArchive(archive);
	}

	public InputStream asInputStream() throws IOException {
		return Files.newInputStream(archive, StandardOpenOption.READ);
	}

	public OutputStream asOutputStream() throws IOException {
		// TRUNCATE_EXISTING drops the old content, so writing a shorter archive leaves no trailing
		// bytes from the previous one.
		return Files.newOutputStream(archive, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
	}

	public Long getContentLength() throws IOException {
		return Files.size(archive);
	}

	public ZipArchivePackage asZippedArchive() {
		return new ZipArchivePackage(archive);
	}

	@Override
	public void close() {
		if (!closed) {
			closed = true;
			deleteArchiveIfExists();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		if (!closed) {
			log.warn("Emergency application archive close. Please ensure that object is properly closed so the corresponding '{}' file is also deleted.", archive);
			close();
		}
	}

	private void deleteArchiveIfExists() {
		try {
			Files.deleteIfExists(archive);
		} catch (Exception e) {
			log.error("Cannot delete application archive: {}", archive);
		}
	}

	/**
	 * When no path is set or hashing fails, returns a random UUID instead of a content hash, so
	 * two calls then give different values.
	 */
	public String getMd5() {
		if (archive == null) {
			return UUID.randomUUID().toString();
		}
		try {
			HashCode hash = com.google.common.io.Files.hash(archive.toFile(), Hashing.md5());
			// The 16-byte MD5 is rendered as 32 hex characters and uppercased.
			return hash.toString().toUpperCase();
		} catch (IOException ioe) {
			return UUID.randomUUID().toString();
		}
	}
}
