/*
 * Pairs statistics metadata and a filename with a disposable source for the file's content.
 * Reading and releasing both go through that source. getInputStream delegates to it, and close
 * disposes it, so try-with-resources releases the content. Lombok generates the accessors and an
 * equality that ignores the superclass.
 */
package com.selvavel.model.statistics;

import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.io.DisposableInputStreamSource;

import java.io.IOException;
import java.io.InputStream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class StatisticsFile extends Document<GId> implements AutoCloseable {

    private StatisticsMetadata metadata;
    private String filename;
    private DisposableInputStreamSource inputStreamSource;

    /**
     * Builder entry point is statisticsFile(), and it passes the id up to Document.
     */
    @Builder(builderMethodName = "statisticsFile")
    public StatisticsFile(GId id, StatisticsMetadata metadata, String filename, DisposableInputStreamSource inputStreamSource) {
        super(id);
        this.metadata = metadata;
        this.filename = filename;
        this.inputStreamSource = inputStreamSource;
    }

    public InputStream getInputStream() throws IOException {
        // A file built with the no-args constructor and no source set throws NullPointerException
        // here and in close.
        return inputStreamSource.getInputStream();
    }

    @Override
    public void close() throws IOException {
        inputStreamSource.dispose();
    }
}
