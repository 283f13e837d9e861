/*
 * Tests the commands a CEP rule can emit (push, export by email, PayPal debit and refund) and the
 * PayPal result events built from them. The first test builds each command and checks its types,
 * field conversions and equality, then wraps the requests in success and failure results. The
 * second test checks which forms PushSend accepts as custom properties.
 */
package com.selvavel.model.cep.runtime;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.cep.CepOutput;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.DebugCepOutput;
import com.selvavel.model.cep.runtime.email.EmailSend;
import com.selvavel.model.cep.runtime.export.ExportSend;
import com.selvavel.model.cep.runtime.paypal.PaypalDebitSend;
import com.selvavel.model.cep.runtime.paypal.PaypalDebitSendFailure;
import com.selvavel.model.cep.runtime.paypal.PaypalDebitSendSuccess;
import com.selvavel.model.cep.runtime.paypal.PaypalRefundSend;
import com.selvavel.model.cep.runtime.paypal.PaypalRefundSendFailure;
import com.selvavel.model.cep.runtime.paypal.PaypalRefundSendSuccess;
import com.selvavel.model.cep.runtime.paypal.PaypalSale;
import com.selvavel.model.cep.runtime.push.PushSend;
import com.selvavel.model.event.Event;
import com.selvavel.model.idtype.GId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Commands a rule emits (push, export by email, PayPal requests) and the PayPal results fed back as events.
 */
public class CepCommandsTest {

	@Test
	public void rulesEmitCommandsAndPaypalResultsComeBackAsEvents() {
		Event properties = new Event();
		properties.setText("hello");
		// The device id, given as the long 42, is stored as GId "42". The custom properties are
		// taken from the Event, which gives a text entry.
		PushSend push = new PushSend("alert", "door open", 42L, properties);
		ExportSend export = new ExportSend();
		export.setEnabledSources(List.of("10", "11"));
		PaypalRefundSend refund = new PaypalRefundSend();
		refund.setTransactionNumber("T-1");
		refund.setInvoiceId("INV-1");
		PaypalDebitSend debit = new PaypalDebitSend();
		PaypalSale sale = new PaypalSale();

		assertThat(List.of(push, export, refund, debit)).allMatch(c -> c instanceof CepOutput);
		assertThat(export).isInstanceOf(EmailSend.class).isInstanceOf(DebugCepOutput.class);
		assertThat(push.getDeviceId()).isEqualTo(new GId("42"));
		assertThat(push.getCustomProperties()).containsEntry("text", "hello");
		// The same push, with the id as the string "42" and the properties as a plain HashMap, is
		// equal: equality is by content, whatever form the id was given in.
		assertThat(push).isEqualTo(new PushSend("alert", "door open", "42", new HashMap<>(push.getCustomProperties())));
		ExportSend sameSources = new ExportSend();
		sameSources.setEnabledSources(List.of("10", "11"));
		// Two exports with the same sources are equal and have the same hash code.
		assertThat(export).isEqualTo(sameSources).hasSameHashCodeAs(sameSources);
		// The transaction number and invoice id set on the refund are kept in its sale object.
		assertThat(refund.getSale().getTransactionNumber()).isEqualTo("T-1");
		assertThat(refund.getSale().getInvoiceID()).isEqualTo("INV-1");

		// Results keep the request and the sale by reference, as the isSameAs checks show.
		PaypalDebitSendSuccess debited = new PaypalDebitSendSuccess(debit, sale);
		// A failure keeps only the exception's message, as its error string.
		PaypalDebitSendFailure notDebited = new PaypalDebitSendFailure(debit, new IllegalStateException("declined"));
		PaypalRefundSendSuccess refunded = new PaypalRefundSendSuccess(refund);
		PaypalRefundSendFailure notRefunded = new PaypalRefundSendFailure(refund, new IllegalStateException("too late"));
		assertThat(List.of(debited, notDebited, refunded, notRefunded)).allMatch(r -> r instanceof ComplexEvent);
		assertThat(debited.getRequest()).isSameAs(debit);
		assertThat(debited.getSale()).isSameAs(sale);
		// A debit failure exposes the request as its payload.
		assertThat(notDebited.getPayload()).isSameAs(debit);
		assertThat(notDebited.getError()).isEqualTo("declined");
		assertThat(refunded.getRequest()).isSameAs(refund);
		assertThat(notRefunded.getError()).isEqualTo("too late");
	}

	@Test
	public void pushTakesAMapOrADocumentAsCustomProperties() {
		// Null properties become an empty map.
		assertThat(new PushSend("t", "m", null, null).getCustomProperties()).isEqualTo(Map.of());
		assertThat(new PushSend("t", "m", null, Map.of("k", 1)).getCustomProperties()).isEqualTo(Map.of("k", 1));
		// A plain string is rejected, and the message names the customProperties parameter.
		assertThatThrownBy(() -> new PushSend("t", "m", null, "k=1")).isInstanceOf(IllegalArgumentException.class)
				.hasMessageContaining("customProperties");
	}
}
