/*
 * Binds profile options into list rows that show the title. Description and icon are hidden for
 * every row, and the arrow is hidden only for the logout setting. Each row's tap goes to a
 * ProfileLambdaDispatcher holding this adapter and the option. onItemClick forwards an option to
 * the callback given at construction.
 */
package com.torberio.scoop.presentation.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reader.adapters.ItemDiffCallback
import com.torberio.scoop.presentation.databinding.ItemProfileMenuBinding
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

/** Rows of the profile menu or of a sub-menu; a tap hands the row to [onOptionClick]. */
class ProfileOptionAdapter(
    private val onOptionClick: (ProfileOption) -> Unit,
) : ListAdapter<ProfileOption, ProfileOptionAdapter.OptionViewHolder>(ItemDiffCallback<ProfileOption>()) {

    class OptionViewHolder(val binding: ItemProfileMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(ItemProfileMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Runs on every rebind and replaces the row's click listener, so a recycled row never keeps an
     * old option.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        with(holder.binding) {
            tvTitle.setText(option.title)
            tvDesc.setVisibleOrGone(false)
            ivIcon.setVisibleOrGone(false)
            // Menu rows always show the arrow. Setting rows show it unless their type is LOGOUT.
            ivArrow.setVisibleOrGone(option !is ProfileSettingItem || option.type != SubMenuType.LOGOUT)
            val click = ProfileLambdaDispatcher(1, this@ProfileOptionAdapter, option)
            root.setOnClickListener { click(it) }
        }
    }

    fun onItemClick(option: ProfileOption) = onOptionClick(option)
}
