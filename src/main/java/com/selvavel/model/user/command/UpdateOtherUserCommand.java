/*
 * Carries the fields for updating a user other than the caller. On top of the inherited update
 * fields it adds a required username, owner and delegatedBy. Its builder constructor hands each
 * argument to a setter, including the setters inherited from UpdateUserCommand. Equality and hash
 * code also take the superclass fields into account.
 */
package com.selvavel.model.user.command;

import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.application.Application;
import com.selvavel.model.user.PasswordStrength;
import com.selvavel.model.user.RequiredAuthType;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;

/**
 * Value object representing user update command for another user.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class UpdateOtherUserCommand extends UpdateUserCommand {
    /**
     * These Bean Validation limits, non-null and at most 1000 characters, apply only when a
     * validator checks the object. The constructor does not enforce them, so a builder call
     * without a username still produces an object.
     */
    @NotNull
    @Size(max = 1000)
    private String username;
    private String owner;
    private String delegatedBy;


    /**
     * Lombok generates a builder with one method per parameter. Any parameter not set on the
     * builder reaches its setter as null rather than as a default value.
     */
    @Builder
    public UpdateOtherUserCommand(String username, String password, Boolean enabled, Boolean shouldResetPassword, DateTime lastTFARequest, String firstName, String lastName, String phone, String email, Map<String, Object> attrs, List<DevicePermission> devicePermissions, List<Application> applications, @SuppressWarnings("DeprecatedIsStillUsed") @Deprecated PasswordStrength passwordStrength, Boolean twoFactorAuthenticationEnabled, String tfaStrategy, Boolean tfaEnforced, String owner, String delegatedBy, Boolean newsletter, String displayName, Integer passwordChangeFailCount, DateTime passwordChangeLockedTill, RequiredAuthType requiredAuthType, String tfaTotpEncryptedSecret) {
        // Values are assigned through setters rather than field writes, so any logic in the
        // inherited setters also applies to objects made by the builder.
        this.setUsername(username);
        this.setPassword(password);
        this.setEnabled(enabled);
        this.setFirstName(firstName);
        this.setLastName(lastName);
        this.setDisplayName(displayName);
        this.setPhone(phone);
        this.setEmail(email);
        this.setNewsletter(newsletter);
        this.setDevicePermissions(devicePermissions);
        this.setApplications(applications);
        this.setShouldResetPassword(shouldResetPassword);
        // The deprecated password strength is still forwarded, so a builder call that sets it
        // keeps its value.
        this.setPasswordStrength(passwordStrength);
        this.setPasswordChangeLockedTill(passwordChangeLockedTill);
        this.setPasswordChangeFailCount(passwordChangeFailCount);
        this.setTwoFactorAuthenticationEnabled(twoFactorAuthenticationEnabled);
        this.setLastTFARequest(lastTFARequest);
        this.setTfaStrategy(tfaStrategy);
        this.setTfaEnforced(tfaEnforced);
        this.setTfaTotpEncryptedSecret(tfaTotpEncryptedSecret);
        this.setAttrs(attrs);
        // Apart from username, owner and delegatedBy are the only fields this class declares
        // itself.
        this.setOwner(owner);
        this.setDelegatedBy(delegatedBy);
        this.setRequiredAuthType(requiredAuthType);
    }
}
