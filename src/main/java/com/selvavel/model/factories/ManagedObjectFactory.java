/*
 * Builds a ManagedObject by reading the named file's text and parsing it with
 * ManagedObject.fromJSON; an IOException propagates to the caller.
 */
package com.selvavel.model.factories;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.utils.StringReader;

import java.io.IOException;

public class ManagedObjectFactory {

	public static ManagedObject create(String filename) throws IOException {
		String fileContent = StringReader.readFile(filename);
		return ManagedObject.fromJSON(fileContent);
	}
}
