/*
 * EclipseLink converter that stores Joda DateTime values as SQL Timestamps and reads them back as
 * DateTime in the UTC chronology. initialize makes direct mappings use Timestamp as the column
 * type.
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

public class JpaDateTimeConverter implements Converter {
	@Override
	public Object convertObjectValueToDataValue(Object objectValue, Session session) {
		// Only the instant in epoch milliseconds is kept and the zone is dropped, so a value
		// written in any zone reads back as the same instant in UTC.
		return (objectValue == null ? null : new Timestamp(((DateTime) objectValue).getMillis()));
	}
	
	@Override
	public Object convertDataValueToObjectValue(Object dataValue, Session session) {
		if (dataValue == null) {
			return null;
		}
		if (dataValue instanceof Timestamp) {
			return new DateTime((Timestamp) dataValue, DateTimeUtils.chronologyUTC());
        } else if(dataValue instanceof Date) {
			return new DateTime((Date) dataValue, DateTimeUtils.chronologyUTC());
		} else {
		    // Any other driver type fails with an exception instead of passing an unconverted
		    // value to the entity.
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
