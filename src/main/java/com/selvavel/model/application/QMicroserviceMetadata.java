/*
 * Exposes typed paths to MicroserviceMetadata's required roles, roles and url so queries can name
 * these properties. A shared static instance uses the variable name microserviceMetadata. The
 * constructors build one from a variable name, from an existing path, or from path metadata.
 */
package com.selvavel.model.application;

import com.mysema.query.types.Path;
import com.mysema.query.types.PathMetadata;
import com.mysema.query.types.PathMetadataFactory;
import com.mysema.query.types.path.BeanPath;
import com.mysema.query.types.path.ListPath;
import com.mysema.query.types.path.StringPath;

/**
 * QMicroserviceMetadata is a Querydsl query type for MicroserviceMetadata
 */
public class QMicroserviceMetadata extends BeanPath<MicroserviceMetadata> {

	private static final long serialVersionUID = 240655324L;

	public static final QMicroserviceMetadata microserviceMetadata = new QMicroserviceMetadata("microserviceMetadata");

	public final ListPath<String, StringPath> requiredRoles = this.<String, StringPath>createList("requiredRoles", String.class, StringPath.class);

	public final ListPath<String, StringPath> roles = this.<String, StringPath>createList("roles", String.class, StringPath.class);

	public final StringPath url = createString("url");

	public QMicroserviceMetadata(String variable) {
		super(MicroserviceMetadata.class, PathMetadataFactory.forVariable(variable));
	}

	public QMicroserviceMetadata(Path<? extends MicroserviceMetadata> path) {
		// Takes the type from the given path, so a path to a MicroserviceMetadata subtype keeps
		// that subtype.
		super(path.getType(), path.getMetadata());
	}

	public QMicroserviceMetadata(PathMetadata<?> metadata) {
		super(MicroserviceMetadata.class, metadata);
	}

}
