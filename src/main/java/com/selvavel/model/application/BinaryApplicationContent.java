package com.selvavel.model.application;

/**
 * The uploaded binary of an application, held in its archive.
 */
public class BinaryApplicationContent {

    private final ApplicationArchive archive;

    public BinaryApplicationContent(ApplicationArchive archive) {
        this.archive = archive;
    }

    public ApplicationArchive getArchive() {
        return archive;
    }
}
