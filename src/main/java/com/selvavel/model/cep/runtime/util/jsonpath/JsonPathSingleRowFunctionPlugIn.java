/*
 * Static facade that forwards each call unchanged to JsonPathEventHelper, exposing the typed
 * getters with and without defaults plus setValue, setValues and setFragments. It offers none of
 * setOrCreateValue, setOrCreateValues, getInteger, getLong or getMap, so the only call here that
 * may create missing intermediate objects is setFragments.
 */
package com.selvavel.model.cep.runtime.util.jsonpath;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.svenson.AbstractDynamicProperties;

/**
 * Single-row functions delegating to {@link JsonPathEventHelper}
 * for reading and writing values by dot-separated paths.
 */
public class JsonPathSingleRowFunctionPlugIn {
	
    // //////////////////////    GETTERS    ////////////////////////
    
	public static String getString(Object bean, String path) {
		// Returns the found value as text via String.valueOf, or null when the path is missing.
		return JsonPathEventHelper.getString(bean, path);
	}

	public static Boolean getBoolean(Object bean, String path) {
		return JsonPathEventHelper.getBoolean(bean, path);
	}
    
	@Deprecated
    public static Date getDate(Object bean, String path) {
		return JsonPathEventHelper.getDate(bean, path);
    }
	
	public static DateTime getDateTime(Object bean, String path) {
		return JsonPathEventHelper.getDateTime(bean, path);
	}
    
    public static List<?> getList(Object bean, String path) {
		return JsonPathEventHelper.getList(bean, path);
	}

    /**
     * Builds a BigDecimal from the value's string form; null when the path is missing.
     */
    public static BigDecimal getNumber(Object bean, String path) {
		return JsonPathEventHelper.getNumber(bean, path);
	}

    public static Object getObject(Object bean, String path) {
		return JsonPathEventHelper.getObject(bean, path);
	}
    
    
    
    public static String getString(Object bean, String path, String defaultValue) {
		return JsonPathEventHelper.getString(bean, path, defaultValue);
	}

	public static Boolean getBoolean(Object bean, String path, Boolean defaultValue) {
		return JsonPathEventHelper.getBoolean(bean, path, defaultValue);
	}

	@Deprecated
    public static Date getDate(Object bean, String path, Date defaultValue) {
		return JsonPathEventHelper.getDate(bean, path, defaultValue);
    }

	public static DateTime getDateTime(Object bean, String path, DateTime defaultValue) {
		return JsonPathEventHelper.getDateTime(bean, path, defaultValue);
	}

    public static List<?> getList(Object bean, String path, List<?> defaultValue) {
		return JsonPathEventHelper.getList(bean, path, defaultValue);
	}
    
    /**
     * The default may be any Number; it is converted to BigDecimal just like a found value.
     */
    public static BigDecimal getNumber(Object bean, String path, Number defaultValue) {
    	return JsonPathEventHelper.getNumber(bean, path, defaultValue);
	}

    public static Object getObject(Object bean, String path, Object defaultValue) {
		return JsonPathEventHelper.getObject(bean, path, defaultValue);
	}
    
    
    
    // //////////////////////    SETTER / CREATIONS    ////////////////////////
    
    public static Object setValue(Object bean, String path, Object value) {
    	// Creation is off, so a missing intermediate node makes this throw RuntimeException.
    	return JsonPathEventHelper.setValue(bean, path, value);
    }
    
    public static Object setValues(Object bean, Object... pathAndValues) {
    	// Takes path and value pairs; an odd count throws before anything is written.
    	return JsonPathEventHelper.setValues(bean, pathAndValues);
    }
    
    public static void setFragments(AbstractDynamicProperties bean, Object... pathAndValues) {
    	// Writes into the bean's attribute map and may create missing intermediate objects, unlike
    	// setValue and setValues.
    	JsonPathEventHelper.setFragments(bean, pathAndValues);
	}
    
}
