/*
 * Drives a random operation's Delivery through status updates with each status's update method.
 * Each transition checks the current state and appends the state being left to the log. Illegal
 * moves throw IllegalStateException.
 */
package com.selvavel.model.operation;

import static com.selvavel.model.operation.Delivery.Status.DELIVERED;
import static com.selvavel.model.operation.Delivery.Status.PENDING;
import static com.selvavel.model.operation.Delivery.Status.REJECTED;
import static com.selvavel.model.operation.Delivery.Status.SEND;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.builder.DomainObjectMother;

import org.junit.jupiter.api.Test;

/**
 * An operation's Delivery moves PENDING, SEND, DELIVERED or PENDING, REJECTED, logging each past state.
 */
public class OperationDeliveryTest {

    @Test
    public void deliveryGoesThroughSendToDeliveredAndKeepsItsLog() {
        Operation operation = DomainObjectMother.aRandomOperation().build();
        // SEND is allowed only after PENDING, and a fresh operation is in neither.
        assertThatThrownBy(() -> SEND.update(operation)).isInstanceOf(IllegalStateException.class);

        PENDING.update(operation);
        SEND.update(operation);
        // isSent turns true once SEND is applied.
        assertThat(operation.isSent()).isTrue();
        DELIVERED.update(operation);

        assertThat(Delivery.Status.from(operation)).isEqualTo(DELIVERED);
        // The log holds the states left behind, so DELIVERED, being current, is not yet in it.
        assertThat(operation.getDelivery().getLog()).extracting(DeliveryLogEntry::getStatus).containsExactly(PENDING, SEND);
        // a sent operation may go back to pending
        PENDING.update(operation);
        // Leaving DELIVERED adds it to the log, so three entries follow PENDING, SEND and
        // DELIVERED.
        assertThat(operation.getDelivery().getLog()).hasSize(3);
    }

    @Test
    public void rejectedDeliveryCannotGoBackToPending() {
        Operation operation = DomainObjectMother.aRandomOperation().build();
        PENDING.update(operation);
        REJECTED.update(operation);

        // A rejected delivery does not count as sent.
        assertThat(operation.isSent()).isFalse();
        // REJECTED is final, so both PENDING and DELIVERED throw.
        assertThatThrownBy(() -> PENDING.update(operation)).isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> DELIVERED.update(operation)).isInstanceOf(IllegalStateException.class);
    }
}
