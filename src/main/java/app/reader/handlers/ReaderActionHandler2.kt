package app.reader.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.AppDrawables
import com.torberio.scoop.databinding.ActivityReaderBinding
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment
import com.torberio.scoop.presentation.share.ShareQuoteDialog
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import common.emptyString
import design.R
import kotlinx.coroutines.launch
import reader.highlight.EditModel
import reader.highlight.HighlightAndNoteModel
import reader.highlight.HighlightModel

/**
 * Runs one reader action picked by the action code against the activity. Side-effect branches
 * return Unit; the others return a value such as a binding, an intent extra or a resolver.
 */
class ReaderActionHandler2(val activity: ReaderActivity, val action: Int) : () -> Any {

  override fun invoke(): Any {
    with(activity) {
      return when (action) {
        0 -> {
          // Stays false on the remove path. The add or remove runs later in a coroutine, so the
          // flag and icon change before that call finishes.
          var bookmarked = false
          if (isBookmarked) {
            lifecycleScope.launch { removeBookmark() }
            bookmarkMenuItem?.icon = ContextCompat.getDrawable(baseContext, AppDrawables.ic_menu_bookmark_not_filled)
          } else {
            lifecycleScope.launch { addBookmark() }
            bookmarkMenuItem?.icon = ContextCompat.getDrawable(baseContext, R.drawable.ic_menu_bookmark_filled)
            bookmarked = true
          }
          isBookmarked = bookmarked
          // The tint is reapplied after each icon swap. The "BLACK" theme gets "#FFFFFF"; every
          // other theme gets "#2D3033".
          bookmarkMenuItem?.iconTintList = ColorStateList.valueOf(Color.parseColor(
            if (viewModel.themeName.value == "BLACK") "#FFFFFF" else "#2D3033"))
          Unit
        }
        1 -> {
          onBackPressedDispatcher.onBackPressed()
          Unit
        }
        2 -> {
          onBackPressedDispatcher.onBackPressed()
          Unit
        }
        3 -> {
          onBackPressedDispatcher.onBackPressed()
          Unit
        }
        4 -> ActivityReaderBinding.inflate(layoutInflater)
        // A missing extra falls back to an empty string. A missing price falls back to 0.
        5 -> intent.getStringExtra("productName") ?: emptyString()
        6 -> intent.getStringExtra("productAuthor") ?: ""
        7 -> intent.getStringExtra("productUrl") ?: emptyString()
        8 -> intent.getStringExtra("imageUrl") ?: emptyString()
        9 -> intent.getIntExtra("price", 0)
        10 -> StringResolver(activity)
        11 -> {
          // The event is logged before the back press, so it is recorded even though the screen
          // then closes.
          analytics().insiderLog("preview_to_purchase")
          onBackPressedDispatcher.onBackPressed()
          Unit
        }
        12 -> {
          // Actions 12, 13 and 14 differ only in the model type passed. All three read the current
          // selection, which must hold a locator.
          HighlightAndNoteDialogFragment.newInstance(
            "reader", HighlightModel(
              viewModel.selectionState.value!!.locator!!.sourceUrl,
              viewModel.selectionState.value!!.locator!!.selectors,
              viewModel.selectionState.value!!.selectionText ?: "",
              theme = theme()
            ),
            viewModel.themeName.value
          ).show(supportFragmentManager, "HightlightAndNoteBottomSheet")
          Unit
        }
        13 -> {
          HighlightAndNoteDialogFragment.newInstance(
            "reader", HighlightAndNoteModel(
              viewModel.selectionState.value!!.locator!!.sourceUrl,
              viewModel.selectionState.value!!.locator!!.selectors,
              viewModel.selectionState.value!!.selectionText ?: "",
              theme = theme()
            ),
            viewModel.themeName.value
          ).show(supportFragmentManager, "HightlightAndNoteBottomSheet")
          Unit
        }
        14 -> {
          HighlightAndNoteDialogFragment.newInstance(
            "reader", EditModel(
              viewModel.selectionState.value!!.locator!!.sourceUrl,
              viewModel.selectionState.value!!.locator!!.selectors,
              viewModel.selectionState.value!!.selectionText ?: "",
              theme = theme()
            ),
            viewModel.themeName.value
          ).show(supportFragmentManager, "HightlightAndNoteBottomSheet")
          Unit
        }
        15 -> {
          // A null selection text becomes "". The quote is trimmed, so "  text " is shared as
          // "text".
          val selectionText = viewModel.selectionState.value!!.selectionText ?: ""
          val images = viewModel.imageUrl.value
          val quote = selectionText.trim()
          val title = bookTitle
          val author = bookAuthor
          val url = productUrl
          val dialog = ShareQuoteDialog()
          dialog.arguments = bundleOf(
            "quote" to quote,
            "title" to title,
            "author" to author,
            "image" to images!!,
            "url" to url
          )
          // The same "quoteDialog" tag is passed to hideDialog and used for show.
          dialog.show(hideDialog("quoteDialog"), "quoteDialog")
          Unit
        }
        else -> {
          // Any unlisted action code refreshes the reader state asynchronously.
          lifecycleScope.launch { refreshReaderState() }
          Unit
        }
      }
    }
  }
}
