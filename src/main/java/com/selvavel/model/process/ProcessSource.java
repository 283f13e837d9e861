package com.selvavel.model.process;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.svenson.converter.JSONConverter;

/**
 * What started a process: its type and the id of the thing of that type, such as a bulk operation.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProcessSource {

    private ProcessType type;
    private String id;

    @JSONConverter(type = ProcessTypeConverter.class)
    public ProcessType getType() {
        return type;
    }
}
