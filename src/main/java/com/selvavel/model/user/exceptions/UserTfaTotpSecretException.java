/*
 * Unchecked exception with only a message, so callers need not declare or catch it.
 */
package com.selvavel.model.user.exceptions;

public class UserTfaTotpSecretException extends RuntimeException {

    public UserTfaTotpSecretException(String message) {
        super(message);
    }
}
