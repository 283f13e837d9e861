package com.selvavel.rest.representation;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Debug part of an error body: the exception's message, class and stack trace.
 */
@Getter
@Setter
@ToString
public class ErrorDetails {

    private String exceptionMessage;

    private String expectionClass;

    private String expectionStackTrace;
}
