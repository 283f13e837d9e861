/*
 * Abstract base for applications that carry an active version id: subclasses store the id, while
 * the match and presence checks here are derived from the abstract getter.
 */
package com.selvavel.model.application;

import com.selvavel.model.idtype.GId;

import java.util.Map;

import org.svenson.JSONProperty;

public abstract class ApplicationWithBinary extends Application {
	public ApplicationWithBinary(GId id, ApplicationType type, String name,
			String key) {
		super(id, type, name, key);
	}

	public ApplicationWithBinary(GId id, ApplicationType type, String name,
			String key, Map<String, Object> attrs) {
		super(id, type, name, key, attrs);
	}

	public abstract String getActiveVersionId();

	/**
	 * Marked so svenson skips it in JSON; a null argument always yields false, even when the
	 * stored id is also null.
	 */
	@JSONProperty(ignore = true)
	public Boolean isActiveVersionId(String activeVersionId) {
		if (activeVersionId != null && activeVersionId.equals(getActiveVersionId())) {
			return true;
		} else {
			return false;
		}
	}

	public abstract void setActiveVersionId(String activeVersionId);

	@Override
	public boolean hasActiveVersionId() {
		return getActiveVersionId() != null;
	}

	public ApplicationWithBinary() {
	}
}
