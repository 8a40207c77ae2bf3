/*
 * Immutable snapshot of a builder's responseCode and debugMessage; newBuilder hands out an empty
 * builder, and the constructor copies its fields once.
 */
package billing;

public final class ProductDetailsParams {
    public final OfferDetails responseCode;
    public final String debugMessage;

    /**
     * If the builder's fields are reassigned later, this object keeps the values it read here.
     */
    public ProductDetailsParams(ProductDetailsParamsBuilder productDetailsParamsBuilder) {
        this.responseCode = productDetailsParamsBuilder.responseCode;
        this.debugMessage = productDetailsParamsBuilder.debugMessage;
    }

    public static ProductDetailsParamsBuilder newBuilder() {
        return new ProductDetailsParamsBuilder();
    }
}
