/*
 * Maps PGAuthority entities to Authority model objects by copying the authority string, and
 * extends that mapping to lists and to Page instances.
 */
package com.selvavel.model.user;

import com.selvavel.model.pagination.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class for converting Authority Data Elements
 */
@Deprecated
public final class AuthorityConverter {
    
    public static Authority from(PGAuthority authority) {
        return authority == null ? null : new Authority(authority.getAuthority());
    }
    
    public static List<Authority> from(List<PGAuthority> list) {
        // A null list gives null; each element, a null one included, is converted in order into a
        // new ArrayList.
        if (list == null) {
            return null;
        }
        
        List<Authority> content = new ArrayList<Authority>();
        
        for (PGAuthority authority : list) {
            content.add(AuthorityConverter.from(authority));
        }
        
        return content;
    }
    
    public static Page<Authority> from(Page<PGAuthority> page) {
        if (page == null) {
            return null;
        }
        
        // Only the page content is converted; the source page is passed as the second constructor
        // argument of the new Page.
        List<Authority> content = from(page.toList());
        return new Page<Authority>(content, page);
    }

    private AuthorityConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
