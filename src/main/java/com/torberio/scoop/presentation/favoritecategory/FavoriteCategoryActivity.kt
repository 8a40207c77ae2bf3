package com.torberio.scoop.presentation.favoritecategory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torberio.scoop.R
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.presentation.databinding.ActivityFavoriteCategoryBinding
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage

/**
 * The user picks up to five favourite categories as chips (the cap is kept by
 * updateCategoryChips, the chip listener that the first commit holds in MultiCallbackAdapter, case 0);
 * Save stores them, Skip goes straight to Main.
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
        binding.groupCategory.setOnCheckedStateChangeListener { group, checkedIds ->
            updateCategoryChips(group, ArrayList(checkedIds))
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

    fun updateCategoryChips(group: ChipGroup, checkedIds: ArrayList<Int>) {
        val groupCategory = binding!!.groupCategory
        val checkedChipIds = groupCategory.checkedChipIds
        // at most five categories may be checked
        val limitReached = checkedChipIds.size >= 5
        val childCount = groupCategory.childCount
        for (index in 0 until childCount) {
            val chip = groupCategory.getChildAt(index) as? Chip
            if (chip != null) {
                // Once five chips are checked, only the checked ones stay enabled. They can still
                // be unchecked, but no new chip can be checked.
                if (limitReached) {
                    chip.isEnabled = chip.isChecked
                } else {
                    chip.isEnabled = true
                }
                chip.setTextColor(
                    ContextCompat.getColorStateList(
                        chip.context,
                        if (chip.isEnabled) R.color.neutral_700 else R.color.neutral_200
                    )
                )
                chip.chipStrokeColor = ContextCompat.getColorStateList(
                    chip.context,
                    if (chip.isEnabled) R.color.chip_stroke_color_selector else R.color.neutral_200
                )
            }
        }
        // Save needs at least one checked category.
        binding!!.btnSave.isEnabled = !checkedChipIds.isEmpty()
        // Topics are marked from the checkedIds argument, not from the chip group's own list.
        for (topic in topics) {
            topic.isChecked = checkedIds.contains(topic.id)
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
