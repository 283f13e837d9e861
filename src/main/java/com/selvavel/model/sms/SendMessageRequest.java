package com.selvavel.model.sms;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An outbound SMS: the receivers' addresses, the sender's address and the text.
 */
@Data
@NoArgsConstructor
public class SendMessageRequest {

	private List<String> address;

	private String senderAddress;

	private String message;
}
