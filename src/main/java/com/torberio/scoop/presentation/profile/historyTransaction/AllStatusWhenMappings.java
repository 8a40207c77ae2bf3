/*
 * Maps OrderStatusType ordinals to case numbers 1–6 for a switch that also handles ALL_STATUS,
 * which takes 1. The other statuses shift up by one compared with OrderStatusWhenMappings; for
 * example, ORDER_SUCCESS is 5 here but 4 there. The two tables cannot be swapped.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import com.torberio.scoop.domain.model.order.OrderStatusType;

public abstract class AllStatusWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderStatusType.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed, so its slot
        // stays 0 and the other entries still load.
        try {
            mapping[OrderStatusType.ALL_STATUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_NEW_ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_WAITING_FOR_PAYMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_IN_PROCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.FAILED_TRANSACTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
