package com.selvavel.rest.interceptors;

/**
 * Last request times per tenant and user; updateForUser only records, updateAndFlush also flushes.
 */
public interface LastTFARequest {
    /**
     * Keep and update last request time per user
     *
     * @param tenant - name of the tenant
     * @param username - name of the user
     */
    void updateForUser(String tenant, String username);

    /**
     * Update last request time per user and flush it
     *
     * @param tenant - name of the tenant
     * @param username - name of the user
     */
    void updateAndFlush(String tenant, String username);
}
