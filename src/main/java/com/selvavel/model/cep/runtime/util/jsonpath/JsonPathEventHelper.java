/*
 * Reads and writes values inside complex events and other object graphs by dot-separated paths
 * such as "a.b.c". A path is split into nodes and walked recursively; at each node the accessors
 * of the request's OperationType are tried in order, and the first non-null result becomes the
 * next object. Getters return the default as soon as a node is missing, then narrow the result,
 * converting between Date and DateTime and turning any value into a String. Setters walk all but
 * the last node, record that node in the request, and hand the parent object to the SET accessors;
 * with creation allowed, accessors may create missing intermediate objects.
 */
package com.selvavel.model.cep.runtime.util.jsonpath;

import com.selvavel.model.cep.runtime.util.jsonpath.impl.AnyObjectPropertyAccessor;
import com.selvavel.model.cep.runtime.util.jsonpath.impl.ComplexEventPropertyAccessor;
import com.selvavel.model.cep.runtime.util.jsonpath.impl.HavingPayloadPropertyAccessor;
import com.selvavel.model.cep.runtime.util.jsonpath.impl.PropertyAccessor;
import com.google.common.base.Splitter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.svenson.AbstractDynamicProperties;

/**
 * Helper for reading and writing values of complex events
 * and other objects by dot-separated paths.
 */
public class JsonPathEventHelper {

	/**
	 * Accessor order per intent: GET tries payload-holding objects, then complex events, then any
	 * object, while SET starts with the generic accessor. Each constant holds one set of accessor
	 * instances, and every call shares them.
	 */
	enum OperationType {
		GET(new HavingPayloadPropertyAccessor(), new ComplexEventPropertyAccessor(), new AnyObjectPropertyAccessor()), 
		SET(new AnyObjectPropertyAccessor(), new HavingPayloadPropertyAccessor(), new ComplexEventPropertyAccessor());
		private final List<PropertyAccessor<?>> accessors;
		
		private OperationType(PropertyAccessor<?>... accessors) {
			this.accessors = Arrays.asList(accessors);
		}
		
		public List<PropertyAccessor<?>> getAccessors() {
			return accessors;
		}
	}
	
	
	
    // //////////////////////    GETTERS    ////////////////////////

    public static Map<String, Object> getMap(Object bean, String path) {
    	return getMap(bean, path, null);
    }
    
    public static Map<String, Object> getMap(Object bean, String path, Map<String, Object> defaultValue) {
    	return getNarrowedObject(bean, path, Map.class, defaultValue);
    }
	
	public static String getString(Object bean, String path) {
		return getString(bean, path, null);
	}

	public static Boolean getBoolean(Object bean, String path) {
		return getBoolean(bean, path, null);
	}
	
	
	@Deprecated
    public static Date getDate(Object bean, String path) {
		return getDate(bean, path, null);
    }
	
	public static DateTime getDateTime(Object bean, String path) {
		return getDateTime(bean, path, null);
	}

    public static List<?> getList(Object bean, String path) {
		return getList(bean, path, null);
	}

    public static BigDecimal getNumber(Object bean, String path) {
		return getNumber(bean, path, null);
	}
    
    public static Integer getInteger(Object bean, String path) {
		return getInteger(bean, path, null);
	}
    
    public static Long getLong(Object bean, String path) {
		return getLong(bean, path, null);
	}

    public static Object getObject(Object bean, String path) {
		return getObject(bean, path, null);
	}
    
    
    /**
     * Narrowing to String uses String.valueOf, so a number 5 comes back as "5" instead of failing.
     */
    public static String getString(Object bean, String path, String defaultValue) {
		return getNarrowedObject(bean, path, String.class, defaultValue);
	}

	public static Boolean getBoolean(Object bean, String path, Boolean defaultValue) {
		return getNarrowedObject(bean, path, Boolean.class, defaultValue);
	}

	@Deprecated
    public static Date getDate(Object bean, String path, Date defaultValue) {
		return getNarrowedObject(bean, path, Date.class, defaultValue);
    }
	
	public static DateTime getDateTime(Object bean, String path, DateTime defaultValue) {
		return getNarrowedObject(bean, path, DateTime.class, defaultValue);
	}

