package com.selvavel.common.concurrent;

/**
 * Supplies the rate limiter of a queue key; never null.
 */
public interface RateLimiterSupplier {

    Limiter get(String key);
}
