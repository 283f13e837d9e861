/*
 * Servlet filter that, when the first htmlMode parameter equals "true" in any case, captures the
 * downstream response in memory. If the captured content type contains "+json", the body is
 * rewritten as an HTML page through JsonToHtmlRepresentationFormatter; otherwise it is written
 * unchanged to the real response. Any Content-Type set downstream is held by the wrapper and
 * copied to the real response before the body is written. Any failure while formatting falls back
 * to the raw body.
 */
package com.selvavel.rest.servlet.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enables mapping JSON response to HTML representation.
 * Set the htmlMode request parameter to true in order to use it.
 */
public class JsonToHtmlTransformerFilter implements Filter {

    private static final Logger log = LoggerFactory.getLogger(JsonToHtmlTransformerFilter.class);

    /**
     * getWriter and getOutputStream both feed the same byte buffer, and Content-Type is kept here
     * instead of reaching the wrapped response, so the filter can pick the final type after the
     * chain returns.
     */
    public static class CharResponseWrapper extends HttpServletResponseWrapper {
        private String contentType;

        private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private ServletOutputStream outputStream = new ServletOutputStream() {
            public boolean isReady() {
                return false;
            }

            public void setWriteListener(WriteListener writeListener) {

            }

            @Override
            public void write(int b) throws IOException {
                buffer.write(b);
            }

            @Override
            public void flush() throws IOException {
                super.flush();
                buffer.flush();
            }

            @Override
            public void close() throws IOException {
                super.close();
                buffer.close();
            }
        };
        /**
         * Without a charset the writer encodes with the platform default, and toString decodes the
         * buffer with that same default.
         */
        private PrintWriter writer = new PrintWriter(new OutputStreamWriter(buffer));

        public CharResponseWrapper(HttpServletResponse response){
            super(response);
        }

        public String getContentType() {
            return contentType;
        }

        @Override
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void addHeader(String name, String value){
            if (name.equals("Content-Type")) {
                contentType = value;
                return;
            }
            super.addHeader(name, value);
        }

        public void setHeader(String name, String value){
            if(name.equals("Content-Type")) {
                contentType = value;
                return;
            }
            super.setHeader(name,value);
        }

        public PrintWriter getWriter(){
            return writer;
        }

        public ServletOutputStream getOutputStream(){

            return outputStream;
        }

        /**
         * Flushing first moves characters still pending in the writer into the buffer; otherwise
         * text written through getWriter could be missing.
         */
        public String toString(){
            writer.flush();
            return buffer.toString();
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        HttpServletRequest httpServletRequest = (HttpServletRequest) request;

        Map<String,String[]> parameters=httpServletRequest.getParameterMap() ;

        String[] htmlMode = parameters.get("htmlMode");

        // Only the first htmlMode value counts, so "htmlMode=TRUE" enables it while
        // "htmlMode=false&htmlMode=true" does not.
        boolean isHTMLMode = htmlMode!=null && htmlMode[0].equalsIgnoreCase("true");
        if (!isHTMLMode ) {
            chain.doFilter(request,response);
            return;
        }

        CharResponseWrapper responseWrapper = new CharResponseWrapper((HttpServletResponse) response);
        chain.doFilter(request, responseWrapper);
        if (responseWrapper.getContentType() != null) {
            response.setContentType(responseWrapper.getContentType());
        }

        // A response with no content type or a non-JSON one is passed through as text.
        if (responseWrapper.getContentType() == null ||
            !responseWrapper.getContentType().contains("+json")) {
            response.getWriter().write(responseWrapper.toString());
            return;
        }

        try {
            String json = responseWrapper.toString();
            // The key is read from the request parameter and may be null.
            String applicationKey = httpServletRequest.getParameter("SelvavelApplicationKey");

            JsonToHtmlRepresentationFormatter formatter = new JsonToHtmlRepresentationFormatter(json, applicationKey);
            String html = formatter.process();

            // The type is changed to text/html only after formatting succeeds, so the fallback
            // keeps the downstream type.
            response.setContentType("text/html");
            response.getWriter().write(html);
        } catch (Exception e) {
            log.debug("cannot map JSON to HTML representation", e);
            response.getWriter().write(responseWrapper.toString());
        }
    }
}
