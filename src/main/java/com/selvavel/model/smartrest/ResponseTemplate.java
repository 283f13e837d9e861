package com.selvavel.model.smartrest;

import java.util.ArrayList;
import java.util.List;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

/**
 * One response template: the JSON paths whose values make up a response line.
 */
public class ResponseTemplate extends BaseTemplate {

    private List<String> pattern = new ArrayList<>();

    @JSONProperty(value = "pattern", ignoreIfNull = true)
    @JSONTypeHint(String.class)
    public List<String> getPattern() {
        return pattern;
    }

    public void setPattern(List<String> pattern) {
        this.pattern = pattern;
    }
}
