/*
 * Runs a CXF JAX-RS server behind its servlet, built once for the class, and sends mock HTTP
 * requests straight to servlet.service. The servlet is initialised first, and the factory bean
 * takes its bus, so the endpoint created by sf.create() is served by that servlet. Three inbound
 * interceptors, logging first, then Accept, then Content-Type, plus the default-method comparator
 * are attached to the endpoint. The tests check which media type a plain JSON Accept produces,
 * which of two matching methods wins, and that logging an inbound body still leaves it readable
 * while keeping the Authorization value out of the log.
 */
package com.selvavel.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.rest.annotations.DefaultMethod;
import com.selvavel.rest.comparators.DefaultMethodResourceComparator;
import com.selvavel.rest.interceptors.AcceptInterceptor;
import com.selvavel.rest.interceptors.ContentTypeInterceptor;
import com.selvavel.rest.interceptors.LoggingInInterceptor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The interceptors and the resource comparator in a CXF JAX-RS server behind its servlet.
 */
class CxfServerTest {

    static final String VND = "application/vnd.com.selvavel.item+json";

    /**
     * Collects everything the logging interceptor writes, for all tests in the class.
     */
    static final StringWriter log = new StringWriter();

    static CXFNonSpringServlet servlet;

    /**
     * Has no path of its own and is reached through the locator on ListResource. It lists the
     * vendor type before plain JSON.
     */
    public static class SubResource {
        @GET
        @Produces({VND, MediaType.APPLICATION_JSON})
        public String list() {
            return "{\"items\":[]}";
        }
    }

    @Path("/lists")
    public static class ListResource {
        @Path("all")
        public SubResource all() {
            return new SubResource();
        }
    }

    @Path("/items")
    public static class ItemResource {
        @GET
        @Path("{id}")
        @Produces(MediaType.TEXT_PLAIN)
        @DefaultMethod
        public String byId() {
            return "byId";
        }

        @GET
        @Path("{name}")
        @Produces(MediaType.TEXT_PLAIN)
        public String byName() {
            return "byName";
        }

        /**
         * Accepts any content type, so the plain-text body from call() reaches it.
         */
        @POST
        @Consumes(MediaType.WILDCARD)
        @Produces(MediaType.TEXT_PLAIN)
        public String echo(String body) {
            return "got " + body;
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        servlet = new CXFNonSpringServlet();
        servlet.init(new MockServletConfig());
        // At FINE the interceptor logs, and because FINE is below FINEST, credential headers are
        // masked.
        Logger fine = Logger.getAnonymousLogger();
        fine.setLevel(Level.FINE);
        JAXRSServerFactoryBean sf = new JAXRSServerFactoryBean();
        sf.setBus(servlet.getBus());
        // With address "/", resource paths sit directly under the servlet's path info.
        sf.setAddress("/");
        sf.setServiceBeans(Arrays.asList(new ListResource(), new ItemResource()));
        sf.getInInterceptors().add(new LoggingInInterceptor(new PrintWriter(log)) {
            @Override
            protected Logger getLogger() {
                return fine;
            }
        });
        sf.getInInterceptors().add(new AcceptInterceptor());
        sf.getInInterceptors().add(new ContentTypeInterceptor());
        sf.setResourceComparator(new DefaultMethodResourceComparator());
        sf.create();
    }

    @AfterAll
    static void stopServer() {
        servlet.destroy();
    }

    static MockHttpServletResponse call(String method, String path, String accept, String body) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest(method, path);
        // The servlet matches resources on path info, which the mock request does not fill from
        // the URI.
        request.setPathInfo(path);
        if (accept != null) {
            request.addHeader("Accept", accept);
        }
        if (body != null) {
            request.setContentType("text/plain");
            // An Authorization header is sent only with a body, so the logging test can check that
            // its value stays out of the log.
            request.addHeader("Authorization", "Basic c2VjcmV0");
            request.setContent(body.getBytes("UTF-8"));
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response;
    }

    @Test
    void plainJsonAcceptGetsTheResourcesOwnType() throws Exception {
        MockHttpServletResponse response = call("GET", "/lists/all", "application/json", null);
        assertThat(response.getStatus()).isEqualTo(200);
        // A lone application/json Accept is turned into the wildcard, so the resource's first
        // produced type, the vendor type, is chosen. A list of two types is left as sent, and JSON
        // is then chosen.
        assertThat(response.getContentType()).isEqualTo(VND);
        assertThat(call("GET", "/lists/all", "application/json, text/plain", null).getContentType())
                .isEqualTo(MediaType.APPLICATION_JSON);
    }

    @Test
    void defaultMethodWinsATie() throws Exception {
        // "7" matches both {id} and {name}; the comparator settles the tie in favour of the
        // @DefaultMethod.
        assertThat(call("GET", "/items/7", null, null).getContentAsString()).isEqualTo("byId");
    }

    @Test
    void inboundMessageIsLoggedAndStillRead() throws Exception {
        assertThat(call("POST", "/items", null, "hello").getContentAsString()).isEqualTo("got hello");
        // The log holds the payload and the path but not the header value, and the resource still
        // received the whole body.
        assertThat(log.toString()).contains("Payload: hello", "/items").doesNotContain("c2VjcmV0");
    }
}
