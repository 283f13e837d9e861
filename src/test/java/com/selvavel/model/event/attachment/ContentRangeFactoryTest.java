/*
 * Checks that ChunkRangeFactory.chunkRangeFromString turns "start-stop/length" text into a present
 * ChunkRange with those three numbers. A lone number before the slash stands for both start and
 * stop. An empty Optional comes back when start exceeds stop or the stop after the dash is
 * missing.
 */
package com.selvavel.model.event.attachment;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Optional;

import org.junit.jupiter.api.Test;

public class ContentRangeFactoryTest {
	
	@Test
	public void shouldParseContentRangeProperly() {
		
		Optional<ChunkRange> range = ChunkRangeFactory.chunkRangeFromString("4-5/7");
		assertThat(range.isPresent()).isTrue();
		assertThat(range.get().getStart()).isEqualTo(4);
		assertThat(range.get().getStop()).isEqualTo(5);
		assertThat(range.get().getLength()).isEqualTo(7);
	}
	
	@Test
	public void shouldParseContentRangeProperlyWhenStartEqualsEnd() {
		
		// "4/7" has no dash, so start and stop both come out as 4, giving a one-position range.
		Optional<ChunkRange> range = ChunkRangeFactory.chunkRangeFromString("4/7");
		assertThat(range.isPresent()).isTrue();
		assertThat(range.get().getStart()).isEqualTo(4);
		assertThat(range.get().getStop()).isEqualTo(4);
		assertThat(range.get().getLength()).isEqualTo(7);
	}

	@Test
	public void shouldValidateSizeOfContentRange() {
		
		// 6-5 is rejected because its start lies after its stop.
		Optional<ChunkRange> range = ChunkRangeFactory.chunkRangeFromString("6-5/7");
		assertThat(range.isPresent()).isFalse();
		assertThat(ChunkRangeFactory.chunkRangeFromString("4-/7").isPresent()).isFalse();
	}
}
