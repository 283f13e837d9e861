/*
 * Lombok-generated data holder for a named record with cpu and memory figures and a cause,
 * inheriting svenson's dynamic-property storage.
 */
package com.selvavel.model.mongotenant;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.svenson.AbstractDynamicProperties;

/**
 * With Lombok's default of no superclass call, equality and hash use only the four declared
 * fields, not inherited dynamic properties.
 */
@Builder @ToString @EqualsAndHashCode @NoArgsConstructor
@AllArgsConstructor @Getter @Setter
public class ResourceUsageDetails extends AbstractDynamicProperties {

	private String name;

	private Long cpu;

	private Long memory;

	private String cause;
}
