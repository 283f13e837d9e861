/*
 * Top-level SmartRest CSV template that bundles request templates and response templates. Because
 * it extends svenson's AbstractDynamicProperties, JSON keys with no matching bean property are
 * kept as dynamic properties. validate() first delegates to each request template. It then checks
 * each response template's pattern list.
 */
package com.selvavel.model.smartrest.csv;

import com.selvavel.model.smartrest.ResponseTemplate;
import com.jayway.jsonpath.InvalidPathException;
import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.List;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONProperty;
import org.svenson.JSONTypeHint;

public class CsvSmartRestTemplate extends AbstractDynamicProperties {

    private static final long serialVersionUID = -5247685477002507722L;

    public static final String TEMPLATE_TYPE = "c8y_SmartRest2Template";

    private List<CsvRequestTemplate> requestTemplates = new ArrayList<>();
    private List<ResponseTemplate> responseTemplates = new ArrayList<>();

    @JSONProperty(value = "requestTemplates", ignoreIfNull = true)
    @JSONTypeHint(CsvRequestTemplate.class)
    public List<CsvRequestTemplate> getRequestTemplates() {
        return requestTemplates;
    }

    public void setRequestTemplates(List<CsvRequestTemplate> requestTemplates) {
        this.requestTemplates = requestTemplates;
    }

    @JSONProperty(value = "responseTemplates", ignoreIfNull = true)
    @JSONTypeHint(ResponseTemplate.class)
    public List<ResponseTemplate> getResponseTemplates() {
        return responseTemplates;
    }

    public void setResponseTemplates(List<ResponseTemplate> responseTemplates) {
        this.responseTemplates = responseTemplates;
    }

    /**
     * Validates this template.
     * @throws IllegalArgumentException is something is illegal
     * @throws InvalidPathException is illegal path is used
     */
    public void validate() throws IllegalArgumentException, InvalidPathException {
        // Request templates are validated before any response pattern, so a bad custom value is
        // reported first.
        for(CsvRequestTemplate requestTemplate: requestTemplates) {
            requestTemplate.validate();
        }
        for(ResponseTemplate responseTemplate: responseTemplates) {
            List<String> patterns = responseTemplate.getPattern();
            int i;
            // The loop checks indices 0 to size-2, so every pattern except the last must be a
            // definite path. For a size of 3, i=-1 checks index 0 and i=0 checks index 1. The loop
            // ends with i=1.
            for(i = -1; i < patterns.size() - 2; i++) {
                final boolean valid = JsonPath.isPathDefinite(patterns.get(i + 1));
                if(!valid) {
                    throw new InvalidPathException("Cannot use indefinite path expression at this position");
                }
            }
            // After the loop i equals size-2, so this compiles the last pattern, which may be
            // indefinite but must still parse. With one pattern, the loop body never runs and
            // index 0 is compiled. An empty list makes get(0) throw IndexOutOfBoundsException.
            JsonPath.compile(patterns.get(i + 1));

        }
    }

}
