/*
 * Builds a Document by running the inherited build steps and then copying every gathered property
 * into the document's attribute map. A dotted name is a path through nested maps, and missing maps
 * are created on demand.
 */
package com.selvavel.model.builder;

import com.selvavel.model.Document;
import com.selvavel.model.util.ExtensibilityConverter;
import com.nsn.selvavel.model.builder.AbstractObjectBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractDocumentBuilder<T extends Document> extends AbstractObjectBuilder<T> {

	/**
	 * Keyed by property name, so a repeated name keeps only its last value, and entries are
	 * written in no fixed order.
	 */
	Map<String, Object> extendedProperties = new HashMap<String, Object>();

	/**
	 * Keyed by the name ExtensibilityConverter derives from the object's class, so a second object
	 * of the same class replaces the first.
	 */
	public AbstractDocumentBuilder<T> withStrongTypedPropety(Object object) {
		extendedProperties.put(ExtensibilityConverter.classToStringRepresentation(object.getClass()), object);
		return this;
	}
	
	public AbstractDocumentBuilder<T> withWeakTypedPropety(String name, Object object) {
		extendedProperties.put(name, object);
		return this;
	}

	@Override
	public T build() {
		T domainObject = createDomainObject();
		fillInValues(domainObject);
		fillInBuilderValues(domainObject);
		fillInExtendedProperties(domainObject);
		return domainObject;
	}

	private void fillInExtendedProperties(T domainObject) {
		for (Map.Entry<String, Object> e : extendedProperties.entrySet()) {
			// For a key a.b.c the chain is a, b and lastKey is c, so the value lands at
			// attrs[a][b][c]; a key without dots goes straight into the root map.
			LinkedList<String> keysChain = new LinkedList<String>(Arrays.asList(e.getKey().split("\\.")));
			String lastKey = keysChain.pollLast();
			Map<String, Object> attrs = assurePath(keysChain, domainObject.getAttrs());
			attrs.put(lastKey, e.getValue());
		}
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Object> assurePath(List<String> keysChain, Map<String, Object> attrs) {
		Iterator<String> iter = keysChain.iterator();
		while(iter.hasNext()) {
			String key = iter.next();
			Object value = attrs.get(key);
			if (value == null) {
				Map<String, Object> newAttrs = new HashMap<String, Object>();
				attrs.put(key, newAttrs);
				attrs = newAttrs;
			} else if (value instanceof Map<?, ?>) {
				attrs = (Map<String, Object>) value;
			} else {
				// Thrown when a path segment already holds a non-map value, since nothing can be
				// nested under it.
				throw new RuntimeException("There is already entry for key " + key + " in map " + attrs + " and it's not Map!");
			}
		}
		return attrs;
	}

}
