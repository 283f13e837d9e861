/*
 * Mutable record of one transaction: a transaction number, invoice ID, debit amount and refund
 * amount, built by chaining setters that each return the same instance.
 */
package com.selvavel.model.cep.runtime.paypal;

import java.math.BigDecimal;

/**
 * Comprises details of a transaction.
 */
public class PaypalPaymentRecord {
	private String transactionNumber;
	private String invoiceID;
	/**
	 * Both amounts start at BigDecimal.ZERO, so a record whose amounts were never set reports zero
	 * rather than null; the setters still accept null.
	 */
	private BigDecimal debitAmount = BigDecimal.ZERO;
	private BigDecimal refundAmount = BigDecimal.ZERO;
	
	public String getTransactionNumber() { return transactionNumber; }
	public PaypalPaymentRecord setTransactionNumber(String transactionNumber) { this.transactionNumber = transactionNumber; return this; }
	
	public String getInvoiceID() { return invoiceID; }
	public PaypalPaymentRecord setInvoiceID(String invoiceID) { this.invoiceID = invoiceID; return this; }

	public BigDecimal getDebitAmount() { return debitAmount; }	
	/**
	 * Returning this lets calls chain, e.g. new
	 * PaypalPaymentRecord().setInvoiceID(id).setDebitAmount(amount).
	 */
	public PaypalPaymentRecord setDebitAmount(BigDecimal debitAmount) { this.debitAmount = debitAmount; return this; }
	
	public BigDecimal getRefundAmount() { return refundAmount; }	
	public PaypalPaymentRecord setRefundAmount(BigDecimal refundAmount) { this.refundAmount = refundAmount; return this; }
	
	@Override
	public String toString() {
		return String.format("PaypalPaymentRecord [transactionNumber=%s, invoiceID=%s, debitAmount=%s, refundAmount=%s]",
				transactionNumber, invoiceID, debitAmount, refundAmount);
	}
}
