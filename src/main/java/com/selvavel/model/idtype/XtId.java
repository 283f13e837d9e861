package com.selvavel.model.idtype;

import com.selvavel.model.ID;

/**
 * External id: a value given by an outside system, qualified by its type.
 */
public class XtId extends ID {

    public XtId() {
    }
}
