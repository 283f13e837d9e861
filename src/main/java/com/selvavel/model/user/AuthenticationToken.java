package com.selvavel.model.user;

import com.selvavel.model.idtype.GId;

import lombok.Builder;
import lombok.Getter;

import org.joda.time.DateTime;

/**
 * Model of an authentication token: the token string of a user, its creation time and its type.
 */
@Getter
@Builder(builderMethodName = "authenticationToken")
public class AuthenticationToken {
    private GId id;
    private String token;
    private User user;
    private DateTime dateCreated;
    private AuthenticationTokenType type;
}
