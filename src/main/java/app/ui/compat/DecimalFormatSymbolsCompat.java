/*
 * Returns the ICU DecimalFormatSymbols for the given locale through
 * DecimalFormatSymbols.getInstance.
 */
package app.ui.compat;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class DecimalFormatSymbolsCompat {
    public static DecimalFormatSymbols getFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
