/*
 * Shows one row per collection section: a title, a "show all" action, an optional info icon and a
 * horizontal list of that section's items. Every bind builds a fresh ChildItemAdapter for the row.
 * It wires the child callbacks to the listener the holder captured and then submits the section's
 * items. All clicks go out through CollectionSectionListener.
 */
package collection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.presentation.databinding.ItemAllContentBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedSafeOnClickListener
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

class ParentCollectionAdapter(
    var listener: CollectionSectionListener?
) : ListAdapter<ParentCollectionUiModel, ParentCollectionAdapter.ParentViewHolder>(comparator) {

    companion object {
        /**
         * This is the generic ItemDiffCallback from app.reader.adapters, not
         * collection.ItemDiffCallback.
         */
        val comparator = app.reader.adapters.ItemDiffCallback<ParentCollectionUiModel>()
    }

    /**
     * If catalogType.titleInt is null, the method returns at the title line before binding any
     * other view in the row.
     */
    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val parent = getItem(position)

        with(holder.binding) {
            // Bind section title
            tvTitleSection.setText(parent.catalogType.titleInt ?: return)
            
            // Handle show all button click
            tvShowAll.setAnimatedSafeOnClickListener {
                holder.listener?.onShowAllClick(parent)
            }
            
            // Show/hide info icon
            ivInfo.setVisibleOrGone(parent.catalogType.description != null)
            // The info icon stays hidden when the section has no description, but its click
            // listener is set either way.
            ivInfo.setOnClickListener {
                holder.listener?.onSectionInfoClick(parent)
            }
            
            // Title click forwards to the show all button
            tvTitleSection.setOnClickListener {
                // performClick runs tvShowAll's listener, so a tap on the title also triggers
                // onShowAllClick.
                tvShowAll.performClick()
            }
            
            // Setup child recyclerview
            childRecyclerView.layoutManager = LinearLayoutManager(
                childRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // A new adapter on every bind means the child list starts from scratch, with no
            // diffing against the row's previous items.
            val childAdapter = ChildItemAdapter()
            childAdapter.onPrimaryClick = { item ->
                holder.listener?.onItemPrimaryClick(item)
            }

            childAdapter.onSecondaryClick = { item ->
                holder.listener?.onItemSecondaryClick(item)
            }
            // Both callbacks are assigned before the adapter is attached, so every child holder
            // copies non-null lambdas.
            childRecyclerView.adapter = childAdapter
            
            // Submit child items
            childAdapter.submitList(parent.collectionItems)
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParentViewHolder {
        val binding = ItemAllContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps the listener current at creation; later reassigning the listener
        // property affects only holders created afterwards.
        return ParentViewHolder(binding, listener)
    }
    
    class ParentViewHolder(
        val binding: ItemAllContentBinding,
        val listener: CollectionSectionListener?
    ) : RecyclerView.ViewHolder(binding.root)
}
