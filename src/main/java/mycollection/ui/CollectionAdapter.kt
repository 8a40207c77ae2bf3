/*
 * Shows a user's collections in a RecyclerView in one of two row styles, picked per item from its
 * viewType. A thumbnail row has a title, a count, three thumbnails and open and more actions; an
 * add-to-collection row has a checkbox. The layout resource id doubles as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all switch on the same ids. Click
 * callbacks are read from the adapter's properties when a click fires, and checkbox changes are
 * written straight into the item model.
 */
package mycollection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.collection.uimodel.type.MyCollectionViewType
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.R
import com.torberio.scoop.presentation.databinding.ItemAddCollectionBinding
import com.torberio.scoop.presentation.databinding.ItemMyCollectionBinding
import com.torberio.scoop.presentation.uikit.extension.loadImageThumbnailCollection
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener

class CollectionAdapter :
    ListAdapter<UserCollectionUiModel, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Set by the owner; while null, taps on a row do nothing. Bound rows read this property when
     * clicked, so assigning it later also reaches rows already on screen.
     */
    var onItemClick: ((UserCollectionUiModel) -> Unit)? = null
    var onMoreClick: ((UserCollectionUiModel) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Only LIST_THUMBNAIL gets the thumbnail layout; every other view type falls back to the
        // add-collection row.
        return when (getItem(position).viewType) {
            MyCollectionViewType.LIST_THUMBNAIL -> R.layout.item_my_collection
            else -> R.layout.item_add_collection
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_my_collection -> {
                with(holder as ItemMyCollectionViewHolder) {
                    val model = getItem(position)

                    binding.run {
                        tvTitleCollection.text = model.collectionName
                        // The count_collection string is formatted with collectionCount as its
                        // argument, using the row's own context for resources.
                        tvCountCollection.text = tvCountCollection.context.getString(
                            R.string.count_collection,
                            model.collectionCount
                        )

                        // The thumbnail views are paired with positions 0, 1 and 2, and that
                        // position is also passed to the loader. For example, thumbnail3 loads
                        // thumbnails[2] with index 2.
                        listOf(
                            thumbnail1, thumbnail2, thumbnail3
                        ).forEachIndexed { index, imageView ->
                            imageView.loadImageThumbnailCollection(
                                model.thumbnails[index], index
                            )
                        }

                        root.setAnimatedOnClickListener {
                            onItemClick?.invoke(model)
                        }

                        ivMore.setAnimatedOnClickListener {
                            onMoreClick?.invoke(model)
                        }
                    }
                }
            }

            R.layout.item_add_collection -> {
                with(holder as ItemAddCollectionViewHolder) {
                    val model = getItem(position)

                    binding.run {
                        tvTitle.text = model.collectionName
                        // The old listener is detached first because on a recycled row it still
                        // points at the previous item's model. Setting isChecked with it attached
                        // would copy this item's state into that other model.
                        checkbox.setOnCheckedChangeListener(null)
                        checkbox.isChecked = model.isChecked
                        checkbox.setOnCheckedChangeListener { _, isChecked ->
                            model.isChecked = isChecked
                        }

                        // Tapping anywhere on the row toggles the checkbox, which fires the
                        // listener above and so updates the model too.
                        root.setOnClickListener {
                            checkbox.isChecked = !checkbox.isChecked
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_my_collection -> {
                val binding = ItemMyCollectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The holder keeps the callbacks that exist at creation; binding uses the
                // adapter's current ones instead.
                ItemMyCollectionViewHolder(binding, onItemClick, onMoreClick)
            }

            R.layout.item_add_collection -> {
                val binding = ItemAddCollectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemAddCollectionViewHolder(binding, null)
            }

            else -> throw Exception("there's no item view type")
        }
    }

    class ItemMyCollectionViewHolder(
        val binding: ItemMyCollectionBinding,
        val onItemClick: ((UserCollectionUiModel) -> Unit)?,
        val onMoreClick: ((UserCollectionUiModel) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root)

    class ItemAddCollectionViewHolder(
        val binding: ItemAddCollectionBinding,
        val onCheckedChange: ((Any?, Any?) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both checks compare whole models with equals, so items count as the same only when every
         * compared field matches. An edited item is treated as a different item, not as a change
         * in content.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserCollectionUiModel>() {
            override fun areItemsTheSame(
                oldItem: UserCollectionUiModel,
                newItem: UserCollectionUiModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserCollectionUiModel,
                newItem: UserCollectionUiModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
