/*
 * EclipseLink converter like JpaDateTimeConverter, except that a Timestamp read from the database
 * keeps its wall-clock fields and labels them as UTC.
 */
package com.selvavel.model.jpa;

import com.selvavel.model.util.DateTimeUtils;

import java.sql.Timestamp;
import java.util.Date;

import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.converters.Converter;
import org.eclipse.persistence.mappings.foundation.AbstractDirectMapping;
import org.eclipse.persistence.sessions.Session;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class JpaDayStatisticsConverter implements Converter {
	@Override
	public Object convertObjectValueToDataValue(Object objectValue, Session session) {
		return (objectValue == null ? null : new Timestamp(((DateTime) objectValue).getMillis()));
	}

	@Override
	public Object convertDataValueToObjectValue(Object dataValue, Session session) {
		if (dataValue == null) {
			return null;
		}
		if (dataValue instanceof Timestamp) {
			// The Timestamp's millis are turned into wall-clock fields in the JVM default zone.
			// Those same fields are then declared UTC, which shifts the instant by the zone
			// offset. Example: with the default zone at UTC+2, a stored 10:00 UTC reads as local
			// 12:00 and comes back as 12:00 UTC.
			LocalDateTime dt = new LocalDateTime(((Timestamp) dataValue).getTime());
			return dt.toDateTime(DateTimeZone.UTC); // Force UTC
		} else if (dataValue instanceof Date) {
			return new DateTime((Date) dataValue, DateTimeUtils.chronologyUTC());
		} else {
			throw new RuntimeException("cannot convert class: " + dataValue.getClass().getCanonicalName());
		}
	}

	@Override
	public boolean isMutable() {
		return false;
	}

	@Override
	public void initialize(DatabaseMapping mapping, Session session) {
		if (mapping instanceof AbstractDirectMapping) {
			((AbstractDirectMapping) mapping).setFieldClassification(Timestamp.class);
		}
	}
}
