package com.selvavel.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSON;
import org.svenson.JSONParser;
import org.svenson.JSONProperty;
import org.svenson.TypeMapper;
import org.svenson.converter.DefaultTypeConverterRepository;
import org.svenson.converter.TypeConverter;

/**
 * Common svenson root of the model: unknown JSON keys become dynamic properties, and every @JSONConverter type is
 * made on first use, so the same set-up serves the generator and all parsers.
 */
public class JSONBase extends AbstractDynamicProperties {

    private static final DefaultTypeConverterRepository CONVERTERS = new ConverterRepository();

    private static final JSON GENERATOR = new JSON();

    static {
        GENERATOR.setTypeConverterRepository(CONVERTERS);
    }

    public String toJSON() {
        return GENERATOR.forValue(this);
    }

    /**
     * Throws org.svenson.JSONParseException when the text is no JSON of that shape.
     */
    public static <T> T fromJSON(String json, Class<T> type) {
        return JSONParserBuilder.jsonParser().withDefaults().build().parse(type, json);
    }

    @JSONProperty(ignore = true)
    public static JSON getJSONGenerator() {
        return GENERATOR;
    }

    /**
     * Builds svenson parsers; withDefaults gives the set-up that fromJSON uses.
     */
    public static class JSONParserBuilder {

        private final JSONParser parser = new JSONParser();

        public static JSONParserBuilder jsonParser() {
            return new JSONParserBuilder();
        }

        public JSONParserBuilder withDefaults() {
            parser.setTypeConverterRepository(CONVERTERS);
            return this;
        }

        public JSONParserBuilder typeMapper(TypeMapper typeMapper) {
            parser.setTypeMapper(typeMapper);
            return this;
        }

        public JSONParser build() {
            return parser;
        }
    }

    /**
     * Hands out one instance per converter class, creating it with its no-arg constructor when first asked.
     */
    private static class ConverterRepository extends DefaultTypeConverterRepository {

        private final Map<Class<?>, TypeConverter> converters = new ConcurrentHashMap<>();

        @Override
        public <T extends TypeConverter> T getConverterByType(Class<T> type) {
            return type.cast(converters.computeIfAbsent(type, ConverterRepository::create));
        }

        private static TypeConverter create(Class<?> type) {
            try {
                return (TypeConverter) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
    }
}
