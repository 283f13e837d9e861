package com.selvavel.rest.servlet.filter;

import static org.assertj.core.api.Assertions.assertThat;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class JsonToHtmlTransformerFilterTest {

    static final String JSON = "{\"id\":\"7\",\"name\":\"Pump\"}";

    static MockHttpServletResponse get(String contentType, String htmlMode) throws Exception {
        return get(contentType, htmlMode, JSON, false);
    }

    static MockHttpServletResponse get(String contentType, String htmlMode, String json, boolean viaWriter) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/inventory/managedObjects/7");
        if (htmlMode != null) {
            request.addParameter("htmlMode", htmlMode);
        }
        request.addParameter("SelvavelApplicationKey", "app\"</script>");
        MockHttpServletResponse response = new MockHttpServletResponse();
        HttpServlet resource = new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws java.io.IOException {
                resp.setContentType(contentType);
                if (viaWriter) {
                    resp.getWriter().write(json);
                } else {
                    resp.getOutputStream().write(json.getBytes("UTF-8"));
                }
            }
        };
        new MockFilterChain(resource, new JsonToHtmlTransformerFilter()).doFilter(request, response);
        return response;
    }

    @Test
    void htmlModeShowsAJsonResponseInTheViewerPage() throws Exception {
        MockHttpServletResponse response = get("application/vnd.com.selvavel.managedobject+json", "true");
        assertThat(response.getContentType()).isEqualTo("text/html");
        String html = response.getContentAsString();
        assertThat(html).startsWith("<!DOCTYPE html>").contains("<pre id=\"json\"></pre>", "\n" + JSON + "\n",
                "applicationKey=\"app\\u0022\\u003c\\u002fscript\\u003e\";").endsWith("</html>\n");
        assertThat(html).doesNotContain("_BODY_START", "_BODY_END", "{}");
    }

    @Test
    void textWrittenThroughTheWriterIsShownWithItsMarkupEscaped() throws Exception {
        String json = "{\"name\":\"</script><b>\"}";
        String html = get("application/vnd.com.selvavel.managedobject+json", "true", json, true).getContentAsString();
        assertThat(html).contains("\n{\"name\":\"\\u003c/script>\\u003cb>\"}\n").doesNotContain("</script><b>");
    }

    @Test
    void otherResponsesPassUnchanged() throws Exception {
        MockHttpServletResponse plain = get("application/json", "true");
        assertThat(plain.getContentAsString()).isEqualTo(JSON);
        MockHttpServletResponse noHtmlMode = get("application/vnd.com.selvavel.managedobject+json", null);
        assertThat(noHtmlMode.getContentType()).isEqualTo("application/vnd.com.selvavel.managedobject+json");
        assertThat(noHtmlMode.getContentAsString()).isEqualTo(JSON);
        assertThat(get("application/vnd.com.selvavel.managedobject+json", "false").getContentAsString()).isEqualTo(JSON);
    }
}
