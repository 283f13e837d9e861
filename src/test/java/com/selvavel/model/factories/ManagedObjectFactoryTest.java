/*
 * Writes a small managed-object JSON file to a temp directory and loads it through the factory.
 * Known keys become typed fields and unknown ones become attrs. A path that does not exist must
 * surface the file system's own exception.
 */
package com.selvavel.model.factories;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.idtype.GId;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A managed object loaded from a JSON file.
 */
public class ManagedObjectFactoryTest {

    @Test
    public void createsTheManagedObjectOfAFile(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("mo.json");
        // childDevices is written as objects with a value key, and each must come back as a GId.
        Files.write(file, "{\"id\":\"5\",\"name\":\"Pump\",\"childDevices\":[{\"value\":\"6\"}],\"x_Frag\":{}}"
                .getBytes(StandardCharsets.UTF_8));

        ManagedObject<?> mo = ManagedObjectFactory.create(file.toString());

        assertThat(mo.getId()).isEqualTo(new GId("5"));
        assertThat(mo.getName()).isEqualTo("Pump");
        assertThat(mo.getChildDevices()).containsExactly(new GId("6"));
        // Only the unknown key x_Frag lands in attrs, while id, name and childDevices do not.
        assertThat(mo.getAttrs()).containsOnlyKeys("x_Frag");
        // The missing file propagates as NoSuchFileException rather than being wrapped or
        // returning null.
        assertThatThrownBy(() -> ManagedObjectFactory.create(dir.resolve("none").toString()))
                .isInstanceOf(NoSuchFileException.class);
    }
}
