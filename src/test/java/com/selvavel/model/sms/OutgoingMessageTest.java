/*
 * Checks the request and response wrappers for outgoing messages. It writes a request to JSON,
 * confirms the message sits under a single outboundSMSMessageRequest property, and parses the same
 * text back as a response.
 */
package com.selvavel.model.sms;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.svenson.JSON;
import org.svenson.JSONParser;

class OutgoingMessageTest {

    @Test
    void wrappersCarryThePayloadUnderOneProperty() {
        SendMessageRequest request = new SendMessageRequest();
        request.setAddress(Arrays.asList("tel:+4912345"));
        request.setSenderAddress("tel:+4900000");
        request.setMessage("hello");

        String json = JSON.defaultJSON().forValue(new OutgoingMessageRequest(request));
        // The resource URL is spliced in before the closing braces, because only a response
        // carries it. This relies on the written JSON holding "}}" only at its end.
        OutgoingMessageResponse response = JSONParser.defaultJSONParser().parse(OutgoingMessageResponse.class,
                json.replace("}}", ",\"resourceURL\":\"http://sms/1\"}}"));

        assertThat(json).startsWith("{\"outboundSMSMessageRequest\":{");
        assertThat(response.getOutboundSMSMessageRequest().getMessage()).isEqualTo("hello");
        assertThat(response.getOutboundSMSMessageRequest().getAddress()).containsExactly("tel:+4912345");
        assertThat(response.getOutboundSMSMessageRequest().getResourceURL()).isEqualTo("http://sms/1");
    }
}
