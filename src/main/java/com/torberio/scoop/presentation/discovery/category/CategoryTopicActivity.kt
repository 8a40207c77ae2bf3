/*
 * Shows one grid of topics and sends a tapped topic to the screen that fits its CategoryType.
 * start packs the title, the item type and the CategoryType into the intent. onCreate reads them
 * back, sets the adapter, observes the view model's loading flag and topic list, and starts the
 * load with topic id 0. The activity is itself a CategoryTopicListener, and invoke picks the
 * destination.
 */
package com.torberio.scoop.presentation.discovery.category

import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.databinding.ActivityCategoryTopicBinding
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule
import dagger.hilt.android.AndroidEntryPoint

/** A grid of the categories, brands or publishers of one item type; a topic opens its items. */
@AndroidEntryPoint
class CategoryTopicActivity : Hilt_CategoryTopicActivity(), CategoryTopicListener {
    companion object {
        /**
         * The item type and CategoryType travel as Parcelable extras; onCreate falls back to BOOK
         * when the item type is missing.
         */
        fun start(context: Context, title: String, itemType: ItemType, type: CategoryType) {
            context.startActivity(
                Intent(context, CategoryTopicActivity::class.java)
                    .putExtra("titlePage", title)
                    .putExtra("discoverItemType", itemType as Parcelable)
                    .putExtra("type", type as Parcelable)
            )
        }
    }

    private val viewModel: CategoryTopicViewModel by viewModels()
    /**
     * The binding, the grid's type and the adapter are each built on first use by
     * CategoryTopicLazyProvider.
     */
    val binding by lazy { CategoryTopicLazyProvider(this, 0).invoke() as ActivityCategoryTopicBinding }
    private val type by lazy { CategoryTopicLazyProvider(this, 1).invoke() as CategoryType }
    val adapter by lazy { CategoryTopicLazyProvider(this, 2).invoke() as CategoryTopicAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access of binding is what builds the view.
        setContentView(binding.root)
        binding.tvTitlePage.text = intent.getStringExtra("titlePage")
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerview.adapter = adapter
        viewModel.loadingEvent.observe(this) { event -> event.peekContent().let { binding.loadingView.isVisible = it } }
        viewModel.items.observe(this) { CategoryListConsumer(this).invoke(it) }
        val itemType = intent.getParcelableExtra<ItemType>("discoverItemType") ?: ItemType.BOOK
        // The load always starts with topic id 0.
        viewModel.load(type, itemType, 0)
    }

    /** A topic opens its items: a brand's results, a publisher's page, or a category's results. */
    override fun invoke(topic: CategoryTopic) {
        // Brand and Publisher open their own screens and return; only the remaining type reaches
        // the search screen below.
        when (type) {
            CategoryType.Brand -> return SearchResultActivity.openBrand(this, DiscoverNameSlug(topic.name, topic.slug))
            CategoryType.Publisher -> return AuthorDetailActivity.start(this, topic.slug, false)
            else -> {}
        }
        // Opens the search results by class name, passing the topic's slug and the item type read
        // again from the intent, without onCreate's fallback to BOOK.
        startActivityAnotherModule(
            "com.torberio.scoop.presentation.search.searchResult.SearchResultActivity",
            bundleOf(
                "discoverCategory" to topic.slug,
                "discoverItemType" to intent.getParcelableExtra<ItemType>("discoverItemType"),
            )
        )
    }
}
