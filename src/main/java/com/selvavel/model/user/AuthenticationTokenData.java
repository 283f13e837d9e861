package com.selvavel.model.user;

/**
 * Data of an authentication token, as listed for removal in TokensAndSessionsToRemove.
 */
public class AuthenticationTokenData {
}
