/*
 * Renders discover sections through ListAdapter diffing. Each bound section gets a fresh
 * horizontal DiscoverItemAdapter whose taps open a product, a category search, or an author or
 * brand page. The show-all link is handed to MultiActionCallback along with the section, holder
 * and binding.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reader.handlers.MultiActionCallback
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.presentation.databinding.ItemDiscoverParentSectionBinding
import discover.adapter.DiscoverItemAdapter
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

/** The sections of the discover list, each a title, a show-all link and a row of items. */
class DiscoverSectionAdapter(private val listener: Any?) :
    ListAdapter<DiscoverSection, DiscoverSectionAdapter.SectionViewHolder>(comparator) {

    companion object {
        /**
         * Sections are matched by sectionType alone, so two sections of the same type are treated
         * as one row and told apart only by content.
         */
        private val comparator = object : DiffUtil.ItemCallback<DiscoverSection>() {
            override fun areItemsTheSame(oldItem: DiscoverSection, newItem: DiscoverSection) =
                oldItem.sectionType == newItem.sectionType
            override fun areContentsTheSame(oldItem: DiscoverSection, newItem: DiscoverSection) = oldItem == newItem
        }
    }

    class SectionViewHolder(val binding: ItemDiscoverParentSectionBinding, val listener: Any?) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionViewHolder(
        ItemDiscoverParentSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener
    )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        holder.binding.apply {
            tvTitleSection.setText(section.title)
            // isVisible false sets GONE, so an empty section takes no space in the list.
            root.isVisible = section.items.isNotEmpty()
            // A new layout manager and child adapter are made on every bind, so a recycled row
            // keeps nothing from the section it showed before.
            childRecyclerView.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            childRecyclerView.adapter = DiscoverItemAdapter().apply {
                val context = root.context
                catalogListener = { slug -> DetailProductActivity.start(context, slug) }
                // The cast requires every item in a category row to be a DiscoverItem; any other
                // type throws ClassCastException.
                categoryListener = { item, _ ->
                    val category = item as DiscoverItem
                    SearchResultActivity.openCategory(context, DiscoverNameSlug(category.name, category.slug), category.itemType)
                }
                // Top vendor/publisher sections open the author page; every other section opens a
                // brand search by name and slug.
                iconListener = { name, slug, _ ->
                    if (section.sectionType == DiscoverSectionType.TopVendorPublisher) AuthorDetailActivity.start(context, slug, false)
                    else SearchResultActivity.openBrand(context, DiscoverNameSlug(name, slug))
                }
                submitList(section.items)
            }
            val onShowAll = MultiActionCallback(section, holder, this, 1)
            tvShowAll.setOnClickListener { onShowAll(it) }
        }
    }
}
