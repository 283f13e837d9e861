package com.selvavel.rest.representation;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.svenson.JSONProperty;

/**
 * Error body of the REST API: error code, message, documentation link and, when enabled, debug details.
 */
@Getter
@Setter
@ToString
public class ErrorMessageRepresentation extends BaseResourceRepresentation {

    private String error;

    private String message;

    @Getter(onMethod = @__(@JSONProperty(ignoreIfNull = true)))
    private String info;

    @Getter(onMethod = @__(@JSONProperty(ignoreIfNull = true)))
    private ErrorDetails details;
}
