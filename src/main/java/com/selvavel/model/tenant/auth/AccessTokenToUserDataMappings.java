/*
 * Holds four claim-name strings for a user's first name, last name, email and phone; Lombok
 * generates accessors, both constructors and a builder.
 */
package com.selvavel.model.tenant.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AccessTokenToUserDataMappings {
    private String firstNameClaimName;

    private String lastNameClaimName;

    private String emailClaimName;

    private String phoneNumberClaimName;
}
