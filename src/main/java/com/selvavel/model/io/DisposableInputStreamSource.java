package com.selvavel.model.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the stream of a file or other resource; dispose releases that resource once it is no
 * longer read.
 */
public interface DisposableInputStreamSource {

    InputStream getInputStream() throws IOException;

    void dispose() throws IOException;
}
