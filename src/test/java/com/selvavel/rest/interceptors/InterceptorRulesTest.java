/*
 * Drives the CXF interceptors and logging helpers directly on hand-built messages, without a
 * server. AcceptInterceptor and ContentTypeInterceptor rewrite JSON or missing header values to
 * the wildcard. LoggingUtils masks credential headers below FINEST, and LoggingInInterceptor cuts
 * logged bodies to a limit and skips binary ones. Each message gets an exchange, since
 * AcceptInterceptor also records the accepted types there.
 */
package com.selvavel.rest.interceptors;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.apache.cxf.helpers.IOUtils;
import org.apache.cxf.message.ExchangeImpl;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class InterceptorRulesTest {

    static Message message(String key, String value) {
        Message message = new MessageImpl();
        // Without an exchange, getExchange() would return null, and the exchange entry could not
        // be checked.
        message.setExchange(new ExchangeImpl());
        message.put(key, value);
        return message;
    }

    static Logger logger(Level level) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setLevel(level);
        return logger;
    }

    /**
     * An empty CSV cell arrives as null. " text/json " shows that padding is trimmed before
     * matching. Lists and vendor types are left as sent, and null stays null.
     */
    @ParameterizedTest
    @CsvSource(value = {"application/json|*/*", " text/json |*/*", "application/json, text/plain|application/json, text/plain",
            "application/vnd.x+json|application/vnd.x+json", "|"}, delimiter = '|')
    void onlyAnExactJsonAcceptBecomesTheWildcard(String accept, String expected) {
        Message message = message(Message.ACCEPT_CONTENT_TYPE, accept);
        new AcceptInterceptor().handleMessage(message);
        assertThat(message.get(Message.ACCEPT_CONTENT_TYPE)).isEqualTo(expected);
        // Only a rewrite to the wildcard also stores a one-element wildcard list on the exchange;
        // otherwise the exchange entry stays unset.
        assertThat(message.getExchange().get(Message.ACCEPT_CONTENT_TYPE))
                .isEqualTo(MediaType.WILDCARD.equals(expected) ? Arrays.asList(MediaType.WILDCARD_TYPE) : null);
    }

    /**
     * In CsvSource an empty cell is null and '' is the empty string; both become the wildcard.
     * JSON with a charset parameter is not an exact match, so it is kept.
     */
    @ParameterizedTest
    @CsvSource(value = {"|*/*", "''|*/*", "application/json|*/*", "text/json|*/*", "application/xml|application/xml",
            "application/json;charset=UTF-8|application/json;charset=UTF-8"}, delimiter = '|')
    void missingEmptyOrJsonContentTypeBecomesTheWildcard(String contentType, String expected) {
        Message message = message(Message.CONTENT_TYPE, contentType);
        new ContentTypeInterceptor().handleMessage(message);
        assertThat(message.get(Message.CONTENT_TYPE)).isEqualTo(expected);
    }

    @Test
    void credentialHeadersAreMaskedBelowFinest() {
        // Insertion order is kept, so the printed map can be compared as a whole string.
        Map<String, Object> headers = new LinkedHashMap<>();
        headers.put("Authorization", Arrays.asList("Basic c2VjcmV0"));
        headers.put("cookie", Arrays.asList("session=1"));
        headers.put("Accept", Arrays.asList("text/plain"));
        // At FINE both Authorization and the lowercase cookie header are replaced by ***, while
        // other headers print as they are.
        assertThat(LoggingUtils.obfuscateHeadersIfNeeded(logger(Level.FINE), headers))
                .isEqualTo("{Authorization=[***], cookie=[***], Accept=[text/plain]}");
        // At FINEST the credential values are printed unmasked.
        assertThat(LoggingUtils.obfuscateHeadersIfNeeded(logger(Level.FINEST), headers)).contains("c2VjcmV0", "session=1");
    }

    static String logBody(String contentType, String body, int limit) throws Exception {
        StringWriter log = new StringWriter();
        // getLogger is overridden so the interceptor sees FINE, whatever the global logging setup.
        LoggingInInterceptor interceptor = new LoggingInInterceptor(new PrintWriter(log)) {
            @Override
            protected Logger getLogger() {
                return logger(Level.FINE);
            }
        };
        interceptor.setLimit(limit);
        Message message = message(Message.CONTENT_TYPE, contentType);
        message.setContent(InputStream.class, new ByteArrayInputStream(body.getBytes("UTF-8")));
        interceptor.handleMessage(message);
        // After logging, the message's stream still yields the whole body, so reading it for the
        // log does not use it up.
        assertThat(IOUtils.toString(message.getContent(InputStream.class))).isEqualTo(body);
        return log.toString();
    }

    @Test
    void payloadIsCutToTheLimitAndBinaryBodiesAreNotLogged() throws Exception {
        // With a limit of 4 on 10 bytes, only "0123" is logged, followed by a truncation note
        // naming the limit.
        assertThat(logBody("text/plain", "0123456789", 4)).contains("(message truncated to 4 bytes)", "Payload: 0123")
                .doesNotContain("0123456");
        // An octet-stream body is logged as a marker, and none of its bytes are written.
        assertThat(logBody("application/octet-stream", "0123456789", 100)).contains("--- Binary Content ---")
                .doesNotContain("0123");
    }
}
