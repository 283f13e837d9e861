/*
 * Maps Authority model objects back to PGAuthority entities by their authority string, for single
 * values, lists and pages; null input at any level yields null.
 */
package com.selvavel.model.user;

import com.selvavel.model.pagination.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class for converting Authority Data Elements
 */
@Deprecated
public final class PGAuthorityConverter {
    public static PGAuthority from(Authority authority) {
        if (authority == null) {
            return null;
        }
        return new PGAuthority(authority.getAuthority());
    }
    
    public static List<PGAuthority> from(List<Authority> list) {
        if (list == null) {
            return null;
        }
        
        // Elements are converted in order into a new ArrayList, and a null element becomes a null
        // entry.
        List<PGAuthority> content = new ArrayList<PGAuthority>();
        
        for (Authority authority : list) {
            content.add(PGAuthorityConverter.from(authority));
        }
        
        return content;
    }
    
    public static Page<PGAuthority> from(Page<Authority> page) {
        if (page == null) {
            return null;
        }
        
        // The converted list becomes the content of a new Page built with the source page as its
        // second argument.
        List<PGAuthority> content = from(page.toList());
        return new Page<PGAuthority>(content, page);
    }

    private PGAuthorityConverter() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
