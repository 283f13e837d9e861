/*
 * Base of the test-data builders: with methods record values (or builders) by field name, and build
 * creates the object and writes each value into the field of that name by reflection, searching the
 * superclasses. A Date goes into a DateTime field as a UTC DateTime, and a DateTime into a Date field
 * as a Date. A name without a field fails at build time.
 */
package com.nsn.selvavel.model.builder;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class AbstractObjectBuilder<T> {

	private final Map<String, Object> fieldValues = new LinkedHashMap<String, Object>();

	private final Map<String, AbstractObjectBuilder<?>> fieldValueBuilders = new LinkedHashMap<String, AbstractObjectBuilder<?>>();

	protected abstract T createDomainObject();

	public T build() {
		T domainObject = createDomainObject();
		fillInValues(domainObject);
		fillInBuilderValues(domainObject);
		return domainObject;
	}

	/**
	 * A later value or builder for the same name replaces the earlier one.
	 */
	protected void setFieldValue(String name, Object value) {
		fieldValueBuilders.remove(name);
		fieldValues.put(name, value);
	}

	protected void setFieldValueBuilder(String name, AbstractObjectBuilder<?> builder) {
		fieldValues.remove(name);
		fieldValueBuilders.put(name, builder);
	}

	protected void fillInValues(T domainObject) {
		for (Map.Entry<String, Object> e : fieldValues.entrySet()) {
			writeField(domainObject, e.getKey(), e.getValue());
		}
	}

	/**
	 * Each handed-over builder is built now, so every build gets new objects from it.
	 */
	protected void fillInBuilderValues(T domainObject) {
		for (Map.Entry<String, AbstractObjectBuilder<?>> e : fieldValueBuilders.entrySet()) {
			writeField(domainObject, e.getKey(), e.getValue().build());
		}
	}

	private static void writeField(Object target, String name, Object value) {
		Field field = findField(target.getClass(), name);
		if (value instanceof Date && DateTime.class.equals(field.getType())) {
			value = new DateTime((Date) value, DateTimeZone.UTC);
		} else if (value instanceof DateTime && Date.class.equals(field.getType())) {
			value = ((DateTime) value).toDate();
		}
		try {
			field.setAccessible(true);
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot set field " + name + " of " + target.getClass().getName(), e);
		}
	}

	private static Field findField(Class<?> type, String name) {
		for (Class<?> current = type; current != null; current = current.getSuperclass()) {
			try {
				return current.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("No field " + name + " in " + type.getName());
	}
}
