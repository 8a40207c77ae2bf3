/*
 * Runnable that delivers a setup BillingResult to the billing client's state listener; it captures
 * the client and the result when it is built and reads them only when it runs.
 */
package billing;

public final class SetupFinishedRunnable implements Runnable {
    public final CreateRangeToItemContinuation client;
    public final BillingResult result;

    public SetupFinishedRunnable(CreateRangeToItemContinuation client, BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        CreateRangeToItemContinuation client = this.client;
        BillingResult result = this.result;
        try {
            // Throwables from the listener are caught and logged under the BillingClient tag
            // instead of reaching the thread that executes this task.
            client.billingClient.stateListener.onBillingSetupFinished(result);
        } catch (Throwable e) {
            com.google.android.gms.internal.play_billing.L_2.zzo("BillingClient", "Exception calling onBillingSetupFinished.", e);
        }
    }
}
