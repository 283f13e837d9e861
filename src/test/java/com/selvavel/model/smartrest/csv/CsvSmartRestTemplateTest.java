/*
 * Parses a template from JSON and validates the JSON paths it holds. Validation accepts the
 * definite paths used in the first test and throws an InvalidPathException for the path
 * combinations in the second. The helper builds a minimal template with one request template and
 * one response template. Its two parameters are the custom value path and the list of response
 * patterns.
 */
package com.selvavel.model.smartrest.csv;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.jayway.jsonpath.InvalidPathException;

import org.junit.jupiter.api.Test;
import org.svenson.JSONParser;

class CsvSmartRestTemplateTest {

    private static CsvSmartRestTemplate parse(String customPath, String patterns) {
        // Single quotes are swapped for double quotes before parsing, so any single quote in the
        // parameters turns into a double quote as well.
        String json = ("{'name':'demo','requestTemplates':[{'msgId':'100','method':'POST','api':'MEASUREMENT',"
                + "'mandatoryValues':[{'path':'type','type':'STRING','value':'t'}],"
                + "'customValues':[{'path':'" + customPath + "','type':'NUMBER'}]}],"
                + "'responseTemplates':[{'msgId':'200','pattern':[" + patterns + "]}]}").replace('\'', '"');
        return JSONParser.defaultJSONParser().parse(CsvSmartRestTemplate.class, json);
    }

    @Test
    void parsesAndValidatesDefinitePaths() {
        // Here a [*] path is accepted as the second pattern, after a definite first one.
        CsvSmartRestTemplate template = parse("temperature.T.value", "'$.a.b','$.list[*].c'");

        template.validate();

        CsvRequestTemplate request = template.getRequestTemplates().get(0);
        assertThat(request.getMsgId()).isEqualTo("100");
        assertThat(request.getMethod()).isEqualTo(CsvRequestTemplate.CsvTemplateMethod.POST);
        assertThat(request.getApi()).isEqualTo(CsvRequestTemplate.CsvTemplateApi.MEASUREMENT);
        assertThat(request.getMandatoryValues().get(0).getValueAsString()).isEqualTo("t");
        assertThat(request.getCustomValues().get(0).getType()).isEqualTo(CsvValueType.NUMBER);
        assertThat(template.getResponseTemplates().get(0).getPattern()).containsExactly("$.a.b", "$.list[*].c");
        // The name field is read through the generic property lookup.
        assertThat(template.getProperty("name")).isEqualTo("demo");
    }

    @Test
    void rejectsIndefinitePathsWhereOnlyDefiniteOnesFit() {
        // A deep-scan path as the custom value path is rejected.
        assertThatThrownBy(() -> parse("$..value", "'$.a'").validate()).isInstanceOf(InvalidPathException.class);
        // Here the custom path is definite and the first pattern holds [*], and validation still
        // throws.
        assertThatThrownBy(() -> parse("a.b", "'$.list[*]','$.c'").validate()).isInstanceOf(InvalidPathException.class);
    }
}
