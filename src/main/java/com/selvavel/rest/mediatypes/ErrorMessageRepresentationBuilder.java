/*
 * Turns any exception into an ErrorMessageRepresentation for a REST response and logs it at a
 * level chosen by its type. The message joins up to two distinct messages from the cause chain,
 * with qualified class-name prefixes removed. Stack-trace details are added only when the Spring
 * Environment enables them. The info link comes from a configured base URL. The error code stays
 * general/internalError unless a SelvavelResourceException supplies its own combined code.
 */
package com.selvavel.rest.mediatypes;

import com.selvavel.exception.resource.SelvavelResourceException;
import com.selvavel.rest.exception.IUnauthorizedException;
import com.selvavel.rest.representation.ErrorDetails;
import com.selvavel.rest.representation.ErrorMessageRepresentation;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;

import javax.ws.rs.ClientErrorException;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.svenson.JSONParseException;

public class ErrorMessageRepresentationBuilder {
    
    private static final Logger errorLogger = LoggerFactory.getLogger(ErrorMessageRepresentationBuilder.class);

    public static final String INTERNAL_SYSTEM_ERROR = "internalError";
    public static final String ERROR_INCLUDE_DEBUG = "errorMessageRepresentationBuilder.includeDebug";
    public static final String ERROR_DOC_BASE_URL = "errorMessageRepresentationBuilder.documentationBaseUrl";
    
    private final Environment environment;
    
    @Autowired
    public ErrorMessageRepresentationBuilder(Environment environment) {
        this.environment = environment;
    }

    /**
     * The message is set only when the top-level exception has a non-null message. The error code
     * and logging then depend on the first matching instanceof branch, so the order of the checks
     * decides which branch wins.
     */
    public <T extends Exception> ErrorMessageRepresentation representationFor(T  exception) {
        ErrorMessageRepresentation error = new ErrorMessageRepresentation();
        
        if (exception.getMessage() != null) {
            error.setMessage(joinCauseMessages(exception));
        }
 
        // Boolean.valueOf is true only for "true" in any case, so a missing or other value leaves
        // debug details out.
        boolean includeDebug = Boolean.valueOf(environment.getProperty(ERROR_INCLUDE_DEBUG));
        if(includeDebug) {
                // add additional error information
                ErrorDetails details = new ErrorDetails();
                details.setExceptionMessage(exception.getMessage());
                details.setExpectionClass(exception.getClass().getCanonicalName());
                
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                exception.printStackTrace(pw);
                details.setExpectionStackTrace(sw.toString());
                
                error.setDetails(details);
        }
        
        // The fixed fragment is appended to the configured documentation base URL.
        error.setInfo(environment.getProperty(ERROR_DOC_BASE_URL)+"/#error_reporting");
        
        // default error code
        String errorCode = "general/" + ErrorMessageRepresentationBuilder.INTERNAL_SYSTEM_ERROR;

        //do error code part. First check if we are having specialized exception
        if(exception instanceof SelvavelResourceException) {
                SelvavelResourceException resourceException = (SelvavelResourceException) exception;

                // Error level applies when the status is null, or when it is 5xx and not a 502
                // from a component named "microservice" (case-insensitive). For example, 503 logs
                // at error, 502 from "Microservice" logs at debug, and 404 logs at debug.
                if((resourceException.getStatus() == null) || (Response.Status.Family.SERVER_ERROR.equals(resourceException.getStatus().getFamily()) && 
                		!(resourceException.getStatus().getStatusCode() == HttpStatus.BAD_GATEWAY.value() && resourceException.getComponentName().equalsIgnoreCase("microservice")))) {
                	errorLogger.error("Error response! {}", exception.getMessage(), exception);
                	} else {
                		errorLogger.debug("Error response! {}", exception.getMessage(), exception);
                	}

                //create error code. It is combination of error category and error code.
                errorCode = resourceException.getCombinedErrorCode();
                
        } else if (exception instanceof JSONParseException) {
                errorLogger.error("Error in processing message! {}", exception.getMessage(), exception);
        } else if (exception instanceof ClientErrorException) {
                // Client errors log only the message, with no stack trace.
                errorLogger.warn("Error response! {}", exception.getMessage());
        } else if (exception instanceof IUnauthorizedException) {
                errorLogger.trace("Error response! {} ", exception.getMessage());
        } else {
                errorLogger.error("Error response! {}", exception.getMessage(), exception);
        } // evaluate exception type if of standard type
        
        error.setError(errorCode);

        return error;
    }
    
    /**
     * Walks the chain starting from the exception itself and skips null or empty messages. The
     * LinkedHashSet drops repeats but keeps first-seen order, and only the first two entries are
     * kept. For example, a RuntimeException wrapping IOException("disk full") carries the message
     * "java.io.IOException: disk full". Both messages strip to "disk full", so the result is just
     * "disk full".
     */
    private String joinCauseMessages(Throwable exception) {
        Set<String> causeMessages = Sets.newLinkedHashSet();
        Throwable cause = exception;
        while (cause != null) {
            if (!Strings.isNullOrEmpty(cause.getMessage())) {
                causeMessages.add(stripClass(cause.getMessage()));
            }
            
            cause = cause.getCause();
        }

        return Joiner.on(" : ").join(FluentIterable.from(causeMessages).limit(2));
    }

    protected String stripClass(String message) {
        // Removes a dotted qualified name and the colon and spaces after it, so
        // "com.x.FooException: bad input" becomes "bad input". A name without a dot, as in "Foo:
        // bar", is left unchanged.
        return message.replaceAll("(\\w+\\.)+[\\w$]+:\\s*", "");
    }
	
}
