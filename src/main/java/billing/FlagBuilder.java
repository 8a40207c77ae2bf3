/*
 * Mutable holder for a single supported flag, created by BillingResultBuilders.newBuilder.
 */
package billing;

public final class FlagBuilder {
    public boolean supported;
}
