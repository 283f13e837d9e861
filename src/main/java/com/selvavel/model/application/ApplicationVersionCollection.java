/*
 * Holds an application's versions and enforces rules when one is added. Each version must
 * validate, and version names, non-latest tags and binary ids must be unique across the list. The
 * "latest" tag moves: the first version added to an unset list receives it, and a version added
 * with it takes it from every other version. Lookups match by version name or tag, ignoring case,
 * and return the first match in list order.
 */
package com.selvavel.model.application;

import static com.selvavel.model.application.ApplicationVersion.LATEST_TAG;
import static com.selvavel.model.application.ApplicationVersion.Utils.applicationVersionMatching;
import static com.selvavel.model.application.ApplicationVersion.Utils.nonLatestTagsOf;
import static com.selvavel.model.application.ApplicationVersion.Utils.throwIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class ApplicationVersionCollection {

    @Setter
    private List<ApplicationVersion> versions;

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(ApplicationVersion.class)
    public List<ApplicationVersion> getVersions() {
        return versions;
    }

    /**
     * A null or blank selector yields an empty Optional without searching the list.
     */
    public Optional<ApplicationVersion> selectVersion(String versionOrTag) {
        return Optional.ofNullable(versionOrTag)
                .filter(StringUtils::isNotBlank)
                .flatMap(this::doSelectVersion);
    }

    public Optional<String> selectBinaryId(String versionOrTag) {
        // Unlike selectVersion, a null or blank selector falls back to "latest"; a match with a
        // blank binary id still yields an empty result.
        String selector = Optional.ofNullable(versionOrTag)
                .filter(StringUtils::isNotBlank)
                .orElse(LATEST_TAG);
        return doSelectVersion(selector)
                .map(ApplicationVersion::getBinaryId)
                .filter(StringUtils::isNotBlank);
    }

    private Optional<ApplicationVersion> doSelectVersion(String versionOrTag) {
        return versionsStream()
                .filter(applicationVersionMatching(versionOrTag))
                .findFirst();
    }

    public void addVersion(ApplicationVersion applicationVersion) {
        // Validation runs first, so an invalid version never changes the list.
        applicationVersion.validate();
        // Only a null list gets the automatic latest tag; a list set to empty through the setter
        // skips this branch, so the first version added then gets no latest tag.
        if (versions == null) {
            versions = new ArrayList<>();
            applicationVersion.addTag(LATEST_TAG);
        } else {
            validateFieldsDuplication(applicationVersion);
        }
        versions.add(applicationVersion);
        updateLatestTag(applicationVersion);
    }

    private void validateFieldsDuplication(
            ApplicationVersion applicationVersion) {
        // The matcher checks both names and tags, so adding version "beta" is rejected when an
        // existing version is tagged "beta".
        doSelectVersion(applicationVersion.getVersion()).ifPresent(
                throwIllegalArgumentException("Given version is present: "));

        // The "latest" tag is left out of the duplicate check because it is meant to move between
        // versions.
        nonLatestTagsOf(applicationVersion.getTags()).forEach(
                tag -> doSelectVersion(tag).ifPresent(
                        throwIllegalArgumentException("Given tag is present: ")
                )
        );
        // Binary ids are compared ignoring case, and blank ids of existing versions are skipped.
        versionsStream()
                .map(ApplicationVersion::getBinaryId)
                .filter(StringUtils::isNotBlank)
                .filter(binaryId -> binaryId
                        .equalsIgnoreCase(applicationVersion.getBinaryId()))
				.findFirst()
                .ifPresent(throwIllegalArgumentException("Given binaryId is present: "));
    }

    /**
     * Removes "latest" from every version that does not match the new version's name; for example,
     * if 1.0 holds latest and 2.0 is added with it, 1.0 loses the tag.
     */
    private void updateLatestTag(ApplicationVersion applicationVersion) {
        if (applicationVersion.isLatest()) {
            versionsStream()
                    .filter(applicationVersionMatching(applicationVersion.getVersion()).negate())
                    .forEach(ver -> ver.removeTag(LATEST_TAG));
        }
    }

    private Stream<ApplicationVersion> versionsStream() {
        return Optional.ofNullable(versions).map(Collection::stream).orElseGet(Stream::empty);
    }

    public void deleteVersion(String versionOrTag) {
        // Removes only the first match; an unknown or blank selector leaves the list unchanged.
        selectVersion(versionOrTag).ifPresent(version -> versions.remove(version));
    }
}
