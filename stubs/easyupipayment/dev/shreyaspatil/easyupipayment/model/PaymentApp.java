package dev.shreyaspatil.easyupipayment.model;

/** Stand-in (see EasyUpiPayment): the UPI app a payment would open. */
public enum PaymentApp {
    ALL, AMAZON_PAY, BHIM_UPI, GOOGLE_PAY, PHONE_PE, PAYTM
}
