/*
 * Mutable holder whose two fields the ProductDetailsParams constructor copies.
 */
package billing;

public final class ProductDetailsParamsBuilder {
    public OfferDetails responseCode;
    public String debugMessage;
}
