/*
 * Runs in the pre-invoke phase and rewrites a request whose content type is JSON, missing or empty
 * to the wildcard media type, leaving any other content type untouched.
 */
package com.selvavel.rest.interceptors;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Collection;

import javax.ws.rs.core.MediaType;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ContentTypeInterceptor extends AbstractPhaseInterceptor<Message> {

    // Matching is exact after trimming, so a value with parameters such as "application/json;
    // charset=UTF-8" is not found here and is left unchanged.
    private static final Collection<String> jsonContentTypes = Arrays.asList(MediaType.APPLICATION_JSON, "text/json");

    public ContentTypeInterceptor() {
        super(Phase.PRE_INVOKE);
    }

    @Override
    public void handleMessage(Message message) throws Fault {
        String contentType = (String) message.get(Message.CONTENT_TYPE);
        // Unlike the Accept check, a missing or empty Content-Type also counts as JSON and becomes
        // the wildcard.
        boolean json = Strings.isNullOrEmpty(contentType) || jsonContentTypes.contains(contentType.trim());
        if (json) {
            message.put(Message.CONTENT_TYPE, MediaType.WILDCARD);
        }
    }
    
}
