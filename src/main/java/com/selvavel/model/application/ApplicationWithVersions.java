/*
 * Version-management operations for an application that keeps a list of versions, with the same
 * signatures as the public methods of ApplicationVersionCollection.
 */
package com.selvavel.model.application;

import java.util.List;
import java.util.Optional;

public interface ApplicationWithVersions {
    Optional<ApplicationVersion> selectVersion(String versionOrTag);

    Optional<String> selectBinaryId(String versionOrTag);

    List<ApplicationVersion> getVersions();

    void setVersions(List<ApplicationVersion> versions);

    void addVersion(ApplicationVersion applicationVersion);

    void deleteVersion(String versionOrTag);
}
