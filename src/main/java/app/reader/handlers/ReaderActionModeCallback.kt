/*
 * Builds and handles the reader's text-selection action menu. Kind 0 rebuilds the menu from the
 * view model's selection state. Any other kind maps a clicked item to a selection action, a
 * highlight deletion or a preview notice.
 */
package app.reader.handlers

import android.view.ActionMode
import android.view.MenuItem
import com.torberio.scoop.MenuResources
import com.torberio.scoop.StringResources
import com.torberio.scoop.ViewIds
import com.torberio.scoop.presentation.reader.ReaderActivity

/**
 * Text selection action mode handler; [kind] 0 prepares the menu, any other value handles a clicked item.
 */
class ReaderActionModeCallback(
    val activity: ReaderActivity,
    val kind: Int,
) : (ActionMode, Any?) -> Any? {

  override fun invoke(p1: ActionMode, p2: Any?): Any? = when (kind) {
    0 -> {
      val uiState = p2 as Int
      // Clearing first keeps repeated preparation from duplicating items. With a selection,
      // canHighlight shows only add highlight, and otherwise edit and delete show instead. Notes
      // and share follow the selection alone, so without a selection all five items are hidden.
      p1.menu.clear()
      p1.menuInflater.inflate(MenuResources.reader_action_menu, p1.menu)
      val isEmphasize = activity.readerViewModel().selectionState.value.canHighlight
      val active = activity.readerViewModel().selectionState.value.hasSelection

      p1.menu.findItem(ViewIds.menu_edit_highlight)
          .isVisible = isEmphasize.not() && active
      p1.menu.findItem(ViewIds.menu_delete_highlight)
          .isVisible = isEmphasize.not() && active
      p1.menu.findItem(ViewIds.menu_add_highlight)
          .isVisible = isEmphasize && active
      p1.menu.findItem(ViewIds.menu_add_notes).isVisible = active
      p1.menu.findItem(ViewIds.menu_share).isVisible = active
      Unit
    }

    else -> {
      val menuItem = p2 as MenuItem
      when (menuItem.itemId) {
        ViewIds.menu_add_highlight -> {
          activity.runSelectionAction(ReaderActionHandler2(activity, 12))
        }

        ViewIds.menu_add_notes -> {
          activity.runSelectionAction(ReaderActionHandler2(activity, 13))
        }

        ViewIds.menu_edit_highlight -> {
          activity.runSelectionAction(ReaderActionHandler2(activity, 14))
        }

        ViewIds.menu_delete_highlight -> {
          // Preview sessions get a message dialog instead of deleting; otherwise the !! throws if
          // there is no current selection.
          if (activity.readerViewModel().isPreview.not()) {
            activity.readerViewModel()
                .deleteHighlight(activity.readerViewModel().selection.value!!.locator)
          } else {
            activity.showMessageDialog(StringResources.preview_access_title,
                StringResources.preview_access_desc, null)
          }
        }

        ViewIds.menu_share -> {
          activity.runSelectionAction(ReaderActionHandler2(activity, 15))
        }
      }
      // Returns false for every item, including ids matched by no branch.
      false
    }
  }
}
