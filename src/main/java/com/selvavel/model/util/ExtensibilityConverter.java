package com.selvavel.model.util;

import com.selvavel.model.ExtensibleEnum;

/**
 * Text forms of classes and extensible enums: a class is its name with '_' for '.', an enum constant is
 * "<class form>.<constant>", which enumFromExtensibilityString reads back.
 */
public final class ExtensibilityConverter {

    private ExtensibilityConverter() {
    }

    public static String classToStringRepresentation(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    public static String extensibleEnumToStringRepresentation(ExtensibleEnum value) {
        Class<?> type = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
        return classToStringRepresentation(type) + "." + value.name();
    }

    /**
     * Throws when the text has no class part, names no class, or the class has no such constant.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object enumFromExtensibilityString(String text) throws ClassNotFoundException {
        int dot = text.lastIndexOf('.');
        if (dot < 0) {
            throw new IllegalArgumentException("No class part in " + text);
        }
        Class type = Class.forName(text.substring(0, dot).replace('_', '.'));
        return Enum.valueOf(type, text.substring(dot + 1));
    }
}
