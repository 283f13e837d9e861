package com.selvavel.model.event.attachment;

import com.selvavel.model.idtype.GId;

import java.io.InputStream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Wither;

/**
 * One chunk, or the whole, of the binary attachment of a source's event: the body stream, its
 * name, type, MD5 and length, and the range it covers within the whole.
 */
@Data
@Wither
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Attachment {
    private GId source;
    private String name;
    private String type;
    private String md5;
    private long length;
    private ChunkRange range;
    private InputStream body;

    public boolean isFirst() {
        return range.getStart() == 0;
    }

    /**
     * Stops are inclusive, so the chunk after 0-2 starts at 3.
     */
    public boolean isNext(Attachment previous) {
        return range.getStart() == previous.getRange().getStop() + 1;
    }
}
