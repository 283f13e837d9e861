package com.selvavel.rest.mediatypes;

import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an HTTP header value piece by piece: tokens, separators and ";name=value" parameters (RFC 7230/7231).
 */
public class HttpHeaderReader {

    private static final String TOKEN_SYMBOLS = "!#$%&'*+-.^_`|~";

    private final String header;

    private int index = 0;

    public HttpHeaderReader(String header) {
        this.header = header;
    }

    /**
     * Skips white space; true when something is left to read.
     */
    public boolean hasNext() {
        while (index < header.length() && (header.charAt(index) == ' ' || header.charAt(index) == '\t')) {
            index++;
        }
        return index < header.length();
    }

    public String nextToken() throws ParseException {
        hasNext();
        int start = index;
        while (index < header.length() && isTokenChar(header.charAt(index))) {
            index++;
        }
        if (index == start) {
            throw new ParseException("Token expected in '" + header + "'", index);
        }
        return header.substring(start, index);
    }

    public char nextSeparator(char separator) throws ParseException {
        if (!hasNext() || header.charAt(index) != separator) {
            throw new ParseException("'" + separator + "' expected in '" + header + "'", index);
        }
        index++;
        return separator;
    }

    /**
     * Reads the parameters up to the end of the header; a value is a token or a quoted string.
     */
    public static Map<String, String> readParameters(HttpHeaderReader reader) throws ParseException {
        Map<String, String> parameters = new LinkedHashMap<>();
        while (reader.hasNext()) {
            reader.nextSeparator(';');
            String name = reader.nextToken();
            reader.nextSeparator('=');
            String value = reader.hasNext() && reader.header.charAt(reader.index) == '"'
                    ? reader.nextQuotedString() : reader.nextToken();
            parameters.put(name, value);
        }
        return parameters;
    }

    private String nextQuotedString() throws ParseException {
        StringBuilder value = new StringBuilder();
        // skip the opening quote; a backslash takes the next character as it is
        for (index++; index < header.length(); index++) {
            char c = header.charAt(index);
            if (c == '"') {
                index++;
                return value.toString();
            }
            if (c == '\\' && index + 1 < header.length()) {
                c = header.charAt(++index);
            }
            value.append(c);
        }
        throw new ParseException("Unterminated quoted string in '" + header + "'", index);
    }

    private static boolean isTokenChar(char c) {
        return (c < 128 && Character.isLetterOrDigit(c)) || TOKEN_SYMBOLS.indexOf(c) >= 0;
    }
}
