/*
 * Payments built here reach no UPI app: startPayment answers at once through the set listener with
 * the builder's id and amount and one status shared by all instances, and Builder keeps only those
 * two fields.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * Stand-in for the EasyUpiPayment library, which no registry here serves. It opens no UPI app and
 * moves no money: startPayment always answers unpaid (FAILURE) through the listener, unless a
 * test's own call to answerForTest chose another status.
 */
public class EasyUpiPayment {

    private static TransactionStatus answer = TransactionStatus.FAILURE;

    private final String transactionId;
    private final String amount;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        this.transactionId = builder.transactionId;
        this.amount = builder.amount;
    }

    /** For tests only: the status the next payments answer with. */
    public static void answerForTest(TransactionStatus status) {
        answer = status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void removePaymentStatusListener() {
        listener = null;
    }

    public void startPayment() {
        if (listener != null) {
            listener.onTransactionCompleted(new TransactionDetails(transactionId, amount, answer));
        }
    }

    public static class Builder {
        private String transactionId;
        private String amount;

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp paymentApp) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public Builder setPayeeMerchantCode(String merchantCode) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}
