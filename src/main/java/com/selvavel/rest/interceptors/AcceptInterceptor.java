package com.selvavel.rest.interceptors;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Collection;

import javax.ws.rs.core.MediaType;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Exchange;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AcceptInterceptor extends AbstractPhaseInterceptor<Message> {

    private static final Collection<String> jsonContentTypes = Arrays.asList(MediaType.APPLICATION_JSON, "text/json");

    public AcceptInterceptor() {
        super(Phase.PRE_INVOKE);
    }

    @Override
    public void handleMessage(Message message) throws Fault {
        String accept = (String) message.get(Message.ACCEPT_CONTENT_TYPE);
        // Only an exact match after trimming counts: application/json or text/json on its own. A
        // list of types, or a value with parameters such as a charset, is left unchanged.
        boolean json = !Strings.isNullOrEmpty(accept) && jsonContentTypes.contains(accept.trim());
        if (json) {
            String newAccept = MediaType.WILDCARD;
            message.put(Message.ACCEPT_CONTENT_TYPE, newAccept);
            Exchange exchange = message.getExchange();
            // The exchange keeps its own copy as a list of MediaType, so that copy is rewritten as
            // well when an exchange exists.
            if (exchange != null) {
                exchange.put(Message.ACCEPT_CONTENT_TYPE, Arrays.asList(MediaType.valueOf(newAccept)));
            }
        }
    }


}
