package com.selvavel.model;

/**
 * An enum-like value that other modules may extend with their own enums; its JSON form is its name.
 */
public interface ExtensibleEnum {

    String name();
}
