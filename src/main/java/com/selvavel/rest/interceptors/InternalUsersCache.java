/*
 * Answers whether a user name is in a comma-separated list read from the Spring environment. The
 * property is re-read on a lookup at most once per minute. The set and the refresh time are
 * static, so all instances share one cache, while each instance needs its own injected
 * Environment.
 */
package com.selvavel.rest.interceptors;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jetty.util.ConcurrentHashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class InternalUsersCache {

    private static final Logger logger = LoggerFactory.getLogger(InternalUsersCache.class);

    private static final Set<String> internalUsers = new ConcurrentHashSet<>();

    private static long lastRefreshTime = 0;

    @Autowired
    private Environment environment;

    /**
     * Update cache and check if given user is internal
     *
     * @param userName - name of the user
     * @return true - when the user is internal otherwise false
     */
    public boolean contains(final String userName) {
        // Example: the property value "a, b" yields a and b after trimming. Adding the new names
        // before removing stale ones means a name kept across a refresh never drops out for
        // concurrent readers.
        if (System.currentTimeMillis() - lastRefreshTime > 60000) {
            final String property = environment.getProperty("c8y.internal.users");
            if (property != null) {
                final String[] propertyValueArray = property.split(",");
                Set<String> foundInternalUsers = new HashSet<>();
                for (String value : propertyValueArray) {
                    foundInternalUsers.add(value.trim());
                }
                internalUsers.addAll(foundInternalUsers);
                Iterator iter = internalUsers.iterator();
                while (iter.hasNext()) {
                    // remove user from cache which not found in property
                    if (!foundInternalUsers.contains(iter.next())) {
                        iter.remove();
                    }
                }
            }
            // If the property is unset, the previous set is kept, yet the timer still restarts.
            lastRefreshTime = System.currentTimeMillis();
        }
        return internalUsers.contains(userName);
    }

}
