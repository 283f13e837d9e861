package com.selvavel.model.cep.runtime.parser;

import com.selvavel.model.JSONBase;

import org.svenson.ClassNameBasedTypeMapper;
import org.svenson.JSONParser;

public class ComplexEventParser {
	
	public static JSONParser createComplexEventParser() {
		return JSONBase.JSONParserBuilder.jsonParser().withDefaults().typeMapper(payloadArrayMapper()).build();
	}

    /**
     * Lets the parser map each element of a payload array to the class
     * named in its "_className" field.
     */
	private static ClassNameBasedTypeMapper payloadArrayMapper() {
		ClassNameBasedTypeMapper payloadArrayMapper = new ClassNameBasedTypeMapper();
        payloadArrayMapper.setParsePathInfo(".payload[]");
        payloadArrayMapper.setDiscriminatorField("_className");
        return payloadArrayMapper;
    }
	
}
