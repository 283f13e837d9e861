/*
 * Pairs an input stream with the file path supplied for it; the stream is only held here and is
 * neither opened nor closed.
 */
package com.selvavel.model.application;

import java.io.InputStream;

public class ApplicationFile {
	private InputStream fileInputStream;
	private String filePath;

	public ApplicationFile(InputStream fileInputStream, String filePath) {
		super();
		this.fileInputStream = fileInputStream;
		this.filePath = filePath;
	}

	public InputStream getFileInputStream() {
		return fileInputStream;
	}

	public String getFilePath() {
		return filePath;
	}
}
