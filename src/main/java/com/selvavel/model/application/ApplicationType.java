/*
 * Maps type names to enum constants and each constant to the Application subclass that stores that
 * type.
 */
package com.selvavel.model.application;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;

import org.apache.commons.lang3.EnumUtils;

public enum ApplicationType {
	EXTERNAL(ExternalApplication.class),
	HOSTED(HostedApplication.class),
	MICROSERVICE(MicroserviceApplication.class),
	APAMA_CEP_RULE(CepRuleApplication.class);

	public static Optional<ApplicationType> from(String value) {
		// Matching ignores case, so "hosted" and "Hosted" both give HOSTED; an unknown or null
		// name gives an empty Optional.
		return Optional.ofNullable(EnumUtils.getEnumIgnoreCase(ApplicationType.class, value));
	}

	/**
	 * Unknown names are dropped and duplicates collapse; for example, {"hosted", "HOSTED", "x"}
	 * gives {HOSTED}. A null array throws NullPointerException.
	 */
	public static Set<ApplicationType> from(@NonNull String[] types) {
		return Stream.of(types)
				.map(ApplicationType::from)
				.filter(Optional::isPresent)
				.map(Optional::get)
				.collect(Collectors.toSet());
	}

	private final Class<? extends Application> entityClass;

	public Class<? extends Application> getEntityClass() {
		return entityClass;
	}

	ApplicationType(Class<? extends Application> entityClass) {
		this.entityClass = entityClass;
	}
}
