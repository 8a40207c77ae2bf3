/*
 * Runnable that tells the billing client's state listener that the billing service has
 * disconnected.
 */
package billing;

public final class DisconnectRunnable implements Runnable {
    public final CreateRangeToItemContinuation client;

    public DisconnectRunnable(CreateRangeToItemContinuation client) {
        this.client = client;
    }

    @Override
    public final void run() {
        CreateRangeToItemContinuation client = this.client;
        try {
            // Any Throwable from the listener is caught and logged with the BillingClient tag, so
            // a failing listener cannot break the thread running this task.
            client.billingClient.stateListener.onBillingServiceDisconnected();
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.L_2.zzo("BillingClient", "Exception calling onBillingServiceDisconnected.", e);
        }
    }
}
