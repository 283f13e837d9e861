/*
 * Describes one CSV request template as a JSON-mapped bean, holding the HTTP method, the target
 * API, two flags, an external id type and two lists of path-typed values. Svenson reads and writes
 * each property through the annotated getters and the matching setters. validate() walks only
 * customValues and hands each entry to CsvTemplateValue.validate. The first value with an
 * indefinite JSON path stops the loop with an InvalidPathException.
 */
package com.selvavel.model.smartrest.csv;

import com.selvavel.model.smartrest.BaseTemplate;
import com.jayway.jsonpath.InvalidPathException;

import java.util.ArrayList;
import java.util.List;

import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

public class CsvRequestTemplate extends BaseTemplate {

    private CsvTemplateMethod method;
    private CsvTemplateApi api;
    private boolean response;
    private boolean byId;
    private String externalIdType;
    /**
     * Both lists start empty, so validate on a fresh instance checks nothing and returns normally.
     */
    private List<CsvTemplateValue> mandatoryValues = new ArrayList<>();
    private List<CsvTemplateValue> customValues = new ArrayList<>();

    public enum CsvTemplateMethod {
        GET, POST, PUT
    }

    public enum CsvTemplateApi {
        INVENTORY,
        ALARM,
        EVENT,
        MEASUREMENT,
        OPERATION
    }

    @JSONProperty("method")
    @JSONTypeHint(CsvTemplateMethod.class)
    public CsvTemplateMethod getMethod() {
        return method;
    }

    public void setMethod(CsvTemplateMethod method) {
        this.method = method;
    }

    @JSONProperty("api")
    @JSONTypeHint(CsvTemplateApi.class)
    public CsvTemplateApi getApi() {
        return api;
    }

    public void setApi(CsvTemplateApi api) {
        this.api = api;
    }

    @JSONProperty("response")
    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    @JSONProperty(value = "byId", ignoreIfNull = true)
    public boolean isById() {
        return byId;
    }

    public void setById(boolean byId) {
        this.byId = byId;
    }

    @JSONProperty(value = "externalIdType", ignoreIfNull = true)
    public String getExternalIdType() {
        return externalIdType;
    }

    public void setExternalIdType(String externalIdType) {
        this.externalIdType = externalIdType;
    }

    @JSONProperty(value = "mandatoryValues", ignoreIfNull = true)
    @JSONTypeHint(CsvTemplateValue.class)
    public List<CsvTemplateValue> getMandatoryValues() {
        return mandatoryValues;
    }

    public void setMandatoryValues(List<CsvTemplateValue> mandatoryValues) {
        this.mandatoryValues = mandatoryValues;
    }

    @JSONProperty(value = "customValues", ignoreIfNull = true)
    @JSONTypeHint(CsvTemplateValue.class)
    public List<CsvTemplateValue> getCustomValues() {
        return customValues;
    }

    /**
     * If this list is replaced with null, validate throws NullPointerException as soon as the loop
     * starts.
     */
    public void setCustomValues(List<CsvTemplateValue> customValues) {
        this.customValues = customValues;
    }

    /**
     * Validates this request template.
     * @throws IllegalArgumentException is something is illegal
     * @throws InvalidPathException is illegal path is used
     */
    public void validate() throws IllegalArgumentException, InvalidPathException {
        // Values are checked in list order, and the first exception propagates unchanged to
        // CsvSmartRestTemplate.validate.
        for(CsvTemplateValue val: customValues) {
            val.validate();
        }
    }

}
