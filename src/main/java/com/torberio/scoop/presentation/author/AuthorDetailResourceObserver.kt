/*
 * Switches the author header between the bound detail and an empty state, stopping the header
 * shimmer in every non-null case. Error and SuccessNoData show role-based empty texts, while
 * Success binds the data through the activity. The first non-null result also starts observing
 * authorEvent.
 */
package com.torberio.scoop.presentation.author

import androidx.lifecycle.Observer
import app.resource.StringRes
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible

internal class AuthorDetailResourceObserver(private val activity: AuthorDetailActivity) :
    (DomainResource<AuthorVendorDetail>?) -> Unit {

    /**
     * Set on the first non-null result, so authorEvent gets only one observer per instance.
     */
    private var isAuthorEventObserved = false

    override fun invoke(result: DomainResource<AuthorVendorDetail>?) {
        // A null result changes nothing and delays the event registration.
        if (result == null) return
        with(activity) {
            when (result) {
                is DomainResource.Error, is DomainResource.SuccessNoData -> {
                    viewBinding.groupAuthor.setGone()
                    viewBinding.llEmptyAuthor.setVisible()
                    viewBinding.shimmerViewHeader.stopShimmer()
                    // isAuthor must hold a non-null Boolean or the cast throws; true picks the
                    // author label and false the publisher label.
                    val role = if (viewModel.isAuthor.value as Boolean) {
                        StringRes.author
                    } else {
                        StringRes.publisher
                    }
                    val roleName = getString(role)
                    viewBinding.tvEmptyAuthor.text =
                        getString(StringRes.empty_author_title, roleName)
                    viewBinding.tvEmptyAuthorDesc.text =
                        getString(StringRes.empty_author_desc, roleName)
                }

                is DomainResource.Success -> {
                    bindsAuthorDetail(result.data)
                    viewBinding.groupAuthor.setVisible()
                    viewBinding.llEmptyAuthor.setGone()
                    viewBinding.clContent.setGone()
                    viewBinding.shimmerViewHeader.stopShimmer()
                }
            }

            if (!isAuthorEventObserved) {
                isAuthorEventObserved = true
                // AuthorEventObserver is wrapped in Observer so it can be passed to
                // LiveData.observe, tied to the activity's lifecycle.
                viewModel.authorEvent.observe(activity, Observer(AuthorEventObserver(activity)))
            }
        }
    }
}
