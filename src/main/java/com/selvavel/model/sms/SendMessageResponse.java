package com.selvavel.model.sms;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The outbound SMS as accepted for sending, with the URL under which it can be looked up.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class SendMessageResponse extends SendMessageRequest {

	private String resourceURL;
}
