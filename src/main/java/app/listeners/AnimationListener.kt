/*
 * Gives one animator listener whose caseId decides, per callback, how target and payload are cast
 * and used, so a single class covers animator bookkeeping, lambda forwarding, circular reveal
 * overlays, grid and list layout toggles, drawer closing and the end of a window insets animation.
 * Cases 3 to 6 switch a screen's view type when an animation ends and then start the payload
 * animator, so the layout change falls between two animations. Callbacks a case does not handle go
 * to the adapter's empty defaults. A target or payload of the wrong type for the caseId fails with
 * a ClassCastException only when that callback fires.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View

import androidx.collection.ArrayMap
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.circularreveal.CircularRevealWidget as RevealWidget
import app.util.callLibraryStatic
import app.viewanimation.AnimatorCallbacks
import androidx.core.view.WindowInsetsAnimationCompat as InsetsAnimation

import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity

class AnimationListener(
    val caseId: Int,
    val target: Any?,
    val payload: Any?,
) : AnimatorListenerAdapter() {
    /**
     * Builds case 0 with the running-animators map as target and the tracker as payload. Start
     * adds the animator only to the tracker's currentAnimators, and end removes it from both the
     * map and that collection.
     */
    constructor(tracker: AnimationTracker, runningAnimators: ArrayMap<Animator, *>) : this(0, runningAnimators, tracker)

    override fun onAnimationCancel(animator: Animator) {
        when (caseId) {
            8 -> (target as AnimatorCallbacks).onCancel()
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (caseId) {
            0 -> {
                (target as ArrayMap<Animator, *>).remove(animator)
                (payload as AnimationTracker).currentAnimators.remove(animator)
            }

            // Case 1 runs the target lambda at end and the payload lambda at start. Either one may
            // be null, and a null lambda is skipped.
            1 -> target?.let {
                (target as (Animator) -> Unit).invoke(animator)
            }

            // Clears the overlay that case 2 set from the payload at start, so the drawable shows
            // only while the reveal animation runs.
            2 -> (target as RevealWidget).setCircularRevealOverlayDrawable(null)

            3 -> {
                super.onAnimationEnd(animator)
                with(target as SearchResultActivity) {
                    // A null view type counts as GRID, so the first toggle gives LIST. GRID
                    // becomes LIST and any other value becomes GRID. The payload animator starts
                    // only after the new value is written.
                    viewModel.viewType.value = (
                        viewModel.viewType.value
                            ?: LayoutViewType.GRID
                    ).run {
                        if (this == LayoutViewType.GRID) {
                            LayoutViewType.LIST
                        } else {
                            LayoutViewType.GRID
                        }
                    }
                }
                (payload as ObjectAnimator).start()
            }

            4 -> {
                super.onAnimationEnd(animator)
                with(target as AuthorDetailActivity) {
                    // Same toggle as case 3, applied to the author screen's view model, followed
                    // by starting the payload animator.
                    viewModel.viewType.value = (
                        viewModel.viewType.value
                            ?: LayoutViewType.GRID
                    ).run {
                        if (this == LayoutViewType.GRID) {
                            LayoutViewType.LIST
                        } else {
                            LayoutViewType.GRID
                        }
                    }
                }
                (payload as ObjectAnimator).start()
            }

            5 -> {
                super.onAnimationEnd(animator)
                with(target as CatalogItemLibraryFragment) {
                    // Same toggle, on the catalog fragment's view model.
                    viewModel.viewType.value = (
                        viewModel.viewType.value
                            ?: LayoutViewType.GRID
                    ).run {
                        if (this == LayoutViewType.GRID) {
                            LayoutViewType.LIST
                        } else {
                            LayoutViewType.GRID
                        }
                    }
                }
                (payload as ObjectAnimator).start()
            }

            6 -> {
                super.onAnimationEnd(animator)
                with(target as ShowAllOfferActivity) {
                    // Same toggle, on the offer list activity's view model.
                    viewModel.viewType.value = (
                        viewModel.viewType.value
                            ?: LayoutViewType.GRID
                    ).run {
                        if (this == LayoutViewType.GRID) {
                            LayoutViewType.LIST
                        } else {
                            LayoutViewType.GRID
                        }
                    }
                }
                (payload as ObjectAnimator).start()
            }

            7 -> {
                with(target as DrawerLayout) {
                    // Closes the drawer view given as payload without animating, then sets the
                    // scrim to a fixed color.
                    closeDrawer(payload as View, false)
                    setScrimColor(-1728053248)
                }
            }

            // Case 8 forwards end, start and cancel to the matching method of the target's
            // AnimatorCallbacks.
            8 -> (target as AnimatorCallbacks).onEnd()
            else -> {
                (target as InsetsAnimation)
                    .setFraction(1f)
                // The library's Impl21.dispatchOnEnd (package-private), under its own name.
                callLibraryStatic<Unit?>(
                    "androidx.core.view.WindowInsetsAnimationCompat\$Impl21", "dispatchOnEnd",
                    arrayOf(View::class.java, InsetsAnimation::class.java), payload as View, target
                )
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (caseId) {
            0 -> (payload as AnimationTracker).currentAnimators.add(animator)
            1 -> payload?.let {
                (payload as (Animator) -> Unit).invoke(animator)
            }

            // A null payload sets no overlay drawable.
            2 -> (target as RevealWidget).setCircularRevealOverlayDrawable(payload as Drawable?)
            8 -> (target as AnimatorCallbacks).onStart()
            else -> super.onAnimationStart(animator)
        }
    }
}
