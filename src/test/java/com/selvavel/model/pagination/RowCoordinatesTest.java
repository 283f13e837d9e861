/*
 * Checks that a key given to RowCoordinates.fromDecoded comes back equal from getDecodedKey, once
 * for a list key and once for a string key.
 */
package com.selvavel.model.pagination;

import java.util.Arrays;

import org.fest.assertions.Assertions;
import org.junit.Test;

public class RowCoordinatesTest {

	/**
	 * Passes if the returned list holds the same elements in the same order, since List equality
	 * compares elements pairwise.
	 */
	@Test
	public void shouldEncodeAndDecodeKeyOfTypeList() throws Exception {
		// Given
		final Object source = Arrays.asList("abc", "cde");

		// When
		RowCoordinates rowCoords = RowCoordinates.fromDecoded(source, "1234");

		// Then
		Assertions.assertThat((Object) rowCoords.getDecodedKey()).isEqualTo(source);
	}

	/**
	 * The Object cast makes FEST use its plain object assertion, whatever type getDecodedKey
	 * returns.
	 */
	@Test
	public void shouldEncodeAndDecodeKeyOfTypeString() throws Exception {
		// Given
		final Object source = "abc";

		// When
		RowCoordinates rowCoords = RowCoordinates.fromDecoded(source, "1234");

		// Then
		Assertions.assertThat((Object) rowCoords.getDecodedKey()).isEqualTo(source);
	}

}
