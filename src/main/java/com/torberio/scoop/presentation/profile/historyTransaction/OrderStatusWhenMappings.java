/*
 * Maps OrderStatusType ordinals to the case numbers 1–5 that a switch over order status uses. For
 * example, the slot at ORDER_SUCCESS.ordinal() holds 4. Constants not listed here, such as
 * ALL_STATUS, keep 0 and so match no case.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import com.torberio.scoop.domain.model.order.OrderStatusType;

public abstract class OrderStatusWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderStatusType.values().length];
        // Each entry has its own try, so a constant missing from the enum at run time only skips
        // that entry, through NoSuchFieldError, and the rest of the table is still filled.
        try {
            mapping[OrderStatusType.ORDER_NEW_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_WAITING_FOR_PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_IN_PROCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.ORDER_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderStatusType.FAILED_TRANSACTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
