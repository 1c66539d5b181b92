package dev.shreyaspatil.easyupipayment.model;

/** Stand-in (see EasyUpiPayment). */
public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
