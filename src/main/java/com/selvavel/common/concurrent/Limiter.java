package com.selvavel.common.concurrent;

/**
 * Non-blocking rate limiter: takes one permit and returns 0 when it may be used now, otherwise the wait in
 * microseconds until the reserved permit is due.
 */
public interface Limiter {

    long acquire();
}
