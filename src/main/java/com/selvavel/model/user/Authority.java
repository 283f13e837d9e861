package com.selvavel.model.user;

import lombok.Value;

import org.springframework.security.core.GrantedAuthority;

/**
 * A role held by a user or a group: its "ROLE_..." authority string; equal strings are equal roles.
 */
@Value
public class Authority implements GrantedAuthority {

    private static final long serialVersionUID = 1L;

    String authority;
}
