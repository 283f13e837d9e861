package com.selvavel.model.user;

/**
 * What a user's authentication token is for. Stored by ordinal: new constants go at the end.
 */
public enum AuthenticationTokenType {
    PASSWORD_RESET, TFA
}
