/*
 * ErrorMessageRepresentationBuilder turns an exception into an error body with a code, a message
 * built from the exception's causes, an info link, and optional debug details. The builder takes
 * its settings from the environment passed to its constructor. builder() always sets the
 * documentation base URL and sets the debug switch only when a value is given, so null tests the
 * unset default.
 */
package com.selvavel.rest.mediatypes;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.exception.resource.SelvavelResourceException;
import com.selvavel.rest.representation.ErrorMessageRepresentation;

import java.io.IOException;

import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

class ErrorMessageRepresentationBuilderTest {

    static ErrorMessageRepresentationBuilder builder(String includeDebug) {
        MockEnvironment environment = new MockEnvironment()
                .withProperty(ErrorMessageRepresentationBuilder.ERROR_DOC_BASE_URL, "https://docs.example");
        if (includeDebug != null) {
            environment.setProperty(ErrorMessageRepresentationBuilder.ERROR_INCLUDE_DEBUG, includeDebug);
        }
        return new ErrorMessageRepresentationBuilder(environment);
    }

    @Test
    void errorBodyFromAnException() {
        SelvavelResourceException exception = new SelvavelResourceException(Response.Status.NOT_FOUND, "inventory",
                "notFound", "Finding device data from database failed", new IOException("No managedObject for id 7"));
        ErrorMessageRepresentation error = builder(null).representationFor(exception);
        // A resource exception's code is its resource and key joined by "/".
        assertThat(error.getError()).isEqualTo("inventory/notFound");
        // The exception's own message and its cause's message are joined by " : ".
        assertThat(error.getMessage()).isEqualTo("Finding device data from database failed : No managedObject for id 7");
        // The info link is the configured base URL followed by the error-reporting anchor.
        assertThat(error.getInfo()).isEqualTo("https://docs.example/#error_reporting");
        // Without the debug switch, no details are attached.
        assertThat(error.getDetails()).isNull();
    }

    @Test
    void messageJoinsTheFirstTwoDistinctCauseMessagesWithoutClassNames() {
        Exception exception = new RuntimeException(new IllegalStateException("java.lang.IllegalArgumentException: bad id",
                new IOException("bad id", new IOException("third"))));
        ErrorMessageRepresentation error = builder("false").representationFor(exception);
        // With class-name prefixes removed, the causes give "bad id" three times and then "third";
        // the repeats collapse, which yields "bad id : third".
        assertThat(error.getMessage()).isEqualTo("bad id : third");
        assertThat(error.getError()).isEqualTo("general/internalError");
        // Exceptions that are not resource exceptions, here including a JAX-RS NotFoundException,
        // get the general internal-error code.
        assertThat(builder(null).representationFor(new NotFoundException()).getError()).isEqualTo("general/internalError");
        // A chain with no message leaves the message null instead of an empty string.
        assertThat(builder(null).representationFor(new RuntimeException((String) null)).getMessage()).isNull();
    }

    @Test
    void debugSwitchAddsTheExceptionDetails() {
        // The switch value "TRUE" turns details on, so the match ignores case, while "yes" leaves
        // details off.
        ErrorMessageRepresentation error = builder("TRUE").representationFor(new IllegalStateException("broken"));
        assertThat(error.getDetails().getExceptionMessage()).isEqualTo("broken");
        assertThat(error.getDetails().getExpectionClass()).isEqualTo("java.lang.IllegalStateException");
        // The stack trace text starts with the exception's own toString and includes the frame of
        // the calling test method.
        assertThat(error.getDetails().getExpectionStackTrace())
                .startsWith("java.lang.IllegalStateException: broken").contains("debugSwitchAddsTheExceptionDetails");
        assertThat(builder("yes").representationFor(new IllegalStateException("broken")).getDetails()).isNull();
    }
}
