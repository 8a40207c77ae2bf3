/*
 * Builds a coroutine block that rewrites the maximum-price field with Indonesian digit grouping
 * and unchecks the price chips when the typed value differs from the selected maximum. The block
 * is only returned here, so the caller must launch it for anything to happen.
 */
package app.presentation

import android.text.Editable
import com.torberio.scoop.presentation.databinding.DialogFragmentFilterSearchBinding
import com.torberio.scoop.presentation.filter.NewSearchFilterBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.google.android.material.chip.ChipGroup
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun formatMaxPriceInput(
    editable: Editable?,
    binding: DialogFragmentFilterSearchBinding,
    dialog: NewSearchFilterBottomSheetDialog,
    selectedMaxPrice: Ref.ObjectRef<String>,
    priceChipListener: ChipGroup.OnCheckedStateChangeListener
): suspend CoroutineScope.() -> Unit = {
    if (!editable.isNullOrEmpty()) {
        // Keep only the digits of the input
        val digits = editable.toString().filter { it.isDigit() }
        // Null or empty text, or text with no digits such as "Rp", is left exactly as typed and
        // nothing below runs.
        if (digits.isNotEmpty()) {
            try {
                // Grouping follows the Indonesian locale, so "1500000" becomes "1.500.000"; more
                // than 19 digits overflow toLong and end up in the catch, which clears the field.
                val formatted = NumberFormat.getNumberInstance(Locale("in", "ID")).format(digits.toLong())
                binding.etPriceMax.setText(formatted)
                // Puts the cursor after the last character of the reformatted text.
                binding.etPriceMax.setSelection(formatted.length)
            } catch (e: Throwable) {
                dialog.showCustomToast("Format harga tidak sesuai. Silakan coba lagi.")
                binding.etPriceMax.setText("")
            }
            // Runs after both the formatted and the failed case.
            dialog.updateResetButtonVisibility()
            // Compares the bare digits, for example "1500000", with the stored maximum, so a value
            // that came from a chip keeps its chip checked.
            if (selectedMaxPrice.element != digits) {
                // Clear the price chips without notifying the listener
                binding.chipGroupPrice.setOnCheckedStateChangeListener(null)
                binding.chipGroupPrice.clearCheck()
                binding.chipGroupPrice.setOnCheckedStateChangeListener(priceChipListener)
            }
        }
    }
}
