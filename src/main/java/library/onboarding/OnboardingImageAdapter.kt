/*
 * Supplies onboarding slides from a fixed list of image resource ids, one page per id, for a pager
 * or list. The list is set at construction and never changes, so the item count stays constant.
 */
package library.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.presentation.databinding.ItemOnboardingLibraryBinding
import com.torberio.scoop.presentation.uikit.extension.loadOnboarding

class OnboardingImageAdapter(
    private val images: List<Int>,
) : RecyclerView.Adapter<OnboardingImageAdapter.ViewHolder>() {
    class ViewHolder(
        val binding: ItemOnboardingLibraryBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val imageResId = images[position]
        // loadOnboarding is given the raw resource id; an id that matches no drawable is not
        // checked here.
        holder.binding.ivSlide.loadOnboarding(imageResId)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            ItemOnboardingLibraryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        return ViewHolder(binding)
    }
}
