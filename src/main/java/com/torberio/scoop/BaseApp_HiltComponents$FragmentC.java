/*
 * The component of one fragment: its view model factory, the builder of views inside it and the
 * entry point of every Hilt fragment and dialog of the app.
 */
package com.torberio.scoop;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseApp_HiltComponents$FragmentC implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent, FragmentCBuilder.ChildComponent,
    com.torberio.scoop.presentation.library.catalog.BitMix,
    app.store.listeners.StoreFragmentComponent,
    mycollection.ui.MyCollectionFragmentComponent,
    library.onboarding.NewLibraryFragmentComponent,
    entrypoints.SubscriptionFragment_GeneratedInjector,
    di.DiscoverMainFragment_GeneratedInjector,
    com.torberio.scoop.presentation.profile.ProfileFragmentComponent,
    com.torberio.scoop.presentation.library.allcontent.AllContentFragmentEntryPoint,
    com.torberio.scoop.presentation.discovery.item.book.DiscoverBookEntryPoint,
    app.injection.hilt.InputNameSheetInjector,
    com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragmentInjector,
    com.torberio.scoop.presentation.referral.ReferralCodeDialogFragmentInjector,
    com.torberio.scoop.presentation.coupon.CouponRedemptionEntryPoint {
}
