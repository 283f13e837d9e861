/*
 * Tests for ApplicationVersionCollection. They cover how the "latest" tag moves between versions,
 * how lookups by version or tag ignore case, and how duplicate versions, tags and binary ids are
 * refused. Each test adds versions in order through the local helper, then checks what
 * selectBinaryId, selectVersion and getVersions return. The last test checks only the validation
 * in the ApplicationVersion constructor.
 */
package com.selvavel.model.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;

import org.junit.jupiter.api.Test;

class ApplicationVersionCollectionTest {

    /**
     * Turns the varargs tags into an immutable list, so a version built with no tags gets an empty
     * list. The constructor runs inside this helper, which is why invalid input already fails
     * inside version(...).
     */
    private static ApplicationVersion version(String version, String binaryId, String... tags) {
        return new ApplicationVersion(version, binaryId, List.of(tags));
    }

    @Test
    void latestTagMovesToTheNewestVersionThatClaimsIt() {
        ApplicationVersionCollection versions = new ApplicationVersionCollection();
        versions.addVersion(version("1.0", "bin1"));
        // No version carries a tag yet, and a null selector still resolves to bin1, the only
        // version present.
        assertThat(versions.selectBinaryId(null)).contains("bin1");

        versions.addVersion(version("2.0", "bin2", "LATEST", "Beta"));
        versions.addVersion(version("3.0-rc+1", "bin3"));

        // An empty selector resolves the same way as a null one, through the latest tag. "2.0"
        // claimed LATEST, and the later, untagged "3.0-rc+1" does not take it over.
        assertThat(versions.selectBinaryId("")).contains("bin2");
        assertThat(versions.selectBinaryId("beta")).contains("bin2");
        // Once "2.0" claimed latest, "1.0" lost it.
        assertThat(versions.selectVersion("1.0").get().isLatest()).isFalse();
        // Tags are stored lower-cased, so "LATEST" and "Beta" come back as "latest" and "beta".
        assertThat(versions.selectVersion("2.0").get().getTags()).containsExactlyInAnyOrder("latest", "beta");
        // Version lookup ignores case: "3.0-RC+1" finds the version added as "3.0-rc+1".
        assertThat(versions.selectVersion("3.0-RC+1").get().getBinaryId()).isEqualTo("bin3");
        // A blank selector gives an empty Optional rather than an exception.
        assertThat(versions.selectVersion(" ")).isEmpty();

        // Deleting by tag removes the version that carries it, here "2.0". The remaining versions
        // keep their insertion order.
        versions.deleteVersion("beta");
        assertThat(versions.getVersions()).extracting(ApplicationVersion::getVersion).containsExactly("1.0", "3.0-rc+1");
        // The latest tag went away with the deleted version and is not given to another one, so a
        // null selector now finds nothing.
        assertThat(versions.selectBinaryId(null)).isEmpty();
    }

    @Test
    void versionNamesTagsAndBinariesAreUnique() {
        ApplicationVersionCollection versions = new ApplicationVersionCollection();
        versions.addVersion(version("1.0", "bin1", "stable"));

        // Re-adding an existing version name throws IllegalArgumentException.
        assertThatThrownBy(() -> versions.addVersion(version("1.0", "binX")))
                .isInstanceOf(IllegalArgumentException.class).hasMessageStartingWith("Given version is present: ");
        // Tag clashes are found ignoring case: "Stable" collides with the stored "stable".
        assertThatThrownBy(() -> versions.addVersion(version("2.0", "binX", "Stable")))
                .hasMessageStartingWith("Given tag is present: ");
        // Binary ids also compare ignoring case. The message shows the stored id "bin1", not the
        // "BIN1" that was passed in.
        assertThatThrownBy(() -> versions.addVersion(version("2.0", "BIN1")))
                .hasMessage("Given binaryId is present: bin1");
        // "latest" may be claimed again
        versions.addVersion(version("2.0", "bin2", "latest"));
        // The three rejected adds left nothing behind, so only "1.0" and "2.0" remain.
        assertThat(versions.getVersions()).hasSize(2);
    }

    @Test
    void versionsAndTagsTakeOnlyLettersDigitsAndDashPlusDot() {
        // These checks run in the ApplicationVersion constructor. Spaces and underscores are
        // rejected in versions and tags alike. A blank version or a null binary id is reported as
        // missing instead.
        assertThatThrownBy(() -> version("1 0", "bin")).hasMessage("Tag or version contains illegal character: 1 0");
        assertThatThrownBy(() -> version("1.0", "bin", "a_b")).hasMessage("Tag or version contains illegal character: a_b");
        assertThatThrownBy(() -> version(" ", "bin")).hasMessage("version is missing");
        assertThatThrownBy(() -> version("1.0", null)).hasMessage("binaryId is missing");
    }
}
