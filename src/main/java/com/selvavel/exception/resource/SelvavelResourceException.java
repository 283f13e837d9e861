package com.selvavel.exception.resource;

import javax.ws.rs.core.Response;

import lombok.Getter;

/**
 * A failed REST resource call: the HTTP status to answer with, the component that failed and its error code.
 */
public class SelvavelResourceException extends Exception {

    @Getter
    private final Response.StatusType status;

    @Getter
    private final String componentName;

    private final String errorCode;

    public SelvavelResourceException(Response.StatusType status, String componentName, String errorCode, String message,
            Throwable cause) {
        super(message, cause);
        this.status = status;
        this.componentName = componentName;
        this.errorCode = errorCode;
    }

    /**
     * Error category and error code in one, e.g. "inventory/notFound".
     */
    public String getCombinedErrorCode() {
        return componentName + "/" + errorCode;
    }
}
