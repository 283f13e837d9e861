package com.selvavel.model.user;

public enum PasswordEncryption {
    /**
     * SHA_ALREADY_ENCRYPTED reports SHA as its type, so it is handled like SHA wherever type() is
     * compared.
     */
    SHA, AES, PLAIN, SHA_ALREADY_ENCRYPTED {
        @Override
        public PasswordEncryption type() {
            return SHA;
        }
    };

    public PasswordEncryption type() {
        return this;
    }
}
