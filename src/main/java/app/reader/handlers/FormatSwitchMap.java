/*
 * Maps each Format ordinal to a case number for switch statements: EPUB to 1, PDF to 2, and any
 * other constant to the array default 0.
 */
package app.reader.handlers;

import app.reader.model.Format;

public final class FormatSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Format.values().length];
        // A NoSuchFieldError, raised if the runtime enum lacks that constant, leaves the slot at
        // 0.
        try {
            mapping[Format.EPUB.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Format.PDF.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
