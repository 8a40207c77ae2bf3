/*
 * Maps InsiderCallbackType ordinals to switch case numbers: NOTIFICATION_OPEN to 1,
 * INAPP_BUTTON_CLICK to 2, and every other constant to 0.
 */
package app.main.tasks;

import com.useinsider.insider.InsiderCallbackType;

public abstract class InsiderActionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each entry is guarded, so a constant missing from the runtime enum leaves its slot at 0
        // instead of failing class initialization.
        int[] mapping = new int[InsiderCallbackType.values().length];
        try {
            mapping[InsiderCallbackType.NOTIFICATION_OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[InsiderCallbackType.INAPP_BUTTON_CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
