/*
 * Builds a coroutine block that rewrites the minimum-price field with Indonesian digit grouping
 * and unchecks the price chips when the typed value no longer matches the selected minimum. The
 * block is only returned, so the caller has to launch it.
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

fun formatMinPriceInput(
    editable: Editable?,
    binding: DialogFragmentFilterSearchBinding,
    dialog: NewSearchFilterBottomSheetDialog,
    selectedMinPrice: Ref.ObjectRef<String>,
    priceChipListener: ChipGroup.OnCheckedStateChangeListener
): suspend CoroutineScope.() -> Unit = {
    if (!editable.isNullOrEmpty()) {
        // Keep only the digits of the trimmed input
        val digits = editable.toString().trim().filter { it.isDigit() }
        // Null or empty input, or input with no digits at all, is left unchanged and skips the
        // formatting, reset button update and chip check.
        if (digits.isNotEmpty()) {
            try {
                // With the Indonesian locale "250000" is shown as "250.000"; a digit string too
                // long for a Long throws, and the catch shows a toast and empties the field.
                val formatted = NumberFormat.getNumberInstance(Locale("in", "ID")).format(digits.toLong())
                binding.etPriceMin.setText(formatted)
                // Moves the cursor to the end of the new text.
                binding.etPriceMin.setSelection(formatted.length)
            } catch (e: Throwable) {
                dialog.showCustomToast("Format harga tidak sesuai. Silakan coba lagi.")
                binding.etPriceMin.setText("")
            }
            // Reached whether formatting succeeded or failed.
            dialog.updateResetButtonVisibility()
            // The stored minimum is held as bare digits, so equal values leave the chip selection
            // alone.
            if (selectedMinPrice.element != digits) {
                // Clear the price chips without notifying the listener
                binding.chipGroupPrice.setOnCheckedStateChangeListener(null)
                binding.chipGroupPrice.clearCheck()
                binding.chipGroupPrice.setOnCheckedStateChangeListener(priceChipListener)
            }
        }
    }
}
