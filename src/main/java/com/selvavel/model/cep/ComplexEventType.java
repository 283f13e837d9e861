package com.selvavel.model.cep;

/**
 * Kind of change a complex event describes; stored in the event's attrs by name.
 */
public enum ComplexEventType {
    ALARM_CREATE, ALARM_UPDATE, ALARM_DELETE,
    EVENT_CREATE, EVENT_UPDATE, EVENT_DELETE,
    MANAGED_OBJECT_CREATE, MANAGED_OBJECT_UPDATE, MANAGED_OBJECT_DELETE,
    MEASUREMENT_CREATE, MEASUREMENT_DELETE,
    OPERATION_CREATE, OPERATION_UPDATE, OPERATION_DELETE,
    COLLECTION;
}
