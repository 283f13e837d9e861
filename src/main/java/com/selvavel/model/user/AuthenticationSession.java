package com.selvavel.model.user;

/**
 * An authenticated session of a user, as listed for removal in TokensAndSessionsToRemove.
 */
public class AuthenticationSession {
}
