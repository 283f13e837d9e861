/*
 * Inclusive range from start to stop with an optional total length, null meaning unknown; it
 * reports its size and overlap, sorts by start, and prints as start-stop/length, the form
 * ChunkRangeFactory parses.
 */
package com.selvavel.model.event.attachment;

import java.util.Comparator;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode
@Getter
@Setter
public class ChunkRange {
    private static final Logger log = LoggerFactory.getLogger(ChunkRange.class);

    private Integer start;
    private @Nullable Integer stop;
    private @Nullable Integer length;


    /**
     * Both ends count, so 5-9 gives 5; a null stop throws NullPointerException when unboxed.
     */
    public int size() {
        return stop - start + 1;
    }


    @Override
    public String toString() {
        return asString();
    }

    /**
     * Inclusive overlap: 0-9 and 9-20 share position 9. An other range with no positive size never
     * counts.
     */
    public boolean hasCommonPart(ChunkRange other) {
        return other.getStart() <= this.getStop() && other.getStop() >= this.getStart() && other.size() > 0;
    }

    public static Comparator<ChunkRange> byStart() {
        return new Comparator<ChunkRange>() {
            @Override
            public int compare(ChunkRange o1, ChunkRange o2) {
                return o1.getStart() - o2.getStart();
            }
        };
    }

    public String asString() {
        String lengthString = getLength() == null? "*" : String.valueOf(getLength());
        return getStart() + "-" + getStop() + "/" + lengthString;
    }
}
