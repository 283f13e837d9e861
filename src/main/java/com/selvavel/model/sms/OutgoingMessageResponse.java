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
	 * @param outgoingMessageRequest
	 */
	public OutgoingMessageResponse(
			SendMessageResponse outgoingMessageRequest) {
		// Keeps the given reference without copying it, so later changes to the response show
		// here. Null is accepted.
		outboundSMSMessageRequest = outgoingMessageRequest;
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
	 * @param outgoingMessageRequest
	 */
	public void setOutboundSMSMessageRequest(
			SendMessageResponse outgoingMessageRequest) {
		outboundSMSMessageRequest = outgoingMessageRequest;
	}

}
