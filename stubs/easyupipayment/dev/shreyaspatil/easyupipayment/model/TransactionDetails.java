package dev.shreyaspatil.easyupipayment.model;

/** Stand-in (see EasyUpiPayment): the answer to one payment. */
public class TransactionDetails {
    private final String transactionId;
    private final String amount;
    private final TransactionStatus transactionStatus;

    /**
     * Takes three fields; the library's also holds responseCode, approvalRefNo, transactionRefId
     * and exposes amount.
     */
    public TransactionDetails(String transactionId, String amount, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", amount=" + amount + ", status=" + transactionStatus + "}";
    }
}
