/*
 * Application of the fixed APAMA_CEP_RULE type whose active version id lives in a Lombok-generated
 * field. The builder constructor fills availability and owner through inherited setters, and copy
 * rebuilds through that same builder.
 */
package com.selvavel.model.application;

import com.selvavel.model.idtype.GId;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Singular;

import org.svenson.JSONProperty;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class CepRuleApplication extends ApplicationWithBinary {
	/**
	 * Lombok puts the svenson annotation on the generated getter, so a null id is left out of
	 * JSON.
	 */
	@Getter(onMethod = @__(@JSONProperty(ignoreIfNull = true)))
	private String activeVersionId;

	@Builder
	public CepRuleApplication(GId id, String name, String key,
			String activeVersionId, ApplicationAvailability availability,
			String ownerId, @Singular Map<String, Object> attrs) {
		// The type is fixed here, so builder callers cannot choose another one.
		super(id, ApplicationType.APAMA_CEP_RULE, name, key, attrs);
		setActiveVersionId(activeVersionId);
		setAvailability(availability);
		setOwnerId(ownerId);
	}

	@Override
	public Application copy() {
		// Attrs go through the @Singular builder method, so their entries are added to the builder
		// one by one.
		return CepRuleApplication.builder().id(getId()).name(getName()).key(
				getKey()).activeVersionId(getActiveVersionId()).availability(getAvailability()).ownerId(getOwnerId()).attrs(getAttrs())
				.build();
	}
}
