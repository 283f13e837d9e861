/*
 * ID subtype whose constructors pass a url string, or nothing, to ID.
 */
package com.selvavel.model.idtype;

import com.selvavel.model.ID;

public class Reference extends ID {
    public Reference(String url) {
        super(url);
    }

    public Reference() {
        super();
    }
}
