/*
 * One typed value in a CSV template, made of a JSON path, a CsvValueType and an untyped value, all
 * serialized by svenson. validate() rejects an indefinite path by throwing InvalidPathException.
 * It is called for custom values from CsvRequestTemplate.validate.
 */
package com.selvavel.model.smartrest.csv;

import com.jayway.jsonpath.InvalidPathException;
import com.jayway.jsonpath.JsonPath;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

public class CsvTemplateValue {

    private String path;
    private CsvValueType type;
    /**
     * Held as Object, so it takes whatever type svenson or the constructor supplies.
     */
    private Object value;

    public CsvTemplateValue() {}

    public CsvTemplateValue(String path, CsvValueType type, Object value) {
        this.path = path;
        this.type = type;
        this.value = value;
    }

    @JSONProperty("path")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @JSONProperty("type")
    @JSONTypeHint(CsvValueType.class)
    public CsvValueType getType() {
        return type;
    }

    public void setType(CsvValueType type) {
        this.type = type;
    }

    /**
     * Excluded from JSON. It turns the value into text with String.valueOf, so the number 5
     * becomes "5", and null stays null instead of becoming "null".
     */
    @JSONProperty(ignore = true)
    public String getValueAsString() {
        return value == null ? null : String.valueOf(value);
    }

    @JSONProperty("value")
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Validates this template.
     * @throws IllegalArgumentException is something is illegal
     * @throws InvalidPathException is illegal path is used
     */
    public void validate() throws IllegalArgumentException, InvalidPathException {
        // Only definiteness is tested here; a path is not compiled.
        final boolean valid = JsonPath.isPathDefinite(path);
        if(!valid) {
            throw new InvalidPathException("Cannot use indefinite path expression");
        }
    }

}
