/*
 * Checks isCompletedAttachment(5) on a SortedChunkList built from ChunkList.toSorted, with
 * Attachments holding parsed ranges added through chained add calls. It is true for the gapless
 * ranges 0-2 and 3-4 where the length 5 is known, and false without a known length or with a gap.
 */
package com.selvavel.model.event.attachment;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.idtype.GId;

import org.junit.jupiter.api.Test;

public class SortedChunkListTest {

	@Test
	public void shouldNotBeCompletedWhenLengthIsNotKnown() {
		// given
		SortedChunkList list = new ChunkList(GId.asGId("123"))
				.toSorted()
				.add(new Attachment().withRange(ChunkRangeFactory.chunkRangeFromString("0-2/*").get()));
		
		// when, then
		assertThat(list.isCompletedAttachment(5)).isFalse();
	}
	
	/**
	 * 0-2 and 3-4 cover positions 0 to 4 without a gap, and the second range states the length 5.
	 */
	@Test
	public void shouldBeCompletedWhenLengthIKnown() {
		// given
		SortedChunkList list = new ChunkList(GId.asGId("123"))
				.toSorted()
				.add(new Attachment().withRange(ChunkRangeFactory.chunkRangeFromString("0-2/*").get()))
				.add(new Attachment().withRange(ChunkRangeFactory.chunkRangeFromString("3-4/5").get()));
		
		// when, then
		assertThat(list.isCompletedAttachment(5)).isTrue();
	}
	
	/**
	 * 0-1 and 2-3 cover only positions 0 to 3, so position 4 of the stated length 5 is missing.
	 */
	@Test
	public void shouldNotBeCompletedWhenThereAreMissingParts() {
		// given
		SortedChunkList list = new ChunkList(GId.asGId("123"))
				.toSorted()
				.add(new Attachment().withRange(ChunkRangeFactory.chunkRangeFromString("0-1/*").get()))
				.add(new Attachment().withRange(ChunkRangeFactory.chunkRangeFromString("2-3/5").get()));
		
		// when, then
		assertThat(list.isCompletedAttachment(5)).isFalse();
	}

}
