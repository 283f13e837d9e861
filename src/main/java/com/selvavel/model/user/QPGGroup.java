package com.selvavel.model.user;

import com.selvavel.model.acl.PGDevicePermission;
import com.selvavel.model.acl.QPGDevicePermission;
import com.selvavel.model.application.PGApplication;
import com.selvavel.model.application.QPGApplication;
import com.selvavel.model.jpa.QAbstractExtensiblePersistable;
import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.EntityPathBase;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.NumberPath;
import com.mysema.query.types.path.StringPath;

import javax.annotation.Generated;

@Generated("com.mysema.query.codegen.EntitySerializer")
public class QPGGroup extends EntityPathBase<PGGroup> {

    private static final long serialVersionUID = -222447933L;

    public static final QPGGroup pGGroup = new QPGGroup("pGGroup");

    public final QAbstractExtensiblePersistable _super = new QAbstractExtensiblePersistable(this);

    public final ListPath<PGApplication, QPGApplication> applications = this.<PGApplication, QPGApplication>createList("applications", PGApplication.class, QPGApplication.class);

    //inherited
    public final StringPath attrs = _super.attrs;

    public final StringPath description = createString("description");

    public final ListPath<com.selvavel.model.acl.PGDevicePermission, com.selvavel.model.acl.QPGDevicePermission> devicePermissions = this.<com.selvavel.model.acl.PGDevicePermission, com.selvavel.model.acl.QPGDevicePermission>createList("devicePermissions", com.selvavel.model.acl.PGDevicePermission.class, com.selvavel.model.acl.QPGDevicePermission.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final ListPath<PGAuthority, QPGAuthority> roles = this.<PGAuthority, QPGAuthority>createList("roles", PGAuthority.class, QPGAuthority.class);

    public QPGGroup(String variable) {
        super(PGGroup.class, PathMetadataFactory.forVariable(variable));
    }

    public QPGGroup(Path<? extends PGGroup> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPGGroup(PathMetadata<?> metadata) {
        super(PGGroup.class, metadata);
    }

}
