package xyz.zenrino.xiaole.payment;

/**
 * Posted on EventBus when a payment ends; payStatus 1 means paid.
 */
public class PayEvent {

    public int payStatus;

    public PayEvent(int payStatus) {
        this.payStatus = payStatus;
    }
}
