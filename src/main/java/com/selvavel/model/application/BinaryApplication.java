package com.selvavel.model.application;

import java.io.File;

/**
 * Where the uploaded versions of an application's binary are stored and served from.
 */
public final class BinaryApplication {

    /**
     * The path of one version: owner id, context path and version id, joined with the file separator.
     */
    public static String getApplicationVersionContextPath(String ownerId, String contextPath, String versionId) {
        return ownerId + File.separator + contextPath + File.separator + versionId;
    }

    private BinaryApplication() {
    }
}
