/*
 * Holds attachment chunks for a source in the order they were added. add accepts a chunk only if
 * Attachment's isFirst or isNext check approves it against the last chunk, and returns a new
 * instance; the other methods derive the combined range, length, completeness and body from that
 * order.
 */
package com.selvavel.model.event.attachment;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;

import com.selvavel.model.idtype.GId;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Wither;

@Data
@Wither
@AllArgsConstructor
public class SortedChunkList {
    private final GId source;
    private final Iterable<Attachment> list;

    /**
     * Sorts ranges by start and walks from position 0, each range having to begin right after the
     * previous stop. 0-49 and 50-99 with length 100 end at 99 and pass; 0-49 and 60-99 fail at 60,
     * as do overlaps like 0-49 and 40-99. An empty list passes only for length 0.
     */
    public boolean isCompletedAttachment(Integer length) {
        if (length == null) {
            return false;
        }
        int index = -1;
        for (final ChunkRange range : FluentIterable.from(getList()).transform(new Function<Attachment, ChunkRange>() {
            public ChunkRange apply(Attachment attachment) {
                return attachment.getRange();
            }
        }).toSortedList(ChunkRange.byStart())) {
            if (range.getStart()  == index + 1) {
                index = range.getStop();
            } else {
                return false;
            }
        }
        return length == index + 1;
    }

    /**
     * Start comes from the first chunk, stop and length from the last, so this relies on the order
     * add keeps; an empty list throws IllegalStateException.
     */
    public ChunkRange getRange() {
        checkState(!Iterables.isEmpty(list));
        ChunkRange first = Iterables.getFirst(list, null).getRange();
        ChunkRange last = getLast().getRange();
        return ChunkRange.builder().start(first.getStart()).stop(last.getStop()).length(last.getLength()).build();
    }

    public boolean isNextChunk(Attachment chunk) {
        if (Iterables.isEmpty(list)) {
            if (chunk.isFirst()) {
                return true;
            }
        } else if (chunk.isNext(getLast())) {
            return true;
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException unless the chunk follows the last one; the new list is an
     * Iterables.concat view over the old one plus the chunk, and this instance is left unchanged.
     */
    public SortedChunkList add(Attachment chunk) {
        checkArgument(isNextChunk(chunk), "Is not next chunk");
        return withList(Iterables.concat(getList(), Lists.newArrayList(chunk)));
    }

    public long getLength() {
        long result = 0;
        for (Attachment attachment : list) {
            result += attachment.getLength();
        }
        return result;
    }

    /**
     * Bodies are joined in list order into one stream; type, source, name and md5 come from the
     * last chunk, length is the sum, and range is null.
     */
    public Attachment compactAttachment() {
        checkState(!Iterables.isEmpty(list));
        InputStream body = new SequenceInputStream(new Vector<InputStream>(StreamSupport.stream(getList().spliterator(), false)
                .map(Attachment::getBody).collect(Collectors.toList())).elements());
        Attachment last = getLast();
        return Attachment.builder().body(body).type(last.getType()).source(last.getSource()).name(last.getName()).md5(last.getMd5()).length(getLength())
                .range(null).build();
    }

    private Attachment getLast() {
        checkState(!Iterables.isEmpty(list));
        return Iterables.getLast(list, null);
    }
}
