/*
 * Groups a user with the tokens, sessions and token holders to remove for them; the builder
 * rejects a null user and defaults each list to empty.
 */
package com.selvavel.model.user;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Builder
@Getter
public class TokensAndSessionsToRemove {
    @NonNull
    private User user;

    @Builder.Default
    private List<AuthenticationTokenData> tokens = new ArrayList<>();

    @Builder.Default
    private List<AuthenticationSession> sessions = new ArrayList<>();

    @Builder.Default
    private List<TokenHolder> tokenHolders = new ArrayList<>();
}
