package com.selvavel.model.audit;

import com.selvavel.model.audit.annotation.IncludeFieldInAuditLog;
import com.selvavel.model.audit.annotation.SkipFieldInChangeScanner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Compares two versions of an object field by field. Fields marked @SkipFieldInChangeScanner are left out, and a
 * class marked @IncludeFieldInAuditLog is compared only on the fields it names. The dynamic properties (attrs) are
 * compared key by key and lists element by element; other values by equals. Values are shown through AuditLogValue.
 */
public class ChangeScanner {

	private static final String ATTRS = "attrs";

	/**
	 * The changes from source to target, removals of list elements before additions. Either side may be null.
	 */
	public static Set<Change> scanForChanges(Object source, Object target) {
		Set<Change> changes = new LinkedHashSet<>();
		Class<?> type = target != null ? target.getClass() : source.getClass();
		IncludeFieldInAuditLog include = type.getAnnotation(IncludeFieldInAuditLog.class);
		Set<String> included = include == null ? null : new HashSet<>(Arrays.asList(include.value()));
		for (Class<?> current = type; current != Object.class; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
						|| field.isAnnotationPresent(SkipFieldInChangeScanner.class)
						|| (included != null && !included.contains(field.getName()))) {
					continue;
				}
				scanField(field.getName(), read(field, source), read(field, target), changes);
			}
		}
		return changes;
	}

	/**
	 * The log source of the target, or of the source when the target gives none; null when neither is an
	 * AuditLogSource with a log source.
	 */
	public static Object source(Object source, Object target) {
		Object logSource = logSource(target);
		return logSource != null ? logSource : logSource(source);
	}

	private static Object logSource(Object object) {
		return object instanceof AuditLogSource ? ((AuditLogSource<?>) object).getLogSource() : null;
	}

	private static void scanField(String name, Object before, Object after, Set<Change> changes) {
		if (ATTRS.equals(name) && (before instanceof Map || after instanceof Map)) {
			Map<?, ?> beforeMap = before == null ? Collections.emptyMap() : (Map<?, ?>) before;
			Map<?, ?> afterMap = after == null ? Collections.emptyMap() : (Map<?, ?>) after;
			Set<Object> keys = new LinkedHashSet<>(beforeMap.keySet());
			keys.addAll(afterMap.keySet());
			for (Object key : keys) {
				scanValue(String.valueOf(key), beforeMap.get(key), afterMap.get(key), changes);
			}
		} else if (before instanceof List || after instanceof List) {
			List<?> beforeList = before == null ? Collections.emptyList() : (List<?>) before;
			List<?> afterList = after == null ? Collections.emptyList() : (List<?>) after;
			for (Object element : beforeList) {
				if (!afterList.contains(element)) {
					changes.add(new Change(name, typeOf(element), logValue(element), null, Change.Type.REMOVED));
				}
			}
			for (Object element : afterList) {
				if (!beforeList.contains(element)) {
					changes.add(new Change(name, typeOf(element), null, logValue(element), Change.Type.ADDED));
				}
			}
		} else {
			scanValue(name, before, after, changes);
		}
	}

	private static void scanValue(String name, Object before, Object after, Set<Change> changes) {
		if (!Objects.equals(before, after)) {
			String type = typeOf(after != null ? after : before);
			changes.add(new Change(name, type, logValue(before), logValue(after), Change.Type.UPDATED));
		}
	}

	private static Object read(Field field, Object object) {
		if (object == null) {
			return null;
		}
		try {
			field.setAccessible(true);
			return field.get(object);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot read " + field, e);
		}
	}

	private static String typeOf(Object value) {
		return value == null ? null : value.getClass().getName();
	}

	private static Object logValue(Object value) {
		return value instanceof AuditLogValue ? ((AuditLogValue) value).getLogValue() : value;
	}
}
