/*
 * Shows CategoryTopic items in a RecyclerView, one row per topic with its name, and passes the
 * topic of a tapped row to the listener. Each view holder gets the listener when it is created, so
 * the listener should be set before rows are first laid out, because holders made earlier keep the
 * value they were given.
 */
package com.torberio.scoop.presentation.discovery.category

import app.reader.adapters.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.presentation.databinding.ItemCategoryTopicBinding
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener

class CategoryTopicAdapter : ListAdapter<CategoryTopic, CategoryTopicAdapter.CategoryTopicViewHolder>(comparator) {
	var listener: CategoryTopicListener? = null

	companion object {
		private val comparator: DiffUtil.ItemCallback<CategoryTopic> = ItemDiffCallback<CategoryTopic>()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTopicViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = ItemCategoryTopicBinding.inflate(inflater, parent, false)

		return CategoryTopicViewHolder(binding, listener)
	}

	override fun onBindViewHolder(holder: CategoryTopicViewHolder, position: Int) {
		holder.apply {
			val item = getItem(position)
			binding.tvValue.text = item.name
			// The click handler is set again on every bind, so a recycled row reports the item now
			// at its position and not the one it showed before.
			binding.root.setAnimatedOnClickListener { onClick(item) }
		}
	}

	class CategoryTopicViewHolder(
		val binding: ItemCategoryTopicBinding,
		val listener: ((CategoryTopic) -> Unit)?
	) : RecyclerView.ViewHolder(binding.root) {
		fun onClick(item: CategoryTopic) {
			listener?.invoke(item)
		}

		companion object {
			const val ITEM_VIEW_TYPE = 0
		}
	}
}
