/*
 * Compares old and new list entries for DiffUtil using equals for both identity and contents.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    val oldList: List<Any>,
    val newList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * An item whose data changed is unequal, so DiffUtil treats it as one removal plus one
     * insertion rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
