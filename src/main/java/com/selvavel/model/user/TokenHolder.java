package com.selvavel.model.user;

/**
 * A holder of issued tokens, as listed for removal in TokensAndSessionsToRemove.
 */
public class TokenHolder {
}
