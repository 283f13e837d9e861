/*
 * Contract for exposing an error message through getMessage.
 */
package com.selvavel.rest.exception;

public interface IUnauthorizedException {
    String getMessage();
}
