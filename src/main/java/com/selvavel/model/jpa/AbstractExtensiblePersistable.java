package com.selvavel.model.jpa;

import java.io.Serializable;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.svenson.JSONParser;

/**
 * Entity base that keeps free attributes (fragments) as one JSON text in the column attrs.
 */
@MappedSuperclass
public abstract class AbstractExtensiblePersistable<ID extends Serializable> extends AbstractPersistable<ID> {

	private static final long serialVersionUID = 1L;

	@Column(name = "attrs")
	protected String attrs;

	public String getAttrs() {
		return attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
	}

	/**
	 * Parses attrs into a new map on every call; null when no attributes are stored.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> fetchFragments() {
		if (attrs == null) {
			return null;
		}
		return new JSONParser().parse(Map.class, attrs);
	}
}
