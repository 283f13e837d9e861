/*
 * Builds a list of global ids, in the order they were added.
 */
package com.selvavel.model.builder;

import com.selvavel.model.idtype.GId;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

import java.util.ArrayList;
import java.util.List;

public class GIdListBuilder extends AbstractObjectBuilder<List<GId>> {

	private final List<GId> ids = new ArrayList<GId>();

	public GIdListBuilder withGId(GId id) {
		ids.add(id);
		return this;
	}

	@Override
	protected List<GId> createDomainObject() {
		return new ArrayList<GId>(ids);
	}
}
