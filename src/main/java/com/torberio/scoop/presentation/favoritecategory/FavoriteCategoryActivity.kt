package com.torberio.scoop.presentation.favoritecategory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.reader.handlers.MultiCallbackAdapter
import com.google.android.material.chip.Chip
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.presentation.databinding.ActivityFavoriteCategoryBinding
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage

/**
 * The user picks up to five favourite categories as chips (the cap is kept by
 * MultiCallbackAdapter.updateCategoryChips); Save stores them, Skip goes straight to Main.
 */
class FavoriteCategoryActivity : Hilt_FavoriteCategoryActivity() {
    private val viewModel: FavoriteCategoryViewModel by viewModels()
    var binding: ActivityFavoriteCategoryBinding? = null
    var topics: List<FilterCategory> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFavoriteCategoryBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnSave.enable = false
        val chipsListener = MultiCallbackAdapter(this, 0)
        binding.groupCategory.setOnCheckedStateChangeListener { group, checkedIds ->
            chipsListener.updateCategoryChips(group, ArrayList(checkedIds))
        }
        binding.tvSkip.setOnClickListener { MainActivity.start(this) }
        binding.btnSave.setOnClickListener {
            binding.btnSave.isLoading = true
            viewModel.save(topics.filter { it.isChecked }.map { it.id })
        }
        viewModel.categories.observe(this) { result ->
            binding.shimmerView.setVisibleOrGone(false)
            when (result) {
                is DomainResource.Success<*> -> showTopics((result.data as List<*>).filterIsInstance<FilterCategory>())
                is DomainResource.Error -> showToastErrorMessage(result.exception)
                else -> Unit
            }
        }
        val saved = FavoriteCategoryResultObserver(this)
        viewModel.saveResult.observe(this) { saved.invoke(it) }
        binding.shimmerView.setVisibleOrGone(true)
        viewModel.loadCategories()
    }

    private fun showTopics(categories: List<FilterCategory>) {
        topics = categories
        val group = binding!!.groupCategory
        group.removeAllViews()
        categories.forEach { category ->
            group.addView(Chip(this).apply {
                id = category.id
                text = category.name
                isCheckable = true
                isChecked = category.isChecked
            })
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FavoriteCategoryActivity::class.java))
        }

        @JvmStatic
        fun `_access$getBinding`(activity: FavoriteCategoryActivity): ActivityFavoriteCategoryBinding = activity.binding!!
    }
}
