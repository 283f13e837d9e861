package com.selvavel.model.audit;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers of the audit scanning.
 */
public class ReflectionUtils {

	/**
	 * A new instance, made through the no-arg constructor even when it is private, with every instance field of
	 * the original copied over (the field values themselves are shared).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T clone(T object) {
		try {
			Constructor<?> constructor = object.getClass().getDeclaredConstructor();
			constructor.setAccessible(true);
			T copy = (T) constructor.newInstance();
			for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						field.setAccessible(true);
						field.set(copy, field.get(object));
					}
				}
			}
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot clone " + object.getClass().getName(), e);
		}
	}
}
