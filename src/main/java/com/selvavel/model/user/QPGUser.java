package com.selvavel.model.user;

import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.acl.QPGDevicePermission;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.QPGApplication;
import com.selvavel.model.jpa.QAbstractExtensiblePersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BooleanPath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.SimplePath;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

import org.joda.time.DateTime;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGUser extends EntityPathBase<PGUser> {

    private static final long serialVersionUID = 408883975L;

    public static final QPGUser pGUser = new QPGUser("pGUser");

    public final QAbstractExtensiblePersistable _super = new QAbstractExtensiblePersistable(this);

    public final ListPath<PGApplication, QPGApplication> applications = this.<PGApplication, QPGApplication>createList("applications", PGApplication.class, QPGApplication.class);

    //inherited
    public final StringPath attrs = _super.attrs;

    public final ListPath<PGAuthenticationToken, QPGAuthenticationToken> authenticationTokens = this.<PGAuthenticationToken, QPGAuthenticationToken>createList("authenticationTokens", PGAuthenticationToken.class, QPGAuthenticationToken.class);

    public final StringPath delegatedBy = createString("delegatedBy");

    public final ListPath<com.selvavel.model.acl.PGDevicePermission, com.selvavel.model.acl.QPGDevicePermission> devicePermissions = this.<com.selvavel.model.acl.PGDevicePermission, com.selvavel.model.acl.QPGDevicePermission>createList("devicePermissions", com.selvavel.model.acl.PGDevicePermission.class, com.selvavel.model.acl.QPGDevicePermission.class);

    public final StringPath email = createString("email");

    public final BooleanPath enabled = createBoolean("enabled");

    public final StringPath firstname = createString("firstname");

    public final ListPath<PGGroup, QPGGroup> groups = this.<PGGroup, QPGGroup>createList("groups", PGGroup.class, QPGGroup.class);

    public final StringPath id = createString("id");

    public final ListPath<PGInventoryAssignment, QPGInventoryAssignment> inventoryAssignments = this.<PGInventoryAssignment, QPGInventoryAssignment>createList("inventoryAssignments", PGInventoryAssignment.class, QPGInventoryAssignment.class);

    public final StringPath lastname = createString("lastname");

    public final DateTimePath<org.joda.time.DateTime> lastPasswordChange = createDateTime("lastPasswordChange", org.joda.time.DateTime.class);

    public final ListPath<PGUserLastPassword, QPGUserLastPassword> lastPasswords = this.<PGUserLastPassword, QPGUserLastPassword>createList("lastPasswords", PGUserLastPassword.class, QPGUserLastPassword.class);

    public final DateTimePath<org.joda.time.DateTime> lastTFARequest = createDateTime("lastTFARequest", org.joda.time.DateTime.class);

    public final ListPath<Group, SimplePath<Group>> mongoGroups = this.<Group, SimplePath<Group>>createList("mongoGroups", Group.class, SimplePath.class);

    public final BooleanPath newsletter = createBoolean("newsletter");

    public final EnumPath<com.selvavel.model.user.UserOrigin> origin = createEnum("origin", com.selvavel.model.user.UserOrigin.class);

    public final StringPath owner = createString("owner");

    public final StringPath password = createString("password");

    public final EnumPath<com.selvavel.model.user.PasswordEncryption> passwordEncryption = createEnum("passwordEncryption", com.selvavel.model.user.PasswordEncryption.class);

    public final EnumPath<com.selvavel.model.user.PasswordStrength> passwordStrength = createEnum("passwordStrength", com.selvavel.model.user.PasswordStrength.class);

    public final StringPath phone = createString("phone");

    public final ListPath<PGAuthority, QPGAuthority> roles = this.<PGAuthority, QPGAuthority>createList("roles", PGAuthority.class, QPGAuthority.class);

    public final BooleanPath shouldResetPassword = createBoolean("shouldResetPassword");

    public final BooleanPath twoFactorAuthenticationEnabled = createBoolean("twoFactorAuthenticationEnabled");

    public final StringPath username = createString("username");

    public QPGUser(String variable) {
        super(PGUser.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGUser(Path<? extends PGUser> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGUser(PathMetadata<?> metadata) {
        super(PGUser.class, metadata);
    }

}
