/*
 * Data carrier for a user update. Lombok generates getters, setters, equals, hashCode and toString
 * over every field. Each field is a wrapper or reference type, so a field that is never set stays
 * null.
 */
package com.selvavel.model.user.command;

import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.application.Application;
import com.selvavel.model.user.PasswordStrength;
import com.selvavel.model.user.RequiredAuthType;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;

/**
 * Value object representing user update command.
 */
@Data
@NoArgsConstructor
public class UpdateUserCommand {
    private String password;
    private Boolean enabled;
    /**
     * Named firstName and lastName, while User uses firstname and lastname, so copying by property
     * name between the two does not match these fields.
     */
    private String firstName;
    private String lastName;
    private String displayName;
    private String phone;
    private String email;
    private Boolean newsletter;
    private List<DevicePermission> devicePermissions;
    private List<Application> applications;
    private Boolean shouldResetPassword;
    @Deprecated
    private PasswordStrength passwordStrength;
    private DateTime passwordChangeLockedTill;
    private Integer passwordChangeFailCount;
    private Boolean twoFactorAuthenticationEnabled;
    private DateTime lastTFARequest;
    private String tfaStrategy;
    private Boolean tfaEnforced;
    private String tfaTotpEncryptedSecret;
    /**
     * Free attributes as name to value pairs, the same shape that Group.add takes.
     */
    private Map<String, Object> attrs;
    private RequiredAuthType requiredAuthType;
}
