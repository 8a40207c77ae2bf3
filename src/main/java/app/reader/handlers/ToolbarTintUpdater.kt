/*
 * Sets one tint list on every item of the reader toolbar menu; both kind branches run the same
 * loop, so kind does not change the result.
 */
package app.reader.handlers

import android.content.res.ColorStateList
import com.torberio.scoop.databinding.ActivityReaderBinding

/**
 * Applies [tint] to every icon of the reader toolbar menu.
 */
class ToolbarTintUpdater(
    val binding: ActivityReaderBinding,
    val tint: ColorStateList,
    val kind: Int,
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        with(binding.toolbarReader.menu) {
          // An empty menu is left unchanged.
          for (i in 0 until size()) {
            getItem(i).iconTintList = tint
          }
        }
      }

      else -> {
        with(binding.toolbarReader.menu) {
          for (i in 0 until size()) {
            getItem(i).iconTintList = tint
          }
        }
      }
    }
  }
}
