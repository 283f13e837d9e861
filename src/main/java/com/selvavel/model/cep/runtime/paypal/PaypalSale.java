package com.selvavel.model.cep.runtime.paypal;

/**
 * The payment record of a sale, as a debit returns it and a refund refers to it.
 */
public class PaypalSale extends PaypalPaymentRecord {
}
