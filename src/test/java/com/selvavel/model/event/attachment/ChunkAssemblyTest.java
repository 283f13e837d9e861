/*
 * Builds text attachment chunks from range strings and feeds them to a sorted chunk list. The list
 * accepts only the next adjacent range and then compacts the chunks into one attachment. Range
 * parsing is also checked for size, overlap and malformed input.
 */
package com.selvavel.model.event.attachment;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.idtype.GId;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ChunkAssemblyTest {

    /**
     * Each chunk takes its length from the UTF-8 byte count of its body, and its range from the
     * parsed string.
     */
    private static Attachment chunk(String range, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return Attachment.builder().name("log.txt").type("text/plain").source(GId.asGId("9"))
                .range(ChunkRangeFactory.chunkRangeFromString(range).get())
                .length(bytes.length).body(new ByteArrayInputStream(bytes)).build();
    }

    @Test
    void chunksInOrderCompactIntoOneAttachment() throws Exception {
        SortedChunkList list = new ChunkList(GId.asGId("9")).toSorted();
        // An empty sorted list rejects a first chunk that does not start at offset 0.
        assertThatThrownBy(() -> list.add(chunk("3-5/6", "def"))).isInstanceOf(IllegalArgumentException.class);

        // The first chunk leaves the total open with *, and the second supplies the total 6.
        SortedChunkList full = list.add(chunk("0-2/*", "abc")).add(chunk("3-5/6", "def"));
        // Byte 5 is already covered by 3-5, so the overlapping chunk is rejected.
        assertThatThrownBy(() -> full.add(chunk("5-5/6", "f"))).isInstanceOf(IllegalArgumentException.class);

        assertThat(full.isCompletedAttachment(6)).isTrue();
        // The list's range spans both chunks, 0 through 5, with total 6.
        assertThat(full.getRange().asString()).isEqualTo("0-5/6");
        Attachment whole = full.compactAttachment();
        assertThat(new String(whole.getBody().readAllBytes(), StandardCharsets.UTF_8)).isEqualTo("abcdef");
        assertThat(whole.getLength()).isEqualTo(6);
        assertThat(whole.getName()).isEqualTo("log.txt");
        // The compacted attachment is whole, so it carries no range.
        assertThat(whole.getRange()).isNull();
    }

    @Test
    void rangesParseOrGiveEmpty() {
        ChunkRange range = ChunkRangeFactory.chunkRangeFromString("0-99/1000").get();
        // Both ends are inclusive, so 0-99 covers 100 bytes.
        assertThat(range.size()).isEqualTo(100);
        // The two ranges share byte 99, which counts as a common part.
        assertThat(range.hasCommonPart(ChunkRangeFactory.chunkRangeFromString("99-120/1000").get())).isTrue();
        // End 11 lies past the total of 10, so parsing yields empty.
        assertThat(ChunkRangeFactory.chunkRangeFromString("5-11/10")).isEmpty();
        // A range with one end missing is a bad shape: empty, not an exception.
        assertThat(ChunkRangeFactory.chunkRangeFromString("-5/10")).isEmpty();
        assertThat(ChunkRangeFactory.chunkRangeFromString("5-/10")).isEmpty();
    }
}
