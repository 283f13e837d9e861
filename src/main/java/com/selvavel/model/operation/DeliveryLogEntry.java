package com.selvavel.model.operation;

import com.selvavel.model.DateTimeConverter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.joda.time.DateTime;
import org.svenson.converter.JSONConverter;

/**
 * A past state of an operation's Delivery, kept in the log of the Delivery that replaced it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryLogEntry {

    private Delivery.Status status;

    private DateTime time;

    public static DeliveryLogEntry of(Delivery delivery) {
        return new DeliveryLogEntry(delivery.getStatus(), delivery.getTime());
    }

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getTime() {
        return time;
    }
}
