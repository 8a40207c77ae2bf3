/*
 * Routes a view click to one of many screen- or adapter-specific actions, chosen by an integer
 * code fixed when the listener is built, so one listener type serves search, catalog, banner,
 * collection, reader, store, login, onboarding, newsletter and product detail screens. Each branch
 * casts the stored target and payload to the types it expects. It then forwards the payload to a
 * callback held by the target, starts an activity, or changes bound views directly. A code paired
 * with values of the wrong types makes the casts throw when the view is clicked, not when the
 * listener is constructed.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.data.remote.responses.home.banners.PremiumBannersResponse
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.databinding.ActivityNewsLetterBinding
import com.torberio.scoop.databinding.ActivityOnboardingBinding
import com.torberio.scoop.databinding.FragmentReaderSearchBinding
import com.torberio.scoop.databinding.FragmentStoreBinding
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity
import com.torberio.scoop.presentation.premiums.CatalogPackageAdapter
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.promo.AllPromoActivity
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.telnetro.readingsystem.base.SearchResultItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.banners.PromoBannerAdapter
import app.product.adapters.CatalogAdapter
import app.product.adapters.ImagePreviewAdapter
import app.reader.adapters.TableOfContentAdapter
import app.resource.DrawableRes
import app.ui.listadapters.BannerAdapter
import app.ui.listadapters.BannerCarouselAdapter
import app.ui.listadapters.CollectionAdapter
import collection.ParentCollectionAdapter
import spotlight.Cancellable as Cancelable
import detail.DetailProductAdapter
import app.util.orZero
import mask.MaskTransformation
import newsletter.subscribeNewsLetter
import reader.search.SearchResultAdapter
import app.state.UiSuccess
import wheel.WheelAdapter

/**
 * Shared click listener; [kind] selects the action, [target] and [payload] are the values it works on.
 */
internal class DispatchingClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {
    /**
     * The clicked view is passed on only by code 0; every other code ignores it.
     */
    override fun onClick(view: View) {
        // Codes 0 to 20 have their own branches; any other value, negatives included, falls
        // through to the promo banner branch at the end.
        when (kind) {
            0 -> (target as ReaderSearchFragment).handleClick(
                payload as FragmentReaderSearchBinding,
                view,
            )

            // Adapter callbacks are nullable, so with no listener set the click does nothing, and
            // with a safe call the payload is not even cast.
            1 -> (target as SearchResultAdapter).run {
                onContentClickListener?.invoke(
                    payload as SearchResultItem,
                )
            }

            2 -> (target as ImagePreviewAdapter).run {
                // The tapped image's url is handed on, as the adapter's own click does.
                onContentClickListener?.invoke(payload as String)
            }

            3 -> (target as CatalogAdapter).run {
                onContentClickListener?.invoke(payload as CatalogItemUiModel)
            }

            // Here the target is the callback itself rather than an adapter, so a null target
            // turns the click into a no-op.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as ((NavigationItem) -> Unit)?
                listener?.invoke(payload as NavigationItem)
            }

            5 -> (target as TableOfContentAdapter).run {
                onContentClickListener?.invoke(payload as NavigationItem)
            }

            6 -> {
                val holder = target as ParentCollectionAdapter.ParentViewHolder
                val model = payload as ParentCollectionUiModel
                // The holder's listener is nullable; the whole parent section model, not an item
                // inside it, is reported.
                holder.listener?.onSectionInfoClick(model)
            }

            // The payload must be a success state whose data is a list of Parcelables; it is
            // copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
            // After the cast, target is smart-cast to the fragment, which supplies the context.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val promos = (payload as UiSuccess<*>).data as List<Parcelable>
                (target as StoreFragment).startActivity(
                    Intent(target.context, AllPromoActivity::class.java).putParcelableArrayListExtra(
                        "key_intent_all_promo",
                        ArrayList(promos),
                    ),
                )
            }

            8 -> {
                val binding = target as FragmentStoreBinding
                val fragment = payload as StoreFragment
                // The reminder container is hidden at once, and update applies copy atomically so
                // only isPopUpVisible changes and the other reminder fields are kept.
                binding.containerReminderPendingTransaction.visibility = View.GONE
                fragment.viewModel.reminderState.update { it.copy(
                    isPopUpVisible = false
                ) }
            }

            9 -> (target as BannerCarouselAdapter).run {
                onContentClickListener?.invoke(payload as HomepageBannersResponse)
            }

            10 -> {
                // The holder's clickListener is nullable, so an unset listener makes the tap a
                // no-op.
                val holder = target as CollectionAdapter.CollectionViewHolder
                holder.clickListener?.invoke(payload as ItemCollectionUiModel)
            }

