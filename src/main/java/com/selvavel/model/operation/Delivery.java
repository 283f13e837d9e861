/*
 * Moves an Operation through its delivery states. Each Status constant's update method checks the
 * operation's current Delivery and then sets a new Delivery for the target state. The allowed
 * paths are PENDING to SEND to DELIVERED, and PENDING to REJECTED. Every move keeps the previous
 * Delivery as a log entry instead of changing it.
 */
package com.selvavel.model.operation;

import com.selvavel.model.DateTimeConverter;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.joda.time.DateTime;
import org.springframework.util.StringUtils;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Delivery {

    public static enum Status {
        PENDING () {
            @Override
            public Operation update(Operation operation) {
                Delivery delivery = operation.getDelivery();
                // Pending is allowed when there is no delivery yet, when the delivery is already
                // pending, or from any state once operation.isSent() is true. Otherwise
                // Preconditions throws IllegalStateException.
                Preconditions.checkState(delivery == null || delivery.getStatus() == PENDING || operation.isSent(), "Can't switch to pending state");
                // A first delivery starts with an empty log, while an existing one is pushed into
                // the log by toPending.
                operation.setDelivery(delivery == null ? Delivery.pending() : delivery.toPending());
                return operation;
            }
        }, REJECTED() {
            @Override
            public Operation update(Operation operation) {
                Delivery delivery = operation.getDelivery();
                Preconditions.checkState(delivery != null && delivery.getStatus() == PENDING, "Can't switch to reject state");
                operation.setDelivery(delivery.toReject());
                return operation;
            }
        }, SEND() {
            @Override
            public Operation update(Operation operation) {
                Delivery delivery = operation.getDelivery();
                Preconditions.checkState(delivery != null && delivery.getStatus() == PENDING, "Can't switch to send state");
                operation.setDelivery(delivery.toSend());
                return operation;
            }
        }, DELIVERED() {
            @Override
            public Operation update(Operation operation) {
                Delivery delivery = operation.getDelivery();
                // Only SEND may become DELIVERED, so a pending operation must pass through SEND
                // first.
                Preconditions.checkState(delivery != null && delivery.getStatus() == SEND, "Can't switch to delivered state");
                operation.setDelivery(delivery.toDelivered());
                return operation;
            }
        };

        public abstract Operation update(Operation operation);

        /**
         * A null operation gives null, while a missing delivery or status counts as PENDING.
         */
        public static Status from(Operation operation) {
            if (operation == null) {
                return null;
            }

            Delivery delivery = operation.getDelivery();
            return delivery != null && delivery.getStatus() != null ? delivery.getStatus() : PENDING;
        }

        public static final Status fromString(String statusString) {
            // Null or empty text gives null. Any other text must match a constant name exactly, or
            // valueOf throws IllegalArgumentException.
            return StringUtils.isEmpty(statusString) ? null : Status.valueOf(statusString);
        }
    }

    private Status status;

    private DateTime time;
    private List<DeliveryLogEntry> log;

    private Delivery toPending() {
        return toStatus(Status.PENDING);
    }

    public static Delivery pending() {
        return new Delivery(Status.PENDING, new DateTime(), ImmutableList.of());
    }

    public Delivery toSend() {
        return toStatus(Status.SEND);
    }

    public Delivery toReject() {
        return toStatus(Status.REJECTED);
    }

    /**
     * Each transition builds a new Delivery stamped with the current time. Its immutable log is
     * this log plus one entry made from this delivery, so the old object is left as it was.
     */
    private Delivery toStatus(Status newStatus) {
        return new Delivery(newStatus, new DateTime(), ImmutableList.copyOf(Iterables.concat(this.log, ImmutableList.of(DeliveryLogEntry.of(this)))));
    }

    public Delivery toDelivered() {
        return toStatus(Status.DELIVERED);
    }

    /**
     * Svenson uses DateTimeConverter to turn the Joda time into and out of JSON.
     */
    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getTime() {
        return time;
    }

    /**
     * The type hint tells Svenson to build DeliveryLogEntry objects for log elements when parsing.
     */
    @JSONTypeHint(DeliveryLogEntry.class)
    public List<DeliveryLogEntry> getLog() {
        return log;
    }
}
