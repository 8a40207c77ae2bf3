/*
 * Wraps an item message and a purchase handler so that ItemMessage.process can be handed to an
 * executor and run later as a Callable.
 */
package billing;

import java.util.concurrent.Callable;

public final class BillingCallable implements Callable {
    public final ItemMessage owner;
    public final PurchaseHandlerCoroutine handler;

    public BillingCallable(ItemMessage itemMessage, PurchaseHandlerCoroutine purchaseHandlerCoroutine) {
        this.owner = itemMessage;
        this.handler = purchaseHandlerCoroutine;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The result is always null, so a caller waiting on this task learns only that processing
        // finished or threw.
        ItemMessage.process(this.owner, this.handler);
        return null;
    }
}