    public static List<?> getList(Object bean, String path, List<?> defaultValue) {
		return getNarrowedObject(bean, path, List.class, defaultValue);
	}
    
    /**
     * Goes through toString, so a Double 0.1 becomes BigDecimal 0.1, not the binary expansion new
     * BigDecimal(double) would give; a found value that is not a Number fails with
     * ClassCastException on assignment.
     */
    public static BigDecimal getNumber(Object bean, String path, Number defaultValue) {
    	Number result = getNarrowedObject(bean, path, Number.class, defaultValue);
    	if (result == null) {
    		return null;
    	}
		return new BigDecimal(result.toString());
	}

    /**
     * intValue truncates: 3.9 yields 3, and a long outside int range wraps.
     */
    public static Integer getInteger(Object bean, String path, Integer defaultValue) {
    	Number result = getNarrowedObject(bean, path, Number.class, defaultValue);
    	if (result == null) {
    		return null;
    	}
		return result.intValue();
	}
    
    public static Long getLong(Object bean, String path, Long defaultValue) {
    	Number result = getNarrowedObject(bean, path, Number.class, defaultValue);
    	if (result == null) {
    		return null;
    	}
		return result.longValue();
	}

    public static Object getObject(Object bean, String path, Object defaultValue) {
    	// Creation is off, so reading never adds objects to the graph.
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.GET).allowCreation(false);
    	return getObject(bean, path, defaultValue, request);
    }

    
    
    // //////////////////////    SETTER / CREATIONS    ////////////////////////
    
    public static Object setValue(Object bean, String path, Object value) {
    	// Each call builds a new request because the walk writes the final property name into it.
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(false);
    	return setOrCreateValue(bean, path, value, request);
    }
    
    public static Object setOrCreateValue(Object bean, String path, Object value) {
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(true);
    	return setOrCreateValue(bean, path, value, request);
    }
    
    /**
     * Arguments alternate path and value, e.g. setValues(event, "a.b", 1, "c", "x"); an odd count
     * throws before anything is written.
     */
    public static Object setValues(Object bean, Object... pathAndValues) {
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(false);
    	return setOrCreateValues(bean, request, pathAndValues);
    }
    
    public static Object setOrCreateValues(Object bean, Object... pathAndValues) {
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(true);
    	return setOrCreateValues(bean, request, pathAndValues);
    }
    
    public static Object setOrCreateValues(Object bean, Map<String,Object> pathAndValues) {
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(true);
    	return setOrCreateValues(bean, request, pathAndValues);
    }
    
    public static void setFragments(AbstractDynamicProperties bean,
    		Object... pathAndValues) {
    	AccessPathRequest request = AccessPathRequest.pathRequest().intentTo(OperationType.SET).allowCreation(true);
    	// Paths resolve against the bean's attribute map, not the bean itself, with creation
    	// allowed.
    	Object attributes = bean.getAttrs();
    	setOrCreateValues(attributes, request, pathAndValues);
	}


    // //////////////////////    PRIVATE METHODS 	////////////////////////
    
    
    
	private static Object getObject(Object bean, String path, Object defaultValue, AccessPathRequest request) {
		// omitEmptyStrings makes "a..b" behave like "a.b"; an empty path gives no nodes, so the
		// walk returns the bean itself.
		Iterator<String> pathNodes = Splitter.on(".").omitEmptyStrings().split(path).iterator();
		return getObject(bean, pathNodes, defaultValue, request);
	}
	
	private static Object setOrCreateValue(Object bean, String path, Object value, AccessPathRequest request) {
		// For SET the walk stops one node early: with "a.b.c" the target is the object at "a.b"
		// and propertyToSet becomes "c".
		Object target = getObject(bean, path, null, request);
		// Null means an intermediate node was missing; the default is passed as null, so this
		// check is how that case surfaces.
		if (target == null) {
			throw new RuntimeException("There is no object in the path " + path);
		}
		setProperty(target, request.getPropertyToSet(), value);
		// Returns the root bean, not the target, so callers get back the object they passed.
		return bean;
	}

	private static Object setOrCreateValues(Object bean, AccessPathRequest request, Object... pathAndValues) {
		int totalPathAndValues = pathAndValues.length;
		// Checked before any assignment, so an odd count leaves the bean untouched.
		if (totalPathAndValues % 2 != 0) {
			throw new RuntimeException("setValues(bean, [params,...]) involves even number of params after param 'bean'!");
		}
		for (int i = 0; i < totalPathAndValues; i += 2) {
			// A non-String path throws ClassCastException, possibly after earlier pairs were
			// already applied.
			String path = (String) pathAndValues[i];
			Object value = pathAndValues[i+1];
			setOrCreateValue(bean, path, value, request);
		}
		return bean;
	}
	
	private static Object setOrCreateValues(Object bean, AccessPathRequest request, Map<String,Object> pathAndValues) {
		for (Map.Entry<String, Object> pathAndValue: pathAndValues.entrySet()) {
			setOrCreateValue(bean, pathAndValue.getKey(), pathAndValue.getValue(), request);
		}
		return bean;
	}

	/**
     * getNarrowedObject uses {@link #getObject(Object, String, Object, AccessPathRequest)} and
     * additionally tries to cast the value to the desired class. 
     * This might fail if object is not of the correct class eventually after conversion.
     */
	private static <K> K getNarrowedObject(Object bean, String path, Class<K> narrowTo, K defaultValue) {
		// The default takes part in the walk and is then narrowed like a found value.
		return cast(getObject(bean, path, defaultValue), narrowTo);
	}
	

	private static <K> K cast(Object value, Class<K> clazz) {
		// Only Date, DateTime and String are converted; any other type is returned as is and
		// checked only where the caller assigns it.
		if(Date.class.equals(clazz)){
			return (K) castToDate(value);
		}else 
		if(DateTime.class.equals(clazz)){
			return (K) castToDateTime(value);
		}else 
		if (String.class.equals(clazz)) {
			return (K) (value != null ? String.valueOf(value) : null);
		}
		return (K) value;
	}

	private static Date castToDate(Object source) {
		if (source == null) return null;
		if (source instanceof DateTime) return ((DateTime)source).toDate();
		return (Date) source;
	}

	private static DateTime castToDateTime(Object source) {
		if (source == null) return null;
		// Goes through epoch milliseconds, so the DateTime uses Joda's default time zone.
		if (source instanceof Date) return new DateTime(((Date)source).getTime());
		return ((DateTime)source);
	}
	
	private static Object getObject(Object bean, Iterator<String> nodeIter, Object defaultValue, AccessPathRequest request) {
		// No nodes left: the current object is the result.
		if (!nodeIter.hasNext()) {
			return bean;
		}
		String node = nodeIter.next();
		// for a set, the last node names the property to set on the parent object
		if (request.isSet() && !nodeIter.hasNext()) {
			request.setPropertyToSet(node);
			return bean;
		}
		// With allowCreate set, an accessor may create the missing child here.
		bean = getProperty(bean, node, request);
		// A missing node ends the walk at once: getObject(event, "x.y", 7) with no x yields 7.
		if (bean == null) {
			return defaultValue;
		}
		return getObject(bean, nodeIter, defaultValue, request);
	}

	private static Object getProperty(Object bean, String propertyName,
			AccessPathRequest request) {
		if (bean == null) return null;
		Object result = null;
		// The first non-null result wins, so a property whose value is null is indistinguishable
		// from one no accessor handles, and all accessors are tried.
		for (PropertyAccessor<?> propertyAccessor : request.getIntent().getAccessors()) {
			result = propertyAccessor.getProperty(bean, propertyName, request.isAllowCreate());
			if(result != null) {
				break;
			}
		}
		return result;
	}
	
	
	private static void setProperty(Object bean, String propertyName, Object value) {
		// Always uses SET order, whatever intent walked the path, and stops at the first accessor
		// returning true; if none does, nothing is set and no error is raised.
		for (PropertyAccessor<?> propertyAccessor : OperationType.SET.getAccessors()) {
			boolean result = propertyAccessor.setProperty(bean, propertyName, value);
			if(result) {
				break;
			}
		}
	}

	
}
