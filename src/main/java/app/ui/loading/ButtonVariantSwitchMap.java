/*
 * Maps ButtonVariant ordinals to switch case numbers: PRIMARY to 1 and SECONDARY to 2, with any
 * other variant left at 0.
 */
package app.ui.loading;

public abstract class ButtonVariantSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ButtonVariant.values().length];
        // Each slot is guarded, so a constant that is missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[ButtonVariant.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ButtonVariant.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
