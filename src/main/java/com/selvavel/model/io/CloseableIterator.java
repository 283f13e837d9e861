/*
 * Iterator that is also Closeable, adding no methods of its own.
 */
package com.selvavel.model.io;

import java.io.Closeable;
import java.util.Iterator;

public interface CloseableIterator<T> extends Closeable, Iterator<T>{

}
