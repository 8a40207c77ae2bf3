package com.torberio.scoop.presentation.profile.requestcontent

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.content.RequestContentUiModel

class RequestContentDataObserver(
    private val activity: RequestContentActivity
) : (PagingData<RequestContentUiModel>?) -> Unit {

    override fun invoke(value: PagingData<RequestContentUiModel>?) {
        // A null emission is ignored, so the adapter keeps its current data and no scroll to top
        // is triggered.
        if (value != null) {
            // Submit paging data into adapter using activity lifecycle
            activity.adapter?.submitData(activity.lifecycle, value)

            // Scroll the RecyclerView back to top once the new data has loaded
            activity.scrollToTopWhenChanged()
        }
    }
}
