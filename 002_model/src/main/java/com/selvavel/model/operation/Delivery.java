package com.selvavel.model.operation;

import static com.selvavel.model.operation.Delivery.Status.DELIVERED;
import static com.selvavel.model.operation.Delivery.Status.PENDING;
import static com.selvavel.model.operation.Delivery.Status.SEND;
import static com.google.common.base.Preconditions.checkState;
import static com.google.common.collect.ImmutableList.of;
import static com.google.common.collect.Iterables.concat;

import com.selvavel.model.DateTimeConverter;
import com.google.common.collect.ImmutableList;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;
import org.svenson.JSONTypeHint;
import org.svenson.converter.JSONConverter;

/**
 * Transitions never change this instance. Each one returns a new Delivery stamped with the current
 * time, and the state being left is appended to its log.
 */
@ToString @EqualsAndHashCode @NoArgsConstructor @AllArgsConstructor @Setter
public class Delivery {
	@Getter
	private Status status;
	private DateTime time;
	private List<DeliveryLogEntry> log;;

	private Delivery toPending() {
		return toStatus(PENDING);
	}

	public static Delivery pending() {
		return new Delivery(PENDING, new DateTime(), ImmutableList.<DeliveryLogEntry> of());
	}

	public Delivery toSend() {
		return toStatus(SEND);
	}

	private Delivery toStatus(Status send) {
		// The log is the old entries plus one entry for this delivery, copied into an immutable
		// list. For example, PENDING with 0 entries becomes SEND with 1 entry, which records the
		// PENDING state.
		return new Delivery(send, new DateTime(), ImmutableList.copyOf(concat(log, of(DeliveryLogEntry.of(this)))));
	}

	public Delivery toDelivered() {
		return toStatus(DELIVERED);
	}

	public enum Status {
		PENDING {
			@Override
			public Operation update(Operation operation) {
				Delivery delivery = operation.getDelivery();
				// Pending can be entered when there is no delivery yet, when it is already
				// PENDING, or when the operation reports itself as sent. Otherwise checkState
				// throws IllegalStateException.
				checkState(delivery == null  || delivery.getStatus() == PENDING || operation.isSent(),
						"Can't switch to pending state");
				operation.setDelivery(delivery == null ? Delivery.pending() : delivery.toPending());
				return operation;
			}
		},
		SEND {
			@Override
			public Operation update(Operation operation) {
				Delivery delivery = operation.getDelivery();
				// SEND is reachable only from PENDING, so the order is PENDING, then SEND, then
				// DELIVERED.
				checkState(delivery != null && delivery.getStatus() == PENDING,
						"Can't switch to send state");
				operation.setDelivery(delivery.toSend());

				return operation;
			}
		},
		DELIVERED {
			@Override
			public Operation update(Operation operation) {
				Delivery delivery = operation.getDelivery();
				// DELIVERED is reachable only from SEND.
				checkState(delivery != null && delivery.getStatus() == SEND,
						"Can't switch to delivered state");
				operation.setDelivery(delivery.toDelivered());

				return operation;
			}
		};

		public abstract Operation update(Operation operation);

		public static Status from(Operation operation) {
			// A null operation gives null. A missing delivery or status is treated as PENDING.
			if (operation == null)
				return null;
			Delivery delivery = operation.getDelivery();
			return delivery != null && delivery.getStatus() != null ? delivery.getStatus() : PENDING;
		}
	}

	@JSONConverter(type = DateTimeConverter.class)
	public DateTime getTime() {
		return time;
	}

	@JSONTypeHint(DeliveryLogEntry.class)
	public List<DeliveryLogEntry> getLog() {
		return log;
	}
}
