/*
 * Describes one version of an application: a version string, the id of its binary, and a set of
 * tags, one of which may be "latest". Tags are always stored lowercased. Version and tags may
 * contain only letters, digits and the characters '-', '+' and '.', which validate checks. The
 * nested Utils supplies the matching predicate and the helpers that ApplicationVersionCollection
 * uses to select versions, reject duplicates and move the latest tag.
 */
package com.selvavel.model.application;

import com.selvavel.model.JSONBase;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

@ToString
@EqualsAndHashCode
public class ApplicationVersion extends JSONBase {

    public static final String LATEST_TAG = "latest";

    private String version;

    private String binaryId;

    /**
     * Because tags are lowercased before insertion, "Beta" and "beta" collapse into one entry.
     */
    private Set<String> tags = new HashSet<>();

    public ApplicationVersion() {
    }

    /**
     * Tags are copied through setTags, so a null collection gives an empty set. validate then
     * throws IllegalArgumentException for a blank version or binaryId, or for a disallowed
     * character.
     */
    public ApplicationVersion(String version, String binaryId,
            Collection<String> tags) throws IllegalArgumentException {
        this.version = version;
        this.binaryId = binaryId;
        setTags(tags);
        validate();
    }

    @JSONProperty(ignoreIfNull = true)
    public String getVersion() {
        return version;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getBinaryId() {
        return binaryId;
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public Set<String> getTags() {
        return tags;
    }

    /**
     * Blank checks run first, so a null version never reaches validateCharacters; the characters
     * of binaryId are never checked.
     */
    public void validate() throws IllegalArgumentException {
        if (StringUtils.isBlank(version)) {
            throw new IllegalArgumentException("version is missing");
        }
        if (StringUtils.isBlank(binaryId)) {
            throw new IllegalArgumentException("binaryId is missing");
        }

        Utils.validateCharacters(version);
        // A tag containing a space, such as "my tag", fails here.
        tags.forEach(Utils::validateCharacters);
    }

    @JSONProperty(ignore = true)
    public boolean isLatest() {
        return hasTag(LATEST_TAG);
    }

    @JSONProperty(ignore = true)
    public void setTags(Iterable<String> tags) {
        // The set is cleared first, so setTags replaces the tags rather than merging them; a null
        // argument leaves the set empty.
        this.tags.clear();
        if (tags != null) {
            tags.forEach(this::addTag);
        }
    }

    @JSONProperty(ignore = true)
    public void addTag(@Nonnull String tag) {
        // A null tag throws NullPointerException at toLowerCase.
        tags.add(tag.toLowerCase());
    }

    @JSONProperty(ignore = true)
    public void removeTag(@Nonnull String tag) {
        tags.remove(tag.toLowerCase());
    }

    private boolean hasVersion(String version) {
        // Comparison ignores case; throws NullPointerException if this version's string is null.
        return this.version.equalsIgnoreCase(version);
    }

    private boolean hasTag(String tag) {
        // Comparison ignores case, so looking up "LATEST" finds the stored "latest".
        return tags.stream().anyMatch(tag::equalsIgnoreCase);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBinaryId(String binaryId) {
        this.binaryId = binaryId;
    }

    public static final class Utils {
        private static final Set<Character> ALLOWED_SPECIAL_CHARACTERS = Sets.newHashSet(
                '-', '+', '.');

        public static Predicate<ApplicationVersion> applicationVersionMatching(
                String versionOrTag) {
            return applicationVersion ->
                    applicationVersion.hasVersion(versionOrTag)
                            || applicationVersion.hasTag(versionOrTag);
        }

        public static boolean allCharactersAreValid(
                @Nonnull String tagOrVersion) {
            // Only code points that are not letters or digits are checked against the allowed set;
            // for example, "1.0-rc+2" passes, while "1.0_rc" fails at '_'.
            return tagOrVersion.codePoints()
                    .filter(c -> !Character.isLetterOrDigit(c))
                    .mapToObj(c -> (char) c)
                    .allMatch(ALLOWED_SPECIAL_CHARACTERS::contains);
        }

        static void validateCharacters(String tagOrVersion) {
            if (!allCharactersAreValid(tagOrVersion)) {
                throw new IllegalArgumentException(
                        "Tag or version contains illegal character: "
                                + tagOrVersion);
            }
        }

        static Stream<String> nonLatestTagsOf(Collection<String> tags) {
            // A null collection gives an empty stream. The exact-case comparison works because
            // stored tags are already lowercased.
            return Optional.ofNullable(tags).map(Collection::stream)
                    .orElseGet(Stream::empty)
                    .filter(tag -> !LATEST_TAG.equals(tag));
        }

        static <T> Consumer<T> throwIllegalArgumentException(String msg) {
            // Always throws; the found value's toString is appended to the message, or nothing if
            // the value is null.
            return found -> {
                String info = Optional.ofNullable(found)
                        .map(Objects::toString).orElse("");
                throw new IllegalArgumentException(msg + info);
            };
        }

        private Utils() {
            throw new UnsupportedOperationException(
                    "This is a utility class and cannot be instantiated");
        }
    }
}
