/*
 * Resolves a MIME type string, falling back to application/octet-stream when it is blank or cannot
 * be parsed into type, subtype and parameters. The parse feeds a MediaType constructor only to
 * check it, and any exception along the way logs a warning and triggers the fallback.
 */
package com.selvavel.rest.mediatypes;

import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaTypeUtils {
    private static final Logger mediaTypeLogger = LoggerFactory.getLogger(MediaTypeUtils.class);
    
    public static String resolveMimeType(String mimeType) {
        try {
            // True for null, empty or whitespace-only input.
            if (!StringUtils.isNotBlank(mimeType)) {
                mimeType = MediaType.APPLICATION_OCTET_STREAM;
            } else {
                // parsed only for validation; the given value is returned unchanged
                HttpHeaderReader reader = new HttpHeaderReader(mimeType);
                reader.hasNext();
                String type = reader.nextToken();
                reader.nextSeparator('/');
                String subType = reader.nextToken();
                Map<String, String> params = null;
                if (reader.hasNext()) {
                    params = HttpHeaderReader.readParameters(reader);
                } 
                new MediaType(type, subType, params);
            }
        } catch (Exception e){
            mediaTypeLogger.warn("Failed to parse media type " + mimeType, e);
            mimeType =  MediaType.APPLICATION_OCTET_STREAM;
        }
        return mimeType;
    }
}
