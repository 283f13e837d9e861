package com.selvavel.model.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a whole file or class-path resource as UTF-8 text.
 */
public class StringReader {

	public static String readFile(String filename) throws IOException {
		return new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.UTF_8);
	}

	/**
	 * The path is absolute on the class path, e.g. "/event/event.json"; a missing resource throws
	 * FileNotFoundException.
	 */
	public static String readResource(String path) throws IOException {
		try (InputStream in = StringReader.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new FileNotFoundException(path);
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
