/*
 * Plain user account model made only of fields with Lombok accessors. Equality and hash combine
 * the Document part with every field here, lists included, so two users are equal only when all of
 * them match.
 */
package com.selvavel.model.user;

import com.selvavel.model.Document;
import com.selvavel.model.acl.DevicePermission;
import com.selvavel.model.application.Application;
import com.selvavel.model.idtype.GId;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.joda.time.DateTime;

/**
 * Model of a user account, the counterpart of PGUser; free attributes are the document's dynamic properties.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class User extends Document<GId> {
    /**
     * Its setters and getters are all that UserConverter uses to fill the user.
     */
    private String username;
    private String password;
    private Boolean shouldResetPassword;
    private DateTime lastPasswordChange;
    private DateTime lastTFARequest;
    private Boolean enabled;
    private String firstname;
    private String lastname;
    private String phone;
    private String email;
    private PasswordStrength passwordStrength;
    private PasswordEncryption passwordEncryption;
    private UserOrigin origin;
    private List<Authority> roles;
    private List<Group> groups;
    private List<DevicePermission> devicePermissions;
    /**
     * Any of these lists may be null. UserConverter leaves authenticationTokens,
     * inventoryAssignments and lastPasswords null when they are skipped.
     */
    private List<AuthenticationToken> authenticationTokens;
    private List<Application> applications;
    private List<InventoryAssignment> inventoryAssignments;
    private Boolean twoFactorAuthenticationEnabled;
    private List<UserLastPassword> lastPasswords;
    private String owner;
    private String delegatedBy;
    private Boolean newsletter;
}
