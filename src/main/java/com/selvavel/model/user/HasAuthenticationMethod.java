/*
 * Exposes the AuthenticationMethod of whatever type implements it.
 */
package com.selvavel.model.user;

import com.selvavel.model.authentication.AuthenticationMethod;

public interface HasAuthenticationMethod {
    AuthenticationMethod getAuthenticationMethod();
}
