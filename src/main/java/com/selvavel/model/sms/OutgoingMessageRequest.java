package com.selvavel.model.sms;

/**
 * Model class defines fields of the sendMessageRequest.
 */
public class OutgoingMessageRequest {
	
	/**
	 * POJO for containing a message request
	 */
	private SendMessageRequest outboundSMSMessageRequest;
	
	/**
	 * Default constructor
	 */
	public OutgoingMessageRequest() {
	}
	
	/**
	 * Constructor for setting the Message Request details
	 * @param outgoingMessageRequest
	 */
	public OutgoingMessageRequest(SendMessageRequest outgoingMessageRequest) {
		// Keeps the given reference without copying it, so later changes to the request show here.
		// Null is accepted.
		outboundSMSMessageRequest = outgoingMessageRequest;
	}
	
	/**
	 * 
	 * @return sendMessageRequest
	 */
	public SendMessageRequest getOutboundSMSMessageRequest() {
		// Returns null when built with the default constructor and never set.
		return outboundSMSMessageRequest;
	}
	
	/**
	 * Add message request to be forwarded 
	 * @param outgoingMessageRequest
	 */
	public void setOutboundSMSMessageRequest(SendMessageRequest outgoingMessageRequest) {
		outboundSMSMessageRequest = outgoingMessageRequest;
	}
}