            11 -> (target as BannerAdapter).run {
                onContentClickListener?.invoke(payload as PremiumBannersResponse)
            }

            12 -> {
                DetailProductActivity.Companion.apply {
                    // The detail activity serves as the context and only the product's vendorSlug
                    // is passed, together with a false flag.
                    AuthorDetailActivity.start(
                        target as DetailProductActivity,
                        (payload as DetailProductUiModel).vendorSlug,
                        false
                    )
                }
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val pendingRef = target as Ref.ObjectRef<Cancelable?>
                val activity = payload as DetailProductActivity
                DetailProductActivity.Companion.apply {
                    // Any pending cancellable in the shared ref is cancelled before the click is
                    // replayed on ivDifference, so that view's own click handler then does the
                    // work.
                    pendingRef.element?.cancel()
                    activity.binding.ivDifference.performClick()
                }
            }

            14 -> (target as CatalogPackageAdapter.CatalogViewHolder).run {
                // Only the package slug is reported, not the whole package model.
                onItemClick?.invoke(
                    (payload as CatalogPremiumPackage).slug,
                )
            }

            15 -> {
                val binding = target as ActivityLoginBinding
                val activity = payload as LoginActivity
                LoginActivity.Companion.apply {
                    // If the field currently shows plain text, it is masked again with
                    // MaskTransformation and the hidden-eye icon; otherwise the mask is removed,
                    // the visible-password input type set and the shown-eye icon used.
                    if (binding.tiePassword.transformationMethod !is PasswordTransformationMethod) {
                        binding.tiePassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.tiePassword.transformationMethod =
                            MaskTransformation()
                        binding.tilPassword.endIconDrawable =
                            ContextCompat.getDrawable(activity, DrawableRes.ic_eye_hidden)
                    } else {
                        binding.tiePassword.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        binding.tiePassword.transformationMethod = null
                        binding.tilPassword.endIconDrawable =
                            ContextCompat.getDrawable(activity, DrawableRes.ic_eye_shown)
                    }
                    // Changing the input type and transformation can reset the cursor, so it is
                    // put back after the last character; orZero gives the position used when the
                    // text is null.
                    binding.tiePassword.setSelection(
                        binding.tiePassword.text?.length.orZero(),
                    )
                }
            }

            16 -> (target as WheelAdapter.ViewHolder).run {
                // bindingAdapterPosition is NO_POSITION while the holder is unbound or its item is
                // pending removal; such clicks are dropped so the listener never receives -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (payload as WheelAdapter).listener?.invoke(bindingAdapterPosition)
                }
            }

            17 -> {
                val ctx = target as Context
                // The premium package screen is started from the target context before the bottom
                // sheet is dismissed.
                ctx.startActivity(Intent(ctx, PremiumPackageActivity::class.java))
                (payload as BottomSheetDialog).dismiss()
            }

            18 -> {
                val binding = target as ActivityOnboardingBinding
                val activity = payload as OnBoardingActivity
                // The action is chosen by comparing the button's current text with localized
                // strings: "next" advances the pager by one page, e.g. from 2 to 3, "start" swaps
                // onboarding for the privacy policy, and any other text does nothing.
                when (binding.btnAction.text) {
                    activity.getString(StringResources.text_next) -> {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }

                    activity.getString(StringResources.text_start) -> {
                        activity.showPrivacyPolicy(true)
                        binding.groupPrivacyPolicy.setVisible()
                        binding.groupOnboarding.setGone()
                    }
                }
            }

            19 -> {
                val activity = target as NewsLetterActivity
                val binding = payload as ActivityNewsLetterBinding
                NewsLetterActivity.Companion.apply {
                    // Focus is cleared through the activity's own binding, while the email is read
                    // from the payload binding.
                    activity.binding.tilEmail.clearFocus()
                    // With no editText the chain yields null, and toString on null gives the
                    // four-letter string "null".
                    val email = binding.tilEmail.editText?.text.toString()

                    // Subscribing suspends, so it runs in a coroutine bound to the activity's
                    // lifecycle and is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch {
                        subscribeNewsLetter(activity, email)
                    }
                }
            }

            20 -> {
                val adapter = target as DetailProductAdapter
                // Only the product slug from the response is reported to the adapter's nullable
                // callback.
                adapter.onContentClickListener?.invoke((payload as DetailProductResponse).slug)
            }

            else -> (target as PromoBannerAdapter).run {
                // Fallback branch: the promo banner adapter receives the homepage banner response.
                onContentClickListener?.invoke(payload as HomepageBannersResponse)
            }
        }
    }
}
