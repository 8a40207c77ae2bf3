/*
 * Input filter that deletes every non-digit character from inserted text, so typed or pasted input
 * keeps only digits.
 */
package app.inputfilter

import android.text.InputFilter
import android.text.Spanned

object DigitsOnlyFilter : InputFilter {
  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
  ): CharSequence {
    return source.subSequence(start, end).replace(Regex("\\D"), "")
  }
}
