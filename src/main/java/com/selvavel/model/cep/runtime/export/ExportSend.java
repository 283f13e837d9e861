/*
 * An email-send output with an added list of enabled source names. Lombok @Data supplies the
 * getter and setter, while the equals, hashCode and toString written here compare, hash and print
 * enabledSources alone.
 */
package com.selvavel.model.cep.runtime.export;

import com.selvavel.model.cep.DebugCepOutput;
import com.selvavel.model.cep.runtime.email.EmailSend;

import java.util.List;

import lombok.Data;

@Data
public class ExportSend extends EmailSend implements DebugCepOutput {

    private List<String> enabledSources;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExportSend)) return false;
        ExportSend other = (ExportSend) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain ExportSend,
        // which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object sources = this.getEnabledSources();
        final Object otherSources = other.getEnabledSources();
        if (sources == null ? otherSources != null : !sources.equals(otherSources))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ExportSend;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object sources = this.getEnabledSources();
        // With null sources the result is 1 * 59 + 43 = 102.
        result = result * PRIME + (sources == null ? 43 : sources.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ExportSend(enabledSources=" + this.getEnabledSources() + ")";
    }


}
