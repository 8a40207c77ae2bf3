/*
 * Keeps the library onboarding screen in step with the pager: on each page change it records the
 * page on the fragment, moves the dot indicator and swaps the buttons and texts. Whether a page is
 * the last one depends on how many dot views the fragment holds, so those views must exist before
 * pages change.
 */
package library.onboarding

import androidx.viewpager2.widget.ViewPager2
import app.resource.StringRes
import com.torberio.scoop.presentation.databinding.FragmentLibraryNewBinding
import com.torberio.scoop.presentation.library.main.NewLibraryFragment
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrInvisible

class OnboardingPageCallback(
    private val fragment: NewLibraryFragment,
    private val binding: FragmentLibraryNewBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        with(fragment) {
            currentPage = position
            updateDotIndicator(position)
        }

        // With four dots, position 3 gives 3 + 1 == 4, so it counts as last; any other position
        // shows the skip and next controls.
        val isLastPage = fragment.dotViews.size == position + 1

        // Skip becomes invisible rather than gone, so it keeps its space and the layout does not
        // shift on the last page.
        binding.tvSkip.setVisibleOrInvisible(!isLastPage)
        binding.btnNext.setVisibleOrGone(!isLastPage)
        // The start button replaces next only on the last page.
        binding.btnStartRead.setVisibleOrGone(isLastPage)

        // update ui
        binding.tvTitleOnboarding.text =
            when (position) {
                0 -> {
                    fragment.getString(StringRes.library_onboarding_title_1)
                }
                1 -> {
                    fragment.getString(StringRes.library_onboarding_title_2)
                }
                2 -> {
                    fragment.getString(StringRes.library_onboarding_title_3)
                }
                3 -> {
                    fragment.getString(StringRes.library_onboarding_title_4)
                }
                else -> {
                    fragment.getString(StringRes.library_onboarding_title_1)
                }
            }
        binding.tvDescOnboarding.text =
            when (position) {
                0 -> {
                    fragment.getString(StringRes.library_onboarding_desc_1)
                }
                1 -> {
                    fragment.getString(StringRes.library_onboarding_desc_2)
                }
                2 -> {
                    fragment.getString(StringRes.library_onboarding_desc_3)
                }
                3 -> {
                    fragment.getString(StringRes.library_onboarding_desc_4)
                }
                else -> {
                    fragment.getString(StringRes.library_onboarding_desc_1)
                }
            }
    }
}
