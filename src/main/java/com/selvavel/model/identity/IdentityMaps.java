/*
 * Translates identity map records between the PGIdentityMap form, whose three values sit in a
 * composite PGIdentityMapId, and the flat IdentityMap form. The single-record methods return null
 * for null input. The list methods transform lazily through FluentIterable and then take an
 * immutable snapshot with toList.
 */
package com.selvavel.model.identity;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.List;

import javax.annotation.Nullable;

@Deprecated
public class IdentityMaps {

	public static IdentityMap toMongo(PGIdentityMap source) {
		if (source == null) {
			return null;
		}
		// Requires a non-null id, because all three values are read from it.
		PGIdentityMapId sourceId = source.getId();
		return new IdentityMap(sourceId.getGlobalId(), sourceId.getExternalIdType(), sourceId.getExternalId());		
	}
	
	public static PGIdentityMap toPG(IdentityMap source) {
		if (source == null) {
			return null;
		}
		// Only the three key values are set; the new entity's status field is left unset.
		PGIdentityMapId pgIdentityMapId = new PGIdentityMapId(source.getGlobalId(), source.getExternalIdType(), source.getExternalId());
		return new PGIdentityMap(pgIdentityMapId);		
	}
	
	/**
	 * A null list throws. FluentIterable.toList rejects null elements, so a null input entry makes
	 * this fail. The result is an immutable copy.
	 */
	public static List<IdentityMap> toMongoAll(List<PGIdentityMap> source) {
        return FluentIterable.from(source).transform(new Function<PGIdentityMap, IdentityMap>() {
			@Nullable
			@Override
			public IdentityMap apply(@Nullable PGIdentityMap input) {
				return toMongo(input);
			}
		}).toList();
	}

	/**
	 * Behaves like toMongoAll in the other direction, so a null list or a null entry makes it fail
	 * in the same way.
	 */
	public static List<PGIdentityMap> toPGAll(List<IdentityMap> source) {
		return FluentIterable.from(source).transform(new Function<IdentityMap, PGIdentityMap>() {
			@Nullable
			@Override
			public PGIdentityMap apply(@Nullable IdentityMap input) {
				return toPG(input);
			}
		}).toList();
	}
}
