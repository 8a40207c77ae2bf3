/*
 * Shows paged RequestContentUiModel items in a RecyclerView, one inflated
 * ItemRequestContentBinding row per item. Paging supplies the items, RequestContentDiffCallback
 * decides which rows change, and each bind copies the title, author, date and time into the row's
 * text views.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.domain.model.content.RequestContentUiModel
import com.torberio.scoop.presentation.databinding.ItemRequestContentBinding

class AllContentListener : PagingDataAdapter<RequestContentUiModel, AllContentListener.RequestContentViewHolder>(RequestContentDiffCallback) {
        override fun onBindViewHolder(holder: RequestContentViewHolder, position: Int) {
            // getItem returns null for a position whose item has not loaded yet, and in that case
            // the binding below is skipped.
            val item = getItem(position)

            item?.let { uiModel ->
                with(holder.binding) {
                    tvTitle.text = uiModel.title
                    tvAuthor.text = uiModel.author
                    tvDate.text = uiModel.createdDate
                    tvTime.text = uiModel.createdTime
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RequestContentViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = ItemRequestContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RequestContentViewHolder(binding)
        }

        class RequestContentViewHolder(val binding: ItemRequestContentBinding) : RecyclerView.ViewHolder(binding.root)

    }
