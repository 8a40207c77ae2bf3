package reader.highlight

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import app.ui.list.SwipeDeleteCallback

/**
 * A swipe callback that removes the swiped highlight from the list
 * of [ReaderHighlightListFragment].
 */
class HighlightSwipeCallback(val fragment:ReaderHighlightListFragment, context:Context): SwipeDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i:Int) {
        super.onSwiped(viewHolder, i)

        // The position is read before the lists change, because it is needed to notify the
        // removal.
        val pos = viewHolder.bindingAdapterPosition
        // Without an adapter only the base swipe handling runs.
        val adapter = fragment.highlightAdapter ?: return
        val onActionRemove = ItemDialogListener(fragment, 2)
        val entity: HighlightAndNoteEntity = adapter.displayedHighlights[pos]
        onActionRemove.invoke(entity)
        // The entity comes from the shown list by position but is removed from both lists by value,
        // so the full list loses the same entry. minus drops only its first occurrence.
        adapter.allHighlights = adapter.allHighlights.minus(entity)
        adapter.displayedHighlights = adapter.displayedHighlights.minus(entity)
        adapter.notifyItemRemoved(pos)
    }
}
