package com.selvavel.model.event.attachment;

import com.selvavel.model.idtype.GId;

import java.util.Collections;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The chunks of one source's attachment, starting with none; toSorted gives the list that then
 * takes them in order.
 */
@Data
@AllArgsConstructor
public class ChunkList {
    private final GId source;

    public SortedChunkList toSorted() {
        return new SortedChunkList(source, Collections.<Attachment>emptyList());
    }
}
