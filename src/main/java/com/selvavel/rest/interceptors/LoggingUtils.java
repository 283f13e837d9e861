/*
 * Renders a headers object as log text. Authorization and cookie values are replaced with a masked
 * list unless FINEST logging is on.
 */
package com.selvavel.rest.interceptors;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers for message logging: credential headers are masked unless the logger is at FINEST.
 */
public class LoggingUtils {

    private static final Collection<String> credentialHeaders = Arrays.asList("authorization", "cookie");

    private static final List<String> MASKED = Arrays.asList("***");

    public static String obfuscateHeadersIfNeeded(Logger log, Object headers) {
        // Input that is not a map is printed as it is through String.valueOf, so null gives
        // "null".
        if (!(headers instanceof Map) || log.isLoggable(Level.FINEST)) {
            return String.valueOf(headers);
        }
        // A linked map keeps the input's iteration order in the log line.
        Map<Object, Object> shown = new LinkedHashMap<>();
        for (Map.Entry<?, ?> header : ((Map<?, ?>) headers).entrySet()) {
            // The name is lowercased first, so "Authorization" and "COOKIE" are masked too.
            boolean credential = credentialHeaders.contains(String.valueOf(header.getKey()).toLowerCase());
            // A masked value prints as [***].
            shown.put(header.getKey(), credential ? MASKED : header.getValue());
        }
        return shown.toString();
    }
}
