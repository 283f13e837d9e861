/*
 * Parses text of the form start-stop/length, with * for an unknown length, into a ChunkRange. Each
 * failed format or range check logs a warning and returns an empty Optional, while non-numeric
 * parts throw NumberFormatException from Integer.parseInt.
 */
package com.selvavel.model.event.attachment;

import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChunkRangeFactory {

    private static final Logger log = LoggerFactory.getLogger(ChunkRangeFactory.class);

    public static final String LENGTH_SEPARATOR = "/";
    public static final String RANGE_SEPARATOR = "-";

    public static Optional<ChunkRange> chunkRangeFromString(@Nullable String string) {
        if (StringUtils.isEmpty(string)) {
            return Optional.empty();
        }
        // splitRange returns text without the separator twice, so 0-99 alone passes this check and
        // later fails parsing 0-99 as the length; only text like 1/2/3 is rejected here.
        String[] rangeAndLength = splitRange(string, LENGTH_SEPARATOR);
        if (rangeAndLength.length != 2) {
            log.warn("Invalid format: " + string + ". No length provided.");
            return Optional.empty();
        }
        String[] startAndStop = splitRange(rangeAndLength[0], RANGE_SEPARATOR);
        if (startAndStop.length != 2) {
            log.warn("Invalid format: " + string + ". No range provided.");
            return Optional.empty();
        }
        int start = Integer.parseInt(startAndStop[0]);
        int stop = Integer.parseInt(startAndStop[1]);
        int size = stop - start + 1;
        // 10-5/20 gives size -4 and is rejected, while 7/20 has no dash, becomes 7-7 and has size
        // 1.
        if (start < 0 || size <= 0) {
            log.warn("Invalid format: " + string + ". Size of chunk must be greater than 0.");
            return Optional.empty();
        }
        // A known length must cover both stop, the last position counted from 0, and the chunk size.
        Integer length = rangeAndLength[1].equals("*")? null : Integer.parseInt(rangeAndLength[1]);
        // 90-99/100 passes; 0-99/50 fails because stop 99 is not below 50.
        if (length != null && (stop >= length || size > length)) {
            log.warn("Invalid format: " + string );
            return Optional.empty();
        }
        return Optional.of(ChunkRange.builder().start(start).stop(stop).length(length).build());
    }

    /**
     * StringUtils.split drops empty tokens, so 5-/10 yields one part and fails the length-2 check
     * in the caller.
     */
    private static String[] splitRange(String toSplit, String separator) {
        if (toSplit.contains(separator)) {
            return StringUtils.split(toSplit, separator);
        } else {
            return new String[] {toSplit, toSplit};
        }
    }

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ChunkRangeFactory() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
