package com.selvavel.model.sms;

/**
 * Model class defines fields of the sendMessageResponse.
 */
public class OutgoingMessageResponse {
	
	/**
	 * POJO for containing a message response
	 */
	private SendMessageResponse outboundSMSMessageRequest;
	
	/**
	 * Default constructor
	 */
	public OutgoingMessageResponse() {
	}
	
	/**
	 * Constructor for setting the Message outbound response details
	 * @param outgoingMessageResponse
	 */
	public OutgoingMessageResponse(
			SendMessageResponse outgoingMessageResponse) {
		// Keeps the given reference without copying it, so later changes to the response show
		// here. Null is accepted.
		outboundSMSMessageRequest = outgoingMessageResponse;
	}
	
	/**
	 * 
	 * @return sendMessageResponse
	 */
	public SendMessageResponse getOutboundSMSMessageRequest() {
		// Returns null when built with the default constructor and never set.
		return outboundSMSMessageRequest;
	}
	
	/**
	 * Add message response
	 * @param outgoingMessageResponse
	 */
	public void setOutboundSMSMessageRequest(
			SendMessageResponse outgoingMessageResponse) {
		outboundSMSMessageRequest = outgoingMessageResponse;
	}

}
