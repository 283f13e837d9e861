/*
 * The update-user command, the password history value and the removal batch holder.
 */
package com.selvavel.model.user.command;

import com.selvavel.model.JSONBase;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.user.AuthenticationTokenData;
import com.selvavel.model.user.TokensAndSessionsToRemove;
import com.selvavel.model.user.User;
import com.selvavel.model.user.UserLastPassword;

import java.util.Arrays;
import java.util.Collections;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

public class UpdateOtherUserCommandTest {

    @Test
    public void builderFillsInheritedFieldsAndValidationChecksTheUsername() {
        UpdateOtherUserCommand command = UpdateOtherUserCommand.builder().username("bob").email("b@x").owner("admin")
                .attrs(Collections.singletonMap("k", "v"))
                .devicePermissions(Arrays.asList(DevicePermission.devicePermission().managedObject("10").permission("*").build()))
                .build();
        assertThat(command.getEmail()).isEqualTo("b@x");
        assertThat(command.getOwner()).isEqualTo("admin");
        assertThat(command.getAttrs()).containsEntry("k", "v");
        // enabled was never set and stays null; the command does not default it.
        assertThat(command.getEnabled()).isNull();
        // Differs from the first command only in email.
        UpdateOtherUserCommand other = UpdateOtherUserCommand.builder().username("bob").email("c@x").owner("admin")
                .attrs(Collections.singletonMap("k", "v")).devicePermissions(command.getDevicePermissions()).build();
        assertThat(other).isNotEqualTo(command);
        other.setEmail("b@x");
        // Equality and hash code take the email into account: the two commands are unequal while
        // the emails differ and equal once they match.
        assertThat(other).isEqualTo(command).hasSameHashCodeAs(command);

        // The factory is closed by try-with-resources, since ValidatorFactory is AutoCloseable.
        try (ValidatorFactory factory = Validation.buildDefaultValidatorFactory()) {
            Validator validator = factory.getValidator();
            assertThat(validator.validate(command)).isEmpty();
            // An empty command gives exactly one violation, on username, so no other field is
            // required.
            assertThat(validator.validate(UpdateOtherUserCommand.builder().build()))
                    .extracting(v -> v.getPropertyPath().toString()).containsExactly("username");
            // A username of 1001 characters is over the size limit and gives a single violation.
            assertThat(validator.validate(UpdateOtherUserCommand.builder().username(StringUtils.repeat("u", 1001)).build()))
                    .extracting(ConstraintViolation::getPropertyPath).hasSize(1);
        }
    }

    @Test
    public void lastPasswordDefaultsToNowInUtcAndIsEqualByPassword() {
        // of() stamps usedFrom with the current time in UTC.
        UserLastPassword lastPassword = UserLastPassword.of(1L, "h1");
        assertThat(lastPassword.getUsedFrom().getZone()).isEqualTo(DateTimeZone.UTC);
        // Equality depends on the password alone: ids 1 and 2 with "h1" are equal, and "h1"
        // against "h2" is not.
        assertThat(lastPassword).isEqualTo(UserLastPassword.of(2L, "h1")).isNotEqualTo(UserLastPassword.of(1L, "h2"));
        // toString leaves the password hash out.
        assertThat(lastPassword.toString()).doesNotContain("h1");
        // The setter rejects a date in any zone other than UTC, here +02:00.
        assertThatThrownBy(() -> lastPassword.setUsedFrom(new DateTime(DateTimeZone.forOffsetHours(2))))
                .isInstanceOf(IllegalArgumentException.class);

        DateTime usedFrom = new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.UTC);
        UserLastPassword dated = UserLastPassword.lastPassword().id(1L).password("h1").usedFrom(usedFrom).build();
        // A round trip through the JSON generator and parser keeps both the id and the exact
        // usedFrom.
        UserLastPassword parsed = JSONBase.fromJSON(JSONBase.getJSONGenerator().forValue(dated), UserLastPassword.class);
        assertThat(parsed.getId()).isEqualTo(1L);
        assertThat(parsed.getUsedFrom()).isEqualTo(usedFrom);
    }

    @Test
    public void removalBatchNeedsAUserAndStartsWithEmptyLists() {
        // Building a batch without a user fails with NullPointerException.
        assertThatThrownBy(() -> TokensAndSessionsToRemove.builder().build()).isInstanceOf(NullPointerException.class);
        TokensAndSessionsToRemove batch = TokensAndSessionsToRemove.builder().user(new User()).build();
        // The lists are mutable. A freshly built batch still starts with empty tokens, so the
        // lists are not shared between batches.
        batch.getTokens().add(new AuthenticationTokenData());
        assertThat(batch.getTokens()).hasSize(1);
        assertThat(batch.getSessions()).isEmpty();
        assertThat(batch.getTokenHolders()).isEmpty();
        assertThat(TokensAndSessionsToRemove.builder().user(new User()).build().getTokens()).isEmpty();
    }
}
