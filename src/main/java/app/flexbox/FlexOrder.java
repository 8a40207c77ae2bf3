package app.flexbox;

import text.StringBuilders;

/**
 * Pairs a view's order value with its index, so a sort puts lower order first and keeps index
 * order among equal orders.
 */
public final class FlexOrder implements Comparable {
    public int index;
    public int order;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        FlexOrder flexOrder = (FlexOrder) obj;
        int thisOrder = this.order;
        int otherOrder = flexOrder.order;
        // For example, order 1 index 5 against order 1 index 2 returns 3, so the first one sorts
        // after the second.
        return thisOrder != otherOrder ? thisOrder - otherOrder : this.index - flexOrder.index;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndClose(new StringBuilder("Order{order=").append(this.order).append(", index="), this.index, '}');
    }
}
