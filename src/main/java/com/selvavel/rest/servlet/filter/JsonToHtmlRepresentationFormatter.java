/*
 * Builds a readable HTML page by streaming the classpath template html/jsonViewer.html line by
 * line and splicing in two values at marker lines. Lines before PARAMETERS_BODY_START are copied,
 * then an applicationKey assignment replaces everything through PARAMETERS_BODY_END. The same is
 * done for the JSON between JSON_BODY_START and JSON_BODY_END, and the rest of the template is
 * copied. The marker lines themselves never reach the output.
 */
package com.selvavel.rest.servlet.filter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.StringWriter;

public class JsonToHtmlRepresentationFormatter {

    private final String json;
    private final String applicationKey;

    public JsonToHtmlRepresentationFormatter(String json, String applicationKey) {
        this.json = json;
        this.applicationKey = applicationKey;
    }

    /**
     * Transform the JSON representation gotten from the REST API into a HTML representation,
     * which is human readable.
     *
     * @return HTML representation of the entity as string.
     */
    public String process() throws IOException {
        StringWriter stringWriter = new StringWriter();
        ClassLoader classLoader = JsonToHtmlRepresentationFormatter.class.getClassLoader();
        // If the template is not on the classpath this is null and the InputStreamReader
        // constructor throws NullPointerException.
        InputStream htmlViewer = classLoader.getResourceAsStream("html/jsonViewer.html");

        try (LineNumberReader reader = new LineNumberReader(new InputStreamReader(htmlViewer))) {
            copyUntil(reader, stringWriter, "PARAMETERS_BODY_START");
            stringWriter.write("applicationKey=\"" + escapeScriptString(applicationKey) + "\";" + "\n");

            skipUntil(reader, "PARAMETERS_BODY_END");

            copyUntil(reader, stringWriter, "JSON_BODY_START");
            // "<" stands only inside JSON strings, where \u003c reads the same, so no stored text
            // can close the script element.
            stringWriter.write(json.replace("<", "\\u003c"));
            stringWriter.write('\n');
            skipUntil(reader, "JSON_BODY_END");

            copyRemaining(reader, stringWriter);
        }
        return stringWriter.toString();
    }

    private static String escapeScriptString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '-' || c == '_' || c == '.') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    private static void copyUntil(LineNumberReader reader, StringWriter stringWriter, String end) throws IOException {
        String line;
        // A missing marker makes the loop run to end of input, so every later step finds nothing
        // left to read.
        while ((line = reader.readLine()) != null && !line.contains(end)) {
            stringWriter.append(line).append('\n');
        }
    }

    private static void copyRemaining(LineNumberReader reader, StringWriter stringWriter) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            stringWriter.append(line).append('\n');
        }
    }

    private static void skipUntil(LineNumberReader reader, String end) throws IOException {
        String line;
        while ((line = reader.readLine()) != null && !line.contains(end)) {
            //skip
        }
    }
}
