/*
 * Runs each request through PreFirewallFilterChainProxy, then a Spring Security FilterChainProxy,
 * and finally a servlet that writes back the method it received. The proxy sits first, so both its
 * error handling and its method override happen before Spring Security sees the request. Two
 * behaviours are checked: a request the firewall refuses comes back as a 400 JSON error body, and
 * the X-HTTP-METHOD header changes the method only on POST.
 */
package com.selvavel.rest.servlet.filter;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.FilterChainProxy;
import org.springframework.security.web.util.matcher.AnyRequestMatcher;
import org.svenson.JSONParser;

/**
 * The proxy in front of Spring Security's filter chain, as a servlet container runs them.
 */
class PreFirewallFilterChainProxyTest {

    /**
     * The response body is the method that reached the end of the chain, which is what the
     * override assertions compare.
     */
    static final Servlet methodEcho = new HttpServlet() {
        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
            response.getWriter().write(request.getMethod());
        }
    };

    static MockHttpServletResponse run(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The security chain matches every request but holds no filters, so only
        // FilterChainProxy's own firewall acts on the request.
        FilterChainProxy springSecurityFilterChain = new FilterChainProxy(new DefaultSecurityFilterChain(AnyRequestMatcher.INSTANCE));
        new MockFilterChain(methodEcho, new PreFirewallFilterChainProxy(), springSecurityFilterChain).doFilter(request, response);
        return response;
    }

    static MockHttpServletRequest request(String method, String uri, String methodHeader) {
        MockHttpServletRequest request = new MockHttpServletRequest(method, uri);
        // The mock leaves the servlet path empty unless it is set, and the firewall inspects that
        // path as well as the URI.
        request.setServletPath(uri);
        if (methodHeader != null) {
            request.addHeader("X-HTTP-METHOD", methodHeader);
        }
        return request;
    }

    @Test
    void firewallRejectionBecomesA400ErrorBody() throws Exception {
        // The ";x=1" matrix parameter puts a semicolon in the path, which the firewall rejects.
        MockHttpServletResponse response = run(request("GET", "/inventory/managedObjects;x=1", null));
        assertThat(response.getStatus()).isEqualTo(400);
        assertThat(response.getContentType()).isEqualTo("application/vnd.com.nsn.selvavel.error+json;charset=UTF-8;ver=0.9");
        Map<String, Object> body = JSONParser.defaultJSONParser().parse(Map.class, response.getContentAsString());
        assertThat(body.get("error")).isEqualTo("Security/Bad Request");
        // The message carries the firewall's reason, which quotes the offending ";".
        assertThat((String) body.get("message")).contains("rejected", "\";\"");
        assertThat(body).containsOnlyKeys("error", "message");
    }

    @Test
    void methodHeaderOverridesOnlyPost() throws Exception {
        // The lowercase "delete" arrives as DELETE, so the override is upper-cased. Without the
        // header, and on GET even with it, the original method is kept.
        assertThat(run(request("POST", "/inventory/managedObjects/1", "delete")).getContentAsString()).isEqualTo("DELETE");
        assertThat(run(request("POST", "/inventory/managedObjects/1", null)).getContentAsString()).isEqualTo("POST");
        assertThat(run(request("GET", "/inventory/managedObjects/1", "DELETE")).getContentAsString()).isEqualTo("GET");
    }
}
