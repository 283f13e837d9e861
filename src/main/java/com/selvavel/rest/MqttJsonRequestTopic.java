/*
 * Extracts the action and the object id from an MQTT topic string.
 */
package com.selvavel.rest;

public interface MqttJsonRequestTopic {
    
    String getAction(String topic, String action);
    
    String getObjectId(String topic, String objectId);
}
