/*
 * Owns a set of StatisticsFile objects and closes them together. close() is strict and
 * closeQuietly() is tolerant.
 */
package com.selvavel.model.statistics;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderMethodName = "statisticsFiles")
@Slf4j
public class StatisticsFiles implements AutoCloseable {

    /**
     * Builder.Default keeps the empty set when the builder never sets files.
     */
    @Builder.Default
    private Set<StatisticsFile> files = new HashSet<>();

    public Stream<StatisticsFile> stream() {
        return files.stream();
    }

    @Override
    public void close() throws IOException {
        // The first IOException aborts the loop, leaving the remaining files undisposed.
        for (StatisticsFile file : files) {
            file.close();
        }
    }

    /**
     * Tries every file, logs only the filename of any that fails, and drops the exception.
     */
    public void closeQuietly() {
        for (StatisticsFile file : files) {
            try {
                file.close();
            } catch (IOException e) {
                log.warn("Error while closing statistics file: {}", file.getFilename());
            }
        }
    }
}
