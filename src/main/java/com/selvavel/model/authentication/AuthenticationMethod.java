package com.selvavel.model.authentication;

/**
 * How a caller authenticated: with a username and password, or with an OAuth2 token.
 */
public enum AuthenticationMethod {
    BASIC, OAUTH2
}
