/*
 * Refund command built around a PaypalSale; it exposes the sale's transaction number and invoice
 * ID as its own properties.
 */
package com.selvavel.model.cep.runtime.paypal;

/**
 * Request command for a refund
 */
public class PaypalRefundSend extends BasePaypalRequest {
	private PaypalSale sale;
	
	public PaypalSale getSale() { return sale; }
	public void setSale(PaypalSale sale) { this.sale = sale; }
	// methods to proxy sale details through to the property >>sale<<
	public String getTransactionNumber() { return assureSale().getTransactionNumber(); }
	public void setTransactionNumber(String transactionNumber) { assureSale().setTransactionNumber(transactionNumber); }
	public String getInvoiceId() { return assureSale().getInvoiceID(); }
	public void setInvoiceId(String invoiceID) { assureSale().setInvoiceID(invoiceID); }
	
	/**
	 * Creates an empty PaypalSale when none is set, so the proxy methods never hit null and even a
	 * read fills the field.
	 */
	private PaypalSale assureSale() { if (sale == null) sale = new PaypalSale(); return sale; }
	
	@Override
	public String toString() {
		// Arguments are evaluated left to right, so sale and getSale() are printed before
		// getTransactionNumber() creates a missing sale.
		return String.format(
				"PaypalRefundSend [sale=%s, getSale()=%s, getTransactionNumber()=%s, getInvoiceId()=%s, assureSale()=%s]",
				sale, getSale(), getTransactionNumber(), getInvoiceId(), assureSale());
	}
}
