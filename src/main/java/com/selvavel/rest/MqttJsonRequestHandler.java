/*
 * Contract for handlers of JSON requests arriving on MQTT topics: matches tells whether a handler
 * accepts a topic, and the create, bulk create, update and delete calls each take an immutable
 * Lombok value object holding ids and the raw body string.
 */
package com.selvavel.rest;

import com.selvavel.model.idtype.GId;

import lombok.AllArgsConstructor;
import lombok.Value;

public interface MqttJsonRequestHandler extends MqttJsonRequestTopic {
    
    boolean matches(String topic);
    
    void create(CreateRequest request);
    
    void createBulk(BulkCreateRequest request);
    
    void update(UpdateRequest request);
    
    void delete(DeleteRequest request);
    
    @Value
    @AllArgsConstructor
    public static class CreateRequest {
        GId parentId; 
        GId deviceId;
        String body;
        
        /**
         * Two-argument form for requests with no parent, so parentId is left null.
         */
        public CreateRequest(GId deviceId, String body) {
            this.parentId = null;
            this.deviceId = deviceId;
            this.body = body;
        }
    }
    
    @Value
    public static class BulkCreateRequest {
        GId deviceId;
        String body;
    }
    
    @Value
    public static class UpdateRequest {
        GId objectId;
        GId deviceId; 
        String body;
    }
    
    @Value
    public static class DeleteRequest {
        GId objectId;
    }
}
