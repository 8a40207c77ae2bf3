/*
 * Static factory that returns a new FlagBuilder whose supported flag starts false.
 */
package billing;

public final class BillingResultBuilders {

    public static FlagBuilder newBuilder() {
        return new FlagBuilder();
    }
}
