/*
 * Applies each collection UI state to the screen by toggling the shimmer, list, empty-state and
 * create-collection views. It also records in the fragment's isErrorState whether the last result
 * was an error. That flag links successive calls, because Loading redraws the screen only after an
 * error.
 */
package mycollection.ui

import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.databinding.FragmentMyCollectionBinding
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import app.ui.collection.state.BlogEmpty
import app.ui.collection.state.BlogLoading
import app.ui.collection.state.BlogUiState

class MyCollectionStateObserver(val fragment: MyCollectionFragment, val binding: FragmentMyCollectionBinding) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null states are ignored; any other value must be a BlogUiState.
        value?.let {
            when (val state = it as BlogUiState) {
                is BlogLoading -> {
                    // For example, Error sets the flag, so the next Loading restarts the shimmer
                    // and hides the list and the empty state. Loading after Success or Empty
                    // changes nothing, and the content already shown stays until the new result
                    // arrives.
                    if (fragment.isErrorState) {
                        binding.shimmerMyCollection.startShimmer()
                        binding.rvMyCollection.setGone()
                        binding.llEmptyState.setGone()
                    }
                }

                is BlogEmpty -> {
                    binding.shimmerMyCollection.stopShimmer()
                    binding.rvMyCollection.setGone()
                    binding.llEmptyState.setVisible()
                    binding.llCreateCollection.setGone()
                    fragment.isErrorState = false
                }

                is BlogUiState.CollectionResultSuccess -> {
                    binding.shimmerMyCollection.stopShimmer()
                    binding.llEmptyState.setGone()
                    @Suppress("UNCHECKED_CAST")
                    fragment.myCollectionAdapter.submitList(state.data as List<UserCollectionUiModel>)
                    binding.rvMyCollection.setVisible()
                    binding.llCreateCollection.setVisible()
                    fragment.isErrorState = false
                }

                is BlogUiState.CollectionResultError -> {
                    fragment.binding.shimmerMyCollection.stopShimmer()
                    fragment.binding.rvMyCollection.setGone()
                    fragment.handleErrorCollection(state.exception)
                    fragment.isErrorState = true
                }
            }
        }
    }
}
