/*
 * Document with GId ids that holds a process's source, state, creation and update times, node id
 * and checkpoint id. Its getters carry Svenson annotations, so JSON serialization sends the source
 * through ProcessSourceConverter, the state through ProcessStateConverter as a string, and both
 * times through DateTimeConverter. State and the two times are left out of the JSON while null.
 * Instances come from the Lombok builder, the all-args or no-args constructors, or the
 * three-argument constructor.
 */
package com.selvavel.model.process;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Process extends Document<GId> {

    public static ProcessBuilder builder() {
    	return new ProcessBuilder();
	}

    @Setter
    private ProcessSource source;
    @Setter
    private ProcessState state;
    @Setter
    private DateTime creationTime;
    @Setter
    private DateTime updateTime;
    @Setter
    @Getter
    private String nodeId;
    @Setter
    @Getter
    private String checkpointId;

    /**
     * Sets only source, creation time and node id. State, update time and checkpoint id stay null
     * until set, so the null ones are omitted when serialized.
     */
    public Process(ProcessSource source, DateTime creationTime, String nodeId) {
        this.source = source;
        this.creationTime = creationTime;
        this.nodeId = nodeId;
    }

    /**
     * Lacks ignoreIfNull, unlike the other converted getters, so a null source is not skipped.
     */
    @JSONConverter(type = ProcessSourceConverter.class)
    public ProcessSource getSource() {
        return source;
    }

    @JSONConverter(type = ProcessStateConverter.class)
    @JSONProperty(ignoreIfNull = true)
    public ProcessState getState() {
        return state;
    }

    @JSONConverter(type = DateTimeConverter.class)
    @JSONProperty(ignoreIfNull = true)
    public DateTime getCreationTime() {
        return creationTime;
    }

    @JSONConverter(type = DateTimeConverter.class)
    @JSONProperty(ignoreIfNull = true)
    public DateTime getUpdateTime() {
        return updateTime;
    }

}
